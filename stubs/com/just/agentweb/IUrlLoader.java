// Stand-in for AgentWeb (com.just.agentweb), a WebView wrapper with no served package here: a small
// working replacement on android.webkit.WebView (see AgentWeb.java).
package com.just.agentweb;

public interface IUrlLoader {
    /** Loads url; an absolute file path ("/...") is loaded as a file: URL. */
    void loadUrl(String url);
}
