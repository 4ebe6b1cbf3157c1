// Stand-in for the VAP animation player (com.tencent.qgame.animplayer), a video renderer with no
// served package here. Videos are not decoded: see AnimView.java.
//
// startPlay(File): a missing or unreadable source is ignored. Otherwise, on the main thread, a
// translucent placeholder outline is shown for the play time (AnimConfig: 2 s), then the
// placeholder goes away. stopPlay() ends a play early.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

public class AnimView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            end();
        }
    };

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

    public void startPlay(File file) {
        if (file == null || !file.isFile() || !file.canRead()) {
            return;
        }
        play();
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
                running = true;
                invalidate();
                long oneLoop = c.getTotalFrames() * 1000L / Math.max(1, c.getFps());
                main.postDelayed(complete, oneLoop);
            }
        });
    }

    private void end() {
        running = false;
        invalidate();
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
