/*
 * Binds the fragment_home layout to fourteen typed child fields plus its RelativeLayout root.
 * inflate builds the view tree from the layout resource and passes it to bind. bind looks up every
 * child in a fixed order and gives up at the first one that is absent. The resulting object holds
 * only references to existing views, so callers read and update those views directly through the
 * public fields.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createRoom;

  /**
   * Typed as SVGAImageView from the svgaplayer library, so callers can use that class's API on it
   * without a cast.
   */
  @NonNull
  public final SVGAImageView headwearAvatar;

  /**
   * CircleImageView comes from the hdodenhof circleimageview library; bind requires that class for
   * iv_home_avatar.
   */
  @NonNull
  public final CircleImageView ivHomeAvatar;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llShouchong;

  @NonNull
  public final ImageView ludo2;

  @NonNull
  public final ImageView ludo4;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RecyclerView rvRoom;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvHomeId;

  @NonNull
  public final TextView tvHomeNickname;

  @NonNull
  public final TextView warning;

  /**
   * Takes the root and each child in the same order bind finds them. Being private, it is reached
   * only after bind's null checks.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView createRoom,
      @NonNull SVGAImageView headwearAvatar, @NonNull CircleImageView ivHomeAvatar,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llShouchong, @NonNull ImageView ludo2,
      @NonNull ImageView ludo4, @NonNull ProgressBar progress, @NonNull RelativeLayout rlHead,
      @NonNull RecyclerView rvRoom, @NonNull TextView tvCoins, @NonNull TextView tvHomeId,
      @NonNull TextView tvHomeNickname, @NonNull TextView warning) {
    this.rootView = rootView;
    this.createRoom = createRoom;
    this.headwearAvatar = headwearAvatar;
    this.ivHomeAvatar = ivHomeAvatar;
    this.llInfo = llInfo;
    this.llShouchong = llShouchong;
    this.ludo2 = ludo2;
    this.ludo4 = ludo4;
    this.progress = progress;
    this.rlHead = rlHead;
    this.rvRoom = rvRoom;
    this.tvCoins = tvCoins;
    this.tvHomeId = tvHomeId;
    this.tvHomeNickname = tvHomeNickname;
    this.warning = warning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no container layout parameters
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, which the manual addView
    // and bind below depend on.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.create_room;
      // findChildViewById takes its return type from this assignment. A view with this id but of
      // another class therefore fails with ClassCastException here, not with the missing-id
      // message.
      TextView createRoom = ViewBindings.findChildViewById(rootView, id);
      if (createRoom == null) {
        break missingId;
      }

      id = R.id.headwear_avatar;
      SVGAImageView headwearAvatar = ViewBindings.findChildViewById(rootView, id);
      if (headwearAvatar == null) {
        break missingId;
      }

      id = R.id.iv_home_avatar;
      CircleImageView ivHomeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAvatar == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_shouchong;
      LinearLayout llShouchong = ViewBindings.findChildViewById(rootView, id);
      if (llShouchong == null) {
        break missingId;
      }

      id = R.id.ludo_2;
      ImageView ludo2 = ViewBindings.findChildViewById(rootView, id);
      if (ludo2 == null) {
        break missingId;
      }

      id = R.id.ludo_4;
      ImageView ludo4 = ViewBindings.findChildViewById(rootView, id);
      if (ludo4 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rv_room;
      RecyclerView rvRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvRoom == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_home_id;
      TextView tvHomeId = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeId == null) {
        break missingId;
      }

      id = R.id.tv_home_nickname;
      TextView tvHomeNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeNickname == null) {
        break missingId;
      }

      // This is the last required child; getting past its check means all fourteen were found.
      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, createRoom, headwearAvatar,
          ivHomeAvatar, llInfo, llShouchong, ludo2, ludo4, progress, rlHead, rvRoom, tvCoins,
          tvHomeId, tvHomeNickname, warning);
    }
    // id still holds the id whose lookup failed. For example, with ludo_2 present but ludo_4
    // absent, the break leaves id at R.id.ludo_4, and only that name is reported even if later
    // views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than a partial binding returned, so callers of inflate and
    // bind never receive null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
