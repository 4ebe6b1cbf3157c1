/*
 * Holds the three ImageViews prize1, prize2 and prize3 from the inflated fragment_weekly_prize
 * layout under a RelativeLayout root. bind finds them by id and throws if any is absent.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class FragmentWeeklyPrizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView prize1;

  @NonNull
  public final ImageView prize2;

  @NonNull
  public final ImageView prize3;

  private FragmentWeeklyPrizeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView prize1,
      @NonNull ImageView prize2, @NonNull ImageView prize3) {
    this.rootView = rootView;
    this.prize1 = prize1;
    this.prize2 = prize2;
    this.prize3 = prize3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeeklyPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeeklyPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_weekly_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeeklyPrizeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups go prize_1, prize_2, prize_3. A null breaks out with id set to the absent one,
    // skipping the return.
    missingId: {
      id = R.id.prize_1;
      ImageView prize1 = ViewBindings.findChildViewById(rootView, id);
      if (prize1 == null) {
        break missingId;
      }

      id = R.id.prize_2;
      ImageView prize2 = ViewBindings.findChildViewById(rootView, id);
      if (prize2 == null) {
        break missingId;
      }

      id = R.id.prize_3;
      ImageView prize3 = ViewBindings.findChildViewById(rootView, id);
      if (prize3 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three are found, so a different root
      // class throws ClassCastException here.
      return new FragmentWeeklyPrizeBinding((RelativeLayout) rootView, prize1, prize2, prize3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With prize_2 and prize_3 both absent, the message names only
    // com.sellanor.ludocity:id/prize_2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
