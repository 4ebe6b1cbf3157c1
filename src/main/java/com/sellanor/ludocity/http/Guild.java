/*
 * Wraps the guild endpoints and the weekly star activity endpoints. Many method names say Family,
 * but every request except the two star calls goes to a guild path. Each method builds a parameter
 * map and adds an Authorization header of token type, a space and access token from the stored
 * login result. It then calls the API client's get with a fixed endpoint and the caller's
 * callback. Some endpoints are shared and told apart only by parameters: guild/apply and
 * guild/apply_result serve both joining and quitting via apply_type, and guild/statics serves
 * guild-wide and personal income via all.
 */
package com.sellanor.ludocity.http;

import com.framework.base.network.http.api.ApiCallback;
import com.sellanor.ludocity.PtuApplication;
import com.sellanor.ludocity.bean.BaseListBean;
import com.sellanor.ludocity.bean.guild.GuildIncomeBean;
import com.sellanor.ludocity.bean.guild.GuildStarBean;
import com.sellanor.ludocity.bean.guild.GuildStarTotal;
import com.sellanor.ludocity.localData.SharePreStore;

import java.util.HashMap;
import java.util.Map;

public class Guild {
    static public void CreateFamily(ApiCallback<Object> callback){
        // Only the stored user's uid, taken from user info, is sent. No name, avatar or title is
        // passed here, unlike updateFamily.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getUserInfo().getUid());
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/create", params, header, callback);
    }
    static public void DisbandFamily(String guild_id,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // uid is the stored user from user info, sent together with the guild_id to disband.
        params.put("uid", SharePreStore.getUserInfo().getUid());
        params.put("guild_id", guild_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/disband", params, header, callback);
    }

    //邀请加入家族
    static public void InviteFamily(String guild_id,String uid,ApiCallback<Object> callback){
        // The argument order is guild_id then uid, the reverse of InviteFamilyDo and FamilyQuit.
        // Both are plain Strings, so swapped arguments still compile and just send the wrong
        // values.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("guild_id", guild_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/invite_join", params, header, callback);
    }

    //同意或者拒绝 加入家族的邀请
    static public void InviteFamilyDo(String uid,String action,String guild_id,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // uid is supplied by the caller rather than read from storage. action is forwarded
        // unchanged to invite_result.
        params.put("uid", uid);
        params.put("guild_id", guild_id);
        params.put("action", action);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/invite_result", params, header, callback);
    }

    //退出家族
    static public void FamilyQuit(String uid,String guild_id,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // Calls guild/quit directly with a caller-supplied uid, unlike quitApply, which files a
        // quit application on guild/apply for the stored user.
        params.put("uid", uid);
        params.put("guild_id", guild_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/quit", params, header, callback);
    }

    //设置成员的role
    static public void setFamilyRole(String uid,String guild_id,String role,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // uid names the member whose role is set, and role is the caller's string sent as is.
        params.put("uid", uid);
        params.put("guild_id", guild_id);
        params.put("role", role);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/set_role", params, header, callback);
    }

    //家族会员
    static public void getFamilyMember(int page,int size,String guild_id,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // Both page and size come from the caller here, unlike the family member list's fixed 50.
        // The callback is typed Object rather than a list bean.
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("guild_id", guild_id);
        params.put("page", page);
        params.put("size", size);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/member_list", params, header, callback);
    }

    //家族信息
    static public void getFamilyInfo(String guild_id,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // The viewer's uid comes from the login result, and the callback is typed Object, so no
        // typed bean is attached to this response.
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("guild_id", guild_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/info", params, header, callback);
    }

    static public void FamilyApply(String guild_id,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // Sends no apply_type key. That absence is what distinguishes a join application from
        // quitApply on the same guild/apply endpoint.
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("guild_id", guild_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/apply", params, header, callback);
    }

    static public void FamilyApplyConfirm(String uid,String action,String guild_id,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // Answers a join application for the caller-supplied uid. quitApplyConfirm sends the same
        // keys to the same apply_result endpoint, plus apply_type set to quit.
        params.put("uid", uid);
        params.put("guild_id", guild_id);
        params.put("action", action);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/apply_result", params, header, callback);
    }

    //家族成员统计
    static public void getFamilyIncome(String guild_id, String guild_cou, String start_time, String end_time, ApiCallback<GuildIncomeBean> callback){
        Map<String, Object> params = new HashMap<>();
        // Requests page 1 with size 100 and all=1. getSelfIncome builds the same map with all=0,
        // and that flag is the only difference between the two. guild_cou, start_time and end_time
        // are forwarded as strings without parsing.
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("guild_id", guild_id);
        params.put("guild_cou", guild_cou);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("page", 1);
        params.put("size", 100);
        params.put("all", 1);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/statics", params, header, callback);
    }

    //跟个人有关的收入统计
    static public void getSelfIncome(String guild_id, String guild_cou, String start_time, String end_time, ApiCallback<GuildIncomeBean> callback){
        Map<String, Object> params = new HashMap<>();
        // Page is fixed at 1 and size at 100, so this method cannot ask for rows beyond the first
        // hundred. The same holds for getFamilyIncome.
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("guild_id", guild_id);
        params.put("guild_cou", guild_cou);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("page", 1);
        params.put("size", 100);
        params.put("all", 0);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/statics", params, header, callback);
    }

    static public void updateFamily(String guild_id,String avatar, String title,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // Sends avatar and title for the guild. The name key used by the family update is not used
        // here.
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("guild_id", guild_id);
        params.put("avatar", avatar);
        params.put("title", title);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/update", params, header, callback);
    }

    static public void getGuildStar(String week_id,ApiCallback<GuildStarTotal> callback){
        Map<String, Object> params = new HashMap<>();
        // Targets the act/week_star path under ptu-act rather than ptu-api. week_id is forwarded
        // as given, and the response is typed GuildStarTotal.
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("week_id", week_id);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-act/act/week_star/info", params, header, callback);
    }
    static public void getGuildStarRank(String week_id,String gift_id, String rank_type,ApiCallback<BaseListBean<GuildStarBean.GuildStarRank>> callback){
        Map<String, Object> params = new HashMap<>();
        // Shares the week_star path root with getGuildStar. gift_id and rank_type are forwarded
        // unchanged, and the callback expects a BaseListBean of GuildStarRank entries.
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("week_id", week_id);
        params.put("gift_id", gift_id);
        params.put("rank_type", rank_type);
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-act/act/week_star/rank", params, header, callback);
    }

    static public void quitApply(String guild_id,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // apply_type fixed to quit is the only key separating this request from FamilyApply on
        // guild/apply. uid is always the logged-in user.
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("guild_id", guild_id);
        params.put("apply_type", "quit");
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/apply", params, header, callback);
    }
    static public void quitApplyConfirm(String uid,String action,String guild_id,ApiCallback<Object> callback){
        Map<String, Object> params = new HashMap<>();
        // Identical to FamilyApplyConfirm except for the added apply_type of quit. Keep the two in
        // step when the confirm parameters change.
        params.put("uid", uid);
        params.put("guild_id", guild_id);
        params.put("action", action);
        params.put("apply_type", "quit");
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreStore.getLoginResult().getToken_type()+" "+SharePreStore.getLoginResult().getAccess_token());
        PtuApplication.Companion.getApiClient().get("https://backend.example/api/ptu-api/guild/apply_result", params, header, callback);
    }
}
