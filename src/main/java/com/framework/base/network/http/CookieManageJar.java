/*
 * Provides three cookie stores for OkHttp: a per-instance in-memory jar that merges cookies, a
 * process-wide in-memory jar that replaces them, and a jar plus interceptor backed by Android's
 * WebView CookieManager. Both in-memory jars key cookies by host and port only, so scheme and path
 * do not separate them. The factory methods return a new instance on each call; the WebView
 * variant shares state through the app-wide CookieManager.
 */
package com.framework.base.network.http;

import android.webkit.CookieManager;

import com.framework.base.fw.utils.miscutils.ConvUtils;
import com.framework.base.fw.utils.miscutils.StringUtils;
import com.framework.base.fw.vlog.VLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class CookieManageJar {
    public static CookieClientJarImp getCookieClientJar() {
        return new CookieClientJarImp();
    }

    public static CookieWebViewJarImp getCookieWebViewJar() {
        return new CookieWebViewJarImp();
    }

    public static CookieMemJarImp getCookieMemJar() {
        return new CookieMemJarImp();
    }

    private static String getCacheKey(HttpUrl url) {
        return url.host() + ":" + url.port();
    }

    public static class CookieClientJarImp implements CookieJar {
        /**
         * Per-instance map, so two jars from getCookieClientJar do not see each other's cookies.
         */
        private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            if (cookies != null && cookies.size() > 0) {
                String key = getCacheKey(url);
                // Keeps old cookies that no new one replaces, then appends the new ones; a
                // replaced cookie's successor sits at the end of the list.
                List<Cookie> merged = new ArrayList<>();
                List<Cookie> old = cookieStore.get(key);
                if (old != null) {
                    for (Cookie o : old) {
                        if (!isReplaced(o, cookies)) {
                            merged.add(o);
                        }
                    }
                }
                merged.addAll(cookies);
                cookieStore.put(key, merged);
            }
        }

        private static boolean isReplaced(Cookie old, List<Cookie> cookies) {
            for (Cookie c : cookies) {
                // Identity is name, domain and path together, so the same name on a different path
                // is kept as a separate cookie.
                if (c.name().equals(old.name()) && c.domain().equals(old.domain()) && c.path().equals(old.path())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = cookieStore.get(getCacheKey(url));
            // Stored cookies are returned as they are, with no expiry or path matching.
            return cookies != null ? cookies : new ArrayList<>();
        }
    }

    public static class CookieMemJarImp implements CookieJar {
        /**
         * Static, so every CookieMemJarImp instance reads and writes the same map; access is
         * synchronized on it.
         */
        private static final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            if (cookies != null && cookies.size() > 0) {
                synchronized (cookieStore) {
                    // Replaces the whole list for the host and port, so cookies absent from the
                    // latest response are dropped.
                    cookieStore.put(getCacheKey(url), cookies);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies;
            synchronized (cookieStore) {
                cookies = cookieStore.get(getCacheKey(url));
            }
            return cookies != null ? cookies : new ArrayList<>();
        }
    }

    public static class CookieWebViewJarImp implements Interceptor, CookieJar {
        private final CookieManager cookieManager;

        CookieWebViewJarImp() {
            this.cookieManager = CookieManager.getInstance();
        }

        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            okhttp3.Request origRequest = chain.request();
            String url = origRequest.url().toString();
            String cookie = cookieManager.getCookie(url);
            okhttp3.Request request = origRequest;
            // Only when the WebView store has cookies for this URL is the Cookie header rebuilt;
            // otherwise the request goes out unchanged.
            if (!ConvUtils.toString(cookie).isEmpty()) {
                request = origRequest.newBuilder().header("Cookie", this.mergeCookie(ConvUtils.toString(origRequest.header("Cookie")), cookie)).build();
            }
            okhttp3.Response response = chain.proceed(request);
            List<String> cookies = response.headers("Set-Cookie");
            if (!cookies.isEmpty()) {
                for (String item : cookies) {
                    // Each Set-Cookie header is written back to CookieManager under the full
                    // request URL, then flush persists them.
                    cookieManager.setCookie(url, item);
                }
                cookieManager.flush();
            }
            return response;
        }

        /**
         * Cookies from the request header win over same-named WebView cookies; items without '='
         * are dropped and whitespace is kept, so "a=1; b=2" with "b=9; c=3" gives "a=1; b=2; c=3".
         */
        private String mergeCookie(String cookie1, String cookie2) {
            String[] cookie1Item = cookie1.split(";");
            String[] cookie2Item = cookie2.split(";");
            List<String> result = new ArrayList<>();
            Map<String, Integer> existing = new HashMap<>();
            for (String item1 : cookie1Item) {
                String[] cookieItem1 = item1.split("=", 2);
                if (cookieItem1.length == 2) {
                    result.add(cookieItem1[0] + "=" + cookieItem1[1]);
                    existing.put(cookieItem1[0].trim(), 1);
                }
            }
            for (String item2 : cookie2Item) {
                String[] cookieItem2 = item2.split("=", 2);
                if (cookieItem2.length == 2 && !existing.containsKey(cookieItem2[0].trim())) {
                    result.add(cookieItem2[0] + "=" + cookieItem2[1]);
                    existing.put(cookieItem2[0].trim(), 1);
                }
            }
            return StringUtils.join(result, ";");
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
            String url_str = url.toString();
            if (list != null && list.size() > 0) {
                for (Cookie item : list) {
                    String cookieString = item.toString();
                    // Cookies with no SameSite attribute get "SameSite=none" appended before being
                    // stored in CookieManager.
                    if (!cookieString.contains("SameSite")) {
                        cookieString += "; SameSite=none";
                    }
                    cookieManager.setCookie(url_str, cookieString);
                }
                cookieManager.flush();
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            String url_str = url.toString();
            String cookie = cookieManager.getCookie(url_str);
            VLog.getLogger().d("get cookie: %s %s", url_str, cookie);
            List<Cookie> cookies = new ArrayList<>();
            if (ConvUtils.toString(cookie).isEmpty()) {
                return cookies;
            }
            String[] cookieItem = cookie.split(";");
            for (String cookie_item : cookieItem) {
                // Each name=value pair becomes a Cookie scoped to the request URL; pairs
                // Cookie.parse rejects are skipped.
                String[] data = cookie_item.split("=", 2);
                if (data.length == 2) {
                    Cookie c = Cookie.parse(url, data[0] + "=" + data[1]);
                    if (c != null) {
                        cookies.add(c);
                    }
                }
            }
            return cookies;
        }
    }
}
