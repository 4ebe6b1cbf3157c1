/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.server.ImServer;

/** Entry point: init once, then getService for AuthService, MsgService, ChatRoomService... (singletons). */
public final class NIMClient {
    private static Context context;
    private static SDKOptions options;

    private NIMClient() {
    }

    /** Keeps the application context; logs in at once when a LoginInfo is given. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NIMClient.context = context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
        NIMClient.options = options;
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return ImServer.get().service(clazz);
    }

    /** The login status of the in-process client. */
    public static StatusCode getStatus() {
        return ImServer.get().clientStatus();
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }
}
