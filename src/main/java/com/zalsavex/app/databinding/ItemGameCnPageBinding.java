/*
 * Binds item_game_cn_page, a LinearLayoutCompat holding three cards that each carry the
 * item_game_cn_card views. bind finds each card view by id, then delegates to
 * ItemGameCnCardBinding.bind, so the fields expose nested bindings rather than bare views. A card
 * id that is not found is reported through ErrorReporter with its resource name, and null is
 * returned.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public final class ItemGameCnPageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Nested binding for the card whose view has id cnCardOne; its root is the view found under that
   * id.
   */
  @NonNull
  public final ItemGameCnCardBinding cnCardOne;

  @NonNull
  public final ItemGameCnCardBinding cnCardThree;

  @NonNull
  public final ItemGameCnCardBinding cnCardTwo;

  /**
   * All three card arguments share one type, and both this signature and the call in bind use the
   * order One, Three, Two. Reordering either side would attach the wrong card to a field without
   * any compile error.
   */
  private ItemGameCnPageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemGameCnCardBinding cnCardOne, @NonNull ItemGameCnCardBinding cnCardThree,
      @NonNull ItemGameCnCardBinding cnCardTwo) {
    this.rootView = rootView;
    this.cnCardOne = cnCardOne;
    this.cnCardThree = cnCardThree;
    this.cnCardTwo = cnCardTwo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCnPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCnPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_cn_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCnPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cnCardOne;
      View cnCardOne = ResourceStrings.findChildViewById(rootView, id);
      if (cnCardOne == null) {
        break missingId;
      }
      // Binding the card here checks the card layout's own required ids as soon as the card view
      // is found, before the next card is looked up.
      ItemGameCnCardBinding binding_cnCardOne = ItemGameCnCardBinding.bind(cnCardOne);

      id = R.id.cnCardThree;
      View cnCardThree = ResourceStrings.findChildViewById(rootView, id);
      if (cnCardThree == null) {
        break missingId;
      }
      ItemGameCnCardBinding binding_cnCardThree = ItemGameCnCardBinding.bind(cnCardThree);

      id = R.id.cnCardTwo;
      View cnCardTwo = ResourceStrings.findChildViewById(rootView, id);
      if (cnCardTwo == null) {
        break missingId;
      }
      ItemGameCnCardBinding binding_cnCardTwo = ItemGameCnCardBinding.bind(cnCardTwo);

      return new ItemGameCnPageBinding((LinearLayoutCompat) rootView, binding_cnCardOne,
          binding_cnCardThree, binding_cnCardTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
