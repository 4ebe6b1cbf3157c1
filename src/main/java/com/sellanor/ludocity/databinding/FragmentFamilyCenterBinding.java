/*
 * Binds the fragment_family_center layout to its RelativeLayout root, an ImageView, a
 * RecyclerView, an SVGAImageView from the svgaplayer library and a TextView. inflate builds the
 * view tree and passes it to bind, and bind can also take a tree inflated elsewhere. bind looks up
 * has_vip, rv_item, svga_icon and title in that order, and it creates the binding only after all
 * four are found. A missing id ends in a NullPointerException that names the resource.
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

public final class FragmentFamilyCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hasVip;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final SVGAImageView svgaIcon;

  @NonNull
  public final TextView title;

  /**
   * Keeps the exact views bind found. The parameter order must match the call in bind.
   */
  private FragmentFamilyCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hasVip, @NonNull RecyclerView rvItem, @NonNull SVGAImageView svgaIcon,
      @NonNull TextView title) {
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
  public static FragmentFamilyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater apply the root's layout params, while attaching is left to the
    // next lines.
    View root = inflater.inflate(R.layout.fragment_family_center, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyCenterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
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
      // The generic lookup casts to SVGAImageView on assignment, so the view with id svga_icon
      // must be that class or a subclass.
      SVGAImageView svgaIcon = ViewBindings.findChildViewById(rootView, id);
      if (svgaIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast then requires a RelativeLayout root.
      return new FragmentFamilyCenterBinding((RelativeLayout) rootView, hasVip, rvItem, svgaIcon,
          title);
    }
    // id still holds the id whose lookup returned null, which becomes its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
