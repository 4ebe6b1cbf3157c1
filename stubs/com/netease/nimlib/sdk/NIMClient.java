/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.server.ImServer;

/** Entry point: init once, then getService for AuthService, MsgService, ChatRoomService... (singletons). */
public final class NIMClient {
    private NIMClient() {
    }

    /** Nothing to keep: the in-process server needs neither the context nor the options; the app logs in through AuthService. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
    }

    public static <T> T getService(Class<T> clazz) {
        return ImServer.get().service(clazz);
    }
}
