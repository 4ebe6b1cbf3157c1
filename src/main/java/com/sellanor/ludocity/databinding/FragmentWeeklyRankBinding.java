package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Holds the views of fragment_weekly_rank under a RelativeLayout root. Every field is set once by
 * the private constructor, and bind only calls it after all two lookups succeed, so no field is
 * null.
 */
public final class FragmentWeeklyRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView rvWeekly;

  private FragmentWeeklyRankBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout nodata,
      @NonNull RecyclerView rvWeekly) {
    this.rootView = rootView;
    this.nodata = nodata;
    this.rvWeekly = rvWeekly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeeklyRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied. The caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeeklyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. false keeps the inflater from attaching the view.
    View root = inflater.inflate(R.layout.fragment_weekly_rank, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeeklyRankBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.rv_weekly;
      RecyclerView rvWeekly = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekly == null) {
        break missingId;
      }

      return new FragmentWeeklyRankBinding((RelativeLayout) rootView, nodata, rvWeekly);
    }
    // id still holds the lookup that failed, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
