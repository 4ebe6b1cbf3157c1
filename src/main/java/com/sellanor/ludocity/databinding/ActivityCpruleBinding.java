/*
 * Binds the two required views of the activity_cprule layout, the back image and the img_cp_gift
 * image, to final fields on a RelativeLayout root. Inflation and direct binding both end in bind.
 * Bind looks up back first and img_cp_gift second, and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class ActivityCpruleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView imgCpGift;

  private ActivityCpruleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView imgCpGift) {
    this.rootView = rootView;
    this.back = back;
    this.imgCpGift = imgCpGift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpruleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpruleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root, not the parent, reaches bind.
    // Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cprule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing, only back is reported, because it is checked first.
   */
  @NonNull
  public static ActivityCpruleBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.img_cp_gift;
      ImageView imgCpGift = ViewBindings.findChildViewById(rootView, id);
      if (imgCpGift == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed. A root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new ActivityCpruleBinding((RelativeLayout) rootView, back, imgCpGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
