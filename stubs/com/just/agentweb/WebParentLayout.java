// Stand-in for AgentWeb (com.just.agentweb), a WebView wrapper with no served package here: a small
// working replacement on android.webkit.WebView (see AgentWeb.java).
package com.just.agentweb;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame that holds the WebView (and the progress indicator, when used). */
public class WebParentLayout extends FrameLayout {
    public WebParentLayout(Context context) {
        super(context);
    }
}
