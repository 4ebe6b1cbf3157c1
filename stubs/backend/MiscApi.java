// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

import java.nio.charset.StandardCharsets;

/**
 * The web pages the server's data links to ({base}/h5/... in config.json and banners.json: event
 * pages, in-room games): a plain page named after the path that asks the app's JS bridge
 * (NativeBridge) for its config, as the real pages do.
 */
final class MiscApi {
    private MiscApi() {
    }

    static void register(Router r) {
        r.onPrefix("/h5/", MiscApi::page);
    }

    static Object page(Call c) {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1).replace(".html", "").replaceAll("[^A-Za-z0-9_-]", "");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                + "<h1>" + name + "</h1><p id=\"config\"></p><script>"
                + "function onConfig(c){document.getElementById('config').textContent=c;}"
                + "function walletUpdate(g){} function updateCoin(){} function quit(){if(window.NativeBridge)NativeBridge.quit();}"
                + "if(window.NativeBridge&&NativeBridge.getConfig)NativeBridge.getConfig(JSON.stringify({jsCallback:'onConfig'}));"
                + "</script></body></html>";
        return new Router.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
