/*
 * Gives typed access to the nine views of the item_room_list layout, whose root is a
 * ConstraintLayout. These are the banner and roomCard RelativeLayouts, a CardView, the ivRoomCover
 * and roomCountry ImageViews, the rlContent ConstraintLayout and three TextViews. Both inflate
 * overloads inflate that layout and pass the root to bind, which looks up each id in turn. bind
 * returns a binding only when all nine are present. The binding stores only final references, so
 * it stays tied to the view tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class ItemRoomListBinding implements ViewBinding {
  /**
   * The root is typed as ConstraintLayout; rlContent is a separate ConstraintLayout found below
   * it, and getRoot returns this field, not rlContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView ivRoomCover;

  @NonNull
  public final TextView onlineNum;

  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final RelativeLayout roomCard;

  @NonNull
  public final ImageView roomCountry;

  @NonNull
  public final TextView tvRoomDesc;

  @NonNull
  public final TextView tvRoomTitle;

  private ItemRoomListBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout banner,
      @NonNull CardView cardview, @NonNull ImageView ivRoomCover, @NonNull TextView onlineNum,
      @NonNull ConstraintLayout rlContent, @NonNull RelativeLayout roomCard,
      @NonNull ImageView roomCountry, @NonNull TextView tvRoomDesc, @NonNull TextView tvRoomTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardview = cardview;
    this.ivRoomCover = ivRoomCover;
    this.onlineNum = onlineNum;
    this.rlContent = rlContent;
    this.roomCard = roomCard;
    this.roomCountry = roomCountry;
    this.tvRoomDesc = tvRoomDesc;
    this.tvRoomTitle = tvRoomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root while the parent still provides
    // LayoutParams; the explicit addView below attaches it when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in field order from banner to tvRoomTitle; if cardview and tvRoomDesc are
   * both absent, the exception names cardview, since the block exits at the first null.
   */
  @NonNull
  public static ItemRoomListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.iv_room_cover;
      ImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      id = R.id.online_num;
      TextView onlineNum = ViewBindings.findChildViewById(rootView, id);
      if (onlineNum == null) {
        break missingId;
      }

      id = R.id.rl_content;
      ConstraintLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.room_card;
      RelativeLayout roomCard = ViewBindings.findChildViewById(rootView, id);
      if (roomCard == null) {
        break missingId;
      }

      id = R.id.room_country;
      ImageView roomCountry = ViewBindings.findChildViewById(rootView, id);
      if (roomCountry == null) {
        break missingId;
      }

      id = R.id.tv_room_desc;
      TextView tvRoomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomDesc == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed; a root that is not a ConstraintLayout
      // makes the cast throw ClassCastException.
      return new ItemRoomListBinding((ConstraintLayout) rootView, banner, cardview, ivRoomCover,
          onlineNum, rlContent, roomCard, roomCountry, tvRoomDesc, tvRoomTitle);
    }
    // Turns the int id of the failed lookup into its resource name, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
