// Stand-in for the Agora voice engine SDK (io.agora.rtc2): the join options the app fills in.
// Unset (null) fields keep the engine's current values.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Integer channelProfile;
    public Integer clientRoleType;

    public ChannelMediaOptions() {
    }
}
