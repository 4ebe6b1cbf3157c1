/*
 * Wraps the view_enter_room tree and exposes an ImageView, an SVGAImageView and a TextView found
 * under it. inflate passes the new root to bind, which looks them up as enter_bg_img,
 * enter_bg_svga and enter_bg_text, then either returns the binding or throws naming the first one
 * missing.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.R;

public final class ViewEnterRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView enterBgImg;

  @NonNull
  public final SVGAImageView enterBgSvga;

  @NonNull
  public final TextView enterBgText;

  private ViewEnterRoomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView enterBgImg,
      @NonNull SVGAImageView enterBgSvga, @NonNull TextView enterBgText) {
    this.rootView = rootView;
    this.enterBgImg = enterBgImg;
    this.enterBgSvga = enterBgSvga;
    this.enterBgText = enterBgText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnterRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is returned unattached so bind sees the layout root; addView below runs
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_enter_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnterRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id changes before each lookup, so if enter_bg_img is absent the message names it and the
      // other two are never searched.
      id = R.id.enter_bg_img;
      ImageView enterBgImg = ViewBindings.findChildViewById(rootView, id);
      if (enterBgImg == null) {
        break missingId;
      }

      id = R.id.enter_bg_svga;
      SVGAImageView enterBgSvga = ViewBindings.findChildViewById(rootView, id);
      if (enterBgSvga == null) {
        break missingId;
      }

      id = R.id.enter_bg_text;
      TextView enterBgText = ViewBindings.findChildViewById(rootView, id);
      if (enterBgText == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new ViewEnterRoomBinding((RelativeLayout) rootView, enterBgImg, enterBgSvga,
          enterBgText);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
