/*
 * Carries one id string whose getter and setter are marked @JavascriptInterface, so script in a
 * WebView that this object is bound to can call them.
 */
package com.sellanor.ludocity.bean.im;

import android.webkit.JavascriptInterface;

public class JSClientMsg {
    private String id;

    public JSClientMsg(String id) {
        this.id = id;
    }

    public JSClientMsg() {
    }

    @JavascriptInterface
    public String getId() {
        return id;
    }

    @JavascriptInterface
    public void setId(String id) {
        this.id = id;
    }


}
