package com.sellanor.ludocity.bean.game;

/**
 * A call from a web page's JS bridge; jsCallback names the JS function to answer.
 */
public class ComInterfaceData {
    private String jsCallback;

    public String getJsCallback() {
        return jsCallback;
    }

    public void setJsCallback(String jsCallback) {
        this.jsCallback = jsCallback;
    }
}
