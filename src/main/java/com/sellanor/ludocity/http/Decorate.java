/*
 * Wraps the dress shop and VIP endpoints as static helpers that keep no state of their own. Each
 * method fills a parameter map and adds an Authorization header made of the stored login result's
 * token type, a space and its access token. It then passes both maps and the caller's callback to
 * the application API client's get, with a fixed endpoint. Everything is read from SharePreStore
 * at call time, so a login result must already be stored; getShopList and buyDecorate also read
 * the stored user info.
 */
package com.sellanor.ludocity.http;

import com.framework.base.network.http.api.ApiCallback;
import com.sellanor.ludocity.PtuApplication;
import com.sellanor.ludocity.bean.decorate.DecorateShopBean;
import com.sellanor.ludocity.bean.decorate.MyDressBean;
import com.sellanor.ludocity.bean.vip.VipTotalBean;
import com.sellanor.ludocity.localData.SharePreStore;

import java.util.HashMap;
import java.util.Map;

public class Decorate {

    //用户都是在自己的身上使用
    static public void useDress(String dressId,int used, ApiCallback<Object> apiCallback){
        // The dress is applied to the logged-in user: uid comes from the login result rather than
        // a parameter, and the caller's used value is forwarded unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("used", used);
        params.put("dress_id", dressId);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/dress/use", params, header, apiCallback);
    }

    static public void getShopList(String dressType, ApiCallback<DecorateShopBean> apiCallback){
        Map<String, Object> params = new HashMap<>();
        // uid is read from the stored user info here, not from the login result as in useDress, so
        // both stored records must be present for this call.
        params.put("uid", SharePreStore.getUserInfo().getUid());
        params.put("dress_type", dressType);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/dress/shop_list", params, header, apiCallback);
    }

    static public void buyDecorate(String good_id, ApiCallback<Object> apiCallback){
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getUserInfo().getUid());
        params.put("good_id", good_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/dress/buy", params, header, apiCallback);
    }
    //查看某个用户的装修列表（谁都能看）
    static public void getDressList(String uid,String dress_type, int expired, ApiCallback<MyDressBean> apiCallback){
        Map<String, Object> params = new HashMap<>();
        // uid is the caller's argument, so any user's list can be requested. used is fixed at -1
        // for every request, while expired is forwarded from the caller.
        params.put("uid", uid);
        params.put("dress_type", dress_type);
        params.put("used", -1);
        params.put("expired", expired);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/dress/list", params, header, apiCallback);
    }

    static public void giveDress(String uid, String good_id, ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // uid is the receiving user supplied by the caller. The only logged-in credential sent is
        // the Authorization header.
        params.put("uid", uid);
        params.put("good_id", good_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+ SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/dress/give", params, header, callback);
    }


    //获取Vip的具体信息
    static public void getVipInfo( ApiCallback<VipTotalBean> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        // A fixed debug value is added to each page_info request alongside the logged-in uid.
        params.put("debug", "ptu");
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+ SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/vip/page_info", params, header, callback);
    }

    //开通VIP
    static public void buyVIP(String good_id, ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // Same shape as buyDecorate, but it targets vip/purchase and takes uid from the login
        // result instead of user info.
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("good_id", good_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+ SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/vip/purchase", params, header, callback);
    }
}
