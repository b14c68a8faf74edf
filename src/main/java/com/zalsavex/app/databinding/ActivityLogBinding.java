/*
 * Holds typed references to the thirteen child views of the activity_log layout and to its
 * CoordinatorLayout root, so callers use fields instead of looking views up by ID. A caller either
 * inflates the layout, which builds the view tree and then delegates to bind, or calls bind on a
 * tree that already exists. bind resolves every view in a fixed order and builds the object
 * through the private constructor only when all of them are found. The first ID that cannot be
 * found is reported by its resource name instead.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsavex.app.R;

import unnamed.ResourceStrings;
import unnamed.ErrorReporter;

public final class ActivityLogBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the bound tree. It is kept private and returned through getRoot, which is what the
   * ViewBinding interface requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton clearFilterButton;

  @NonNull
  public final AppCompatImageView closeSelectionButton;

  @NonNull
  public final AppCompatImageButton copySelectedButton;

  @NonNull
  public final AppCompatTextView emptyTextView;

  @NonNull
  public final FloatingActionButton fabScrollBottom;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final AppCompatTextView filterTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final LinearLayoutCompat selectionBar;

  @NonNull
  public final AppCompatTextView selectionCountText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, and bind calls it only after each argument was
   * found in the tree; the constructor itself only stores the references.
   */
  private ActivityLogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton clearFilterButton, @NonNull AppCompatImageView closeSelectionButton,
      @NonNull AppCompatImageButton copySelectedButton, @NonNull AppCompatTextView emptyTextView,
      @NonNull FloatingActionButton fabScrollBottom, @NonNull LinearLayoutCompat filterLayout,
      @NonNull AppCompatTextView filterTextView, @NonNull RecyclerView recyclerView,
      @NonNull TextInputEditText searchEditText, @NonNull TextInputLayout searchLayout,
      @NonNull LinearLayoutCompat selectionBar, @NonNull AppCompatTextView selectionCountText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearFilterButton = clearFilterButton;
    this.closeSelectionButton = closeSelectionButton;
    this.copySelectedButton = copySelectedButton;
    this.emptyTextView = emptyTextView;
    this.fabScrollBottom = fabScrollBottom;
    this.filterLayout = filterLayout;
    this.filterTextView = filterTextView;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.selectionBar = selectionBar;
    this.selectionCountText = selectionCountText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no layout params derived
   * from a parent.
   */
  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the view. Attaching is done explicitly below, so the root handed to bind
    // is always the layout's own top view and never parent, which the inflater would return if it
    // attached the view itself.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID of the
    // lookup that failed, which the report below needs.
    int id;
    // Each step assigns id first and then breaks out of this block on a null result. Later lookups
    // are then skipped and the constructor is never reached, so only the first missing view in
    // this order is reported. For example, if selectionBar is absent, id equals R.id.selectionBar
    // when control reaches the report.
    missingId: {
      id = R.id.clearFilterButton;
      MaterialButton clearFilterButton = (MaterialButton) ResourceStrings.findChildViewById(rootView, id);
      if (clearFilterButton == null) {
        break missingId;
      }

      id = R.id.closeSelectionButton;
      AppCompatImageView closeSelectionButton = (AppCompatImageView) ResourceStrings.findChildViewById(rootView, id);
      if (closeSelectionButton == null) {
        break missingId;
      }

      id = R.id.copySelectedButton;
      AppCompatImageButton copySelectedButton = (AppCompatImageButton) ResourceStrings.findChildViewById(rootView, id);
      if (copySelectedButton == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      AppCompatTextView emptyTextView = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.fabScrollBottom;
      FloatingActionButton fabScrollBottom = (FloatingActionButton) ResourceStrings.findChildViewById(rootView, id);
      if (fabScrollBottom == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayoutCompat filterLayout = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterTextView;
      AppCompatTextView filterTextView = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (filterTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ResourceStrings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextInputEditText searchEditText = (TextInputEditText) ResourceStrings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      TextInputLayout searchLayout = (TextInputLayout) ResourceStrings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.selectionBar;
      LinearLayoutCompat selectionBar = (LinearLayoutCompat) ResourceStrings.findChildViewById(rootView, id);
      if (selectionBar == null) {
        break missingId;
      }

      id = R.id.selectionCountText;
      AppCompatTextView selectionCountText = (AppCompatTextView) ResourceStrings.findChildViewById(rootView, id);
      if (selectionCountText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ResourceStrings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root must be a
      // CoordinatorLayout, otherwise this cast throws ClassCastException.
      return new ActivityLogBinding((CoordinatorLayout) rootView, clearFilterButton,
          closeSelectionButton, copySelectedButton, emptyTextView, fabScrollBottom, filterLayout,
          filterTextView, recyclerView, searchEditText, searchLayout, selectionBar,
          selectionCountText, toolbar);
    }
    // getResourceName turns the numeric ID into its full name of the form package:type/entry, so
    // the message identifies the view instead of showing a raw integer.
    ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
