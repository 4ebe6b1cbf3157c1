/*
 * Binds the fragment_c_p_record layout to an object holding its RelativeLayout root, a
 * LinearLayout, a ProgressBar and a RecyclerView. inflate builds the tree and passes it to bind,
 * which checks nodata, progress and rv_cp in that order. bind throws on the first missing view, so
 * a returned binding has all three fields set.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class FragmentCPRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvCp;

  /**
   * Private, because only bind may create a binding, after it has found all three views.
   */
  private FragmentCPRecordBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout nodata,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvCp) {
    this.rootView = rootView;
    this.nodata = nodata;
    this.progress = progress;
    this.rvCp = rvCp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCPRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCPRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but no attachment. The addView below attaches when asked.
    View root = inflater.inflate(R.layout.fragment_c_p_record, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCPRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.progress;
      // The lookup is generic, so a view with id progress of another type throws
      // ClassCastException at this assignment instead of reaching the null check.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_cp;
      RecyclerView rvCp = ViewBindings.findChildViewById(rootView, id);
      if (rvCp == null) {
        break missingId;
      }

      // The cast demands that the root element of the layout be a RelativeLayout.
      return new FragmentCPRecordBinding((RelativeLayout) rootView, nodata, progress, rvCp);
    }
    // For example, if the layout lacks only rv_cp, the first two lookups pass, id ends as
    // R.id.rv_cp, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
