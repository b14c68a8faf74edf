/*
 * Binds item_game_editor_banner, a FrameLayout holding a Banner from com.youth.banner that is
 * found by id and exposed as bannerEditor. The inflate overloads create the views and pass the
 * root to bind.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsavex.app.R;
import com.youth.banner.Banner;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class ItemGameEditorBannerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner bannerEditor;

  private ItemGameEditorBannerBinding(@NonNull FrameLayout rootView,
      @NonNull Banner bannerEditor) {
    this.rootView = rootView;
    this.bannerEditor = bannerEditor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameEditorBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameEditorBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the FrameLayout root that bind casts; the
    // optional addView then attaches it.
    View root = inflater.inflate(R.layout.item_game_editor_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameEditorBannerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block only exits early when bannerEditor is absent, so the report
    // below always names R.id.bannerEditor.
    missingId: {
      id = R.id.bannerEditor;
      Banner bannerEditor = (Banner) ResourceStrings.findChildViewById(rootView, id);
      if (bannerEditor == null) {
        break missingId;
      }

      return new ItemGameEditorBannerBinding((FrameLayout) rootView, bannerEditor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
