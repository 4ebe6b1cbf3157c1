/*
 * Bundles typed references to the views of the item_room_seat layout, including two SVGAImageViews
 * for headwear and the speaking indicator. Of the seven public fields, six come from id lookups.
 * The seventh, rlSeat, is the root view itself. The inflate overloads expand the layout and pass
 * it to bind, which looks the children up in order and builds the holder through the private
 * constructor. A missing child throws a NullPointerException naming that id, so every field is
 * non-null in any holder that exists.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRoomSeatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView disableMic;

  /**
   * An SVGAImageView here, while the headwear field in the seat-shaper holder is a RelativeLayout;
   * each holder's type follows its own layout, not the shared id name.
   */
  @NonNull
  public final SVGAImageView headwear;

  @NonNull
  public final CircleImageView ivSeatAvatar;

  @NonNull
  public final SVGAImageView micSpeak;

  /**
   * The same object as the private root and as getRoot's result, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlSeat;

  @NonNull
  public final RelativeLayout rlSeatNormal;

  @NonNull
  public final TextView tvSeatNick;

  private ItemRoomSeatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView disableMic,
      @NonNull SVGAImageView headwear, @NonNull CircleImageView ivSeatAvatar,
      @NonNull SVGAImageView micSpeak, @NonNull RelativeLayout rlSeat,
      @NonNull RelativeLayout rlSeatNormal, @NonNull TextView tvSeatNick) {
    this.rootView = rootView;
    this.disableMic = disableMic;
    this.headwear = headwear;
    this.ivSeatAvatar = ivSeatAvatar;
    this.micSpeak = micSpeak;
    this.rlSeat = rlSeat;
    this.rlSeatNormal = rlSeatNormal;
    this.tvSeatNick = tvSeatNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the seat root itself is returned; if attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_room_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomSeatBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names that view.
    int id;
    // A break from any lookup leaves id set to the view that was not found, which the throw below
    // then names.
    missingId: {
      id = R.id.disable_mic;
      ImageView disableMic = ViewBindings.findChildViewById(rootView, id);
      if (disableMic == null) {
        break missingId;
      }

      id = R.id.headwear;
      SVGAImageView headwear = ViewBindings.findChildViewById(rootView, id);
      if (headwear == null) {
        break missingId;
      }

      id = R.id.iv_seat_avatar;
      CircleImageView ivSeatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatAvatar == null) {
        break missingId;
      }

      id = R.id.mic_speak;
      SVGAImageView micSpeak = ViewBindings.findChildViewById(rootView, id);
      if (micSpeak == null) {
        break missingId;
      }

      // Taken directly from the root instead of looked up, so it cannot be missing and id is not
      // changed here; it throws a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlSeat = (RelativeLayout) rootView;

      id = R.id.rl_seat_normal;
      // Looked up below the root; if this returns null, the error names rl_seat_normal even though
      // rlSeat was taken from the root just before.
      RelativeLayout rlSeatNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlSeatNormal == null) {
        break missingId;
      }

      id = R.id.tv_seat_nick;
      TextView tvSeatNick = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNick == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as rlSeat, so both fields refer to one
      // view.
      return new ItemRoomSeatBinding((RelativeLayout) rootView, disableMic, headwear, ivSeatAvatar,
          micSpeak, rlSeat, rlSeatNormal, tvSeatNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
