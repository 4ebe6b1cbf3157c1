/*
 * Ties the views of the activity_base_room layout to typed final fields so callers can reach every
 * required child without their own lookups. Both inflate overloads build the layout from resources
 * and hand its root to bind. bind can also be called directly on a tree inflated some other way.
 * bind resolves 39 child views in a fixed order and builds the object only when all of them exist;
 * otherwise it throws, naming the first ID it could not find. Once built, the object holds no
 * other state, and each field refers to the same view for its whole lifetime.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.croom.view.CharmModeView;
import com.sellanor.ludocity.view.EnterRoomView;
import com.sellanor.ludocity.view.PTUBannerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityBaseRoomBinding implements ViewBinding {
  /**
   * The view given to bind, held as a RelativeLayout and returned by getRoot. It is the tree the
   * public fields were found in; the fields are final, so replacing the root's children later
   * leaves them pointing at the old views.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and non-null. bind reaches the constructor only after each
   * lookup has succeeded, so callers need no null checks on these fields.
   */
  @NonNull
  public final ImageView btnRoomGonggao;

  @NonNull
  public final ImageView btnRoomQuit;

  @NonNull
  public final ImageView btnSendMsg;

  @NonNull
  public final TextView charmTime;

  @NonNull
  public final RelativeLayout containerMenu;

  @NonNull
  public final EnterRoomView enterRoomView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout flagView;

  @NonNull
  public final ImageView followRoom;

  @NonNull
  public final CircleImageView ivO1;

  @NonNull
  public final CircleImageView ivO2;

  @NonNull
  public final CircleImageView ivO3;

  @NonNull
  public final ImageView ivRoomAvatar;

  @NonNull
  public final RelativeLayout llHead;

  @NonNull
  public final RelativeLayout llMsg;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llOnline;

  @NonNull
  public final LinearLayout llShouchong;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final TextView newMsg;

  @NonNull
  public final TextView onlineNum;

  @NonNull
  public final ImageView replyClose;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final TextView replyNick;

  @NonNull
  public final RelativeLayout replyView;

  @NonNull
  public final ImageView roomBg;

  @NonNull
  public final ImageView roomMsg;

  @NonNull
  public final TextView roomRank;

  @NonNull
  public final PTUBannerView rvBs;

  @NonNull
  public final PTUBannerView rvH5;

  @NonNull
  public final RecyclerView rvLuckyBag;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final RecyclerView rvSeat;

  @NonNull
  public final CharmModeView seatShaderView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final AnimView vpaView;

  /**
   * Private, so instances come only from bind, which passes only views it has found. The arguments
   * are stored exactly as given, with no checks of their own.
   */
  private ActivityBaseRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnRoomGonggao, @NonNull ImageView btnRoomQuit,
      @NonNull ImageView btnSendMsg, @NonNull TextView charmTime,
      @NonNull RelativeLayout containerMenu, @NonNull EnterRoomView enterRoomView,
      @NonNull EditText etMessage, @NonNull LinearLayout flagView, @NonNull ImageView followRoom,
      @NonNull CircleImageView ivO1, @NonNull CircleImageView ivO2, @NonNull CircleImageView ivO3,
      @NonNull ImageView ivRoomAvatar, @NonNull RelativeLayout llHead,
      @NonNull RelativeLayout llMsg, @NonNull LinearLayout llMusic, @NonNull LinearLayout llOnline,
      @NonNull LinearLayout llShouchong, @NonNull RelativeLayout main,
      @NonNull ImageView musicIcon, @NonNull TextView newMsg, @NonNull TextView onlineNum,
      @NonNull ImageView replyClose, @NonNull TextView replyContent, @NonNull TextView replyNick,
      @NonNull RelativeLayout replyView, @NonNull ImageView roomBg, @NonNull ImageView roomMsg,
      @NonNull TextView roomRank, @NonNull PTUBannerView rvBs, @NonNull PTUBannerView rvH5,
      @NonNull RecyclerView rvLuckyBag, @NonNull RecyclerView rvMsg, @NonNull RecyclerView rvSeat,
      @NonNull CharmModeView seatShaderView, @NonNull SVGAImageView svgaView,
      @NonNull TextView tvRoomId, @NonNull TextView tvRoomTitle, @NonNull AnimView vpaView) {
    this.rootView = rootView;
    this.btnRoomGonggao = btnRoomGonggao;
    this.btnRoomQuit = btnRoomQuit;
    this.btnSendMsg = btnSendMsg;
    this.charmTime = charmTime;
    this.containerMenu = containerMenu;
    this.enterRoomView = enterRoomView;
    this.etMessage = etMessage;
    this.flagView = flagView;
    this.followRoom = followRoom;
    this.ivO1 = ivO1;
    this.ivO2 = ivO2;
    this.ivO3 = ivO3;
    this.ivRoomAvatar = ivRoomAvatar;
    this.llHead = llHead;
    this.llMsg = llMsg;
    this.llMusic = llMusic;
    this.llOnline = llOnline;
    this.llShouchong = llShouchong;
    this.main = main;
    this.musicIcon = musicIcon;
    this.newMsg = newMsg;
    this.onlineNum = onlineNum;
    this.replyClose = replyClose;
    this.replyContent = replyContent;
    this.replyNick = replyNick;
    this.replyView = replyView;
    this.roomBg = roomBg;
    this.roomMsg = roomMsg;
    this.roomRank = roomRank;
    this.rvBs = rvBs;
    this.rvH5 = rvH5;
    this.rvLuckyBag = rvLuckyBag;
    this.rvMsg = rvMsg;
    this.rvSeat = rvSeat;
    this.seatShaderView = seatShaderView;
    this.svgaView = svgaView;
    this.tvRoomId = tvRoomId;
    this.tvRoomTitle = tvRoomTitle;
    this.vpaView = vpaView;
  }

  /**
   * Returns the same root that was passed to bind, typed as RelativeLayout rather than the plain
   * View that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no container to build layout parameters from
   * and the returned root is detached. The caller must attach getRoot() itself, for example
   * through setContentView.
   */
  @NonNull
  public static ActivityBaseRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly. A null parent with true throws NullPointerException.
   */
  @NonNull
  public static ActivityBaseRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so LayoutInflater returns the layout's own root rather than
    // the parent. The parent is still used to build matching layout parameters, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_base_room, parent, false);
    // Attaching after inflation keeps root as the view handed to bind. If the inflater attached
    // it, inflate would return the parent, and bind would search and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants include all 39 IDs. The lookups use
   * ViewBindings.findChildViewById, which searches the root's children and their subtrees but not
   * the root itself. A root that is not a ViewGroup therefore fails at the first lookup.
   */
  @NonNull
  public static ActivityBaseRoomBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, which is how the error path below identifies it.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path without nesting 39
    // if statements. Its normal end is a return, so code after the block runs only after a break.
    missingId: {
      // Lookups run in this order and stop at the first null. The reported ID is therefore the
      // earliest missing one in this sequence, not necessarily the first one in the layout file.
      id = R.id.btn_room_gonggao;
      ImageView btnRoomGonggao = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomGonggao == null) {
        break missingId;
      }

      id = R.id.btn_room_quit;
      ImageView btnRoomQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomQuit == null) {
        break missingId;
      }

      id = R.id.btn_send_msg;
      ImageView btnSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMsg == null) {
        break missingId;
      }

      id = R.id.charm_time;
      TextView charmTime = ViewBindings.findChildViewById(rootView, id);
      if (charmTime == null) {
        break missingId;
      }

      id = R.id.container_menu;
      RelativeLayout containerMenu = ViewBindings.findChildViewById(rootView, id);
      if (containerMenu == null) {
        break missingId;
      }

      id = R.id.enter_room_view;
      EnterRoomView enterRoomView = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomView == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.flag_view;
      LinearLayout flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.follow_room;
      ImageView followRoom = ViewBindings.findChildViewById(rootView, id);
      if (followRoom == null) {
        break missingId;
      }

      id = R.id.iv_o_1;
      CircleImageView ivO1 = ViewBindings.findChildViewById(rootView, id);
      if (ivO1 == null) {
        break missingId;
      }

      id = R.id.iv_o_2;
      CircleImageView ivO2 = ViewBindings.findChildViewById(rootView, id);
      if (ivO2 == null) {
        break missingId;
      }

      id = R.id.iv_o_3;
      CircleImageView ivO3 = ViewBindings.findChildViewById(rootView, id);
      if (ivO3 == null) {
        break missingId;
      }

      id = R.id.iv_room_avatar;
      ImageView ivRoomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomAvatar == null) {
        break missingId;
      }

      id = R.id.ll_head;
      RelativeLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      RelativeLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_music;
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.ll_online;
      LinearLayout llOnline = ViewBindings.findChildViewById(rootView, id);
      if (llOnline == null) {
        break missingId;
      }

      id = R.id.ll_shouchong;
      LinearLayout llShouchong = ViewBindings.findChildViewById(rootView, id);
      if (llShouchong == null) {
        break missingId;
      }

      // main is found among the root's descendants, so it is a separate RelativeLayout inside the
      // tree, not the view returned by getRoot.
      id = R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.music_icon;
      ImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.new_msg;
      TextView newMsg = ViewBindings.findChildViewById(rootView, id);
      if (newMsg == null) {
        break missingId;
      }

      id = R.id.online_num;
      TextView onlineNum = ViewBindings.findChildViewById(rootView, id);
      if (onlineNum == null) {
        break missingId;
      }

      id = R.id.reply_close;
      ImageView replyClose = ViewBindings.findChildViewById(rootView, id);
      if (replyClose == null) {
        break missingId;
      }

      id = R.id.reply_content;
      TextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_nick;
      TextView replyNick = ViewBindings.findChildViewById(rootView, id);
      if (replyNick == null) {
        break missingId;
      }

      id = R.id.reply_view;
      RelativeLayout replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.room_bg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      id = R.id.room_msg;
      ImageView roomMsg = ViewBindings.findChildViewById(rootView, id);
      if (roomMsg == null) {
        break missingId;
      }

      id = R.id.room_rank;
      TextView roomRank = ViewBindings.findChildViewById(rootView, id);
      if (roomRank == null) {
        break missingId;
      }

      id = R.id.rv_bs;
      PTUBannerView rvBs = ViewBindings.findChildViewById(rootView, id);
      if (rvBs == null) {
        break missingId;
      }

      id = R.id.rv_h5;
      PTUBannerView rvH5 = ViewBindings.findChildViewById(rootView, id);
      if (rvH5 == null) {
        break missingId;
      }

      id = R.id.rv_lucky_bag;
      RecyclerView rvLuckyBag = ViewBindings.findChildViewById(rootView, id);
      if (rvLuckyBag == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.rv_seat;
      RecyclerView rvSeat = ViewBindings.findChildViewById(rootView, id);
      if (rvSeat == null) {
        break missingId;
      }

      id = R.id.seat_shader_view;
      CharmModeView seatShaderView = ViewBindings.findChildViewById(rootView, id);
      if (seatShaderView == null) {
        break missingId;
      }

      id = R.id.svga_view;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the constructor call below means none of the 39
      // lookups returned null.
      id = R.id.vpa_view;
      AnimView vpaView = ViewBindings.findChildViewById(rootView, id);
      if (vpaView == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after all lookups. A root of another type
      // that still contains every ID fails with ClassCastException rather than with the
      // missing-view error.
      return new ActivityBaseRoomBinding((RelativeLayout) rootView, btnRoomGonggao, btnRoomQuit,
          btnSendMsg, charmTime, containerMenu, enterRoomView, etMessage, flagView, followRoom,
          ivO1, ivO2, ivO3, ivRoomAvatar, llHead, llMsg, llMusic, llOnline, llShouchong, main,
          musicIcon, newMsg, onlineNum, replyClose, replyContent, replyNick, replyView, roomBg,
          roomMsg, roomRank, rvBs, rvH5, rvLuckyBag, rvMsg, rvSeat, seatShaderView, svgaView,
          tvRoomId, tvRoomTitle, vpaView);
    }
    // getResourceName returns "package:type/entry". For example, a missing btn_room_quit is
    // reported as "com.sellanor.ludocity:id/btn_room_quit". Only the first missing view is named,
    // even if more are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
