// Stand-in for AgentWeb (com.just.agentweb), a WebView wrapper with no served package here: a small
// working replacement on android.webkit.WebView (see AgentWeb.java).
package com.just.agentweb;

import android.webkit.ValueCallback;

public interface JsAccessEntrace {
    /** Runs a JavaScript snippet in the page. */
    void callJs(String js, ValueCallback<String> callback);

    /** Calls the page's function method(), on the main thread. */
    void quickCallJs(String method);

    /** Calls method("p1", "p2", ...): each parameter is passed as a JavaScript string. */
    void quickCallJs(String method, String... params);

    void quickCallJs(String method, ValueCallback<String> callback, String... params);
}
