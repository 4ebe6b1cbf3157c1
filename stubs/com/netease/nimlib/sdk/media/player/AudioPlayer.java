/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/** Plays one audio file with android.media.MediaPlayer. */
public class AudioPlayer {
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private OnPlayListener listener;
    private MediaPlayer player;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            MediaPlayer p = player;
            if (p == null) {
                return;
            }
            try {
                if (p.isPlaying() && listener != null) {
                    listener.onPlaying(p.getCurrentPosition());
                }
            } catch (IllegalStateException ignored) {
                return;
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.path = path;
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** Starts playing the data source on the given AudioManager stream; a playback in progress is interrupted. */
    @SuppressWarnings("deprecation")
    public void start(int audioStreamType) {
        stop();
        final MediaPlayer p = new MediaPlayer();
        player = p;
        try {
            p.setAudioStreamType(audioStreamType);
            p.setDataSource(path);
            p.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (player != p) {
                        return;
                    }
                    if (listener != null) {
                        listener.onPrepared();
                    }
                    p.start();
                    handler.post(progress);
                }
            });
            p.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (player != p) {
                        return;
                    }
                    release();
                    if (listener != null) {
                        listener.onCompletion();
                    }
                }
            });
            p.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (player == p) {
                        release();
                        if (listener != null) {
                            listener.onError("playback error " + what + "/" + extra);
                        }
                    }
                    return true;
                }
            });
            p.prepareAsync();
        } catch (Exception e) {
            release();
            final String message = e.getMessage() == null ? e.toString() : e.getMessage();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(message);
                    }
                }
            });
        }
    }

    /** Stops a playback in progress (the listener gets onInterrupt). */
    public void stop() {
        if (player == null) {
            return;
        }
        release();
        if (listener != null) {
            listener.onInterrupt();
        }
    }

    private void release() {
        MediaPlayer p = player;
        player = null;
        handler.removeCallbacks(progress);
        if (p != null) {
            try {
                p.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            p.release();
        }
    }
}
