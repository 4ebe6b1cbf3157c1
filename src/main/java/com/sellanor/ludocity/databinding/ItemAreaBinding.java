/*
 * Binds an item_area row, exposing its country code and country name text views. Callers use
 * inflate when creating the row, or bind for a view they already hold. Both paths end in bind,
 * which checks country_code before country_name and builds the object only when both exist.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Views of item_area: countryCode and countryName, all required under a RelativeLayout root.
 */
public final class ItemAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final TextView countryName;

  /**
   * Fields are final and set only here, so the same views stay bound for the object's lifetime.
   */
  private ItemAreaBinding(@NonNull RelativeLayout rootView, @NonNull TextView countryCode,
      @NonNull TextView countryName) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.countryName = countryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached; the caller adds getRoot() to its own parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflater; the view is added by the explicit addView
    // below, never by the inflater.
    View root = inflater.inflate(R.layout.item_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      // The root is cast rather than checked; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ItemAreaBinding((RelativeLayout) rootView, countryCode, countryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
