package com.sellanor.ludocity.http;

import com.framework.base.network.http.api.ApiCallback;
import com.sellanor.ludocity.PtuApplication;
import com.sellanor.ludocity.bean.user.LoginResult;
import com.sellanor.ludocity.localData.SharePreStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Report wrapper, a GET like the other wrappers.
 */
public class Report {
    static final String REPORT = UrlRoute.HOST_URL + "ptu-api/report/add";

    /**
     * Reports a user (type 1) or a room; reason is the text the reporter chose or typed, extra a
     * numeric detail (0 when none).
     */
    public static void reportUser(String targetUid, int type, String roomId, String reason, int extra, ApiCallback<Object> callback) {
        LoginResult login = SharePreStore.getLoginResult();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", login.getUid());
        params.put("target_uid", targetUid);
        params.put("type", type);
        params.put("room_id", roomId);
        params.put("reason", reason);
        params.put("extra", extra);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", login.getToken_type() + " " + login.getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(REPORT, params, header, callback);
    }
}
