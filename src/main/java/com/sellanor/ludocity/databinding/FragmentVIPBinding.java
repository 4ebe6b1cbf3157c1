/*
 * Holds references to four children of the inflated fragment_v_i_p layout, including an
 * SVGAImageView from the svgaplayer library, beneath a RelativeLayout root. inflate builds the
 * tree and calls bind, which finds the children by id and throws on the first one that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.R;

public final class FragmentVIPBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hasVip;

  @NonNull
  public final RecyclerView rvItem;

  /**
   * Typed as SVGAImageView, so the view at svga_icon must be that class for the cast in bind to
   * succeed.
   */
  @NonNull
  public final SVGAImageView svgaIcon;

  @NonNull
  public final TextView title;

  private FragmentVIPBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hasVip,
      @NonNull RecyclerView rvItem, @NonNull SVGAImageView svgaIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.hasVip = hasVip;
    this.rvItem = rvItem;
    this.svgaIcon = svgaIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVIPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVIPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given. The parent only supplies layout
    // params, and addView below attaches on request.
    View root = inflater.inflate(R.layout.fragment_v_i_p, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVIPBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run has_vip, rv_item, svga_icon, title. If several are absent, the one reached first
    // is reported.
    missingId: {
      id = R.id.has_vip;
      ImageView hasVip = ViewBindings.findChildViewById(rootView, id);
      if (hasVip == null) {
        break missingId;
      }

      id = R.id.rv_item;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.svga_icon;
      SVGAImageView svgaIcon = ViewBindings.findChildViewById(rootView, id);
      if (svgaIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentVIPBinding((RelativeLayout) rootView, hasVip, rvItem, svgaIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example com.sellanor.ludocity:id/title when
    // only title is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
