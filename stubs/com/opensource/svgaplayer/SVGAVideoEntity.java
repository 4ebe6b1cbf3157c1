// Stand-in for the SVGA player (com.opensource.svgaplayer), a renderer with no served package here.
// Files are not decoded: any readable file is accepted as an animation, and views show a plain
// placeholder outline instead of frames; parse and play still finish through the app's callbacks.
package com.opensource.svgaplayer;

/** A "parsed" animation; it holds nothing. */
public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
