// Stand-in for the Agora voice engine SDK (io.agora.rtc2.RtcEngine). The real engine is a native
// library that talks to the vendor's real-time network; this host has neither, so this class keeps
// the engine's state in memory and answers through the IRtcEngineEventHandler the app passed in
// RtcEngineConfig, always on the main thread:
//   joinChannel        -> onConnectionStateChanged(CONNECTING), onJoinChannelSuccess, onConnectionStateChanged(CONNECTED)
//   leaveChannel       -> onConnectionStateChanged(DISCONNECTED, LEAVE_CHANNEL)
//   enableAudioVolumeIndication(ms > 0) while in a channel -> onAudioVolumeIndication every ms; a
//                         broadcaster is reported as uid 0 (the local user), an audience member gets an
//                         empty array. There is no microphone here: the local level is the published
//                         music while mixing plays, else the level set by standInSimulateVoiceLevel (0).
//   startAudioMixing   -> onAudioMixingStateChanged(PLAYING, STARTED_BY_USER), or (FAILED, CAN_NOT_OPEN)
//                         when the file cannot be opened; pause/resume/stop report PAUSED/PLAYING/STOPPED.
//                         When the track length is known (MediaMetadataRetriever), the end of the last
//                         cycle reports (STOPPED, ALL_LOOPS_COMPLETED = 723); standInCompleteAudioMixing()
//                         ends the track at once (for tests; nothing in the app calls it).
// Members named standIn* are not part of the SDK: they let tests read or drive the stand-in.
package io.agora.rtc2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.InputStream;
import java.util.Random;

public class RtcEngine {
    private static final int MIX_NONE = 0;
    private static final int MIX_PLAYING = 1;
    private static final int MIX_PAUSED = 2;

    private static RtcEngine sInstance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final IRtcEngineEventHandler handler;

    private String channel;
    private int localUid;
    private long joinedAt;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;

    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private int mixingPlayoutVolume = 100;
    private int mixingPublishVolume = 100;
    private int simulatedVoiceLevel = 0;

    private int volumeInterval = 0;
    private final Runnable volumeReport = new Runnable() {
        @Override
        public void run() {
            reportVolumes();
        }
    };

    private int mixState = MIX_NONE;
    private String mixPath;
    private int mixCyclesLeft;
    private long mixStartPos;
    private long mixAccumulated;
    private long mixPlayStart;
    private long mixDuration = -1;
    private final Runnable mixLoopEnd = new Runnable() {
        @Override
        public void run() {
            onMixLoopEnd();
        }
    };

    private RtcEngine(RtcEngineConfig config) {
        this.context = config.mContext.getApplicationContext() != null
                ? config.mContext.getApplicationContext() : config.mContext;
        this.handler = config.mEventHandler;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) {
        if (config == null || config.mContext == null) {
            throw new IllegalArgumentException("RtcEngineConfig needs a context");
        }
        if (sInstance != null) {
            sInstance.release();
        }
        sInstance = new RtcEngine(config);
        return sInstance;
    }

    private synchronized void release() {
        main.removeCallbacks(volumeReport);
        main.removeCallbacks(mixLoopEnd);
        mixState = MIX_NONE;
        channel = null;
    }

    // ---- channel ----

