/*
 * Binds the dialog_grid_chose layout, whose only required view is rv_chose; inflate loads the
 * layout, and bind checks for that single id before building the holder.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class DialogGridChoseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvChose;

  /**
   * Private so that only bind, after a successful lookup, can create an instance with both
   * references set.
   */
  private DialogGridChoseBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvChose) {
    this.rootView = rootView;
    this.rvChose = rvChose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_grid_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridChoseBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_chose;
      // With a single lookup, a failure always reports rv_chose, since this break is the only way
      // out of the labelled block other than the return.
      RecyclerView rvChose = ViewBindings.findChildViewById(rootView, id);
      if (rvChose == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even when rv_chose is
      // present.
      return new DialogGridChoseBinding((RelativeLayout) rootView, rvChose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
