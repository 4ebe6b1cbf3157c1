/*
 * Binds the activity_family_income layout, giving seven typed views under a RelativeLayout root:
 * an ImageView, five TextViews and a ViewPager. inflate builds the view tree and sends it to bind.
 * bind checks the ids in alphabetical order of their names. It returns a binding only when every
 * one is found, and otherwise throws a NullPointerException naming the first one that is missing.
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
import androidx.viewpager.widget.ViewPager;

import com.sellanor.ludocity.R;

public final class ActivityFamilyIncomeBinding implements ViewBinding {
  /**
   * Root passed to bind, stored as RelativeLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView halfMonth;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView updateTime;

  /**
   * The androidx.viewpager ViewPager, which takes a PagerAdapter, unlike the ViewPager2 used in
   * ActivityFamilyCenterBinding.
   */
  @NonNull
  public final ViewPager vpIncome;

  @NonNull
  public final TextView week;

  /**
   * Private; bind calls it only after all seven lookups returned a view.
   */
  private ActivityFamilyIncomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView day, @NonNull TextView halfMonth, @NonNull TextView month,
      @NonNull TextView updateTime, @NonNull ViewPager vpIncome, @NonNull TextView week) {
    this.rootView = rootView;
    this.back = back;
    this.day = day;
    this.halfMonth = halfMonth;
    this.month = month;
    this.updateTime = updateTime;
    this.vpIncome = vpIncome;
    this.week = week;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root, so its layout_ attributes are ignored until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; addView does that, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_family_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyIncomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step records its id first so a failed lookup can be named after the block. Example:
      // if day and week are both missing, day is reported.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.half_month;
      TextView halfMonth = ViewBindings.findChildViewById(rootView, id);
      if (halfMonth == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.update_time;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      id = R.id.vp_income;
      // The lookup casts on assignment, so a ViewPager2 or other view with this id throws
      // ClassCastException instead of the missing-view error.
      ViewPager vpIncome = ViewBindings.findChildViewById(rootView, id);
      if (vpIncome == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Reached only when no check broke out; the cast fails unless the layout's top view is a
      // RelativeLayout.
      return new ActivityFamilyIncomeBinding((RelativeLayout) rootView, back, day, halfMonth,
          month, updateTime, vpIncome, week);
    }
    // getResourceName maps the id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
