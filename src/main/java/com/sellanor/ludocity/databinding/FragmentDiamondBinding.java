/*
 * Binds the fragment_diamond layout to an object holding its RelativeLayout root, an ImageView and
 * two TextViews. inflate builds the tree and passes it to bind. Callers with a tree of their own
 * call bind directly. bind looks up diamond_come, diamond_num and exchange in that order and
 * throws at the first one absent.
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

import com.sellanor.ludocity.R;

public final class FragmentDiamondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView diamondCome;

  @NonNull
  public final TextView diamondNum;

  @NonNull
  public final TextView exchange;

  /**
   * diamondNum and exchange are both TextViews, so swapping them in the call from bind would
   * compile but bind the wrong views. The order must match.
   */
  private FragmentDiamondBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView diamondCome, @NonNull TextView diamondNum, @NonNull TextView exchange) {
    this.rootView = rootView;
    this.diamondCome = diamondCome;
    this.diamondNum = diamondNum;
    this.exchange = exchange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens below, if requested.
    View root = inflater.inflate(R.layout.fragment_diamond, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiamondBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.diamond_come;
      ImageView diamondCome = ViewBindings.findChildViewById(rootView, id);
      if (diamondCome == null) {
        break missingId;
      }

      id = R.id.diamond_num;
      TextView diamondNum = ViewBindings.findChildViewById(rootView, id);
      if (diamondNum == null) {
        break missingId;
      }

      id = R.id.exchange;
      TextView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views. The cast needs a RelativeLayout root.
      return new FragmentDiamondBinding((RelativeLayout) rootView, diamondCome, diamondNum,
          exchange);
    }
    // For example, if diamond_come and exchange are both missing, the first lookup breaks, so only
    // diamond_come is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
