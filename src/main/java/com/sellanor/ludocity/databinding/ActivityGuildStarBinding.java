/*
 * Binds activity_guild_star: a back ImageView, a what ImageView, and two groups of buttons with a
 * pager. One group is giftBtn1 and giftBtn2 with giftPager, the other prizeBtn1 and prizeBtn2 with
 * prizePager. Callers get an instance only from bind, called directly or through either inflate
 * overload. bind checks eight children in order and throws for the first missing one. The fields
 * are final and set once in the constructor, so a binding never changes which views it points to.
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

public final class ActivityGuildStarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView giftBtn1;

  @NonNull
  public final TextView giftBtn2;

  @NonNull
  public final ViewPager2 giftPager;

  @NonNull
  public final TextView prizeBtn1;

  @NonNull
  public final TextView prizeBtn2;

  @NonNull
  public final ViewPager2 prizePager;

  @NonNull
  public final ImageView what;

  /**
   * Private; every argument comes from bind after a null check.
   */
  private ActivityGuildStarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView giftBtn1, @NonNull TextView giftBtn2, @NonNull ViewPager2 giftPager,
      @NonNull TextView prizeBtn1, @NonNull TextView prizeBtn2, @NonNull ViewPager2 prizePager,
      @NonNull ImageView what) {
    this.rootView = rootView;
    this.back = back;
    this.giftBtn1 = giftBtn1;
    this.giftBtn2 = giftBtn2;
    this.giftPager = giftPager;
    this.prizeBtn1 = prizeBtn1;
    this.prizeBtn2 = prizeBtn2;
    this.prizePager = prizePager;
    this.what = what;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuildStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuildStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachToParent is carried out by the addView call below
    // instead, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_guild_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuildStarBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and reports its id.
    int id;
    // Eight lookups run in the order back, gift_btn1, gift_btn2, gift_pager, prize_btn1,
    // prize_btn2, prize_pager, what. If gift_pager and what are both absent, id is gift_pager when
    // the break happens, so that name is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.gift_btn1;
      TextView giftBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (giftBtn1 == null) {
        break missingId;
      }

      id = R.id.gift_btn2;
      TextView giftBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (giftBtn2 == null) {
        break missingId;
      }

      id = R.id.gift_pager;
      // If a view with this id is not a ViewPager2, this assignment throws ClassCastException
      // rather than a missing-view error.
      ViewPager2 giftPager = ViewBindings.findChildViewById(rootView, id);
      if (giftPager == null) {
        break missingId;
      }

      id = R.id.prize_btn1;
      TextView prizeBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (prizeBtn1 == null) {
        break missingId;
      }

      id = R.id.prize_btn2;
      TextView prizeBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (prizeBtn2 == null) {
        break missingId;
      }

      id = R.id.prize_pager;
      ViewPager2 prizePager = ViewBindings.findChildViewById(rootView, id);
      if (prizePager == null) {
        break missingId;
      }

      id = R.id.what;
      ImageView what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      // Casting rootView assumes the inflated root is a RelativeLayout.
      return new ActivityGuildStarBinding((RelativeLayout) rootView, back, giftBtn1, giftBtn2,
          giftPager, prizeBtn1, prizeBtn2, prizePager, what);
    }
    // For example, the name is "com.sellanor.ludocity:id/prize_pager" when prize_pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
