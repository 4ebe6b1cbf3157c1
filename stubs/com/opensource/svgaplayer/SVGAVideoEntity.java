// Stand-in for the SVGA player (com.opensource.svgaplayer), a renderer with no served package here.
// Files are not decoded: any readable file is accepted as an animation, and views show a plain
// placeholder outline instead of frames; parse and play still finish through the app's callbacks.
package com.opensource.svgaplayer;

/** A "parsed" animation: where it came from and its size in bytes; 20 frames at 20 fps (1 s). */
public class SVGAVideoEntity {
    private final String source;
    private final long byteCount;
    private final int fps = 20;
    private final int frames = 20;

    SVGAVideoEntity(String source, long byteCount) {
        this.source = source;
        this.byteCount = byteCount;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    /** Stand-in only: the asset name, URL or cache key the entity was decoded from. */
    public String getSource() {
        return source;
    }

    /** Stand-in only: the size of the file read, or -1 for a URL that was not fetched. */
    public long getByteCount() {
        return byteCount;
    }

    long durationMillis() {
        return frames * 1000L / fps;
    }
}
