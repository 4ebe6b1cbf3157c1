// Stand-in for the SVGA player (com.opensource.svgaplayer), a renderer with no served package here.
// Files are not decoded: any readable file is accepted as an animation, and views show a plain
// placeholder outline instead of frames; parse and play still finish through the app's callbacks.
//
// Playing: startAnimation() shows the SVGADrawable's outline; with loops > 0 the play ends after
// loops x 1 s (onFinished, then the outline is cleared when clearsAfterStop); loops = 0 repeats
// until stopped (onRepeat each second when a callback is set).
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public enum FillMode {
        Backward,
        Forward,
        Clear
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private int loops = 0;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private boolean animating;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            animating = false;
            SVGADrawable d = svgaDrawable();
            if (d != null && (clearsAfterStop || fillMode == FillMode.Clear)) {
                d.setCleared(true);
            }
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            if (callback != null) {
                callback.onRepeat();
                SVGADrawable d = svgaDrawable();
                main.postDelayed(this, d != null ? d.getVideoItem().durationMillis() : 1000L);
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        if (videoItem == null) {
            setImageDrawable(null);
        } else {
            setImageDrawable(new SVGADrawable(videoItem, dynamicItem == null ? new SVGADynamicEntity() : dynamicItem));
        }
    }

    public void startAnimation() {
        SVGADrawable d = svgaDrawable();
        if (d == null) {
            return;
        }
        main.removeCallbacks(finish);
        main.removeCallbacks(repeat);
        d.setCleared(false);
        animating = true;
        long duration = d.getVideoItem().durationMillis();
        if (loops > 0) {
            main.postDelayed(finish, duration * loops);
        } else if (callback != null) {
            main.postDelayed(repeat, duration);
        }
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        } else {
            SVGADrawable d = svgaDrawable();
            if (d != null) {
                d.setCleared(false);
            }
        }
    }

    public void pauseAnimation() {
        main.removeCallbacks(finish);
        main.removeCallbacks(repeat);
        animating = false;
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        main.removeCallbacks(finish);
        main.removeCallbacks(repeat);
        boolean was = animating;
        animating = false;
        SVGADrawable d = svgaDrawable();
        if (clear && d != null) {
            d.setCleared(true);
        }
        if (was && callback != null) {
            callback.onFinished();
        }
    }

    public void clear() {
        stopAnimation(true);
        setImageDrawable(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }

    private SVGADrawable svgaDrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }
}
