/*
 * Keeps app state in a SharedPreferences-backed store and mirrors each value in a static field, so
 * reads after the first come from memory. Each object is saved as JSON under its own key. A getter
 * returns the cached value, or else parses the stored string under the class lock, falls back to
 * an empty object, and caches the result. Save methods replace the cache, then write the JSON. Two
 * helpers at the end use a separate preferences file.
 */
package com.sellanor.ludocity.localData;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.framework.base.fw.utils.miscutils.JsonUtils;
import com.framework.base.fw.utils.miscutils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellanor.ludocity.bean.user.BannerDetail;
import com.sellanor.ludocity.bean.user.LoginResult;
import com.sellanor.ludocity.bean.user.Music;
import com.sellanor.ludocity.bean.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SharePreStore {
    /**
     * Set only by init. Until init runs it is null, so any getter whose cache is still empty
     * throws NullPointerException.
     */
    private static SPUtils store;
    /**
     * userInfo, loginResult and roomMusicList are public so Kotlin can read them as
     * SharePreStore.userInfo etc.; init() loads them, so they are never null after it.
     */
    public static UserInfo userInfo;
    public static LoginResult loginResult;
    /**
     * Loaded lazily on the first getSplash call, not by init, and the same goes for jSMap and
     * walletPrice below.
     */
    private static BannerDetail splash;
    public static ArrayList<Music> roomMusicList;
    private static Map<String, String> jSMap;
    private static WalletPrice walletPrice;

    public static void init(Application app) {
        // init must run before any getter. The "app" file is separate from the "share" file that
        // the helpers at the end use.
        store = new SPUtils(app.getApplicationContext(), "app");
        getUserInfo();
        getLoginResult();
        getRoomMusicList();
    }

    /**
     * 读取用户信息
     */
    public static UserInfo getUserInfo() {
        // Once a value is cached, every call returns the same instance, so edits made to it stay
        // in memory only until saveUserInfo writes them out.
        if (userInfo != null) {
            return userInfo;
        }
        synchronized (SharePreStore.class) {
            // Using "" as the default makes a missing key and an empty saved string take the same
            // else branch. On a fresh install, for example, no "userInfo" entry exists, so a new
            // UserInfo is cached and later calls return it without reading the store.
            if (!store.getString("userInfo", "").isEmpty()) {
                userInfo = (new Gson()).fromJson(store.getString("userInfo"), UserInfo.class);
            } else {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    /**
     * 保存用户信息
     */
    public static synchronized void saveUserInfo(UserInfo userInfo) {
        // Synchronized on the class, so this write cannot interleave with the loading block in
        // getUserInfo, which uses the same monitor.
        SharePreStore.userInfo = userInfo;
        store.put("userInfo", (new Gson()).toJson(SharePreStore.userInfo));
    }

    /**
     * 获取登录结果
     */
    public static LoginResult getLoginResult() {
        if (loginResult != null) {
            return loginResult;
        }
        synchronized (SharePreStore.class) {
            if (!store.getString("login_result", "").isEmpty()) {
                loginResult = (new Gson()).fromJson(store.getString("login_result"), LoginResult.class);
            } else {
                loginResult = new LoginResult();
            }
        }
        return loginResult;
    }

    /**
     * 保存登录结果
     */
    public static synchronized void saveLoginResult(LoginResult result) {
        loginResult = result;
        store.put("login_result", (new Gson()).toJson(loginResult));
    }

    /**
     * 获取开屏广告信息
     */
    public static BannerDetail getSplash() {
        if (splash != null) {
            return splash;
        }
        synchronized (SharePreStore.class) {
            if (!store.getString("splash", "").isEmpty()) {
                splash = (new Gson()).fromJson(store.getString("splash"), BannerDetail.class);
            } else {
                splash = new BannerDetail();
            }
        }
        return splash;
    }

    /**
     * 保存开屏广告信息
     */
    public static synchronized void saveSplash(BannerDetail splash) {
        SharePreStore.splash = splash;
        store.put("splash", (new Gson()).toJson(SharePreStore.splash));
    }

    /**
     * 获取房间音乐列表
     */
    public static ArrayList<Music> getRoomMusicList() {
        if (roomMusicList != null) {
            return roomMusicList;
        }
        synchronized (SharePreStore.class) {
            if (!store.getString("room_music", "").isEmpty()) {
                // The TypeToken keeps the Music element type, which a plain ArrayList.class would
                // lose.
                roomMusicList = JsonUtils.fromJson(store.getString("room_music"), (new TypeToken<ArrayList<Music>>() {
                }).getType());
            } else {
                roomMusicList = new ArrayList<>();
            }
        }
        return roomMusicList;
    }

    /**
     * 保存音乐列表
     */
    public static synchronized void saveRoomMusic(ArrayList<Music> musics) {
        // The caller's list itself becomes the cache, so later changes to that list show up in
        // getRoomMusicList but reach storage only on the next save.
        roomMusicList = musics;
        store.put("room_music", (new Gson()).toJson(roomMusicList));
    }

    /**
     * 获取JSAPI
     */
    public static Map<String, String> getJSMap() {
        if (jSMap != null) {
            return jSMap;
        }
        synchronized (SharePreStore.class) {
            if (!store.getString("js_map", "").isEmpty()) {
                jSMap = JsonUtils.fromJson(store.getString("js_map"), (new TypeToken<HashMap<String, String>>() {
                }).getType());
            } else {
                jSMap = new HashMap<>();
            }
        }
        return jSMap;
    }

    /**
     * 保存js map
     */
    public static synchronized void saveJsMap(HashMap<String, String> map) {
        jSMap = map;
        store.put("js_map", new Gson().toJson(jSMap));
    }

    /**
     * The store prices to preselect on the recharge page (googleJuMian: the Google Play good). An
     * empty WalletPrice (googleJuMian null) when none is stored.
     */
    public static WalletPrice getWalletPrice() {
        if (walletPrice != null) {
            return walletPrice;
        }
        synchronized (SharePreStore.class) {
            if (!store.getString("wallet_price", "").isEmpty()) {
                walletPrice = (new Gson()).fromJson(store.getString("wallet_price"), WalletPrice.class);
            } else {
                walletPrice = new WalletPrice();
            }
        }
        return walletPrice;
    }

    /**
     * Preselected goods per store.
     */
    public static class WalletPrice {
        public GoodPrice googleJuMian;

        public static class GoodPrice {
            /**
             * Gson leaves this field null when the stored JSON omits it.
             */
            public String goodID;
        }
    }

    public static String getLocalStringValue(Context context, String key) {
        // Mode 0 is Context.MODE_PRIVATE. This "share" file is separate from the "app" store, so
        // these helpers need no init and bypass the static caches.
        SharedPreferences preferences = context.getSharedPreferences("share", 0);
        // Returns "" for a missing key, so callers cannot tell an absent key from an empty stored
        // value.
        return preferences.getString(key, "");
    }

    public static void setLocalStringValue(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences("share", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getLocalStringValue sees the value, but a process death right after may lose
        // it.
        editor.apply();
    }
}
