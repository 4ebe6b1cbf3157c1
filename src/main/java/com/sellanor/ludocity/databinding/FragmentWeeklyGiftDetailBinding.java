/*
 * Holds references to the ten child views of the inflated fragment_weekly_gift_detail layout, all
 * under a RelativeLayout root. They are a ViewPager2 and three parallel sets of a RelativeLayout,
 * an ImageView and a TextView. The inflate overloads build the tree and pass its root to bind.
 * bind resolves every child by id in a fixed order, then either constructs the binding or throws
 * naming the first absent id.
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

public final class FragmentWeeklyGiftDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  /**
   * rlGift1, rlGiftIcon1 and rlGiftPrice1 form one set, and the suffixes 2 and 3 form the others.
   * The numbering comes from the ids rl_gift1, rl_gift_icon1, rl_gift_price1 and so on.
   */
  @NonNull
  public final RelativeLayout rlGift1;

  @NonNull
  public final RelativeLayout rlGift2;

  @NonNull
  public final RelativeLayout rlGift3;

  @NonNull
  public final ImageView rlGiftIcon1;

  @NonNull
  public final ImageView rlGiftIcon2;

  @NonNull
  public final ImageView rlGiftIcon3;

  @NonNull
  public final TextView rlGiftPrice1;

  @NonNull
  public final TextView rlGiftPrice2;

  @NonNull
  public final TextView rlGiftPrice3;

  /**
   * Parameters run pager, then the three containers, then the icons, then the prices, matching the
   * call in bind. Each group shares one type, so misordering within a group would still compile.
   */
  private FragmentWeeklyGiftDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 pager, @NonNull RelativeLayout rlGift1, @NonNull RelativeLayout rlGift2,
      @NonNull RelativeLayout rlGift3, @NonNull ImageView rlGiftIcon1,
      @NonNull ImageView rlGiftIcon2, @NonNull ImageView rlGiftIcon3, @NonNull TextView rlGiftPrice1,
      @NonNull TextView rlGiftPrice2, @NonNull TextView rlGiftPrice3) {
    this.rootView = rootView;
    this.pager = pager;
    this.rlGift1 = rlGift1;
    this.rlGift2 = rlGift2;
    this.rlGift3 = rlGift3;
    this.rlGiftIcon1 = rlGiftIcon1;
    this.rlGiftIcon2 = rlGiftIcon2;
    this.rlGiftIcon3 = rlGiftIcon3;
    this.rlGiftPrice1 = rlGiftPrice1;
    this.rlGiftPrice2 = rlGiftPrice2;
    this.rlGiftPrice3 = rlGiftPrice3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeeklyGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeeklyGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params from it. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_weekly_gift_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeeklyGiftDetailBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // A null result breaks out here with id still naming that view. Only the return at the end of
    // the block avoids the throw.
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_gift1;
      RelativeLayout rlGift1 = ViewBindings.findChildViewById(rootView, id);
      if (rlGift1 == null) {
        break missingId;
      }

      id = R.id.rl_gift2;
      RelativeLayout rlGift2 = ViewBindings.findChildViewById(rootView, id);
      if (rlGift2 == null) {
        break missingId;
      }

      id = R.id.rl_gift3;
      RelativeLayout rlGift3 = ViewBindings.findChildViewById(rootView, id);
      if (rlGift3 == null) {
        break missingId;
      }

      // The icons are cast to ImageView and the prices to TextView, so a view of another class at
      // these ids throws ClassCastException.
      id = R.id.rl_gift_icon1;
      ImageView rlGiftIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftIcon1 == null) {
        break missingId;
      }

      id = R.id.rl_gift_icon2;
      ImageView rlGiftIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftIcon2 == null) {
        break missingId;
      }

      id = R.id.rl_gift_icon3;
      ImageView rlGiftIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftIcon3 == null) {
        break missingId;
      }

      id = R.id.rl_gift_price1;
      TextView rlGiftPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftPrice1 == null) {
        break missingId;
      }

      id = R.id.rl_gift_price2;
      TextView rlGiftPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftPrice2 == null) {
        break missingId;
      }

      id = R.id.rl_gift_price3;
      TextView rlGiftPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftPrice3 == null) {
        break missingId;
      }

      return new FragmentWeeklyGiftDetailBinding((RelativeLayout) rootView, pager, rlGift1, rlGift2,
          rlGift3, rlGiftIcon1, rlGiftIcon2, rlGiftIcon3, rlGiftPrice1, rlGiftPrice2, rlGiftPrice3);
    }
    // Converts the id to a readable name, for example com.sellanor.ludocity:id/rl_gift_price3 if
    // that were the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
