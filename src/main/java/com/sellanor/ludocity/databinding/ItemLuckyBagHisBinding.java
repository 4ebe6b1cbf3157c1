/*
 * Inflates or wraps the item_lucky_bag_his layout and hands out typed references to its root and
 * six child views. Both inflate overloads end in bind. bind looks each child up by id, checks it
 * and only then calls the private constructor. If a child is missing, bind throws a
 * NullPointerException naming that id, so a half-filled binding is never handed out.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Holds the views of item_lucky_bag_his under a RelativeLayout root. Every field is set once by the
 * private constructor, and bind only calls it after all six lookups succeed, so no field is null.
 */
public final class ItemLuckyBagHisBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, narrowed to RelativeLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView num;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final RecyclerView rvDetail;

  /**
   * Typed as plain View, so any widget carrying the id show satisfies the lookup in bind.
   */
  @NonNull
  public final View show;

  private ItemLuckyBagHisBinding(@NonNull RelativeLayout rootView, @NonNull TextView coins,
      @NonNull TextView date, @NonNull TextView num, @NonNull RelativeLayout rlDetail,
      @NonNull RecyclerView rvDetail, @NonNull View show) {
    this.rootView = rootView;
    this.coins = coins;
    this.date = date;
    this.num = num;
    this.rlDetail = rlDetail;
    this.rvDetail = rvDetail;
    this.show = show;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyBagHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyBagHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater only borrows layout params from parent;
    // adding the view is done separately below.
    View root = inflater.inflate(R.layout.item_lucky_bag_his, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyBagHisBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in the order coins, date, num, rl_detail, rv_detail, show. If both date and show
    // are absent, only date is reported, because the first break ends the search.
    missingId: {
      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.rl_detail;
      RelativeLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.rv_detail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.show;
      View show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when every child was
      // found.
      return new ItemLuckyBagHisBinding((RelativeLayout) rootView, coins, date, num, rlDetail,
          rvDetail, show);
    }
    // getResourceName turns the int id into text of the form package:type/entry, e.g. ending in
    // ":id/coins", so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
