/*
 * Wraps the item_room_wave layout, a RelativeLayout root holding a single SVGAImageView named
 * wave. The inflate overloads expand the layout and hand it to bind. bind looks up wave by id and
 * throws a NullPointerException naming the id if it is missing.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.R;

public final class ItemRoomWaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView wave;

  private ItemRoomWaveBinding(@NonNull RelativeLayout rootView, @NonNull SVGAImageView wave) {
    this.rootView = rootView;
    this.wave = wave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomWaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the wave root is returned; parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_room_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomWaveBinding bind(@NonNull View rootView) {
    // With a single child, there is no chain of lookups, so a failure throws here directly rather
    // than breaking out of a labeled block.
    int id = R.id.wave;
    SVGAImageView wave = ViewBindings.findChildViewById(rootView, id);
    if (wave == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The root must be a RelativeLayout, or this cast throws a ClassCastException.
    return new ItemRoomWaveBinding((RelativeLayout) rootView, wave);
  }
}
