/*
 * Wraps one shared Agora RtcEngine for voice rooms: init creates the engine with this object's
 * event handler, AgoraInitAndJoin joins a channel as audience, and setUpMic switches the user
 * between broadcaster and audience. Engine, listener and music state live in the companion, so
 * every AgoraUtil instance reads and writes the same values, and each engine call is skipped while
 * mRtcEngine is null. Music is mixed in through startMusic. When mixing reports that a track has
 * finished, the handler moves on through SharePreStore's room music list and posts
 * ROOM_MUSIC_SET_CHANGE on the UI thread. Speaker volume reports are forwarded to the listener's
 * isTalk.
 */
package com.sellanor.ludocity.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.UriProvider
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.croom.AddMusicActivity
import com.sellanor.ludocity.ui.croom.view.RoomBottomView
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.RxBus
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig

class AgoraUtil {
    /**
     * Callbacks for the room UI: isTalk receives speaker volume reports, and isLive receives the
     * new mic state from setUpMic.
     */
    interface AgoraUtilListener {
        fun isTalk(info: Array<out IRtcEngineEventHandler.AudioVolumeInfo>)
        fun isLive(live: Boolean)
    }

    companion object {
        var mRtcEngine: RtcEngine? = null
        var agoraListener: AgoraUtilListener? = null
        /**
         * Set true by startMusic and by resuming; set false by pausing and by leaving the mic.
         */
        var isPlayingMusic = false
        /**
         * Title of the track being mixed; the finish handler matches it against room list titles
         * to find where to continue, and setUpMic(false) clears it.
         */
        var nowSong = ""
        /**
         * Passed as the cycle argument of startAudioMixing by both startMusic and
         * changeReplayType.
         */
        var replayType = 1
        /**
         * Last URL given to startMusic, reused by changeReplayType to restart the same track.
         */
        var cacheUrl = ""
    }

    @Volatile
    private var instance: AgoraUtil? = null
    /**
     * Lazily creates and caches an AgoraUtil in this object's own instance field; all engine state
     * it touches lives in the companion, so any instance drives the same engine.
     */
    fun getInstance(): AgoraUtil {
        if (instance == null) {
            instance = AgoraUtil()
        }

        return instance!!
    }

    /**
     * Property form of getMusicVoic().
     */
    val musicVoic: Int?
        @JvmName("musicVoicValue") get() = getMusicVoic()

    /**
     * Registered with the engine in init; only the mixing-state and volume callbacks act, and the
     * others just log or call super.
     */
    private val mRtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        override fun onUserJoined(uid: Int, elapsed: Int) {
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            Log.e("ytm", "JoinChannelSuccess")
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            Log.e("ytm", "Agora State: ${state} reason: ${reason}")
        }

        override fun onAudioMixingStateChanged(state: Int, reason: Int) {
            super.onAudioMixingStateChanged(state, reason)
            Log.e("ytm", "Agora Audio State Change:${state} reson:${reason}")
            // Current song finished: move on to the next one in the room playlist
            if (reason == 723) {
                // With two or more tracks, clear the playing flag of the track titled nowSong and
                // wrap to the next one: with size 3, a match at index 2 gives pos 0 and a match at
                // index 0 gives pos 1. If no title matches, index stays 0 and playback moves to
                // index 1; with duplicate titles the last match wins.
                if (SharePreStore.getRoomMusicList().size > 1) {
                    var index = 0;
                    for (i in 0 until SharePreStore.getRoomMusicList().size) {
                        if (nowSong == SharePreStore.getRoomMusicList().get(i).title) {
                            SharePreStore.getRoomMusicList().get(i).playing = false
                            index = i
                        }
                    }

                    var pos = 0
                    if (index == SharePreStore.getRoomMusicList().size - 1) {
                        pos = 0
                    } else {
                        pos = index + 1
                    }

                    AgoraUtil().getInstance().startMusic(
                        SharePreStore.getRoomMusicList().get(pos).path
                    )
                    nowSong = SharePreStore.getRoomMusicList().get(pos).title
                    SharePreStore.getRoomMusicList().get(pos).playing = true

                    // Posted through ThreadUtils.runOnUiThread so subscribers receive the playlist
                    // change on the UI thread.
                    ThreadUtils.runOnUiThread(object : Runnable {
                        override fun run() {
                            RxBus.getDefault()
                                .post(
                                    MessageEvent(
                                        BusCode.ROOM_MUSIC_SET_CHANGE,
                                        1
                                    )
                                )
                        }
                    })
                } else if (SharePreStore.getRoomMusicList().size > 0) {
                    // A single track is restarted from index 0, with no bus event in this branch;
                    // an empty list does nothing.
                    AgoraUtil().getInstance().startMusic(
                        SharePreStore.getRoomMusicList().get(0).path
                    )
                    nowSong = SharePreStore.getRoomMusicList().get(0).title
                    SharePreStore.getRoomMusicList().get(0).playing = true
                }
            }
        }

