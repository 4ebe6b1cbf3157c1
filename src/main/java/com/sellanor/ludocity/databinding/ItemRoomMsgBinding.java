/*
 * Holds typed references to the fifteen child views of the item_room_msg layout and to its
 * RelativeLayout root, so callers reach them without repeated lookups. Both inflate overloads
 * expand the layout and pass the new view to bind. bind can also be called directly on a view
 * inflated elsewhere. It looks up each child by id in a fixed order and builds the holder through
 * the private constructor. If any child is absent, bind throws a NullPointerException that names
 * the first missing id, so a holder never exists with a null field.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.user.view.UserLevelView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRoomMsgBinding implements ViewBinding {
  /**
   * The layout's top view, reachable from outside only through getRoot; every public child field
   * points at a view found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badge1;

  @NonNull
  public final ImageView badge2;

  @NonNull
  public final UserLevelView charmView;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final HorizontalScrollView head;

  @NonNull
  public final RelativeLayout llRoomGift;

  @NonNull
  public final LinearLayout llRoomMsgMember;

  @NonNull
  public final TextView replyView;

  @NonNull
  public final CircleImageView roomMsgAvatar;

  @NonNull
  public final TextView roomMsgContent;

  @NonNull
  public final TextView roomMsgNick;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvGiftSender;

  @NonNull
  public final TextView tvMsgMemberNick;

  @NonNull
  public final UserLevelView wealthView;

  /**
   * Private, so bind is the only way to create a holder; it stores views that bind has already
   * checked for null and does no checks of its own.
   */
  private ItemRoomMsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge1,
      @NonNull ImageView badge2, @NonNull UserLevelView charmView, @NonNull ImageView giftIcon,
      @NonNull HorizontalScrollView head, @NonNull RelativeLayout llRoomGift,
      @NonNull LinearLayout llRoomMsgMember, @NonNull TextView replyView,
      @NonNull CircleImageView roomMsgAvatar, @NonNull TextView roomMsgContent,
      @NonNull TextView roomMsgNick, @NonNull TextView tvGiftNum, @NonNull TextView tvGiftSender,
      @NonNull TextView tvMsgMemberNick, @NonNull UserLevelView wealthView) {
    this.rootView = rootView;
    this.badge1 = badge1;
    this.badge2 = badge2;
    this.charmView = charmView;
    this.giftIcon = giftIcon;
    this.head = head;
    this.llRoomGift = llRoomGift;
    this.llRoomMsgMember = llRoomMsgMember;
    this.replyView = replyView;
    this.roomMsgAvatar = roomMsgAvatar;
    this.roomMsgContent = roomMsgContent;
    this.roomMsgNick = roomMsgNick;
    this.tvGiftNum = tvGiftNum;
    this.tvGiftSender = tvGiftSender;
    this.tvMsgMemberNick = tvMsgMemberNick;
    this.wealthView = wealthView;
  }

  /**
   * Returns the RelativeLayout that bind received, so whatever displays the item attaches this
   * view and the child fields stay valid inside it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout params from, and the
   * root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static ItemRoomMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root rather than the parent; the parent, when
    // given, is used only to build layout params that suit it.
    View root = inflater.inflate(R.layout.item_room_msg, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMsgBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names that view.
    int id;
    // The labeled block lets a failed lookup jump past the return to the throw below; control
    // never falls off its end because its last statement returns.
    missingId: {
      id = R.id.badge_1;
      // findChildViewById searches the views under rootView for this id and returns null if none
      // matches; assigning to a typed local makes a view of another class fail with a
      // ClassCastException instead.
      ImageView badge1 = ViewBindings.findChildViewById(rootView, id);
      if (badge1 == null) {
        break missingId;
      }

      // Lookups stop at the first null, so when both badge_1 and badge_2 are absent, only badge_1
      // is reported.
      id = R.id.badge_2;
      ImageView badge2 = ViewBindings.findChildViewById(rootView, id);
      if (badge2 == null) {
        break missingId;
      }

      id = R.id.charm_view;
      UserLevelView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.head;
      HorizontalScrollView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.ll_room_gift;
      RelativeLayout llRoomGift = ViewBindings.findChildViewById(rootView, id);
      if (llRoomGift == null) {
        break missingId;
      }

      id = R.id.ll_room_msg_member;
      LinearLayout llRoomMsgMember = ViewBindings.findChildViewById(rootView, id);
      if (llRoomMsgMember == null) {
        break missingId;
      }

      id = R.id.reply_view;
      TextView replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.room_msg_avatar;
      CircleImageView roomMsgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomMsgAvatar == null) {
        break missingId;
      }

      id = R.id.room_msg_content;
      TextView roomMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (roomMsgContent == null) {
        break missingId;
      }

      id = R.id.room_msg_nick;
      TextView roomMsgNick = ViewBindings.findChildViewById(rootView, id);
      if (roomMsgNick == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_sender;
      TextView tvGiftSender = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftSender == null) {
        break missingId;
      }

      id = R.id.tv_msg_member_nick;
      TextView tvMsgMemberNick = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgMemberNick == null) {
        break missingId;
      }

      id = R.id.wealth_view;
      UserLevelView wealthView = ViewBindings.findChildViewById(rootView, id);
      if (wealthView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root is cast to RelativeLayout, so a
      // root of any other class fails here even though every child was found.
      return new ItemRoomMsgBinding((RelativeLayout) rootView, badge1, badge2, charmView, giftIcon,
          head, llRoomGift, llRoomMsgMember, replyView, roomMsgAvatar, roomMsgContent, roomMsgNick,
          tvGiftNum, tvGiftSender, tvMsgMemberNick, wealthView);
    }
    // Each step assigns id before searching, so id holds the view that came back null. For
    // example, a missing badge_2 yields the name "com.sellanor.ludocity:id/badge_2".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name rather than the bare integer id, which is easier
    // to read in a crash log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
