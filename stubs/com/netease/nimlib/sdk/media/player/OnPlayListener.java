/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.media.player;

/** Playback events of an AudioPlayer, on the main thread. */
public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    /** Playback was stopped before its end. */
    void onInterrupt();

    void onError(String error);

    /** Current position in milliseconds, about every half second while playing. */
    void onPlaying(long curPosition);
}
