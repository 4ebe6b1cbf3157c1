/*
 * Exposes key-value storage to WebView script. getStorage hands out a JSClientStorage whose get
 * and set read and write the shared map from SharePreStore, and set saves the whole map after
 * every put.
 */
package com.sellanor.ludocity.bean.im;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.sellanor.ludocity.localData.SharePreStore;

import java.util.HashMap;

public class JSClientSDK {

    private JSClientStorage storage;

    /**
     * Builds a new JSClientStorage on every call and stores it in the field, so any object passed
     * to setStorage is replaced by the next getStorage call.
     */
    @JavascriptInterface
    public JSClientStorage getStorage() {
        Log.e("ytm", "获取storage");
        return storage = new JSClientStorage();
    }

    @JavascriptInterface
    public void setStorage(JSClientStorage storage) {
        this.storage = storage;
    }

    public class JSClientStorage {
        @JavascriptInterface
        public String get(String key) {
            Log.e("ytm", "try get Storage");
            return SharePreStore.getJSMap().get(key);
        }

        @JavascriptInterface
        public void set(String key, String val) {
            Log.e("ytm", "try set Storage");
            SharePreStore.getJSMap().put(key, val);
            SharePreStore.saveJsMap((HashMap) SharePreStore.getJSMap());
        }
    }
}
