/*
 * Inflates or wraps the item_home_room layout and gives typed access to its root and four
 * children. The inflate overloads create the tree and pass it to bind, which checks each child in
 * turn and calls the private constructor only when all four exist. Callers place getRoot in a
 * container and fill the public fields.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Views of item_home_room: onlineNum, roomDesc, roomIcon and roomNick, all required under a
 * RelativeLayout root.
 */
public final class ItemHomeRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView onlineNum;

  @NonNull
  public final TextView roomDesc;

  @NonNull
  public final ImageView roomIcon;

  @NonNull
  public final TextView roomNick;

  /**
   * Private; only bind calls it, after confirming each reference is non-null.
   */
  private ItemHomeRoomBinding(@NonNull RelativeLayout rootView, @NonNull TextView onlineNum,
      @NonNull TextView roomDesc, @NonNull ImageView roomIcon, @NonNull TextView roomNick) {
    this.rootView = rootView;
    this.onlineNum = onlineNum;
    this.roomDesc = roomDesc;
    this.roomIcon = roomIcon;
    this.roomNick = roomNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, the root is attached by
    // addView so that the returned view stays the layout root.
    View root = inflater.inflate(R.layout.item_home_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRoomBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.online_num;
      TextView onlineNum = ViewBindings.findChildViewById(rootView, id);
      if (onlineNum == null) {
        break missingId;
      }

      id = R.id.room_desc;
      TextView roomDesc = ViewBindings.findChildViewById(rootView, id);
      if (roomDesc == null) {
        break missingId;
      }

      id = R.id.room_icon;
      // Assigned to ImageView, so a view with this id of another type throws ClassCastException
      // here.
      ImageView roomIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomIcon == null) {
        break missingId;
      }

      id = R.id.room_nick;
      TextView roomNick = ViewBindings.findChildViewById(rootView, id);
      if (roomNick == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, or ClassCastException is thrown.
      return new ItemHomeRoomBinding((RelativeLayout) rootView, onlineNum, roomDesc, roomIcon,
          roomNick);
    }
    // Example: with online_num found and room_desc missing, id is R.id.room_desc; room_icon and
    // room_nick are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
