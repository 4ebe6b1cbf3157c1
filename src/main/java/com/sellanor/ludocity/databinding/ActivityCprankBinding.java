/*
 * Binds the views of the activity_cprank layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload inflates the layout and hands its root to bind. Bind
 * can also be called directly on a view that is already inflated. Bind looks up each required
 * child by id in a fixed order, then either builds the binding through the private constructor or
 * throws when a view is absent. Once built, the instance only holds references: every field is
 * final and points at a view inside the tree that getRoot returns.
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
import androidx.viewpager2.widget.ViewPager2;

import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one final reference per required view of the layout, plus the root. Instances are created
 * only by bind, because the constructor is private.
 */
public final class ActivityCprankBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as RelativeLayout because bind casts the view it is given
   * to that class. It stays private and is reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CircleImageView from the hdodenhof library, so the layout must declare that class at this
   * id; otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final CircleImageView cpAvatar;

  @NonNull
  public final TextView cpNickname;

  @NonNull
  public final TextView nickname;

  /**
   * The no1, no2 and no3 groups have the same shape: a boy avatar and frame, a girl avatar and
   * frame, and a value text. Code that fills one group can address the others by swapping the
   * matching fields.
   */
  @NonNull
  public final CircleImageView no1BoyAvatar;

  @NonNull
  public final ImageView no1BoyFrame;

  @NonNull
  public final CircleImageView no1GirlAvatar;

  @NonNull
  public final ImageView no1GirlFrame;

  @NonNull
  public final TextView no1Value;

  @NonNull
  public final CircleImageView no2BoyAvatar;

  @NonNull
  public final ImageView no2BoyFrame;

  @NonNull
  public final CircleImageView no2GirlAvatar;

  @NonNull
  public final ImageView no2GirlFrame;

  @NonNull
  public final TextView no2Value;

  @NonNull
  public final CircleImageView no3BoyAvatar;

  @NonNull
  public final ImageView no3BoyFrame;

  @NonNull
  public final CircleImageView no3GirlAvatar;

  @NonNull
  public final ImageView no3GirlFrame;

  @NonNull
  public final TextView no3Value;

  /**
   * A ViewPager2 from androidx.viewpager2, unlike the decorate shop binding, which uses the older
   * ViewPager. Adapters given to it must be the RecyclerView.Adapter kind that ViewPager2 expects.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView rank;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlSelf;

  @NonNull
  public final TextView selfValue;

  @NonNull
  public final RelativeLayout tab;

  @NonNull
  public final ImageView what;

  /**
   * Only stores its arguments and makes no checks, because bind has already found every view
   * non-null before calling it. The argument order must match the call in bind exactly. Many
   * parameters share a type, for example btn1, btn2 and btn3 are all TextView, so a swap would
   * compile yet wire the wrong view to a field.
   */
  private ActivityCprankBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull ImageView back, @NonNull TextView btn1, @NonNull TextView btn2,
      @NonNull TextView btn3, @NonNull CircleImageView cpAvatar, @NonNull TextView cpNickname,
      @NonNull TextView nickname, @NonNull CircleImageView no1BoyAvatar,
      @NonNull ImageView no1BoyFrame, @NonNull CircleImageView no1GirlAvatar,
      @NonNull ImageView no1GirlFrame, @NonNull TextView no1Value,
      @NonNull CircleImageView no2BoyAvatar, @NonNull ImageView no2BoyFrame,
      @NonNull CircleImageView no2GirlAvatar, @NonNull ImageView no2GirlFrame,
      @NonNull TextView no2Value, @NonNull CircleImageView no3BoyAvatar,
      @NonNull ImageView no3BoyFrame, @NonNull CircleImageView no3GirlAvatar,
      @NonNull ImageView no3GirlFrame, @NonNull TextView no3Value, @NonNull ViewPager2 pager,
      @NonNull TextView rank, @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlSelf,
      @NonNull TextView selfValue, @NonNull RelativeLayout tab, @NonNull ImageView what) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.back = back;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.cpAvatar = cpAvatar;
    this.cpNickname = cpNickname;
    this.nickname = nickname;
    this.no1BoyAvatar = no1BoyAvatar;
    this.no1BoyFrame = no1BoyFrame;
    this.no1GirlAvatar = no1GirlAvatar;
    this.no1GirlFrame = no1GirlFrame;
    this.no1Value = no1Value;
    this.no2BoyAvatar = no2BoyAvatar;
    this.no2BoyFrame = no2BoyFrame;
    this.no2GirlAvatar = no2GirlAvatar;
    this.no2GirlFrame = no2GirlFrame;
    this.no2Value = no2Value;
    this.no3BoyAvatar = no3BoyAvatar;
    this.no3BoyFrame = no3BoyFrame;
    this.no3GirlAvatar = no3GirlAvatar;
    this.no3GirlFrame = no3GirlFrame;
    this.no3Value = no3Value;
    this.pager = pager;
    this.rank = rank;
    this.rlHead = rlHead;
    this.rlSelf = rlSelf;
    this.selfValue = selfValue;
    this.tab = tab;
    this.what = what;
  }

  /**
   * Returns the stored root rather than inflating again, so repeated calls yield the same view
   * instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root's layout_ attributes have no parent to turn
   * them into layout params. The caller is left to attach the root itself.
   */
  @NonNull
  public static ActivityCprankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it without
   * a check. The parent is still passed to the inflater when not attaching, so the root's layout_
   * attributes become layout params suited to that parent.
   */
  @NonNull
  public static ActivityCprankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. With true, bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.activity_cprank, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, which keeps root pointing at the layout's root
      // and not at the parent.
      parent.addView(root);
    }
    // Bind throws on any missing required view. A layout change that drops one of these ids
    // therefore fails here at inflation time, not later at first use of the field.
    return bind(root);
  }

  /**
   * Checks ids in the order of the fields, so when several views are absent only the first is
   * reported. For example, if both btn2 and pager are missing, the message names btn2. The cast of
   * rootView to RelativeLayout happens only after every lookup succeeds, so a root of another type
   * fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static ActivityCprankBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Every path inside the block either breaks out or returns, so the statements after the block
    // run only on failure.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the views under rootView and returns null instead of throwing
      // when nothing matches. Each of the null checks below relies on that.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      TextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.cp_avatar;
      CircleImageView cpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatar == null) {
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

      id = R.id.no1_boy_avatar;
      CircleImageView no1BoyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (no1BoyAvatar == null) {
        break missingId;
      }

      id = R.id.no1_boy_frame;
      ImageView no1BoyFrame = ViewBindings.findChildViewById(rootView, id);
      if (no1BoyFrame == null) {
        break missingId;
      }

      id = R.id.no1_girl_avatar;
      CircleImageView no1GirlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (no1GirlAvatar == null) {
        break missingId;
      }

      id = R.id.no1_girl_frame;
      ImageView no1GirlFrame = ViewBindings.findChildViewById(rootView, id);
      if (no1GirlFrame == null) {
        break missingId;
      }

      id = R.id.no1_value;
      TextView no1Value = ViewBindings.findChildViewById(rootView, id);
      if (no1Value == null) {
        break missingId;
      }

      id = R.id.no2_boy_avatar;
      CircleImageView no2BoyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (no2BoyAvatar == null) {
        break missingId;
      }

      id = R.id.no2_boy_frame;
      ImageView no2BoyFrame = ViewBindings.findChildViewById(rootView, id);
      if (no2BoyFrame == null) {
        break missingId;
      }

      id = R.id.no2_girl_avatar;
      CircleImageView no2GirlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (no2GirlAvatar == null) {
        break missingId;
      }

      id = R.id.no2_girl_frame;
      ImageView no2GirlFrame = ViewBindings.findChildViewById(rootView, id);
      if (no2GirlFrame == null) {
        break missingId;
      }

      id = R.id.no2_value;
      TextView no2Value = ViewBindings.findChildViewById(rootView, id);
      if (no2Value == null) {
        break missingId;
      }

      id = R.id.no3_boy_avatar;
      CircleImageView no3BoyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (no3BoyAvatar == null) {
        break missingId;
      }

      id = R.id.no3_boy_frame;
      ImageView no3BoyFrame = ViewBindings.findChildViewById(rootView, id);
      if (no3BoyFrame == null) {
        break missingId;
      }

      id = R.id.no3_girl_avatar;
      CircleImageView no3GirlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (no3GirlAvatar == null) {
        break missingId;
      }

      id = R.id.no3_girl_frame;
      ImageView no3GirlFrame = ViewBindings.findChildViewById(rootView, id);
      if (no3GirlFrame == null) {
        break missingId;
      }

      id = R.id.no3_value;
      TextView no3Value = ViewBindings.findChildViewById(rootView, id);
      if (no3Value == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_self;
      RelativeLayout rlSelf = ViewBindings.findChildViewById(rootView, id);
      if (rlSelf == null) {
        break missingId;
      }

      id = R.id.self_value;
      TextView selfValue = ViewBindings.findChildViewById(rootView, id);
      if (selfValue == null) {
        break missingId;
      }

      id = R.id.tab;
      RelativeLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.what;
      ImageView what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null views.
      return new ActivityCprankBinding((RelativeLayout) rootView, avatar, back, btn1, btn2, btn3,
          cpAvatar, cpNickname, nickname, no1BoyAvatar, no1BoyFrame, no1GirlAvatar, no1GirlFrame,
          no1Value, no2BoyAvatar, no2BoyFrame, no2GirlAvatar, no2GirlFrame, no2Value, no3BoyAvatar,
          no3BoyFrame, no3GirlAvatar, no3GirlFrame, no3Value, pager, rank, rlHead, rlSelf,
          selfValue, tab, what);
    }
    // getResourceName returns the package:type/entry form, so a missing avatar is reported as
    // "com.sellanor.ludocity:id/avatar". Callers see a NullPointerException, not an inflation
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    // id here is always the last id assigned before the break, because each break directly follows
    // the assignment and lookup for that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
