// Stand-in for AgentWeb (com.just.agentweb), a WebView wrapper with no served package here: a small
// working replacement on android.webkit.WebView (see AgentWeb.java).
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

public interface WebCreator {
    WebView getWebView();

    /** The frame AgentWeb put into the parent given to setAgentWebParent; it holds the WebView. */
    FrameLayout getWebParentLayout();
}
