/*
 * Static wrappers, one per backend action of a voice-room app: opening, entering and leaving
 * rooms, mic seats, room settings, gifts, ranks, roles, and timed room activities. Each method
 * fills a fresh parameter map, builds an Authorization header from the stored login result, and
 * passes both with the caller's callback to the application's shared API client through its get
 * call. The typed result reaches the caller only through that callback, with the type set by its
 * generic parameter. No state lives in this class; the only shared state read is the stored login
 * result, fetched again for every field of every call.
 */
package com.sellanor.ludocity.http;

import com.framework.base.network.http.api.ApiCallback;
import com.sellanor.ludocity.PtuApplication;
import com.sellanor.ludocity.bean.BaseListBean;
import com.sellanor.ludocity.bean.room.gift.GiftBean;
import com.sellanor.ludocity.bean.room.gift.LuckyBagDetail;
import com.sellanor.ludocity.bean.room.gift.LuckyBagHisBean;
import com.sellanor.ludocity.bean.room.pk.PKStartBean;
import com.sellanor.ludocity.bean.room.roomlist.RoomCharmBean;
import com.sellanor.ludocity.bean.room.roomlist.RoomRankListBean;
import com.sellanor.ludocity.bean.user.UserInfo;
import com.sellanor.ludocity.localData.SharePreStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Holds no fields, so its methods can be called in any order and from anywhere. What happens after
 * a call, and when, is left to the API client and the callback.
 */
