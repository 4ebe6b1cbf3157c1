/*
 * Holds the view tree inflated from room_bottom_view and exposes nine descendants as final fields:
 * one RelativeLayout, one TextView and seven ImageViews. The short inflate delegates to the long
 * one, which inflates without attaching, optionally adds the root to the parent and passes it to
 * bind. bind checks each child in declaration order and only constructs the binding when none is
 * missing; otherwise it throws with the name of the first missing ID.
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

public final class RoomBottomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llUpmic;

  @NonNull
  public final TextView menuEdit;

  @NonNull
  public final ImageView menuEmoji;

  @NonNull
  public final ImageView menuMic;

  @NonNull
  public final ImageView menuMore;

  @NonNull
  public final ImageView menuMsg;

  @NonNull
  public final ImageView menuSendGift;

  @NonNull
  public final ImageView menuSendmsg;

  @NonNull
  public final ImageView menuVol;

  /**
   * Stores views that are already checked; it is reachable only through bind, which guarantees
   * every argument is non-null.
   */
  private RoomBottomViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llUpmic,
      @NonNull TextView menuEdit, @NonNull ImageView menuEmoji, @NonNull ImageView menuMic,
      @NonNull ImageView menuMore, @NonNull ImageView menuMsg, @NonNull ImageView menuSendGift,
      @NonNull ImageView menuSendmsg, @NonNull ImageView menuVol) {
    this.rootView = rootView;
    this.llUpmic = llUpmic;
    this.menuEdit = menuEdit;
    this.menuEmoji = menuEmoji;
    this.menuMic = menuMic;
    this.menuMore = menuMore;
    this.menuMsg = menuMsg;
    this.menuSendGift = menuSendGift;
    this.menuSendmsg = menuSendmsg;
    this.menuVol = menuVol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root itself; with true the call would
    // return parent, which is not the root that bind expects.
    View root = inflater.inflate(R.layout.room_bottom_view, parent, false);
    // Calling with attachToParent true and a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomBottomViewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw after it can report which lookup failed.
    int id;
    missingId: {
      // Lookups run in this order, so with both ll_upmic and menu_vol absent the exception names
      // ll_upmic, the first one tried.
      id = R.id.ll_upmic;
      RelativeLayout llUpmic = ViewBindings.findChildViewById(rootView, id);
      if (llUpmic == null) {
        break missingId;
      }

      id = R.id.menu_edit;
      TextView menuEdit = ViewBindings.findChildViewById(rootView, id);
      if (menuEdit == null) {
        break missingId;
      }

      id = R.id.menu_emoji;
      ImageView menuEmoji = ViewBindings.findChildViewById(rootView, id);
      if (menuEmoji == null) {
        break missingId;
      }

      id = R.id.menu_mic;
      ImageView menuMic = ViewBindings.findChildViewById(rootView, id);
      if (menuMic == null) {
        break missingId;
      }

      id = R.id.menu_more;
      ImageView menuMore = ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.menu_msg;
      ImageView menuMsg = ViewBindings.findChildViewById(rootView, id);
      if (menuMsg == null) {
        break missingId;
      }

      id = R.id.menu_send_gift;
      ImageView menuSendGift = ViewBindings.findChildViewById(rootView, id);
      if (menuSendGift == null) {
        break missingId;
      }

      id = R.id.menu_sendmsg;
      ImageView menuSendmsg = ViewBindings.findChildViewById(rootView, id);
      if (menuSendmsg == null) {
        break missingId;
      }

      id = R.id.menu_vol;
      ImageView menuVol = ViewBindings.findChildViewById(rootView, id);
      if (menuVol == null) {
        break missingId;
      }

      // Reached only if no break fired; the cast of rootView fails with ClassCastException when
      // the root is not a RelativeLayout.
      return new RoomBottomViewBinding((RelativeLayout) rootView, llUpmic, menuEdit, menuEmoji,
          menuMic, menuMore, menuMsg, menuSendGift, menuSendmsg, menuVol);
    }
    // The labeled break lands here with id still set to the failed lookup, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
