// Stand-in for the VAP animation player (com.tencent.qgame.animplayer), a video renderer with no
// served package here. Videos are not decoded: see AnimView.java.
package com.tencent.qgame.animplayer;

/** What the stand-in "reads" from a video: fixed 750x1334, 20 fps, 40 frames (2 s). */
public class AnimConfig {
    private int width = 750;
    private int height = 1334;
    private int fps = 20;
    private int totalFrames = 40;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getTotalFrames() {
        return totalFrames;
    }

    public void setTotalFrames(int totalFrames) {
        this.totalFrames = totalFrames;
    }
}
