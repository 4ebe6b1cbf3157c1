/*
 * Keeps typed references to the item_room_seat_shaper layout. The layout has a charm value
 * TextView, a headwear container and a normal-seat container. Its RelativeLayout root is also
 * exposed a second time as rlSeat. The inflate overloads expand the layout and pass it to bind.
 * bind looks up charm_value, headwear and rl_seat_normal in that order, takes rlSeat from the
 * root, and builds the holder through the private constructor. A missing child throws a
 * NullPointerException naming that id.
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

public final class ItemRoomSeatShaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView charmValue;

  /**
   * A RelativeLayout in this layout, so code that treats headwear as an animation view in the
   * other seat holder cannot use this field the same way.
   */
  @NonNull
  public final RelativeLayout headwear;

  /**
   * Points at the root view, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlSeat;

  @NonNull
  public final RelativeLayout rlSeatNormal;

  private ItemRoomSeatShaperBinding(@NonNull RelativeLayout rootView, @NonNull TextView charmValue,
      @NonNull RelativeLayout headwear, @NonNull RelativeLayout rlSeat,
      @NonNull RelativeLayout rlSeatNormal) {
    this.rootView = rootView;
    this.charmValue = charmValue;
    this.headwear = headwear;
    this.rlSeat = rlSeat;
    this.rlSeatNormal = rlSeatNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomSeatShaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomSeatShaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached; parent only shapes its layout params, and must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_seat_shaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomSeatShaperBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names that view.
    int id;
    // Lookups stop at the first missing view; with both charm_value and headwear absent, only
    // charm_value is named.
    missingId: {
      id = R.id.charm_value;
      TextView charmValue = ViewBindings.findChildViewById(rootView, id);
      if (charmValue == null) {
        break missingId;
      }

      id = R.id.headwear;
      RelativeLayout headwear = ViewBindings.findChildViewById(rootView, id);
      if (headwear == null) {
        break missingId;
      }

      // Not looked up: the root is used as rlSeat, so a root of another class fails here with a
      // ClassCastException before rl_seat_normal is checked.
      RelativeLayout rlSeat = (RelativeLayout) rootView;

      id = R.id.rl_seat_normal;
      RelativeLayout rlSeatNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlSeatNormal == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as the private root and once as rlSeat.
      return new ItemRoomSeatShaperBinding((RelativeLayout) rootView, charmValue, headwear, rlSeat,
          rlSeatNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
