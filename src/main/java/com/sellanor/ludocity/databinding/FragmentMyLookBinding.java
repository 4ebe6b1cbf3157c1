/*
 * Binds the fragment_my_look layout. inflate loads it, then bind looks up nodata, progress,
 * rv_mylook and to_mall under the root and builds the binding only when all four are present. A
 * missing id stops the search at that point and throws a NullPointerException carrying the id's
 * resource name. The root must be a RelativeLayout for the final cast.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class FragmentMyLookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvMylook;

  @NonNull
  public final TextView toMall;

  private FragmentMyLookBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout nodata,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvMylook, @NonNull TextView toMall) {
    this.rootView = rootView;
    this.nodata = nodata;
    this.progress = progress;
    this.rvMylook = rvMylook;
    this.toMall = toMall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyLookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container;
    // the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If nodata is absent, the first check breaks at once with id
    // still R.id.nodata, and progress, rv_mylook and to_mall are never searched.
    missingId: {
      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_mylook;
      RecyclerView rvMylook = ViewBindings.findChildViewById(rootView, id);
      if (rvMylook == null) {
        break missingId;
      }

      id = R.id.to_mall;
      TextView toMall = ViewBindings.findChildViewById(rootView, id);
      if (toMall == null) {
        break missingId;
      }

      return new FragmentMyLookBinding((RelativeLayout) rootView, nodata, progress, rvMylook,
          toMall);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
