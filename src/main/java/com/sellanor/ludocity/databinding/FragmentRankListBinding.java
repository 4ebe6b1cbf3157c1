/*
 * Binds the fragment_rank_list layout to twenty-four typed child views under a RelativeLayout
 * root: frame and ll views numbered 1 to 3, no1 to no3 groups of avatar, icon, nick and value
 * views, a RecyclerView, four self views and an ImageView named space. Both inflate overloads
 * delegate to bind, which resolves each id in declaration order and only then calls the private
 * constructor with every view, so an instance never holds a null field. A missing id ends binding
 * with a NullPointerException naming that id.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentRankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * frame1 to frame3 match ll1 to ll3 and the no1 to no3 groups only by their numbers; nothing in
   * this class ties them together.
   */
  @NonNull
  public final ImageView frame1;

  @NonNull
  public final ImageView frame2;

  @NonNull
  public final ImageView frame3;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  /**
   * CircleImageView comes from the de.hdodenhof library; each view with these avatar ids must be
   * that type, or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView no1Avatar;

  @NonNull
  public final ImageView no1Icon;

  @NonNull
  public final TextView no1Nick;

  @NonNull
  public final TextView no1Value;

  @NonNull
  public final CircleImageView no2Avatar;

  @NonNull
  public final ImageView no2Icon;

  @NonNull
  public final TextView no2Nick;

  @NonNull
  public final TextView no2Value;

  @NonNull
  public final CircleImageView no3Avatar;

  @NonNull
  public final ImageView no3Icon;

  @NonNull
  public final TextView no3Nick;

  @NonNull
  public final TextView no3Value;

  /**
   * Bound as a bare RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * The four self views are separate from the numbered groups and from rvList.
   */
  @NonNull
  public final CircleImageView selfAvatar;

  @NonNull
  public final TextView selfCoin;

  @NonNull
  public final TextView selfNick;

  @NonNull
  public final TextView selfRank;

  @NonNull
  public final ImageView space;

  /**
   * Arguments follow the same order as the checks in bind; swapping two of the same type, such as
   * no1Nick and no1Value, would still compile but bind the wrong views.
   */
  private FragmentRankListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView frame1,
      @NonNull ImageView frame2, @NonNull ImageView frame3, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull CircleImageView no1Avatar,
      @NonNull ImageView no1Icon, @NonNull TextView no1Nick, @NonNull TextView no1Value,
      @NonNull CircleImageView no2Avatar, @NonNull ImageView no2Icon, @NonNull TextView no2Nick,
      @NonNull TextView no2Value, @NonNull CircleImageView no3Avatar, @NonNull ImageView no3Icon,
      @NonNull TextView no3Nick, @NonNull TextView no3Value, @NonNull RecyclerView rvList,
      @NonNull CircleImageView selfAvatar, @NonNull TextView selfCoin, @NonNull TextView selfNick,
      @NonNull TextView selfRank, @NonNull ImageView space) {
    this.rootView = rootView;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.no1Avatar = no1Avatar;
    this.no1Icon = no1Icon;
    this.no1Nick = no1Nick;
    this.no1Value = no1Value;
    this.no2Avatar = no2Avatar;
    this.no2Icon = no2Icon;
    this.no2Nick = no2Nick;
    this.no2Value = no2Value;
    this.no3Avatar = no3Avatar;
    this.no3Icon = no3Icon;
    this.no3Nick = no3Nick;
    this.no3Value = no3Value;
    this.rvList = rvList;
    this.selfAvatar = selfAvatar;
    this.selfCoin = selfCoin;
    this.selfNick = selfNick;
    this.selfRank = selfRank;
    this.space = space;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when a parent is given, it still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_rank_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The checks run in declaration order, so when several views are missing, the one earliest
      // in this order is the one reported.
      id = R.id.frame_1;
      ImageView frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.frame_2;
      ImageView frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.frame_3;
      ImageView frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.no1_avatar;
      // Each lookup's generic type is inferred from the local variable, so a view of another type
      // under this id throws ClassCastException at the assignment.
      CircleImageView no1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (no1Avatar == null) {
        break missingId;
      }

      id = R.id.no1_icon;
      ImageView no1Icon = ViewBindings.findChildViewById(rootView, id);
      if (no1Icon == null) {
        break missingId;
      }

      id = R.id.no1_nick;
      TextView no1Nick = ViewBindings.findChildViewById(rootView, id);
      if (no1Nick == null) {
        break missingId;
      }

      id = R.id.no1_value;
      TextView no1Value = ViewBindings.findChildViewById(rootView, id);
      if (no1Value == null) {
        break missingId;
      }

      id = R.id.no2_avatar;
      CircleImageView no2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (no2Avatar == null) {
        break missingId;
      }

      id = R.id.no2_icon;
      ImageView no2Icon = ViewBindings.findChildViewById(rootView, id);
      if (no2Icon == null) {
        break missingId;
      }

      id = R.id.no2_nick;
      TextView no2Nick = ViewBindings.findChildViewById(rootView, id);
      if (no2Nick == null) {
        break missingId;
      }

      id = R.id.no2_value;
      TextView no2Value = ViewBindings.findChildViewById(rootView, id);
      if (no2Value == null) {
        break missingId;
      }

      id = R.id.no3_avatar;
      CircleImageView no3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (no3Avatar == null) {
        break missingId;
      }

      id = R.id.no3_icon;
      ImageView no3Icon = ViewBindings.findChildViewById(rootView, id);
      if (no3Icon == null) {
        break missingId;
      }

      id = R.id.no3_nick;
      TextView no3Nick = ViewBindings.findChildViewById(rootView, id);
      if (no3Nick == null) {
        break missingId;
      }

      id = R.id.no3_value;
      TextView no3Value = ViewBindings.findChildViewById(rootView, id);
      if (no3Value == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.self_avatar;
      CircleImageView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.self_coin;
      TextView selfCoin = ViewBindings.findChildViewById(rootView, id);
      if (selfCoin == null) {
        break missingId;
      }

      id = R.id.self_nick;
      TextView selfNick = ViewBindings.findChildViewById(rootView, id);
      if (selfNick == null) {
        break missingId;
      }

      id = R.id.self_rank;
      TextView selfRank = ViewBindings.findChildViewById(rootView, id);
      if (selfRank == null) {
        break missingId;
      }

      // Last of the twenty-four checks; reaching the return below means every field is non-null.
      id = R.id.space;
      ImageView space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root has another type throws
      // ClassCastException here.
      return new FragmentRankListBinding((RelativeLayout) rootView, frame1, frame2, frame3, ll1,
          ll2, ll3, no1Avatar, no1Icon, no1Nick, no1Value, no2Avatar, no2Icon, no2Nick, no2Value,
          no3Avatar, no3Icon, no3Nick, no3Value, rvList, selfAvatar, selfCoin, selfNick, selfRank,
          space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if ll_2 and self_nick are both absent, the message names ll_2, because it is
    // checked before self_nick.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
