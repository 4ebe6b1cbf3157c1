/*
 * Binds the fragment_home_room layout, whose root is a SwipeRefreshLayout, to ten fields. They
 * include two PTUBannerView banners, a Lottie animation view, a TabLayout, a NestedScrollView, a
 * RecyclerView, and text and layout views. inflate builds the tree and passes it to bind. bind
 * looks up nine children by id, reuses the root as fresh, and throws at the first missing child.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.view.PTUBannerView;

public final class FragmentHomeRoomBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * PTUBannerView is the app's own view class; bind requires one under R.id.banner.
   */
  @NonNull
  public final PTUBannerView banner;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout fresh;

  @NonNull
  public final TextView loading;

  @NonNull
  public final TextView moreFilter;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final PTUBannerView rankBanner;

  /**
   * Holds a LottieAnimationView; a view with id rl_gift_rank of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView rlGiftRank;

  @NonNull
  public final RecyclerView rvRoomList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tab;

  /**
   * Private, so every instance passes through bind's lookups and null checks.
   */
  private FragmentHomeRoomBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull PTUBannerView banner, @NonNull SwipeRefreshLayout fresh, @NonNull TextView loading,
      @NonNull TextView moreFilter, @NonNull LinearLayout nodata,
      @NonNull PTUBannerView rankBanner, @NonNull LottieAnimationView rlGiftRank,
      @NonNull RecyclerView rvRoomList, @NonNull NestedScrollView scrollView,
      @NonNull TabLayout tab) {
    this.rootView = rootView;
    this.banner = banner;
    this.fresh = fresh;
    this.loading = loading;
    this.moreFilter = moreFilter;
    this.nodata = nodata;
    this.rankBanner = rankBanner;
    this.rlGiftRank = rlGiftRank;
    this.rvRoomList = rvRoomList;
    this.scrollView = scrollView;
    this.tab = tab;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent; attaching, when asked,
    // happens by hand below.
    View root = inflater.inflate(R.layout.fragment_home_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRoomBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.banner;
      PTUBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so this step cannot break. Because it follows the
      // banner lookup, a missing banner is reported before a root of the wrong type is.
      SwipeRefreshLayout fresh = (SwipeRefreshLayout) rootView;

      id = R.id.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.more_filter;
      TextView moreFilter = ViewBindings.findChildViewById(rootView, id);
      if (moreFilter == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      // rank_banner is a second PTUBannerView, separate from banner, and is required in the same
      // way.
      id = R.id.rank_banner;
      PTUBannerView rankBanner = ViewBindings.findChildViewById(rootView, id);
      if (rankBanner == null) {
        break missingId;
      }

      id = R.id.rl_gift_rank;
      LottieAnimationView rlGiftRank = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftRank == null) {
        break missingId;
      }

      id = R.id.rv_room_list;
      RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and, through fresh, as a field.
      return new FragmentHomeRoomBinding((SwipeRefreshLayout) rootView, banner, fresh, loading,
          moreFilter, nodata, rankBanner, rlGiftRank, rvRoomList, scrollView, tab);
    }
    // With banner, loading and more_filter found but nodata absent, id is R.id.nodata and the six
    // later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
