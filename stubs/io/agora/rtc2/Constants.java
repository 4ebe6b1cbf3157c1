// Stand-in for the Agora voice engine SDK (io.agora.rtc2): the constants the app and the
// stand-in RtcEngine use. The real engine is a native library that needs the vendor's network.
package io.agora.rtc2;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTING = 2;
    public static final int CONNECTION_STATE_CONNECTED = 3;

    public static final int CONNECTION_CHANGED_CONNECTING = 0;
    public static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    public static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;

    public static final int AUDIO_MIXING_STATE_PLAYING = 710;
    public static final int AUDIO_MIXING_STATE_PAUSED = 711;
    public static final int AUDIO_MIXING_STATE_STOPPED = 713;
    public static final int AUDIO_MIXING_STATE_FAILED = 714;

    public static final int AUDIO_MIXING_REASON_CAN_NOT_OPEN = 701;
    public static final int AUDIO_MIXING_REASON_STARTED_BY_USER = 720;
    public static final int AUDIO_MIXING_REASON_ONE_LOOP_COMPLETED = 721;
    public static final int AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED = 723;
    public static final int AUDIO_MIXING_REASON_STOPPED_BY_USER = 724;
    public static final int AUDIO_MIXING_REASON_PAUSED_BY_USER = 725;
    public static final int AUDIO_MIXING_REASON_RESUMED_BY_USER = 726;

    public static final int ERR_OK = 0;
    public static final int ERR_FAILED = -1;
    public static final int ERR_INVALID_ARGUMENT = -2;
    public static final int ERR_NOT_READY = -3;
    public static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    /**
     * Only two scenarios are defined in this stub, while the SDK's AudioScenario has more, such as
     * ones for game streaming and meetings.
     */
    public enum AudioScenario {
        DEFAULT(0),
        CHATROOM(5);

        private final int value;

        AudioScenario(int value) {
            this.value = value;
        }

        public static int getValue(AudioScenario scenario) {
            return scenario.value;
        }
    }
}
