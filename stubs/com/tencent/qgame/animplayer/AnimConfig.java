// Stand-in for the VAP animation player (com.tencent.qgame.animplayer), a video renderer with no
// served package here. Videos are not decoded: see AnimView.java.
package com.tencent.qgame.animplayer;

/** What the stand-in "reads" from a video: 20 fps, 40 frames (2 s). */
public class AnimConfig {
    private int fps = 20;
    private int totalFrames = 40;

    public int getFps() {
        return fps;
    }

    public int getTotalFrames() {
        return totalFrames;
    }
}
