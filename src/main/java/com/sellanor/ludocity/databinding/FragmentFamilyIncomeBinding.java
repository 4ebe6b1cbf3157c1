/*
 * Binds the fragment_family_income layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up five required children by id and
 * stores them with the RelativeLayout root. Callers then reach the views through the public final
 * fields and getRoot instead of searching by id. Binding fails at the first absent child, so every
 * field is non-null once an instance exists.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class FragmentFamilyIncomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RecyclerView rvIncome;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so every instance comes through bind, which has already null-checked each argument.
   */
  private FragmentFamilyIncomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout nodata, @NonNull RelativeLayout rlFilter,
      @NonNull RecyclerView rvIncome, @NonNull TextView tvFilter, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.nodata = nodata;
    this.rlFilter = rlFilter;
    this.rvIncome = rvIncome;
    this.tvFilter = tvFilter;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent supply the root's layout parameters while
    // leaving attachment to the next step. If attachToParent is true and parent is null, the
    // addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_family_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyIncomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.rl_filter;
      RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.rv_income;
      RecyclerView rvIncome = ViewBindings.findChildViewById(rootView, id);
      if (rvIncome == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // All five lookups have succeeded here; the cast still throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentFamilyIncomeBinding((RelativeLayout) rootView, nodata, rlFilter, rvIncome,
          tvFilter, tvValue);
    }
    // id holds the last id assigned before the break. For example, if nodata is found but
    // rl_filter is not, id is R.id.rl_filter and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
