/*
 * Wraps the family endpoints for creating, editing and reading a family, joining by application or
 * invitation, leaving or disbanding, and managing members. Each method builds its own parameter
 * map and an Authorization header of token type, a space and access token from the stored login
 * result. It then calls the API client's get with a fixed endpoint and the caller's callback.
 * Joining takes two calls: applyFamily or inviteFamily opens a request, and confirmApplyFamily or
 * confirmInviteFamily answers it with an action string. Nothing is cached, so stored login data
 * must exist before any call.
 */
package com.sellanor.ludocity.http;

import com.framework.base.network.http.api.ApiCallback;
import com.sellanor.ludocity.PtuApplication;
import com.sellanor.ludocity.bean.BaseListBean;
import com.sellanor.ludocity.bean.family.FamilyInfoBean;
import com.sellanor.ludocity.bean.user.UserInfo;
import com.sellanor.ludocity.localData.SharePreStore;

import java.util.HashMap;
import java.util.Map;

public class Family {

    //创建家族
    static public void CreateFamily(String name, String image_url,String introduction, ApiCallback<Object> callback){
        // The creator's uid comes from stored user info. The image_url argument is sent under the
        // avatar key, so the server sees avatar, not image_url.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getUserInfo().getUid());
        params.put("name", name);
        params.put("introduction", introduction);
        params.put("avatar", image_url);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/family/create", params, header, callback);
    }

    static public void UpdateFamily(String family_id,String name, String image_url,String introduction,  ApiCallback<Object> callback){
        // Sends the same keys as CreateFamily plus family_id, which picks the family being edited.
        // The argument order is family_id, name, image_url, introduction.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getUserInfo().getUid());
        params.put("name", name);
        params.put("introduction", introduction);
        params.put("avatar", image_url);
        params.put("family_id", family_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/family/update", params, header, callback);
    }

    static public void getFamilyInfo(String family_id, ApiCallback<FamilyInfoBean> apiCallback){
        Map<String, Object> params = new HashMap<>();
        // uid is the viewer from stored user info, and family_id selects the family whose details
        // come back as a FamilyInfoBean.
        params.put("uid", SharePreStore.getUserInfo().getUid());
        params.put("family_id", family_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/family/info", params, header, apiCallback);
    }

    //退出家族
    static public void quitFamily(String family_id, ApiCallback<Object> callback){
        // The leaving user is the stored user; only family_id comes from the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getUserInfo().getUid());
        params.put("family_id", family_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/family/quit", params, header, callback);
    }
    //解散家族
    static public void disbandFamily(String family_id, ApiCallback<Object> callback){
        // Sends exactly the same parameters as quitFamily, so the endpoint path alone decides
        // whether the call disbands or leaves.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getUserInfo().getUid());
        params.put("family_id", family_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/family/disband", params, header, callback);
    }

    static public void applyFamily(String family_id, ApiCallback<Object> callback){
        // The applicant is the stored user. The application is answered later through
        // confirmApplyFamily against apply_result.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getUserInfo().getUid());
        params.put("family_id", family_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/family/apply", params, header, callback);
    }

    static public void confirmApplyFamily(String user_id,String family_id, String action,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // uid is the applicant being answered, passed in by the caller, not the logged-in user.
        // action is forwarded as the caller's string without checking.
        params.put("uid", user_id);
        params.put("family_id", family_id);
        params.put("action", action);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/family/apply_result", params, header, callback);
    }

    static public void inviteFamily(String user_id,String family_id,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // uid is the invitee chosen by the caller; the inviter is represented only by the
        // Authorization header.
        params.put("uid", user_id);
        params.put("family_id", family_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/family/invite_join", params, header, callback);
    }

    static public void confirmInviteFamily(String user_id,String family_id, String action,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // Mirrors confirmApplyFamily key for key, but targets invite_result, so the two confirm
        // methods differ only in endpoint.
        params.put("uid", user_id);
        params.put("family_id", family_id);
        params.put("action", action);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/family/invite_result", params, header, callback);
    }

    static public void getFamilyMember(int page,String family_id, ApiCallback<BaseListBean<UserInfo>> callback){
        Map<String, Object> params = new HashMap<>();
        // page comes from the caller, while size is fixed at 50 per request. uid is read from the
        // login result rather than user info, unlike most methods in this class.
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("page", page);
        params.put("size", 50);
        params.put("family_id",family_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/family/member_list", params, header, callback);
    }

    //删除家族成员
    static public void kickFamilyMember(String user_id, String family_id,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // uid is the member to remove, supplied by the caller.
        params.put("uid", user_id);
        params.put("family_id",family_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/family/kick", params, header, callback);
    }

    static public void setFamilyRole(String user_id,String family_id,String role,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // uid names the member whose role changes, and role is sent as the caller's string without
        // validation.
        params.put("uid", user_id);
        params.put("family_id", family_id);
        params.put("role", role);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/family/set_role", params, header, callback);
    }
}
