/*
 * Builds a typed view holder for item_send_gold: a RelativeLayout root, two ImageViews and five
 * TextViews. inflate creates the hierarchy detached and attaches it only if asked, then relies on
 * bind. bind resolves avatar, date, gift_icon, id_text, nickname, resend and send_gold in that
 * order. It either returns a fully populated binding or throws a NullPointerException carrying the
 * name of the first id it could not find.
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
 * Typed references to the views of R.layout.item_send_gold. bind either fills every field with a
 * non-null view or throws, so callers never null-check them.
 */
public final class ItemSendGoldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView date;

  /**
   * Like avatar, this is an ImageView; the two are told apart only by their ids, avatar and
   * gift_icon.
   */
  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView sendGold;

  private ItemSendGoldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView date, @NonNull ImageView giftIcon, @NonNull TextView idText,
      @NonNull TextView nickname, @NonNull TextView resend, @NonNull TextView sendGold) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.date = date;
    this.giftIcon = giftIcon;
    this.idText = idText;
    this.nickname = nickname;
    this.resend = resend;
    this.sendGold = sendGold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached; the caller adds getRoot() to its own parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attach stays false so the root is added at
    // most once, by the branch below.
    View root = inflater.inflate(R.layout.item_send_gold, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendGoldBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // With seven ordered lookups, the first gap wins. If gift_icon and resend are both absent, the
    // error names gift_icon, and nickname and the later views are not looked up.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.send_gold;
      TextView sendGold = ViewBindings.findChildViewById(rootView, id);
      if (sendGold == null) {
        break missingId;
      }

      // Casts the root too, so a layout whose top view is not a RelativeLayout throws
      // ClassCastException even with all seven children present.
      return new ItemSendGoldBinding((RelativeLayout) rootView, avatar, date, giftIcon, idText,
          nickname, resend, sendGold);
    }
    // Maps the numeric id to a package:id/entry string, e.g. ending in ":id/send_gold", so the
    // exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