public class Room {
    /**
     * Sends only the logged-in uid and no room id, so the room to open is identified from the user
     * alone.
     */
    public static void OpenRoom(ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/open";
        Map<String, Object> params = new HashMap<>();
        // The login result is fetched again for each value read here and in the header. All values
        // therefore reflect whatever login result is stored at the moment of the call.
        params.put("uid",SharePreStore.getLoginResult().getUid());
        Map<String, String> header = new HashMap<>();
        // The header value is the token type, one space, then the access token. For example, a
        // type "Bearer" and token "abc" give "Bearer abc". Every method in this class builds the
        // header the same way.
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        // requireNonNull throws NullPointerException if the client has not been set. In that case
        // get is never reached, so the callback is not invoked either.
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }
    /**
     * Same request shape as OpenRoom plus room_id. The uid still comes from the stored login
     * result, not from the caller.
     */
    public static void CloseRoom(String room_id,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/close";
        Map<String, Object> params = new HashMap<>();
        params.put("room_id",room_id);
        params.put("uid",SharePreStore.getLoginResult().getUid());
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }
    /**
     * The password goes out unchanged under room_pwd. A null pwd is still stored, since HashMap
     * accepts null values; how a null is then sent is up to the API client.
     */
    public static void EnterRoom(String room_id,String pwd,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/in";
        Map<String, Object> params = new HashMap<>();
        params.put("room_id",room_id);
        params.put("uid",SharePreStore.getLoginResult().getUid());
        params.put("room_pwd",pwd);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * Unlike most methods here, the uid comes from the caller and not from the stored login. A
     * different user can therefore be named, while the header still carries the logged-in user's
     * token.
     */
    public static void ExitRoom(String uid, String room_id,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/out";
        Map<String, Object> params = new HashMap<>();
        params.put("room_id",room_id);
        params.put("uid",uid);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * Beyond room_id and uid, this sends two integer flags, both set to 1, that widen what the
     * info request asks for.
     */
    public static void getRoomInfo(String room_id,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/info";
        Map<String, Object> params = new HashMap<>();
        params.put("room_id",room_id);
        params.put("uid",SharePreStore.getLoginResult().getUid());
        // The flags are boxed Integers, not strings, so the client receives numeric values for
        // these two keys.
        params.put("background_list",1);
        params.put("activity",1);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }
    /**
     * Same parameters as UnfollowRoom; only the endpoint path differs, so the two calls mirror
     * each other.
     */
    public static void followRoom(String room_id,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/follow";
        Map<String, Object> params = new HashMap<>();
        params.put("room_id",room_id);
        params.put("uid",SharePreStore.getLoginResult().getUid());
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * Mirror of followRoom, against the unfollow path.
     */
    public static void UnfollowRoom(String room_id,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/unfollow";
        Map<String, Object> params = new HashMap<>();
        params.put("room_id",room_id);
        params.put("uid",SharePreStore.getLoginResult().getUid());
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }
    /**
     * Always puts the logged-in user on the given seat. The int position is autoboxed into the
     * map.
     */
    public static void UpMic(String room_id,int position,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/mic_up";
        Map<String, Object> params = new HashMap<>();
        params.put("room_id",room_id);
        params.put("uid",SharePreStore.getLoginResult().getUid());
        params.put("position",position);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }
    /**
     * The uid is a parameter here, unlike UpMic, so any user can be named for removal from a seat.
     */
    public static void DownMic(String room_id,int position,String uid,ApiCallback<Object> callback) {
        // Any exception thrown while building or sending the request, including a null login
        // result or client, is caught and dropped. The caller then gets nothing beyond what the
        // client may already have delivered to the callback.
        try {
            String url = "https://api.voiceroom.example/api/ptu-api/room/mic_down";
            Map<String, Object> params = new HashMap<>();
            params.put("room_id",room_id);
            params.put("uid",uid);
            params.put("position",position);
            Map<String, String> header = new HashMap<>();
            header.put("Authorization",
                    SharePreStore.getLoginResult().getToken_type()+" "+
                            SharePreStore.getLoginResult().getAccess_token());
            Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
        }catch (Exception e) {

        }
    }

    /**
     * Same parameters as UnlockMic; only the path differs. The position is sent as a boxed int.
     */
    public static void LockMic(String room_id,int position,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/mic_lock";
        Map<String, Object> params = new HashMap<>();
        params.put("room_id",room_id);
        params.put("uid",SharePreStore.getLoginResult().getUid());
        params.put("position",position);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }
    /**
     * Counterpart of LockMic for the same seat position.
     */
    public static void UnlockMic(String room_id,int position,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/mic_unlock";
        Map<String, Object> params = new HashMap<>();
        params.put("room_id",room_id);
        params.put("uid",SharePreStore.getLoginResult().getUid());
        params.put("position",position);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * Paging is driven by the caller's page string, with a fixed page size. Type and room_cou pass
     * through unchecked.
     */
    public static void getRoomList(String page,String type, String room_cou,ApiCallback<Object> callback) {
        // Exceptions in this block are caught and discarded, as in DownMic and setAdmin.
        try {
            String url = "https://api.voiceroom.example/api/ptu-api/room/list";
            Map<String, Object> params = new HashMap<>();
            params.put("uid", SharePreStore.getLoginResult().getUid());
            params.put("page", page);
            // The size is the string "20", not an int. Each page request therefore asks for twenty
            // rooms, whatever the caller passes as page.
            params.put("size", "20");
            params.put("type", type);
            params.put("room_cou",room_cou);
            Map<String, String> header = new HashMap<>();
            header.put("Authorization",
                    SharePreStore.getLoginResult().getToken_type()+" "+
                            SharePreStore.getLoginResult().getAccess_token());
            Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
        } catch (Exception e) {

        }

    }

    /**
     * Uses the same list endpoint as getRoomList, with type fixed to "follow". The room_cou key is
     * left out of the map entirely rather than sent empty.
     */
    public static void getFollowList(String page,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/list";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("page", page);
        params.put("size", "20");
        params.put("type", "follow");
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * Sends no uid; only the Authorization header identifies the caller. This is one of five
     * methods that post different field sets to update_info.
     */
    public static void UpdateRoom(String thumbnail,String title,String room_id,String announcement,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/update_info";
        Map<String, Object> params = new HashMap<>();
        // All four fields are always put, so a null argument still adds its key with a null value.
        params.put("thumbnail", thumbnail);
        params.put("title", title);
        params.put("room_id",room_id);
        params.put("announcement",announcement);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }
    /**
     * Sends only room_id and micro_mode, so just the mode is carried in this request.
     */
    public static void UpdateRoomMode(String micro_mode,String room_id,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/update_info";
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", room_id);
        params.put("micro_mode",micro_mode);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }
    /**
     * Same fields as UpdateRoom plus room_pwd, sent together in one request.
     */
    public static void UpdateRoomByPassword(String thumbnail,String title,String room_id,String announcement,String pwd,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/update_info";
        Map<String, Object> params = new HashMap<>();
        params.put("thumbnail", thumbnail);
        params.put("title", title);
        params.put("room_id",room_id);
        params.put("announcement",announcement);
        params.put("room_pwd",pwd);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * The max position travels as a string. micro_mode is included with an empty value, unlike
     * UpdateRoomMode, which carries a real mode.
     */
    public static void changeRoomMic(String room_id,String max_position,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/update_info";
        Map<String, Object> params = new HashMap<>();
        params.put("micro_max_position", max_position);
        params.put("micro_mode", "");
        params.put("room_id", room_id);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }
    /**
     * Title is sent alongside bg_url, so callers must supply the current title along with the new
     * background.
     */
    public static void setRoomBg(String room_id,String bg_url,String title,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/update_info";
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("bg_url", bg_url);
        params.put("room_id", room_id);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);

    }

    /**
     * The callback is typed with GiftBean, so the client is expected to deliver the result as that
     * bean. bizType is passed through as biz_type.
     */
    public static void getGiftList(String bizType,ApiCallback<GiftBean> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/gift/list";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("biz_type", bizType);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }
    /**
     * The uid comes from the caller. The result type is a map from string keys to Long values,
     * handed to the callback as is.
     */
    public static void giveGift(String uid,String giftID,String roomID,int num,ApiCallback<Map<String, Long>> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/gift/give";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("gift_id", giftID);
        // The count is a boxed int with no range check here; zero or negative values reach the
        // server unchanged.
        params.put("num", num);
        params.put("room_id", roomID);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * Targets give_mul with all recipients packed into the single uids string. Any joining format
     * is set by the caller, not checked here.
     */
    public static void giveAllGift(String uids,String giftID,String roomID,int num,ApiCallback<Map<String, Long>> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/gift/give_mul";
        Map<String, Object> params = new HashMap<>();
        params.put("uids", uids);
        params.put("gift_id", giftID);
        params.put("num", num);
        params.put("room_id", roomID);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * Despite the method name, the request goes to mic_setrole and sends a role for one seat
     * position. The role string is passed through unchanged.
     */
    public static void disableMic(String room_id, int micro_p, String role, ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/mic_setrole";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("room_id", room_id);
        params.put("position", micro_p);
        params.put("role", role);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * Sends type and sub_type unchanged. The result is delivered as a RoomRankListBean.
     */
    public static void getRoomRank(String type,String sub_type,ApiCallback<RoomRankListBean> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/statics/rank";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("type", type);
        params.put("sub_type", sub_type);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * The target user goes under uid and the role string under role. The whole request is wrapped
     * in a try that swallows any exception.
     */
    public static void setAdmin(String room, String user,String role,ApiCallback<Object> callback) {
        try {
            String url = "https://api.voiceroom.example/api/ptu-api/room/set_role";
            Map<String, Object> params = new HashMap<>();
            params.put("uid", user);
            params.put("room_id", room);
            params.put("role", role);
            Map<String, String> header = new HashMap<>();
            header.put("Authorization",
                    SharePreStore.getLoginResult().getToken_type() + " " +
                            SharePreStore.getLoginResult().getAccess_token());
            Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params, header, callback);
        } catch (Exception e) {

        }
    }

    /**
     * The opt value passes through unchanged. Adding and removing share this one call and differ
     * only by that value.
     */
    public static void addBlackList(String room, String user,String opt,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/set_blacklist";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", user);
        params.put("room_id", room);
        params.put("opt", opt);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }
    /**
     * Sends a position and an int duration taken from j for the logged-in user. The caller chooses
     * the duration's unit.
     */
    public static void RoomCount(String room_id, int micro_p,int j, ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/mic_progress";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("room_id", room_id);
        params.put("position", micro_p);
        params.put("duration", j);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * The callback type wraps UserInfo in BaseListBean, so the result is a list container of
     * users.
     */
    public static void getMemberList(String roomID,ApiCallback<BaseListBean<UserInfo>> callback) {
        String url = "https://api.voiceroom.example/api/ptu-api/room/member_list";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("room_id", roomID);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * Activity calls from here on use the ptu-act service path instead of ptu-api. The duration is
     * a long, passed unchanged from diff.
     */
    public static void startCharmMode(String roomID,long diff,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-act/act/gift_race/start";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("room_id", roomID);
        params.put("duration", diff);

        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * Needs only room_id and uid. Nothing from the start call is sent back, so any running race in
     * the room is addressed by room alone.
     */
    public static void stopCharmMode(String roomID,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-act/act/gift_race/stop";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("room_id", roomID);

        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * Same parameters as stopCharmMode, with the result delivered as a RoomCharmBean.
     */
    public static void getRoomCharmHis(String roomID,ApiCallback<RoomCharmBean> callback) {
        String url = "https://api.voiceroom.example/api/ptu-act/act/gift_race/history";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("room_id", roomID);

        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type()+" "+
                        SharePreStore.getLoginResult().getAccess_token());
        Objects.requireNonNull(PtuApplication.Companion.getApiClient()).get(url, params,header,callback);
    }

    /**
     * Gold and member go out as strings and duration as a long, all unchanged, so any range checks
     * are the caller's job.
     */
    public static void startLuckyBag(String room_id,String gold,String member,long duration,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-act/act/lucky_bag/start";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("room_id", room_id);
        params.put("gold", gold);
        params.put("member", member);
        params.put("duration", duration);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type() + " " +
                        SharePreStore.getLoginResult().getAccess_token());

        // The client is used directly here without requireNonNull, so an unset client throws
        // NullPointerException at this line. The same holds for the remaining methods.
        PtuApplication.Companion.getApiClient().get(url, params, header, callback);
    }

    /**
     * Asks for history over a window from a fixed start time up to now, in seconds.
     */
    public static void getBagHis(String room_id, ApiCallback<BaseListBean<LuckyBagHisBean>> callback) {
        String url = "https://api.voiceroom.example/api/ptu-act/act/lucky_bag/history";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("room_id", room_id);
        // The start is a fixed int constant, the same on every call regardless of room.
        params.put("start_time", 1711900800);
        // Dividing currentTimeMillis by 1000 truncates to whole seconds, so 12,345,678 ms becomes
        // 12,345. The value is a boxed Long, while start_time is an Integer.
        params.put("end_time", System.currentTimeMillis()/1000);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type() + " " +
                        SharePreStore.getLoginResult().getAccess_token());

        PtuApplication.Companion.getApiClient().get(url, params, header, callback);
    }

    /**
     * Looks up a single bag by the id the caller passes as bag_id. The room is not sent.
     */
    public static void getBagDetail(String id, ApiCallback<LuckyBagDetail> callback) {
        String url = "https://api.voiceroom.example/api/ptu-act/act/lucky_bag/bag_detail";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("bag_id", id);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type() + " " +
                        SharePreStore.getLoginResult().getAccess_token());

        PtuApplication.Companion.getApiClient().get(url, params, header, callback);
    }

    /**
     * The two seat groups are fixed strings, so every PK splits positions 1–8 into the same two
     * groups of four. Only the room and duration come from the caller.
     */
    public static void startPK(String roomId,int durtaion,ApiCallback<PKStartBean> callback) {
        String url = "https://api.voiceroom.example/api/ptu-act/act/room_pk/start";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("room_id", roomId);
        // Each group is a comma-separated string of positions, not a list. The groups never share
        // a position.
        params.put("micro_group1", "1,2,5,6");
        params.put("micro_group2", "3,4,7,8");
        params.put("duration", durtaion);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type() + " " +
                        SharePreStore.getLoginResult().getAccess_token());

        PtuApplication.Companion.getApiClient().get(url, params, header, callback);
    }
    /**
     * Stops a PK by room and pk_id, so the caller must keep the id of the PK it wants ended.
     */
    public static void endPK(String roomId,String pkid,ApiCallback<Object> callback) {
        String url = "https://api.voiceroom.example/api/ptu-act/act/room_pk/stop";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePreStore.getLoginResult().getUid());
        params.put("room_id", roomId);
        params.put("pk_id", pkid);

        Map<String, String> header = new HashMap<>();
        header.put("Authorization",
                SharePreStore.getLoginResult().getToken_type() + " " +
                        SharePreStore.getLoginResult().getAccess_token());

        PtuApplication.Companion.getApiClient().get(url, params, header, callback);
    }

}
