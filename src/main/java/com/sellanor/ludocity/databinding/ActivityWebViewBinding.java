/*
 * Binds the activity_web_view layout, exposing the ll_webview container, a web_back view and a
 * web_title TextView under a RelativeLayout root. Either inflate overload inflates the layout and
 * passes the root to bind. bind can also take an existing root; it builds the object only when all
 * three children are found and throws otherwise.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Binds layout activity_web_view. The three child views are non-null once bind returns, because
 * bind refuses to build the object while any of them is missing.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout, and what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llWebview;

  @NonNull
  public final View webBack;

  @NonNull
  public final TextView webTitle;

  /**
   * Private, so every instance passes through bind's checks.
   */
  private ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llWebview,
      @NonNull View webBack, @NonNull TextView webTitle) {
    this.rootView = rootView;
    this.llWebview = llWebview;
    this.webBack = webBack;
    this.webTitle = webTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: no parent, no attachment, and no parent-based layout params for the root.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params here; attaching is done by addView, so a true
    // attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The checks run ll_webview, web_back, web_title. When several views are missing, the
      // earliest in this order is the one reported.
      id = R.id.ll_webview;
      LinearLayout llWebview = ViewBindings.findChildViewById(rootView, id);
      if (llWebview == null) {
        break missingId;
      }

      id = R.id.web_back;
      View webBack = ViewBindings.findChildViewById(rootView, id);
      if (webBack == null) {
        break missingId;
      }

      id = R.id.web_title;
      TextView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityWebViewBinding((RelativeLayout) rootView, llWebview, webBack, webTitle);
    }
    // For example, a missing web_title yields a message ending in <package>:id/web_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
