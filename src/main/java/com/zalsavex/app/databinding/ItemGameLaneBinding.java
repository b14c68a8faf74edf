/*
 * Binds item_game_lane, whose root is itself a RecyclerView. rvGameLane and the root are the same
 * object, so no search by id happens.
 */
package com.zalsavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.app.R;

import unnamed.ErrorReporter;

public final class ItemGameLaneBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvGameLane;

  private ItemGameLaneBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvGameLane) {
    this.rootView = rootView;
    this.rvGameLane = rvGameLane;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameLaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameLaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the RecyclerView root rather than parent, which is
    // what bind needs to cast.
    View root = inflater.inflate(R.layout.item_game_lane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameLaneBinding bind(@NonNull View rootView) {
    // A null root is passed to ErrorReporter with the text rootView, and null comes back. A root
    // of another type fails at the cast with ClassCastException.
    if (rootView == null) {
      ErrorReporter.report("rootView");
      return null;
    }

    RecyclerView rvGameLane = (RecyclerView) rootView;

    return new ItemGameLaneBinding((RecyclerView) rootView, rvGameLane);
  }
}
