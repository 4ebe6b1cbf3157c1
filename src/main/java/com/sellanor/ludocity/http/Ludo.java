/*
 * Both methods send an authenticated GET request to a ludo game-center endpoint and pass the
 * caller's callback to the application's shared API client. Each builds the same two maps: the
 * current user's uid as request data, and an Authorization header from the stored login result.
 */
package com.sellanor.ludocity.http;

import com.framework.base.network.http.api.ApiCallback;
import com.sellanor.ludocity.PtuApplication;
import com.sellanor.ludocity.bean.ludo.LudoConfigBean;
import com.sellanor.ludocity.bean.ludo.LudoRankBean;
import com.sellanor.ludocity.localData.SharePreStore;

import java.util.HashMap;
import java.util.Map;

public class Ludo {

    public static void getLudoRank(ApiCallback<LudoRankBean> apiCallback){
        Map<String, Object> data = new HashMap<>();
        // The stored user info is dereferenced directly, so a user must already be stored before
        // either method is called.
        data.put("uid", SharePreStore.getUserInfo().getUid());

        HashMap headerParams = new HashMap<>();
        // Token type and access token are joined with one space; for example, "Bearer" and "abc"
        // give "Bearer abc".
        headerParams.put("Authorization",SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://api.host.example/api/gamecenter/game/ludo/rank",data,headerParams,apiCallback);
    }

    public static void getLudoConfig(ApiCallback<LudoConfigBean> apiCallback){
        Map<String, Object> data = new HashMap<>();
        data.put("uid", SharePreStore.getUserInfo().getUid());

        HashMap headerParams = new HashMap<>();
        headerParams.put("Authorization",SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        // Only the endpoint path and the response type differ from the rank request.
        PtuApplication.Companion.getApiClient().get("https://api.host.example/api/gamecenter/game/ludo/get_config",data,headerParams,apiCallback);
    }

}
