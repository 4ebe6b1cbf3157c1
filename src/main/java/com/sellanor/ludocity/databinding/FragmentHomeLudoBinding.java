/*
 * Binds the fragment_home_ludo layout: a LinearLayout root with one image view and two text views.
 * inflate creates the view tree and passes its root to bind, which looks up the three children by
 * id. The returned object exposes those children as fields for callers to fill in.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class FragmentHomeLudoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLudoLogo;

  @NonNull
  public final TextView tvLudoCoins;

  @NonNull
  public final TextView tvLudoName;

  /**
   * Private, so bind supplies each view only after its null check.
   */
  private FragmentHomeLudoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLudoLogo,
      @NonNull TextView tvLudoCoins, @NonNull TextView tvLudoName) {
    this.rootView = rootView;
    this.ivLudoLogo = ivLudoLogo;
    this.tvLudoCoins = tvLudoCoins;
    this.tvLudoName = tvLudoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLudoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLudoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.fragment_home_ludo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLudoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_ludo_logo;
      ImageView ivLudoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLudoLogo == null) {
        break missingId;
      }

      id = R.id.tv_ludo_coins;
      TextView tvLudoCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvLudoCoins == null) {
        break missingId;
      }

      id = R.id.tv_ludo_name;
      TextView tvLudoName = ViewBindings.findChildViewById(rootView, id);
      if (tvLudoName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; anything else throws ClassCastException after the
      // three lookups.
      return new FragmentHomeLudoBinding((LinearLayout) rootView, ivLudoLogo, tvLudoCoins,
          tvLudoName);
    }
    // For example, if iv_ludo_logo is absent, the first break leaves id at R.id.iv_ludo_logo and
    // the two text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
