package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.R;

/**
 * Holds the views of activity_svga_test under a RelativeLayout root. Every field is set once by the
 * private constructor, and bind only calls it after all three lookups succeed, so no field is null.
 */
public final class ActivitySvgaTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SVGAImageView fullSvgaView;

  @NonNull
  public final RecyclerView rvTest;

  private ActivitySvgaTestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull SVGAImageView fullSvgaView, @NonNull RecyclerView rvTest) {
    this.rootView = rootView;
    this.back = back;
    this.fullSvgaView = fullSvgaView;
    this.rvTest = rvTest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySvgaTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached; the caller adds getRoot() to its own parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySvgaTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout root, which bind needs. Passing parent still lets
    // its layout params apply, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_svga_test, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySvgaTestBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.full_svga_view;
      SVGAImageView fullSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (fullSvgaView == null) {
        break missingId;
      }

      id = R.id.rv_test;
      RecyclerView rvTest = ViewBindings.findChildViewById(rootView, id);
      if (rvTest == null) {
        break missingId;
      }

      return new ActivitySvgaTestBinding((RelativeLayout) rootView, back, fullSvgaView, rvTest);
    }
    // id still holds the lookup that failed, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
