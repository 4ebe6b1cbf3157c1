/*
 * Maps the dialog_vip_detail layout onto a binding that holds the root RelativeLayout, a nested
 * RelativeLayout, two ImageViews, an SVGAImageView from the svgaplayer library and two TextViews.
 * inflate builds the tree from the layout resource and passes it to bind. bind can also be called
 * directly on a tree inflated elsewhere. bind looks up each id in a fixed order and returns a
 * binding only when every view is present; otherwise it throws for the first absent one.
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

public final class DialogVipDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SVGAImageView iconSvga;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView title;

  /**
   * The argument order must match the call in bind. The views are only stored here, not checked.
   */
  private DialogVipDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView content, @NonNull ImageView icon, @NonNull SVGAImageView iconSvga,
      @NonNull RelativeLayout rlContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.icon = icon;
    this.iconSvga = iconSvga;
    this.rlContent = rlContent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root element's layout params
    // against, so the caller sets sizing when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_detail, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but this line needs it non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_svga;
      // The lookup is generic, so if the view with this id is not an SVGAImageView, the assignment
      // throws ClassCastException rather than taking this null branch.
      SVGAImageView iconSvga = ViewBindings.findChildViewById(rootView, id);
      if (iconSvga == null) {
        break missingId;
      }

      id = R.id.rl_content;
      // This is a RelativeLayout nested inside the root, separate from rootView, which getRoot
      // returns.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogVipDetailBinding((RelativeLayout) rootView, close, content, icon, iconSvga,
          rlContent, title);
    }
    // Runs only after a break, and id still holds the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