        override fun onRemoteAudioStateChanged(
            uid: Int,
            state: Int,
            reason: Int,
            elapsed: Int
        ) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
        }

        override fun onAudioVolumeIndication(
            speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?,
            totalVolume: Int
        ) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            // Null reports are dropped; arrays go to the listener only if one is set.
            if (speakers != null) {
                agoraListener?.isTalk(speakers)
            }
        }
    }

    private fun getRequiredPermissions(): Array<String> {
        // From API 31 the list adds READ_PHONE_STATE and BLUETOOTH_CONNECT to RECORD_AUDIO.
        return if (Build.VERSION.SDK_INT >= 31) {
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            arrayOf(
                Manifest.permission.RECORD_AUDIO
            )
        }
    }

    /**
     * Returns true only when every required permission is granted. At the first missing one it
     * requests the full set with request code 1 and returns false, so the outcome arrives later in
     * the Activity's permission result.
     */
    fun checkAgoraPermissions(context: Activity): Boolean {
        for (permission in getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    context, getRequiredPermissions(), 1
                )
                return false
            }
        }
        return true
    }

    fun setLiveListener(
        listener: AgoraUtilListener
    ) {
        agoraListener = listener
    }

    /**
     * Must run before AgoraInitAndJoin and the other engine calls, which do nothing while
     * mRtcEngine is null; the CHATROOM scenario set here can be replaced later by setUpMic.
     */
    fun init(context: Context) {
        val config = RtcEngineConfig()
        config.mContext = context
        config.mAppId = UriProvider.AgoraAppID
        config.mEventHandler = mRtcEventHandler
        config.mAudioScenario =
            Constants.AudioScenario.getValue(Constants.AudioScenario.CHATROOM)

        mRtcEngine = RtcEngine.create(
            config
        )
    }

    /**
     * Joins as audience in the live-broadcasting profile, using the logged-in user's uid as an
     * Int, so the user starts off the mic until setUpMic(true); volume indication then feeds
     * onAudioVolumeIndication and isTalk.
     */
    fun AgoraInitAndJoin(token: String, channel: String) {
        val state = ChannelMediaOptions()
        state.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
        state.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE
        mRtcEngine?.joinChannel(
            token,
            channel,
            SharePreStore.getLoginResult().getUid().toInt(),
            state
        )

        mRtcEngine?.enableAudioVolumeIndication(3000, 3, true)
    }

    fun setUpMic(enable: Boolean) {
        Log.e("ytm", "设置上下麦：${enable}")
        // On each mic change, the room.voice config value, read through its string form, overrides
        // the audio scenario; without it a fixed fallback is used.
        if (MainActivity.config?.get("room.voice") != null) {
            val audio = MainActivity.config?.get("room.voice").toString().toInt()
            mRtcEngine?.setAudioScenario(
                audio
            )
        } else {
            mRtcEngine?.setAudioScenario(5)
        }
        if (enable) {
            //send stream
            mRtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)

            agoraListener?.isLive(true)
        } else {
            // Stepping down also stops music mixing and resets isPlayingMusic and nowSong, so no
            // track keeps playing after the user leaves the mic.
            mRtcEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)

            agoraListener?.isLive(false)
            mRtcEngine?.stopAudioMixing()
            isPlayingMusic = false
            nowSong = ""
        }

    }

    /**
     * Mutes or restores what others hear from this user, both the mic signal and the published
     * music, by setting both volumes to 0 or 100.
     */
    fun setMicVolEnable(enable: Boolean) {
        if (enable) {
            mRtcEngine?.adjustRecordingSignalVolume(100)
            mRtcEngine?.adjustAudioMixingPublishVolume(100)
        } else {
            mRtcEngine?.adjustRecordingSignalVolume(0)
            mRtcEngine?.adjustAudioMixingPublishVolume(0)
        }
    }

    /**
     * Controls only how loud remote audio plays locally, either 0 or 100.
     */
    fun setVolOpen(enable: Boolean) {
        if (enable) {
            mRtcEngine?.adjustPlaybackSignalVolume(100)
        } else {
            mRtcEngine?.adjustPlaybackSignalVolume(0)
        }
    }

    /**
     * setUpMic(false) runs first, so the role drops to audience, the listener sees isLive(false)
     * and mixing stops before the channel is left.
     */
    fun leaveChannel() {
        Log.e("ytm", "Agora离开频道")
        AgoraUtil().getInstance().setUpMic(false)
        mRtcEngine?.leaveChannel()
    }

    /**
     * Mixes url using the current replayType, marks music as playing and keeps url in cacheUrl for
     * changeReplayType.
     */
    fun startMusic(
        url: String
    ) {
        mRtcEngine?.startAudioMixing(
            url,
            false,
            replayType
        );
        isPlayingMusic = true
        cacheUrl = url
    }

    /**
     * Applies a changed replayType to the running track by reading the mixing position, stopping,
     * and restarting cacheUrl from that position; set replayType first, and nothing happens
     * without an engine.
     */
    fun changeReplayType() {
        val curtime = mRtcEngine?.getAudioMixingCurrentPosition()
        if (curtime != null) {
            mRtcEngine?.stopAudioMixing()
            mRtcEngine?.startAudioMixing(
                cacheUrl,
                false,
                replayType,
                curtime
            );
        }
    }

    /**
     * true pauses and false resumes, keeping isPlayingMusic in step.
     */
    fun setMusicPause(enable: Boolean) {
        if (enable) {
            mRtcEngine?.pauseAudioMixing()
            isPlayingMusic = false
        } else {
            mRtcEngine?.resumeAudioMixing()
            isPlayingMusic = true
        }
    }

    /**
     * Uses one value for both local playout and the published mix, so this user and listeners hear
     * the music at the same level.
     */
    fun setMusicVoice(value: Int) {
        mRtcEngine?.adjustAudioMixingPlayoutVolume(value)
        mRtcEngine?.adjustAudioMixingPublishVolume(value)
    }

    /**
     * Reads only the local playout volume; null when no engine exists.
     */
    fun getMusicVoic(): Int? {
        return mRtcEngine?.audioMixingPlayoutVolume
    }

    /**
     * The engine level changes only while RoomBottomView.setCloseMic is false, but
     * AddMusicActivity is told the new value in every case.
     */
    fun setMicVol(value: Int) {
        if (!RoomBottomView.setCloseMic) mRtcEngine?.adjustRecordingSignalVolume(value)
        AddMusicActivity.setMicVol(value)
    }
}
