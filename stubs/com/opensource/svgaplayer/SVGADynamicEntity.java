// Stand-in for the SVGA player (com.opensource.svgaplayer), a renderer with no served package here.
// Files are not decoded: any readable file is accepted as an animation, and views show a plain
// placeholder outline instead of frames; parse and play still finish through the app's callbacks.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

/** Replacement images/texts keyed by layer name; kept, not drawn. */
public class SVGADynamicEntity {
    final Map<String, Boolean> hidden = new HashMap<>();
    final Map<String, Bitmap> images = new HashMap<>();
    final Map<String, String> imageUrls = new HashMap<>();
    final Map<String, String> texts = new HashMap<>();
    final Map<String, TextPaint> textPaints = new HashMap<>();

    public void setHidden(boolean value, String forKey) {
        hidden.put(forKey, value);
    }

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    public void setDynamicImage(String url, String forKey) {
        imageUrls.put(forKey, url);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        texts.put(forKey, text);
        textPaints.put(forKey, textPaint);
    }

    public void clearDynamicObjects() {
        hidden.clear();
        images.clear();
        imageUrls.clear();
        texts.clear();
        textPaints.clear();
    }
}
