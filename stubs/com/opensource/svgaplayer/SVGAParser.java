// Stand-in for the SVGA player (com.opensource.svgaplayer), a renderer with no served package here.
// Files are not decoded: any readable file is accepted as an animation, and views show a plain
// placeholder outline instead of frames; parse and play still finish through the app's callbacks.
//
// decodeFromAssets reads the bytes (a missing asset or a read error -> onError). decodeFromURL fetches nothing (the app's media hosts are not reachable here): a file:
// URL must name a readable file, any other URL completes at once. Callbacks run on the main thread.
// The shared parser needs init(context) before it can read assets (as with the real library).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    private static final String TAG = "SVGAParser";
    private static final SVGAParser SHARED = new SVGAParser(null);

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        Context ctx = context;
        if (ctx == null) {
            Log.e(TAG, "SVGAParser has no context: call init(context) first");
            error(callback);
            return;
        }
        try (InputStream in = ctx.getAssets().open(name)) {
            count(in);
            complete(new SVGAVideoEntity(), callback);
        } catch (IOException e) {
            Log.e(TAG, "cannot read asset " + name + ": " + e);
            error(callback);
        }
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        if (url == null) {
            error(callback);
            return;
        }
        if ("file".equals(url.getProtocol())) {
            File f = new File(url.getPath());
            if (!f.isFile() || !f.canRead()) {
                error(callback);
                return;
            }
            complete(new SVGAVideoEntity(), callback);
            return;
        }
        complete(new SVGAVideoEntity(), callback);
    }

    private static long count(InputStream in) throws IOException {
        byte[] buf = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buf)) > 0) {
            total += n;
        }
        return total;
    }

    private void complete(final SVGAVideoEntity entity, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(entity);
            }
        });
    }

    private void error(final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }
}
