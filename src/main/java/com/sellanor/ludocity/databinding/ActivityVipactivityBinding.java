/*
 * Gives typed access to the eight child views of the activity_vipactivity layout, among them a
 * ViewPager2, a TabLayout, a ProgressBar and an rl_buy RelativeLayout, all held under a
 * RelativeLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * searches for each child by id in a fixed order and calls the private constructor only once all
 * eight are present; otherwise it throws for the first one missing.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.R;

/**
 * Views of activity_vipactivity: back, buy, days, pager, price, progress, rlBuy and tab, all
 * required under a RelativeLayout root.
 */
public final class ActivityVipactivityBinding implements ViewBinding {
  /**
   * Root view handed to bind, cast to RelativeLayout. getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView days;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView price;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlBuy;

  @NonNull
  public final TabLayout tab;

  /**
   * Private constructor; every argument comes from a successful lookup in bind, which is what
   * keeps the public fields non-null.
   */
  private ActivityVipactivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView buy, @NonNull TextView days, @NonNull ViewPager2 pager,
      @NonNull TextView price, @NonNull ProgressBar progress, @NonNull RelativeLayout rlBuy,
      @NonNull TabLayout tab) {
    this.rootView = rootView;
    this.back = back;
    this.buy = buy;
    this.days = days;
    this.pager = pager;
    this.price = price;
    this.progress = progress;
    this.rlBuy = rlBuy;
    this.tab = tab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is neither attached nor given parent layout
   * params.
   */
  @NonNull
  public static ActivityVipactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, while parent still lets it build
    // layout params. Attaching happens through addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_vipactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipactivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run back, buy, days, pager, price, progress, rl_buy, tab, and the first null stops
      // the sequence. With both price and tab missing, only price is reported.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // rl_buy is looked up below the root and is a separate RelativeLayout from rootView itself.
      id = R.id.rl_buy;
      RelativeLayout rlBuy = ViewBindings.findChildViewById(rootView, id);
      if (rlBuy == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityVipactivityBinding((RelativeLayout) rootView, back, buy, days, pager,
          price, progress, rlBuy, tab);
    }
    // For example, if the lookup for R.id.pager returns null, the message ends in
    // <package>:id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
