/*
 * Checks the in-app web pages: the home banner page, a banner link that already has a query, the
 * room's event page and the wallet's contact page. Tests read the URL each web view loaded and the
 * JavaScript it last evaluated through Misc helpers. They call the page's bridge methods through
 * Misc.js to drive the native side. Loaded URLs carry the user's identity as query parameters.
 */
package com.sellanor.ludocity.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.localData.SharePreStore;
import com.sellanor.ludocity.ui.charge.PTUChargeActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;
import com.sellanor.ludocity.ui.web.WebViewActivity;
import com.sellanor.ludocity.ui.web.FullScreenWebActivity;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;

import org.json.JSONObject;
import org.junit.Test;

import backend.Backend;

/** Web pages: banners and event pages (L2), contact us (L4). */
public class WebTest extends AppTest {
    @Test
    public void webBannerOpensItsPageWithMyIdentity() throws Exception {
        FragmentActivity home = App.amira();
        Misc.tapHomeBanner(home);
        Activity web = App.next(home, WebViewActivity.class);
        assertEquals("Weekly star", App.text(web, R.id.web_title));
        // The default banner opens the weekly star page with uid, coin and nickname appended as a
        // query.
        assertEquals(Backend.store().base + "/h5/event/weekly_star.html?uid=10005&coin=50000&nickname=Amira", Misc.loadedUrl(web));
        // After loading, the page is told the wallet balance through walletUpdate.
        assertEquals("walletUpdate(\"50000\")", Misc.lastJs(web));
        // getConfig names its callback in its JSON argument; the bridge answers through that
        // callback with userId and with the access token as code.
        Misc.js(web, "getConfig", "{\"jsCallback\":\"onConfig\"}");
        JSONObject config = Misc.jsArg(web, "onConfig");
        assertEquals(AMIRA, config.getString("userId"));
        assertEquals(SharePreStore.getLoginResult().getAccess_token(), config.getString("code"));
        // After the view navigates to another host, getConfig must not call back, so the token is
        // not passed to that page.
        Misc.web(web).loadUrl("https://elsewhere.example/page.html");
        Misc.js(web, "getConfig", "{\"jsCallback\":\"onElsewhere\"}");
        assertFalse(Misc.lastJs(web).startsWith("onElsewhere("));
        // jumpUser opens the given user's profile, recharge opens the wallet and quit finishes the
        // page.
        Misc.js(web, "jumpUser", OMAR);
        assertEquals(OMAR, App.next(web, UserInfoActivity.class).getIntent().getStringExtra("uid"));
        Misc.js(web, "recharge");
        App.next(web, PTUChargeActivity.class);
        Misc.js(web, "quit");
        assertTrue(web.isFinishing());
    }

    @Test
    public void bannerLinkWithAQueryGetsMyIdentityAppended() {
        // When the link already has a query, the identity parameters are joined with '&' and not
        // with a new '?'.
        App.banner("main_event", "webview", Backend.store().base + "/h5/event/invite.html?from=banner");
        FragmentActivity home = App.amira();
        Misc.tapHomeBanner(home);
        Activity web = App.next(home, WebViewActivity.class);
        assertEquals(Backend.store().base + "/h5/event/invite.html?from=banner&uid=10005&coin=50000&nickname=Amira", Misc.loadedUrl(web));
    }

    @Test
    public void roomEventPageOpensOverTheRoom() {
        BaseRoomActivity room = Misc.enterRoom(App.amira());
        // Opens the first entry of the room's banner list.
        App.tapBanner(App.view(room, R.id.rv_h5), 0);
        Activity page = App.next(room, FullScreenWebActivity.class);
        // The room page receives uid, token and lang instead of coin and nickname.
        assertEquals(Backend.store().base + "/h5/event/weekly_star.html?uid=10005&token="
                + SharePreStore.getLoginResult().getAccess_token() + "&lang=en-US", Misc.loadedUrl(page));
        // The web container is 70% of the screen height, cut to an int, so the page opens over
        // part of the room.
        assertEquals((int) (page.getResources().getDisplayMetrics().heightPixels * 0.7),
                App.view(page, R.id.ll_web).getLayoutParams().height);
        // The close button does not finish the activity itself; it calls quit() in the page, and
        // the page's own quit bridge call closes it.
        App.tap(page, R.id.quit);
        assertEquals("quit()", Misc.lastJs(page));
        Misc.js(page, "quit");
        assertTrue(page.isFinishing());
    }

    @Test
    public void contactUsFromTheWalletOpensTheSupportPage() {
        FragmentActivity home = App.amira();
        // The wallet is reached from the Me page through its income entry.
        Activity wallet = App.fromMe(home, R.id.rl_income, PTUChargeActivity.class);
        App.tap(wallet, R.id.contact_us);
        Activity web = App.next(wallet, WebViewActivity.class);
        assertEquals("Contact us", App.text(web, R.id.web_title));
        // The support page receives uid and the access token.
        assertEquals("https://h5.app.example/static/contactus.html?uid=10005&token="
                + SharePreStore.getLoginResult().getAccess_token(), Misc.loadedUrl(web));
    }
}
