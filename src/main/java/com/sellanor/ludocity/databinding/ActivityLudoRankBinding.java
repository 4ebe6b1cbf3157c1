/*
 * Gives typed access to the ten child views of the activity_ludo_rank layout and to its
 * RelativeLayout root. The views are three CircleImageView avatars, three nickname TextViews
 * numbered 1 to 3, a back ImageView, two RelativeLayout containers and a RecyclerView. inflate
 * builds the tree and calls bind, which looks up each view by resource ID and throws a
 * NullPointerException naming the first one missing. Only a complete set reaches the private
 * constructor. The instance then holds these final references and nothing else.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityLudoRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircleImageView, so the view carrying this ID in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final CircleImageView ivRankNo1Avatar;

  @NonNull
  public final CircleImageView ivRankNo2Avatar;

  @NonNull
  public final CircleImageView ivRankNo3Avatar;

  @NonNull
  public final ImageView rankBack;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlRankTitle;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TextView tvRankNo1Nick;

  @NonNull
  public final TextView tvRankNo2Nick;

  @NonNull
  public final TextView tvRankNo3Nick;

  private ActivityLudoRankBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivRankNo1Avatar, @NonNull CircleImageView ivRankNo2Avatar,
      @NonNull CircleImageView ivRankNo3Avatar, @NonNull ImageView rankBack,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlRankTitle,
      @NonNull RecyclerView rvRank, @NonNull TextView tvRankNo1Nick,
      @NonNull TextView tvRankNo2Nick, @NonNull TextView tvRankNo3Nick) {
    this.rootView = rootView;
    this.ivRankNo1Avatar = ivRankNo1Avatar;
    this.ivRankNo2Avatar = ivRankNo2Avatar;
    this.ivRankNo3Avatar = ivRankNo3Avatar;
    this.rankBack = rankBack;
    this.rlHead = rlHead;
    this.rlRankTitle = rlRankTitle;
    this.rvRank = rvRank;
    this.tvRankNo1Nick = tvRankNo1Nick;
    this.tvRankNo2Nick = tvRankNo2Nick;
    this.tvRankNo3Nick = tvRankNo3Nick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLudoRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at parent.addView; a non-null parent
   * always lends its layout parameters to the root.
   */
  @NonNull
  public static ActivityLudoRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the new root itself, which is what bind needs; with
    // true it would return parent.
    View root = inflater.inflate(R.layout.activity_ludo_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLudoRankBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, so the reported ID is the earliest missing one in that order.
    // For example, if iv_rank_no3_avatar and tv_rank_no1_nick were both absent, id would be
    // R.id.iv_rank_no3_avatar at the break and the remaining seven lookups would not run.
    missingId: {
      id = R.id.iv_rank_no1_avatar;
      // The generic lookup is assigned straight to CircleImageView, so a view with this ID of
      // another class throws ClassCastException here instead of yielding null.
      CircleImageView ivRankNo1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRankNo1Avatar == null) {
        break missingId;
      }

      id = R.id.iv_rank_no2_avatar;
      CircleImageView ivRankNo2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRankNo2Avatar == null) {
        break missingId;
      }

      id = R.id.iv_rank_no3_avatar;
      CircleImageView ivRankNo3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRankNo3Avatar == null) {
        break missingId;
      }

      id = R.id.rank_back;
      ImageView rankBack = ViewBindings.findChildViewById(rootView, id);
      if (rankBack == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_rank_title;
      RelativeLayout rlRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlRankTitle == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_no1_nick;
      TextView tvRankNo1Nick = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNo1Nick == null) {
        break missingId;
      }

      id = R.id.tv_rank_no2_nick;
      TextView tvRankNo2Nick = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNo2Nick == null) {
        break missingId;
      }

      id = R.id.tv_rank_no3_nick;
      TextView tvRankNo3Nick = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNo3Nick == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast requires the layout root to be
      // a RelativeLayout.
      return new ActivityLudoRankBinding((RelativeLayout) rootView, ivRankNo1Avatar,
          ivRankNo2Avatar, ivRankNo3Avatar, rankBack, rlHead, rlRankTitle, rvRank, tvRankNo1Nick,
          tvRankNo2Nick, tvRankNo3Nick);
    }
    // The message carries the resource name of the missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
