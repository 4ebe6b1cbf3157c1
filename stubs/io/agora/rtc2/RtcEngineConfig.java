// Stand-in for the Agora voice engine SDK (io.agora.rtc2): the engine configuration the app fills in.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public int mAudioScenario = Constants.AudioScenario.getValue(Constants.AudioScenario.DEFAULT);

    public RtcEngineConfig() {
    }
}
