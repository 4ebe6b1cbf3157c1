/*
 * Binds the dialog_room_user layout, whose root is a ConstraintLayout, to 36 final view fields.
 * These include standard widgets, the app's GenderView and UserLevelView, SVGAImageView from the
 * SVGA player library and CircleImageView. Both inflate overloads build the tree and pass it to
 * bind, which looks up each child by id in a fixed order sorted by id. Only when all 36 are found
 * does bind call the private constructor, so any instance has every field non-null. On the first
 * miss, bind throws a NullPointerException that names the missing id.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.user.view.GenderView;
import com.sellanor.ludocity.ui.user.view.UserLevelView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogRoomUserBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind casts the root to that class, so another root
   * class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from R.id.GridView. Unlike the other fields, the name keeps the id's capital letters
   * because that id has no underscores to camel-case.
   */
  @NonNull
  public final GridLayout GridView;

  /**
   * Typed SVGAImageView; bind requires the view with id car_bg to be of this class.
   */
  @NonNull
  public final SVGAImageView carBg;

  /**
   * charmLevelView, cpLevelView and wealthLevelView share the UserLevelView type but come from
   * three distinct ids: charm_level_view, cp_level_view and wealth_level_view.
   */
  @NonNull
  public final UserLevelView charmLevelView;

  /**
   * cpHeadwear and userHeadwear are both SVGAImageView, found under cp_headwear and user_headwear.
   */
  @NonNull
  public final SVGAImageView cpHeadwear;

  @NonNull
  public final ImageView cpHeart;

  @NonNull
  public final UserLevelView cpLevelView;

  /**
   * This ImageView comes from dialog_down_mic. It is separate from llDialogDownMic, the
   * LinearLayout from ll_dialog_down_mic; the two field names differ only by the ll prefix.
   */
  @NonNull
  public final ImageView dialogDownMic;

  /**
   * A CircleImageView found under dialog_room_cp_avatar.
   */
  @NonNull
  public final CircleImageView dialogRoomCpAvatar;

  /**
   * This field is a RelativeLayout rather than an image view, because that is the type bind reads
   * from dialog_room_user_avatar.
   */
  @NonNull
  public final RelativeLayout dialogRoomUserAvatar;

  @NonNull
  public final TextView dialogRoomUserId;

  @NonNull
  public final TextView dialogRoomUserNick;

  /**
   * disMicPic and disMicText pair an ImageView and a TextView from dis_mic_pic and dis_mic_text.
   */
  @NonNull
  public final ImageView disMicPic;

  @NonNull
  public final TextView disMicText;

  @NonNull
  public final TextView familyInfo;

  @NonNull
  public final ImageView hostIcon;

  /**
   * The twelve LinearLayout fields, from llBadge through llInfo, each map to the ll_ id made of
   * the same words; llDialogSetAdmin, for example, comes from ll_dialog_set_admin.
   */
  @NonNull
  public final LinearLayout llBadge;

  @NonNull
  public final LinearLayout llDialogBlacklist;

  @NonNull
  public final LinearLayout llDialogChat;

  @NonNull
  public final LinearLayout llDialogDisableMic;

  @NonNull
  public final LinearLayout llDialogDownMic;

  @NonNull
  public final LinearLayout llDialogKickMic;

  @NonNull
  public final LinearLayout llDialogKickRoom;

  @NonNull
  public final LinearLayout llDialogSendGift;

  @NonNull
  public final LinearLayout llDialogSendMagic;

  @NonNull
  public final LinearLayout llDialogSetAdmin;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ImageView nameSpace;

  @NonNull
  public final ImageView report;

  /**
   * rlCard, rlCp and rlHead are RelativeLayouts found under rl_card, rl_cp and rl_head.
   */
  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final RelativeLayout rlCp;

  @NonNull
  public final RelativeLayout rlHead;

  /**
   * A GenderView, bound from R.id.sex.
   */
  @NonNull
  public final GenderView sex;

  @NonNull
  public final TextView tagOwner;

  @NonNull
  public final SVGAImageView userHeadwear;

  @NonNull
  public final UserLevelView wealthLevelView;

  /**
   * Parameters follow the same id order as the lookups in bind. Many share a class, such as twelve
   * LinearLayouts and six TextView-typed arguments, so two swapped arguments of one type would
   * still compile while wiring fields to the wrong views.
   */
  private DialogRoomUserBinding(@NonNull ConstraintLayout rootView, @NonNull GridLayout GridView,
      @NonNull SVGAImageView carBg, @NonNull UserLevelView charmLevelView,
      @NonNull SVGAImageView cpHeadwear, @NonNull ImageView cpHeart,
      @NonNull UserLevelView cpLevelView, @NonNull ImageView dialogDownMic,
      @NonNull CircleImageView dialogRoomCpAvatar, @NonNull RelativeLayout dialogRoomUserAvatar,
      @NonNull TextView dialogRoomUserId, @NonNull TextView dialogRoomUserNick,
      @NonNull ImageView disMicPic, @NonNull TextView disMicText, @NonNull TextView familyInfo,
      @NonNull ImageView hostIcon, @NonNull LinearLayout llBadge,
      @NonNull LinearLayout llDialogBlacklist, @NonNull LinearLayout llDialogChat,
      @NonNull LinearLayout llDialogDisableMic, @NonNull LinearLayout llDialogDownMic,
      @NonNull LinearLayout llDialogKickMic, @NonNull LinearLayout llDialogKickRoom,
      @NonNull LinearLayout llDialogSendGift, @NonNull LinearLayout llDialogSendMagic,
      @NonNull LinearLayout llDialogSetAdmin, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llInfo, @NonNull ImageView nameSpace, @NonNull ImageView report,
      @NonNull RelativeLayout rlCard, @NonNull RelativeLayout rlCp,
      @NonNull RelativeLayout rlHead, @NonNull GenderView sex, @NonNull TextView tagOwner,
      @NonNull SVGAImageView userHeadwear, @NonNull UserLevelView wealthLevelView) {
    this.rootView = rootView;
    this.GridView = GridView;
    this.carBg = carBg;
    this.charmLevelView = charmLevelView;
    this.cpHeadwear = cpHeadwear;
    this.cpHeart = cpHeart;
    this.cpLevelView = cpLevelView;
    this.dialogDownMic = dialogDownMic;
    this.dialogRoomCpAvatar = dialogRoomCpAvatar;
    this.dialogRoomUserAvatar = dialogRoomUserAvatar;
    this.dialogRoomUserId = dialogRoomUserId;
    this.dialogRoomUserNick = dialogRoomUserNick;
    this.disMicPic = disMicPic;
    this.disMicText = disMicText;
    this.familyInfo = familyInfo;
    this.hostIcon = hostIcon;
    this.llBadge = llBadge;
    this.llDialogBlacklist = llDialogBlacklist;
    this.llDialogChat = llDialogChat;
    this.llDialogDisableMic = llDialogDisableMic;
    this.llDialogDownMic = llDialogDownMic;
    this.llDialogKickMic = llDialogKickMic;
    this.llDialogKickRoom = llDialogKickRoom;
    this.llDialogSendGift = llDialogSendGift;
    this.llDialogSendMagic = llDialogSendMagic;
    this.llDialogSetAdmin = llDialogSetAdmin;
    this.llHead = llHead;
    this.llInfo = llInfo;
    this.nameSpace = nameSpace;
    this.report = report;
    this.rlCard = rlCard;
    this.rlCp = rlCp;
    this.rlHead = rlHead;
    this.sex = sex;
    this.tagOwner = tagOwner;
    this.userHeadwear = userHeadwear;
    this.wealthLevelView = wealthLevelView;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the XML root's layout params and returns the root
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params; the add
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomUserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the throw. id keeps the id that
    // was being looked up, so the error always names the first missing view in this order.
    missingId: {
      id = R.id.GridView;
      // findChildViewById is generic, and its result type is inferred from the variable. A view
      // with this id but of another class therefore fails with ClassCastException at this
      // assignment rather than producing null.
      GridLayout GridView = ViewBindings.findChildViewById(rootView, id);
      if (GridView == null) {
        break missingId;
      }

      id = R.id.car_bg;
      // The view under car_bg must be an SVGAImageView or a subclass of it; a plain ImageView with
      // that id fails the cast here.
      SVGAImageView carBg = ViewBindings.findChildViewById(rootView, id);
      if (carBg == null) {
        break missingId;
      }

      id = R.id.charm_level_view;
      UserLevelView charmLevelView = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelView == null) {
        break missingId;
      }

      id = R.id.cp_headwear;
      SVGAImageView cpHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (cpHeadwear == null) {
        break missingId;
      }

      id = R.id.cp_heart;
      ImageView cpHeart = ViewBindings.findChildViewById(rootView, id);
      if (cpHeart == null) {
        break missingId;
      }

      id = R.id.cp_level_view;
      UserLevelView cpLevelView = ViewBindings.findChildViewById(rootView, id);
      if (cpLevelView == null) {
        break missingId;
      }

      id = R.id.dialog_down_mic;
      // Looked up under the separate id dialog_down_mic. If it is missing, the error names
      // dialog_down_mic even when ll_dialog_down_mic exists.
      ImageView dialogDownMic = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownMic == null) {
        break missingId;
      }

      id = R.id.dialog_room_cp_avatar;
      CircleImageView dialogRoomCpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoomCpAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_room_user_avatar;
      RelativeLayout dialogRoomUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoomUserAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_room_user_id;
      TextView dialogRoomUserId = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoomUserId == null) {
        break missingId;
      }

      id = R.id.dialog_room_user_nick;
      TextView dialogRoomUserNick = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoomUserNick == null) {
        break missingId;
      }

      id = R.id.dis_mic_pic;
      ImageView disMicPic = ViewBindings.findChildViewById(rootView, id);
      if (disMicPic == null) {
        break missingId;
      }

      id = R.id.dis_mic_text;
      TextView disMicText = ViewBindings.findChildViewById(rootView, id);
      if (disMicText == null) {
        break missingId;
      }

      id = R.id.family_info;
      TextView familyInfo = ViewBindings.findChildViewById(rootView, id);
      if (familyInfo == null) {
        break missingId;
      }

      id = R.id.host_icon;
      ImageView hostIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostIcon == null) {
        break missingId;
      }

      id = R.id.ll_badge;
      // The twelve ll_ lookups run in a row. If, for example, ll_dialog_kick_room is absent, id is
      // left on it and the eight ll_ lookups before it have already succeeded.
      LinearLayout llBadge = ViewBindings.findChildViewById(rootView, id);
      if (llBadge == null) {
        break missingId;
      }

      id = R.id.ll_dialog_blacklist;
      LinearLayout llDialogBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (llDialogBlacklist == null) {
        break missingId;
      }

      id = R.id.ll_dialog_chat;
      LinearLayout llDialogChat = ViewBindings.findChildViewById(rootView, id);
      if (llDialogChat == null) {
        break missingId;
      }

      id = R.id.ll_dialog_disable_mic;
      LinearLayout llDialogDisableMic = ViewBindings.findChildViewById(rootView, id);
      if (llDialogDisableMic == null) {
        break missingId;
      }

      id = R.id.ll_dialog_down_mic;
      LinearLayout llDialogDownMic = ViewBindings.findChildViewById(rootView, id);
      if (llDialogDownMic == null) {
        break missingId;
      }

      id = R.id.ll_dialog_kick_mic;
      LinearLayout llDialogKickMic = ViewBindings.findChildViewById(rootView, id);
      if (llDialogKickMic == null) {
        break missingId;
      }

      id = R.id.ll_dialog_kick_room;
      LinearLayout llDialogKickRoom = ViewBindings.findChildViewById(rootView, id);
      if (llDialogKickRoom == null) {
        break missingId;
      }

      id = R.id.ll_dialog_send_gift;
      LinearLayout llDialogSendGift = ViewBindings.findChildViewById(rootView, id);
      if (llDialogSendGift == null) {
        break missingId;
      }

      id = R.id.ll_dialog_send_magic;
      LinearLayout llDialogSendMagic = ViewBindings.findChildViewById(rootView, id);
      if (llDialogSendMagic == null) {
        break missingId;
      }

      id = R.id.ll_dialog_set_admin;
      LinearLayout llDialogSetAdmin = ViewBindings.findChildViewById(rootView, id);
      if (llDialogSetAdmin == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.name_space;
      ImageView nameSpace = ViewBindings.findChildViewById(rootView, id);
      if (nameSpace == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.rl_card;
      RelativeLayout rlCard = ViewBindings.findChildViewById(rootView, id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.rl_cp;
      RelativeLayout rlCp = ViewBindings.findChildViewById(rootView, id);
      if (rlCp == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.sex;
      // Requires the view with id sex to be a GenderView from the app's ui.user.view package.
      GenderView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.tag_owner;
      TextView tagOwner = ViewBindings.findChildViewById(rootView, id);
      if (tagOwner == null) {
        break missingId;
      }

      id = R.id.user_headwear;
      SVGAImageView userHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (userHeadwear == null) {
        break missingId;
      }

      id = R.id.wealth_level_view;
      // Last lookup; passing it means all 36 children were found.
      UserLevelView wealthLevelView = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelView == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. The root cast to ConstraintLayout happens here,
      // after all child lookups, so a wrongly typed root is detected last.
      return new DialogRoomUserBinding((ConstraintLayout) rootView, GridView, carBg,
          charmLevelView, cpHeadwear, cpHeart, cpLevelView, dialogDownMic, dialogRoomCpAvatar,
          dialogRoomUserAvatar, dialogRoomUserId, dialogRoomUserNick, disMicPic, disMicText,
          familyInfo, hostIcon, llBadge, llDialogBlacklist, llDialogChat, llDialogDisableMic,
          llDialogDownMic, llDialogKickMic, llDialogKickRoom, llDialogSendGift, llDialogSendMagic,
          llDialogSetAdmin, llHead, llInfo, nameSpace, report, rlCard, rlCp, rlHead, sex, tagOwner,
          userHeadwear, wealthLevelView);
    }
    // getResourceName returns package:type/entry, so the message reads "Missing required view with
    // ID: " followed by something like <package>:id/ll_head. NullPointerException is the type
    // callers see for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
