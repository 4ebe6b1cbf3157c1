// Stand-in for the SVGA player (com.opensource.svgaplayer), a renderer with no served package here.
// Files are not decoded: any readable file is accepted as an animation, and views show a plain
// placeholder outline instead of frames; parse and play still finish through the app's callbacks.
//
// Playing: startAnimation() shows the SVGADrawable's outline until stopped.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private boolean animating;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        SVGADrawable d = svgaDrawable();
        if (d == null) {
            return;
        }
        d.setCleared(false);
        animating = true;
    }

    public void stopAnimation() {
        stopAnimation(true);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        SVGADrawable d = svgaDrawable();
        if (clear && d != null) {
            d.setCleared(true);
        }
    }

    public void clear() {
        stopAnimation(true);
        setImageDrawable(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(true);
    }

    private SVGADrawable svgaDrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }
}
