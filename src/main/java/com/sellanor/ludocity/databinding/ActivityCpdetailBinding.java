/*
 * Holds typed references to twelve views of the activity_cpdetail layout, including two avatars,
 * two SVGA frames, nickname and days texts, a content text, a bottom button text, and the back,
 * applyList and what images. The inflate overloads create the tree and pass its root to bind. bind
 * looks up each ID in a fixed order and either constructs the holder or throws naming the first ID
 * that is missing. Fields are final and assigned once, so a holder keeps pointing at the same
 * views for its whole life.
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

public final class ActivityCpdetailBinding implements ViewBinding {
  /**
   * bind casts the layout root to RelativeLayout, so the layout must use that class at its top or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView applyList;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView cpAvatar;

  @NonNull
  public final TextView cpDays;

  @NonNull
  public final TextView cpNickname;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final SVGAImageView otherFrame;

  @NonNull
  public final SVGAImageView selfFrame;

  @NonNull
  public final ImageView what;

  /**
   * Only bind calls this, and only after every view has been found non-null.
   */
  private ActivityCpdetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView applyList,
      @NonNull CircleImageView avatar, @NonNull ImageView back, @NonNull TextView bottomBtn,
      @NonNull TextView content, @NonNull ImageView cpAvatar, @NonNull TextView cpDays,
      @NonNull TextView cpNickname, @NonNull TextView nickname, @NonNull SVGAImageView otherFrame,
      @NonNull SVGAImageView selfFrame, @NonNull ImageView what) {
    this.rootView = rootView;
    this.applyList = applyList;
    this.avatar = avatar;
    this.back = back;
    this.bottomBtn = bottomBtn;
    this.content = content;
    this.cpAvatar = cpAvatar;
    this.cpDays = cpDays;
    this.cpNickname = cpNickname;
    this.nickname = nickname;
    this.otherFrame = otherFrame;
    this.selfFrame = selfFrame;
    this.what = what;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, the view a caller attaches to show the screen.
    return rootView;
  }

  @NonNull
  public static ActivityCpdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater cannot apply the root's layout_ attributes, so they are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent. Attaching
    // is done by hand afterwards, so parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_cpdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpdetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its ID into id before looking it up, so a break leaves the failing ID for
    // the throw. For example, if apply_list and avatar are found but back is not, id is R.id.back
    // and no later IDs are checked.
    missingId: {
      id = R.id.apply_list;
      ImageView applyList = ViewBindings.findChildViewById(rootView, id);
      if (applyList == null) {
        break missingId;
      }

      id = R.id.avatar;
      // The result is cast to CircleImageView on assignment, while cp_avatar below is looked up as
      // a plain ImageView. A view whose class does not match its declared type throws
      // ClassCastException here instead of returning null.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_btn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cp_avatar;
      ImageView cpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatar == null) {
        break missingId;
      }

      id = R.id.cp_days;
      TextView cpDays = ViewBindings.findChildViewById(rootView, id);
      if (cpDays == null) {
        break missingId;
      }

      id = R.id.cp_nickname;
      TextView cpNickname = ViewBindings.findChildViewById(rootView, id);
      if (cpNickname == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.other_frame;
      SVGAImageView otherFrame = ViewBindings.findChildViewById(rootView, id);
      if (otherFrame == null) {
        break missingId;
      }

      id = R.id.self_frame;
      SVGAImageView selfFrame = ViewBindings.findChildViewById(rootView, id);
      if (selfFrame == null) {
        break missingId;
      }

      id = R.id.what;
      ImageView what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views.
      return new ActivityCpdetailBinding((RelativeLayout) rootView, applyList, avatar, back,
          bottomBtn, content, cpAvatar, cpDays, cpNickname, nickname, otherFrame, selfFrame, what);
    }
    // getResourceName gives the full package:id/entry name of the failing ID, such as
    // com.sellanor.ludocity:id/back, which becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
