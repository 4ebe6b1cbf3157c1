package com.sellanor.ludocity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.framework.base.network.http.Request;
import com.framework.base.network.http.api.ApiCallback;
import com.framework.base.network.http.api.ApiResponse;
import com.google.gson.Gson;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.PtuApplication;
import com.sellanor.ludocity.bean.charge.WalletBean;
import com.sellanor.ludocity.bean.user.LoginResult;
import com.sellanor.ludocity.http.Room;
import com.sellanor.ludocity.http.user.User;
import com.sellanor.ludocity.localData.SharePreStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import org.junit.Test;

/** The layers the jobs rest on, through the app's own classes: HTTP wrappers and the stored login. */
public class InfraTest extends AppTest {

    /** Logs in with the app's wrapper and keeps the result as the login screens do. */
    private static LoginResult login(String id, String password) {
        ApiResponse<Object> r = App.answer(cb -> User.IDLogin(id, password, cb));
        LoginResult result = new Gson().fromJson(r.getData().toString(), LoginResult.class);
        SharePreStore.saveLoginResult(result);
        return result;
    }

    // ---- HTTP wrappers and the stored login ----

    @Test
    public void wrapperSendsPathQueryAndTokenAndParsesTheReply() {
        LoginResult me = login("100001", "amira123");
        List<okhttp3.Request> sent = new ArrayList<>();
        PtuApplication.Companion.getApiClient().addInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        });
        ApiResponse<Object> room = App.answer(cb -> Room.EnterRoom("20001", "", cb));
        HttpUrl url = sent.get(0).url();
        assertEquals("/api/ptu-api/room/in", url.encodedPath());
        assertEquals("20001", url.queryParameter("room_id"));
        assertEquals(AMIRA, url.queryParameter("uid"));
        assertEquals("Bearer " + me.getAccess_token(), sent.get(0).header("Authorization"));
        assertTrue(room.isSuccess());
        assertTrue(App.room("20001").online.contains(AMIRA));
        WalletBean[] wallet = new WalletBean[1];
        User.getWalletInfo(new ApiCallback<WalletBean>() { // typed: the client parses into the callback's type
            @Override
            public void onResponse(ApiResponse<WalletBean> r) {
                wallet[0] = r.getData();
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }
        });
        App.waitFor("the wallet", () -> wallet[0] != null);
        assertEquals(App.user(AMIRA).gold, wallet[0].getGold());
    }

    /** A refused token answers 401 to onResponse; a call that never gets an answer is retried, then reaches onFailure. */
    @Test
    public void unauthorizedAndFailedCalls() {
        SharePreStore.saveLoginResult(new Gson().fromJson("{\"uid\":\"10005\",\"access_token\":\"stale\",\"token_type\":\"Bearer\"}", LoginResult.class));
        ApiResponse<WalletBean> r = App.answer(User::getWalletInfo);
        assertFalse(r.isSuccess());
        assertEquals(401, r.getStatus());
        assertEquals("unauthorized", r.getMsg());
        // Only the wallet requests count: a room timer of an earlier test could use the same client.
        int[] tries = new int[1];
        PtuApplication.Companion.getApiClient().addInterceptor(chain -> {
            if (!chain.request().url().encodedPath().endsWith("/ptu-api/purse/info")) return chain.proceed(chain.request());
            tries[0]++;
            throw new IOException("network down");
        });
        Object[] got = App.<WalletBean>request(User::getWalletInfo);
        // The client tries again 3 times, 2 to 6 s apart, before it gives up.
        App.waitFor("the failure", 25, () -> got[0] != null);
        assertEquals(4, tries[0]);
        assertEquals("network down", ((Exception) got[0]).getMessage());
    }

    @Test
    public void savedLoginOutlivesTheProcess() {
        LoginResult me = login("100001", "amira123");
        App.newProcess();
        LoginResult read = SharePreStore.getLoginResult();
        assertEquals(AMIRA, read.getUid());
        assertEquals(me.getAccess_token(), read.getAccess_token());
        assertEquals(me.getNetease_token(), read.getNetease_token());
    }
}