    public synchronized int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        // The token is never read, and channelProfile in the options is ignored, so only
        // clientRoleType is applied, whereas the SDK uses the token to authenticate the join and
        // applies the channel profile too.
        if (options != null) {
            if (options.clientRoleType != null) {
                clientRole = options.clientRoleType;
            }
        }
        channel = channelId;
        localUid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = SystemClock.elapsedRealtime();
        final String joined = channelId;
        final int joinedUid = localUid;
        // Only the local join is reported: no other user ever appears, so onUserJoined and
        // onRemoteAudioStateChanged are never called, whereas the SDK calls them as remote users
        // join and send audio.
        post(new Runnable() {
            @Override
            public void run() {
                handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING,
                        Constants.CONNECTION_CHANGED_CONNECTING);
                handler.onJoinChannelSuccess(joined, joinedUid,
                        (int) (SystemClock.elapsedRealtime() - joinedAt));
                handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED,
                        Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
            }
        });
        scheduleVolumeReport();
        return Constants.ERR_OK;
    }

    public synchronized int leaveChannel() {
        if (channel == null) {
            return Constants.ERR_OK;
        }
        channel = null;
        main.removeCallbacks(volumeReport);
        main.removeCallbacks(mixLoopEnd);
        mixState = MIX_NONE;
        post(new Runnable() {
            @Override
            public void run() {
                handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED,
                        Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
            }
        });
        return Constants.ERR_OK;
    }

    public synchronized int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        clientRole = role;
        return Constants.ERR_OK;
    }

    public synchronized int setAudioScenario(int scenario) {
        // The scenario is ignored and any value returns ERR_OK, while the SDK uses it to tune its
        // audio processing for the use case.
        return Constants.ERR_OK;
    }

    // ---- volumes ----

    public synchronized int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // smooth and reportVad are unused: levels are not smoothed and reports carry no
        // voice-activity flag, which the SDK's AudioVolumeInfo holds when reportVad is true.
        if (interval > 0 && interval < 10) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        this.volumeInterval = Math.max(interval, 0);
        main.removeCallbacks(volumeReport);
        scheduleVolumeReport();
        return Constants.ERR_OK;
    }

    public synchronized int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        recordingVolume = volume;
        return Constants.ERR_OK;
    }

    /**
     * The value is only stored because nothing plays sound here, whereas the SDK scales the remote
     * audio it plays out.
     */
    public synchronized int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        playbackVolume = volume;
        return Constants.ERR_OK;
    }

    public synchronized int adjustAudioMixingPublishVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        mixingPublishVolume = volume;
        return Constants.ERR_OK;
    }

    public synchronized int adjustAudioMixingPlayoutVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        mixingPlayoutVolume = volume;
        return Constants.ERR_OK;
    }

    public synchronized int getAudioMixingPlayoutVolume() {
        return mixingPlayoutVolume;
    }

    // ---- audio mixing ----

    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        return startAudioMixing(filePath, loopback, cycle, 0);
    }

    public synchronized int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        if (filePath == null || filePath.isEmpty() || cycle == 0 || cycle < -1) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        main.removeCallbacks(mixLoopEnd);
        mixState = MIX_NONE;
        if (!canOpen(filePath)) {
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_FAILED,
                            Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN);
                }
            });
            return Constants.ERR_OK;
        }
        // No audio is decoded or played, so the track's progress is kept by the clock alone, and
        // loopback is ignored, while the SDK plays the file and, with loopback true, keeps the
        // music off the channel.
        mixPath = filePath;
        mixCyclesLeft = cycle;
        mixDuration = durationOf(filePath);
        mixStartPos = Math.max(startPos, 0);
        if (mixDuration > 0) {
            mixStartPos = mixStartPos % mixDuration;
        }
        mixAccumulated = 0;
        mixPlayStart = SystemClock.uptimeMillis();
        mixState = MIX_PLAYING;
        scheduleLoopEnd();
        postMixState(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_STARTED_BY_USER);
        return Constants.ERR_OK;
    }

    public synchronized int stopAudioMixing() {
        if (mixState == MIX_NONE) {
            return Constants.ERR_OK;
        }
        main.removeCallbacks(mixLoopEnd);
        mixState = MIX_NONE;
        postMixState(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER);
        return Constants.ERR_OK;
    }

    public synchronized int pauseAudioMixing() {
        if (mixState != MIX_PLAYING) {
            return Constants.ERR_FAILED;
        }
        main.removeCallbacks(mixLoopEnd);
        mixAccumulated += SystemClock.uptimeMillis() - mixPlayStart;
        mixState = MIX_PAUSED;
        postMixState(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_PAUSED_BY_USER);
        return Constants.ERR_OK;
    }

    public synchronized int resumeAudioMixing() {
        if (mixState != MIX_PAUSED) {
            return Constants.ERR_FAILED;
        }
        mixPlayStart = SystemClock.uptimeMillis();
        mixState = MIX_PLAYING;
        scheduleLoopEnd();
        postMixState(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_RESUMED_BY_USER);
        return Constants.ERR_OK;
    }

    /** Position in ms within the current track, or a negative error when nothing is mixing. */
    public synchronized int getAudioMixingCurrentPosition() {
        if (mixState == MIX_NONE) {
            return Constants.ERR_NOT_READY;
        }
        return (int) positionInLoop();
    }

    // ---- stand-in only: read or drive the engine from tests ----

    /** The channel joined, or null. */
    public synchronized String standInGetChannel() {
        return channel;
    }

    public synchronized int standInGetClientRole() {
        return clientRole;
    }

    public synchronized int standInGetRecordingVolume() {
        return recordingVolume;
    }

    public synchronized int standInGetPlaybackVolume() {
        return playbackVolume;
    }

    /** The track being mixed (playing or paused), or null. */
    public synchronized String standInGetMixingPath() {
        return mixState == MIX_NONE ? null : mixPath;
    }

    public synchronized boolean standInIsMixingPaused() {
        return mixState == MIX_PAUSED;
    }

    /** The level (0..255) reported for the local speaker's voice; there is no microphone here. */
    public synchronized void standInSimulateVoiceLevel(int level) {
        simulatedVoiceLevel = Math.max(0, Math.min(255, level));
    }

    /** Ends the mixed track now, as if it had played to the end of its last cycle. */
    public synchronized void standInCompleteAudioMixing() {
        if (mixState == MIX_NONE) {
            return;
        }
        main.removeCallbacks(mixLoopEnd);
        mixState = MIX_NONE;
        postMixState(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED);
    }

    // ---- internals ----

    private void post(final Runnable r) {
        if (handler == null) {
            return;
        }
        main.post(r);
    }

    private void postMixState(final int state, final int reason) {
        post(new Runnable() {
            @Override
            public void run() {
                handler.onAudioMixingStateChanged(state, reason);
            }
        });
    }

    private void scheduleVolumeReport() {
        if (channel != null && volumeInterval > 0 && handler != null) {
            main.postDelayed(volumeReport, volumeInterval);
        }
    }

    private void reportVolumes() {
        IRtcEngineEventHandler.AudioVolumeInfo[] speakers;
        int total;
        synchronized (this) {
            if (channel == null || volumeInterval <= 0) {
                return;
            }
            if (clientRole == Constants.CLIENT_ROLE_BROADCASTER) {
                int level = localLevel();
                speakers = new IRtcEngineEventHandler.AudioVolumeInfo[]{
                        new IRtcEngineEventHandler.AudioVolumeInfo(0, level)};
                total = level;
            } else {
                speakers = new IRtcEngineEventHandler.AudioVolumeInfo[0];
                total = 0;
            }
        }
        handler.onAudioVolumeIndication(speakers, total);
        synchronized (this) {
            scheduleVolumeReport();
        }
    }

    private int localLevel() {
        int voice = simulatedVoiceLevel * recordingVolume / 100;
        // Music counts as a fixed level of 200 scaled by the publish volume, not one measured from
        // the track as in the SDK; for example, a publish volume of 50 gives 100.
        int music = mixState == MIX_PLAYING ? 200 * mixingPublishVolume / 100 : 0;
        return Math.max(0, Math.min(255, Math.max(voice, music)));
    }

    private long positionInLoop() {
        long played = mixAccumulated + (mixState == MIX_PLAYING ? SystemClock.uptimeMillis() - mixPlayStart : 0);
        long pos = mixStartPos + played;
        return mixDuration > 0 ? pos % mixDuration : pos;
    }

    private void scheduleLoopEnd() {
        if (mixDuration > 0 && mixState == MIX_PLAYING) {
            long left = mixDuration - positionInLoop();
            main.postDelayed(mixLoopEnd, Math.max(left, 1));
        }
    }

    private synchronized void onMixLoopEnd() {
        if (mixState != MIX_PLAYING) {
            return;
        }
        if (mixCyclesLeft > 1 || mixCyclesLeft == -1) {
            if (mixCyclesLeft > 1) {
                mixCyclesLeft--;
            }
            mixStartPos = 0;
            mixAccumulated = 0;
            mixPlayStart = SystemClock.uptimeMillis();
            postMixState(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_ONE_LOOP_COMPLETED);
            scheduleLoopEnd();
        } else {
            mixState = MIX_NONE;
            postMixState(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED);
        }
    }

    private boolean canOpen(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return true; // a network stream: nothing to check on this host
        }
        if (path.startsWith("content:") || path.startsWith("file:") || path.startsWith("android.resource:")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                return in != null;
            } catch (Exception e) {
                return false;
            }
        }
        File f = new File(path);
        return f.isFile() && f.canRead();
    }

    private long durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("content:") || path.startsWith("file:")) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? -1 : Long.parseLong(d);
        } catch (Exception e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
