/*
 * Wraps item_lucky_bag_room and exposes its RelativeLayout root plus two TextViews, lastTime and
 * num. inflate builds the view tree and passes it to bind, which finds both children by id before
 * constructing the binding; a missing child makes bind throw instead.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Typed references to the views of R.layout.item_lucky_bag_room. bind either fills every field with
 * a non-null view or throws, so callers never null-check them.
 */
public final class ItemLuckyBagRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lastTime;

  @NonNull
  public final TextView num;

  private ItemLuckyBagRoomBinding(@NonNull RelativeLayout rootView, @NonNull TextView lastTime,
      @NonNull TextView num) {
    this.rootView = rootView;
    this.lastTime = lastTime;
    this.num = num;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyBagRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyBagRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout params
    // without adding it; the add happens below only when requested.
    View root = inflater.inflate(R.layout.item_lucky_bag_room, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyBagRoomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    // With last_time present and num absent, id still holds R.id.num when the block is left, so
    // the error names num.
    missingId: {
      id = R.id.last_time;
      TextView lastTime = ViewBindings.findChildViewById(rootView, id);
      if (lastTime == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      // Requires rootView itself to be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemLuckyBagRoomBinding((RelativeLayout) rootView, lastTime, num);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
