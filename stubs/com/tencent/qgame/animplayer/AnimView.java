// Stand-in for the VAP animation player (com.tencent.qgame.animplayer), a video renderer with no
// served package here. Videos are not decoded: see AnimView.java.
//
// startPlay(File) / startPlay(AssetManager, name): a missing or unreadable source -> onFailed
// (ERROR_FILE). Otherwise, on the main thread: onVideoConfigReady, onVideoStart, a translucent
// placeholder outline is shown for the play time (AnimConfig: 2 s per loop, times setLoop(n)),
// then onVideoComplete and onVideoDestroy, and the placeholder goes away. stopPlay() ends a play
// early (onVideoDestroy).
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AnimView extends FrameLayout {
    /** onFailed errorType: the source cannot be read. */
    public static final int ERROR_FILE = 10007;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IAnimListener listener;
    private int loop = 1;
    private boolean mute;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private boolean running;
    private AnimConfig config;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (listener != null) {
                listener.onVideoRender(config.getTotalFrames() - 1, config);
                listener.onVideoComplete();
            }
            end();
        }
    };

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(0x8000B0FF);
    }

    public void setAnimListener(IAnimListener listener) {
        this.listener = listener;
    }

    public void setLoop(int playLoop) {
        this.loop = playLoop;
    }

    public void setMute(boolean isMute) {
        this.mute = isMute;
    }

    public void setScaleType(ScaleType type) {
        this.scaleType = type;
    }

    public boolean isRunning() {
        return running;
    }

    public void startPlay(File file) {
        if (file == null || !file.isFile() || !file.canRead()) {
            fail("file can't read: " + file);
            return;
        }
        play();
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        try (InputStream in = assetManager.open(assetsPath)) {
            play();
        } catch (IOException e) {
            fail("asset can't read: " + assetsPath);
        }
    }

    public void stopPlay() {
        if (!running) {
            return;
        }
        main.removeCallbacks(complete);
        end();
    }

    private void play() {
        main.removeCallbacks(complete);
        main.post(new Runnable() {
            @Override
            public void run() {
                AnimConfig c = new AnimConfig();
                if (listener != null && !listener.onVideoConfigReady(c)) {
                    return;
                }
                config = c;
                running = true;
                invalidate();
                if (listener != null) {
                    listener.onVideoStart();
                    listener.onVideoRender(0, c);
                }
                long oneLoop = c.getTotalFrames() * 1000L / Math.max(1, c.getFps());
                main.postDelayed(complete, oneLoop * Math.max(1, loop));
            }
        });
    }

    private void end() {
        running = false;
        invalidate();
        if (listener != null) {
            listener.onVideoDestroy();
        }
    }

    private void fail(final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(ERROR_FILE, msg);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlay();
    }
}
