// Stand-in for AgentWeb (com.just.agentweb), a WebView wrapper with no served package here: a small
// working replacement on android.webkit.WebView (see AgentWeb.java).
package com.just.agentweb;

public interface JsInterfaceHolder {
    /** Exposes object to the page's JavaScript as window.<name> (its @JavascriptInterface methods). */
    JsInterfaceHolder addJavaObject(String name, Object object);
}
