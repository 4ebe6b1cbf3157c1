/*
 * Gives the language-selection screen typed access to its back button and three language choices,
 * ar, english and tr. inflate builds the views from the layout and delegates to bind, which checks
 * all four children and then calls the private constructor with the root cast to RelativeLayout.
 * Callers holding an existing root can go straight to bind.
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

/**
 * Views of activity_select_language: ar, back, english and tr, all required under a RelativeLayout
 * root.
 */
public final class ActivitySelectLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ar, english and tr are bound as plain View, so bind checks only that a view with each id
   * exists, not what kind it is.
   */
  @NonNull
  public final View ar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View english;

  @NonNull
  public final View tr;

  private ActivitySelectLanguageBinding(@NonNull RelativeLayout rootView, @NonNull View ar,
      @NonNull ImageView back, @NonNull View english, @NonNull View tr) {
    this.rootView = rootView;
    this.ar = ar;
    this.back = back;
    this.english = english;
    this.tr = tr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached; the caller adds getRoot() to its own parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_select_language, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ar;
      View ar = ViewBindings.findChildViewById(rootView, id);
      if (ar == null) {
        break missingId;
      }

      id = R.id.back;
      // Unlike the three language views, back is cast to ImageView, so a different widget under
      // R.id.back throws ClassCastException.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.english;
      View english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.tr;
      View tr = ViewBindings.findChildViewById(rootView, id);
      if (tr == null) {
        break missingId;
      }

      return new ActivitySelectLanguageBinding((RelativeLayout) rootView, ar, back, english, tr);
    }
    // Lookups run ar, back, english, tr; with english and tr both missing, english is the one
    // reported. The error surfaces as a NullPointerException, not an inflation exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
