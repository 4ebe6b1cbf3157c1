/*
 * Binds the fourteen required child views of the activity_room_rank layout to typed public final
 * fields, including a PTUBannerView, a CircleImageView, a ViewPager2 and a TabLayout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves the IDs one by one in
 * field order. It either builds a complete binding through the private constructor or stops at the
 * first missing ID and throws with that ID's resource name. No partial binding is ever produced.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.view.PTUBannerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityRoomRankBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view passed to bind, held as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PTUBannerView banner;

  @NonNull
  public final ConstraintLayout bannerContain;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ImageView rankBack;

  @NonNull
  public final TextView roomRank;

  @NonNull
  public final ViewPager2 roomRankPager;

  @NonNull
  public final TabLayout roomRankTab;

  @NonNull
  public final CircleImageView selfAvatar;

  @NonNull
  public final TextView selfCoin;

  @NonNull
  public final TextView selfNick;

  @NonNull
  public final TextView selfRank;

  @NonNull
  public final TextView updateTime;

  @NonNull
  public final ImageView what;

  private ActivityRoomRankBinding(@NonNull RelativeLayout rootView,
      @NonNull PTUBannerView banner, @NonNull ConstraintLayout bannerContain,
      @NonNull TextView endTime, @NonNull LinearLayout llTime, @NonNull ImageView rankBack,
      @NonNull TextView roomRank, @NonNull ViewPager2 roomRankPager,
      @NonNull TabLayout roomRankTab, @NonNull CircleImageView selfAvatar,
      @NonNull TextView selfCoin, @NonNull TextView selfNick, @NonNull TextView selfRank,
      @NonNull TextView updateTime, @NonNull ImageView what) {
    // Only bind calls this constructor, after confirming that each of the fourteen views is
    // non-null, so every field is set exactly once and never null.
    this.rootView = rootView;
    this.banner = banner;
    this.bannerContain = bannerContain;
    this.endTime = endTime;
    this.llTime = llTime;
    this.rankBack = rankBack;
    this.roomRank = roomRank;
    this.roomRankPager = roomRankPager;
    this.roomRankTab = roomRankTab;
    this.selfAvatar = selfAvatar;
    this.selfCoin = selfCoin;
    this.selfNick = selfNick;
    this.selfRank = selfRank;
    this.updateTime = updateTime;
    this.what = what;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top view of the inflated layout; all other fields are descendants found beneath
    // it.
    return rootView;
  }

  @NonNull
  public static ActivityRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned View is the layout root rather than parent,
    // while a given parent still lets the inflater build layout parameters for it.
    View root = inflater.inflate(R.layout.activity_room_rank, parent, false);
    // Attaching is done by hand, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so a break leaves it pointing at the first failure.
      // For example, if banner through room_rank_tab resolve but self_avatar does not, id ends as
      // R.id.self_avatar and later IDs are never checked.
      id = R.id.banner;
      // The found view is assigned to the declared type, so a view with this ID but of a different
      // class causes ClassCastException, not a missing-view error.
      PTUBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_contain;
      ConstraintLayout bannerContain = ViewBindings.findChildViewById(rootView, id);
      if (bannerContain == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rank_back;
      ImageView rankBack = ViewBindings.findChildViewById(rootView, id);
      if (rankBack == null) {
        break missingId;
      }

      id = R.id.room_rank;
      TextView roomRank = ViewBindings.findChildViewById(rootView, id);
      if (roomRank == null) {
        break missingId;
      }

      id = R.id.room_rank_pager;
      ViewPager2 roomRankPager = ViewBindings.findChildViewById(rootView, id);
      if (roomRankPager == null) {
        break missingId;
      }

      id = R.id.room_rank_tab;
      TabLayout roomRankTab = ViewBindings.findChildViewById(rootView, id);
      if (roomRankTab == null) {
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

      id = R.id.update_time;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      id = R.id.what;
      ImageView what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast expects the layout root to be a
      // RelativeLayout.
      return new ActivityRoomRankBinding((RelativeLayout) rootView, banner, bannerContain, endTime,
          llTime, rankBack, roomRank, roomRankPager, roomRankTab, selfAvatar, selfCoin, selfNick,
          selfRank, updateTime, what);
    }
    // Turns the failing numeric ID into its full resource name, such as one ending in
    // id/self_avatar in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces as this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
