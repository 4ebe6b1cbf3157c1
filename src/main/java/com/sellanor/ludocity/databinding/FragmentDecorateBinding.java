/*
 * Binds the fragment_decorate layout to its RelativeLayout root, a ProgressBar and a RecyclerView.
 * inflate creates the tree and hands it to bind. bind finds progress first, then rv_decorate, and
 * it builds the binding only if both are present.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class FragmentDecorateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvDecorate;

  /**
   * Stores the views bind already found. Nothing here checks them again.
   */
  private FragmentDecorateBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvDecorate) {
    this.rootView = rootView;
    this.progress = progress;
    this.rvDecorate = rvDecorate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDecorateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's XML layout params are not applied, so whoever adds the
    // root later decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_decorate, parent, false);
    if (attachToParent) {
      // This line requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDecorateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_decorate;
      // The variable is typed RecyclerView, so a different view type under this id throws
      // ClassCastException at this assignment.
      RecyclerView rvDecorate = ViewBindings.findChildViewById(rootView, id);
      if (rvDecorate == null) {
        break missingId;
      }

      // Both children were found; the root must still be a RelativeLayout for this cast to
      // succeed.
      return new FragmentDecorateBinding((RelativeLayout) rootView, progress, rvDecorate);
    }
    // Runs only after a break, naming the first missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
