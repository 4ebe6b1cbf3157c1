// Stand-in for the Agora voice engine SDK (io.agora.rtc2): the event handler the app subclasses.
// The stand-in RtcEngine calls these methods on the main thread; every method here does nothing.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {

    /** One speaker in a volume report. uid 0 is the local user. volume is 0..255. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;

        public AudioVolumeInfo(int uid, int volume) {
            this.uid = uid;
            this.volume = volume;
        }
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onAudioMixingStateChanged(int state, int reason) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }
}
