/*
 * Binds the item_room_charm_his layout, a RelativeLayout root with three TextViews named date,
 * duration and winner. inflate delegates to bind, which returns a binding only if all three are
 * found.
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

public final class ItemRoomCharmHisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView winner;

  private ItemRoomCharmHisBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull TextView duration, @NonNull TextView winner) {
    this.rootView = rootView;
    this.date = date;
    this.duration = duration;
    this.winner = winner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomCharmHisBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, which leaves the root without
    // LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomCharmHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_charm_his, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomCharmHisBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // The three ids are checked in the order date, duration, winner; leaving the block early skips
    // the constructor, so the code after the block always throws.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.winner;
      TextView winner = ViewBindings.findChildViewById(rootView, id);
      if (winner == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, or ClassCastException is thrown.
      return new ItemRoomCharmHisBinding((RelativeLayout) rootView, date, duration, winner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
