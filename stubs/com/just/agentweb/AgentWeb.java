// Stand-in for AgentWeb (com.just.agentweb), a WebView wrapper with no served package here. A small
// working replacement on android.webkit.WebView:
//   AgentWeb.with(activity).setAgentWebParent(parent, lp).useDefaultIndicator()
//       .setWebChromeClient(client).createAgentWeb().ready().go(url) / .get()
// puts a WebParentLayout (a FrameLayout holding a new WebView and a thin
// progress bar fed by the chrome client's onProgressChanged) into parent, with JavaScript and DOM
// storage on. getJsInterfaceHolder().addJavaObject = WebView.addJavascriptInterface;
// getJsAccessEntrace().quickCallJs(m, p...) evaluates m("p1","p2") in the page on the main thread;
// getWebLifeCycle() pauses/resumes/destroys the WebView; handleKeyEvent(BACK) / back() go back in
// the WebView's history when they can.
package com.just.agentweb;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.json.JSONObject;

public final class AgentWeb {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final WebParentLayout parentLayout;
    private final WebView webView;
    private boolean destroyed;

    private final IAgentWebSettings settings = new IAgentWebSettings() {
        @Override
        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    };

    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder() {
        @Override
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    };

    private final JsAccessEntrace jsAccessEntrace = new JsAccessEntrace() {
        @Override
        public void callJs(final String js, final ValueCallback<String> callback) {
            if (js == null || js.isEmpty()) {
                return;
            }
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        webView.evaluateJavascript(js, callback);
                    }
                }
            });
        }

        @Override
        public void quickCallJs(String method) {
            quickCallJs(method, (ValueCallback<String>) null);
        }

        @Override
        public void quickCallJs(String method, String... params) {
            quickCallJs(method, null, params);
        }

        @Override
        public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
            if (method == null || method.isEmpty()) {
                return;
            }
            StringBuilder js = new StringBuilder(method).append('(');
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    if (i > 0) {
                        js.append(',');
                    }
                    js.append(params[i] == null ? "null" : JSONObject.quote(params[i]));
                }
            }
            js.append(')');
            callJs(js.toString(), callback);
        }
    };

    private final WebLifeCycle webLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            if (!destroyed) {
                webView.onResume();
            }
        }

        @Override
        public void onPause() {
            if (!destroyed) {
                webView.onPause();
            }
        }

        @Override
        public void onDestroy() {
            destroy();
        }
    };

    private final WebCreator webCreator = new WebCreator() {
        @Override
        public WebView getWebView() {
            return webView;
        }

        @Override
        public FrameLayout getWebParentLayout() {
            return parentLayout;
        }
    };

    private final IUrlLoader urlLoader = new IUrlLoader() {
        @Override
        public void loadUrl(String url) {
            if (url == null || url.isEmpty()) {
                return;
            }
            final String target = url.startsWith("/") ? "file://" + url : url;
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        webView.loadUrl(target);
                    }
                }
            });
        }
    };

    private AgentWeb(CommonBuilder b) {
        Activity activity = b.activity;
        parentLayout = new WebParentLayout(activity);
        webView = new WebView(activity);
        WebSettings s = webView.getSettings();
        // Only JavaScript and DOM storage are switched on here, while AgentWeb's default settings
        // also change several others, such as cache mode and file access.
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // A plain WebViewClient is installed, so every link loads inside this WebView with none of
        // the special-scheme or intent handling that AgentWeb's own default client adds.
        webView.setWebViewClient(new WebViewClient());
        WebChromeClient chrome = b.webChromeClient != null ? b.webChromeClient : new WebChromeClient();
        parentLayout.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        int height = Math.max(1, Math.round(3 * activity.getResources().getDisplayMetrics().density));
        parentLayout.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        chrome.setIndicator(bar);
        webView.setWebChromeClient(chrome);
        b.parent.addView(parentLayout, b.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null.");
        }
        return new AgentBuilder(activity);
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public IUrlLoader getUrlLoader() {
        return urlLoader;
    }

    /** Goes back in the WebView's history; false when there is nothing to go back to. */
    public boolean back() {
        if (!destroyed && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        webView.stopLoading();
        ViewParent p = parentLayout.getParent();
        if (p instanceof ViewGroup) {
            ((ViewGroup) p).removeView(parentLayout);
        }
        parentLayout.removeAllViews();
        webView.destroy();
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }

    // ---- builders ----

    public static final class AgentBuilder {
        private final Activity activity;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup v, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(new CommonBuilder(activity, v, lp));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        private IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /**
         * AgentWeb uses this call to pick its built-in progress indicator, but here it only hands
         * the builder on; the thin bar made in the constructor is the indicator in every case.
         */
        public CommonBuilder useDefaultIndicator() {
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private WebChromeClient webChromeClient;

        private CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            if (parent == null) {
                throw new NullPointerException("ViewGroup is null, please check your parameters.");
            }
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = lp != null ? lp : new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
