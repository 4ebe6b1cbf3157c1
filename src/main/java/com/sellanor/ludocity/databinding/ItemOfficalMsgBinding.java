/*
 * Holds typed references to the twenty-three child views of the item_offical_msg layout, whose
 * root is a RelativeLayout, so callers can reach them without repeated lookups. An instance comes
 * either from one of the two inflate overloads or from passing an already inflated root to bind,
 * and both paths end in bind. bind checks every listed id and either returns a binding with all
 * references filled or throws, so no field is left null. The binding keeps no state beyond these
 * final references, which stay tied to the root it was built from.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemOfficalMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once, from a lookup in bind that has already been checked
   * against null, so it stays non-null for the binding's lifetime.
   */
  @NonNull
  public final TextView familyContent;

  @NonNull
  public final TextView familyPass;

  @NonNull
  public final TextView familyReject;

  @NonNull
  public final TextView familyTitle;

  @NonNull
  public final LinearLayout llGuild;

  @NonNull
  public final CircleImageView msgAvatar;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView msgSelfContent;

  @NonNull
  public final RelativeLayout normalText;

  @NonNull
  public final CircleImageView officalAvatar;

  @NonNull
  public final TextView officalNick;

  @NonNull
  public final CircleImageView onlineAvatar;

  @NonNull
  public final TextView onlineContext;

  @NonNull
  public final RelativeLayout rlH5;

  @NonNull
  public final RelativeLayout rlMsgText;

  @NonNull
  public final RelativeLayout rlNoti;

  @NonNull
  public final RelativeLayout rlOnline;

  @NonNull
  public final RelativeLayout rlSelfMsg;

  @NonNull
  public final TextView roomMsgNick;

  @NonNull
  public final TextView selfNick;

  @NonNull
  public final ProgressBar sending;

  @NonNull
  public final TextView time;

  @NonNull
  public final WebView webView;

  /**
   * Because the constructor is private, bind is the only place an instance is made; the
   * constructor stores views that are already checked and does no lookups itself.
   */
  private ItemOfficalMsgBinding(@NonNull RelativeLayout rootView, @NonNull TextView familyContent,
      @NonNull TextView familyPass, @NonNull TextView familyReject, @NonNull TextView familyTitle,
      @NonNull LinearLayout llGuild, @NonNull CircleImageView msgAvatar,
      @NonNull TextView msgContent, @NonNull TextView msgSelfContent,
      @NonNull RelativeLayout normalText, @NonNull CircleImageView officalAvatar,
      @NonNull TextView officalNick, @NonNull CircleImageView onlineAvatar,
      @NonNull TextView onlineContext, @NonNull RelativeLayout rlH5, @NonNull RelativeLayout rlMsgText,
      @NonNull RelativeLayout rlNoti, @NonNull RelativeLayout rlOnline,
      @NonNull RelativeLayout rlSelfMsg, @NonNull TextView roomMsgNick, @NonNull TextView selfNick,
      @NonNull ProgressBar sending, @NonNull TextView time, @NonNull WebView webView) {
    this.rootView = rootView;
    this.familyContent = familyContent;
    this.familyPass = familyPass;
    this.familyReject = familyReject;
    this.familyTitle = familyTitle;
    this.llGuild = llGuild;
    this.msgAvatar = msgAvatar;
    this.msgContent = msgContent;
    this.msgSelfContent = msgSelfContent;
    this.normalText = normalText;
    this.officalAvatar = officalAvatar;
    this.officalNick = officalNick;
    this.onlineAvatar = onlineAvatar;
    this.onlineContext = onlineContext;
    this.rlH5 = rlH5;
    this.rlMsgText = rlMsgText;
    this.rlNoti = rlNoti;
    this.rlOnline = rlOnline;
    this.rlSelfMsg = rlSelfMsg;
    this.roomMsgNick = roomMsgNick;
    this.selfNick = selfNick;
    this.sending = sending;
    this.time = time;
    this.webView = webView;
  }

  /**
   * Narrows ViewBinding's root type to RelativeLayout, so callers can use layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes are not applied until the view is added somewhere that supplies them.
   */
  @NonNull
  public static ItemOfficalMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficalMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so a non-null parent only supplies LayoutParams;
    // attaching happens through addView below, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_offical_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The block exits at the first null, so views after it are never checked. For example, if both
   * time and web_view are absent, the exception names time's resource and never web_view's.
   * Lookups search beneath rootView; the root itself is not matched.
   */
  @NonNull
  public static ItemOfficalMsgBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the constructor call, so execution only falls past its
    // closing brace when a view was missing.
    missingId: {
      id = R.id.family_content;
      TextView familyContent = ViewBindings.findChildViewById(rootView, id);
      if (familyContent == null) {
        break missingId;
      }

      id = R.id.family_pass;
      TextView familyPass = ViewBindings.findChildViewById(rootView, id);
      if (familyPass == null) {
        break missingId;
      }

      id = R.id.family_reject;
      TextView familyReject = ViewBindings.findChildViewById(rootView, id);
      if (familyReject == null) {
        break missingId;
      }

      id = R.id.family_title;
      TextView familyTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyTitle == null) {
        break missingId;
      }

      id = R.id.ll_guild;
      LinearLayout llGuild = ViewBindings.findChildViewById(rootView, id);
      if (llGuild == null) {
        break missingId;
      }

      id = R.id.msg_avatar;
      CircleImageView msgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgAvatar == null) {
        break missingId;
      }

      id = R.id.msg_content;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_self_content;
      TextView msgSelfContent = ViewBindings.findChildViewById(rootView, id);
      if (msgSelfContent == null) {
        break missingId;
      }

      id = R.id.normal_text;
      RelativeLayout normalText = ViewBindings.findChildViewById(rootView, id);
      if (normalText == null) {
        break missingId;
      }

      id = R.id.offical_avatar;
      CircleImageView officalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (officalAvatar == null) {
        break missingId;
      }

      id = R.id.offical_nick;
      TextView officalNick = ViewBindings.findChildViewById(rootView, id);
      if (officalNick == null) {
        break missingId;
      }

      id = R.id.online_avatar;
      CircleImageView onlineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (onlineAvatar == null) {
        break missingId;
      }

      id = R.id.online_context;
      TextView onlineContext = ViewBindings.findChildViewById(rootView, id);
      if (onlineContext == null) {
        break missingId;
      }

      id = R.id.rl_h5;
      RelativeLayout rlH5 = ViewBindings.findChildViewById(rootView, id);
      if (rlH5 == null) {
        break missingId;
      }

      id = R.id.rl_msg_text;
      RelativeLayout rlMsgText = ViewBindings.findChildViewById(rootView, id);
      if (rlMsgText == null) {
        break missingId;
      }

      id = R.id.rl_noti;
      RelativeLayout rlNoti = ViewBindings.findChildViewById(rootView, id);
      if (rlNoti == null) {
        break missingId;
      }

      id = R.id.rl_online;
      RelativeLayout rlOnline = ViewBindings.findChildViewById(rootView, id);
      if (rlOnline == null) {
        break missingId;
      }

      id = R.id.rl_self_msg;
      RelativeLayout rlSelfMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlSelfMsg == null) {
        break missingId;
      }

      id = R.id.room_msg_nick;
      TextView roomMsgNick = ViewBindings.findChildViewById(rootView, id);
      if (roomMsgNick == null) {
        break missingId;
      }

      id = R.id.self_nick;
      TextView selfNick = ViewBindings.findChildViewById(rootView, id);
      if (selfNick == null) {
        break missingId;
      }

      id = R.id.sending;
      ProgressBar sending = ViewBindings.findChildViewById(rootView, id);
      if (sending == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This is reached only after all twenty-three lookups succeed; the cast requires the view
      // passed to bind to be a RelativeLayout and throws ClassCastException otherwise.
      return new ItemOfficalMsgBinding((RelativeLayout) rootView, familyContent, familyPass,
          familyReject, familyTitle, llGuild, msgAvatar, msgContent, msgSelfContent, normalText,
          officalAvatar, officalNick, onlineAvatar, onlineContext, rlH5, rlMsgText, rlNoti, rlOnline,
          rlSelfMsg, roomMsgNick, selfNick, sending, time, webView);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
