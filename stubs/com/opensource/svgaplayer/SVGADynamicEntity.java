// Stand-in for the SVGA player (com.opensource.svgaplayer), a renderer with no served package here.
// Files are not decoded: any readable file is accepted as an animation, and views show a plain
// placeholder outline instead of frames; parse and play still finish through the app's callbacks.
package com.opensource.svgaplayer;

/** Replacement images keyed by layer name; neither kept nor drawn. */
public class SVGADynamicEntity {
    public void setDynamicImage(String url, String forKey) {
    }
}
