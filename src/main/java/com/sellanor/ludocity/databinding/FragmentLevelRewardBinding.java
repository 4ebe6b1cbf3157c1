/*
 * Binds the fragment_level_reward layout: a RelativeLayout root holding one required RecyclerView,
 * rv_medal. inflate builds the tree and passes its root to bind. bind either returns both
 * references or throws, naming the missing id.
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

public final class FragmentLevelRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvMedal;

  private FragmentLevelRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvMedal) {
    this.rootView = rootView;
    this.rvMedal = rvMedal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root that bind needs; if attachToParent is true
    // with a null parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_level_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelRewardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.rv_medal;
      // This is the only lookup, so rv_medal is the only id that can reach the error message.
      RecyclerView rvMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvMedal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentLevelRewardBinding((RelativeLayout) rootView, rvMedal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
