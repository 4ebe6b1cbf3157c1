/*
 * Checks how games start. The Home tab's Ludo button starts InstantAppActivity with the player as
 * extras, a room's game list opens FullScreenWebActivity at a token-carrying URL, and BSActivity
 * loads an unzipped package from the external cache. The web tests work through Misc: js() calls a
 * NativeBridge method by reflection with string arguments, and lastJs and jsArg read back the
 * script that the app evaluated. Each web test asserts the config handed to the page, the charge
 * screen that "pay" or "gameRecharge" opens, and that the closing call finishes the activity.
 */
package com.sellanor.ludocity.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.localData.SharePreStore;
import com.sellanor.ludocity.ui.charge.PTUChargeActivity;
import com.sellanor.ludocity.ui.ludo.BSActivity;
import com.sellanor.ludocity.ui.chat.RoomMsg.RoomMsgDialog;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.dialog.GameDialog;
import com.sellanor.ludocity.ui.croom.dialog.RoomMoreDialog;
import com.sellanor.ludocity.ui.web.FullScreenWebActivity;

import org.cocos2dx.javascript.InstantAppActivity;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;

/** Ludo against the AI, a downloaded H5 game package. */
public class GameTest extends AppTest {
    @Test
    public void ludoAgainstAiOpensTheGameEngineWithThePlayer() {
        FragmentActivity home = App.amira();
        App.tab(home, 0);
        App.tap(home, R.id.ludo_4);
        // Picking blue in the dialog gives color "BLUE"; type "ai" and num 4 come with the
        // signed-in user's uid, coin and nickname.
        App.tap(App.dialog(), R.id.rl_pick_blue);
        Intent game = App.next(home, InstantAppActivity.class).getIntent();
        assertEquals("ai", game.getStringExtra("type"));
        assertEquals(4, game.getIntExtra("num", 0));
        assertEquals("BLUE", game.getStringExtra("color"));
        assertEquals(AMIRA, game.getStringExtra("uid"));
        // The coin extra is read through get(), so it must be a boxed Long equal to 50000.
        assertEquals(50000L, game.getExtras().get("coin"));
        assertEquals("Amira", game.getStringExtra("nickname"));
    }

    @Test
    public void roomGameOpensFullScreenAndAnswersTheBridge() throws Exception {
        BaseRoomActivity room = Misc.enterRoom(App.amira());
        App.tap(room, R.id.menu_msg);
        App.dialog(RoomMsgDialog.class);
        App.tap(room, R.id.menu_more);
        App.tap(App.dialog(RoomMoreDialog.class), R.id.ll_game);
        // Row 0 of GameDialog's list opens FullScreenWebActivity.
        App.tapRow(App.dialog(GameDialog.class).<RecyclerView>findViewById(R.id.rv_game), 0);
        Activity game = App.next(room, FullScreenWebActivity.class);
        String token = SharePreStore.getLoginResult().getAccess_token();
        // The URL is the store base plus ludo.html with uid, the current access token and lang
        // en-US.
        assertEquals(Backend.store().base + "/h5/game/ludo.html?uid=10005&token=" + token + "&lang=en-US", Misc.loadedUrl(game));
        assertEquals(10, game.getIntent().getIntExtra("type", 0));
        // A height of -1 is MATCH_PARENT, so the web area fills the screen.
        assertEquals(-1, App.view(game, R.id.ll_web).getLayoutParams().height);
        Misc.js(game, "getConfig", "{\"jsCallback\":\"onConfig\"}");
        JSONObject config = Misc.jsArg(game, "onConfig");
        assertEquals(AMIRA, config.getString("userId"));
        assertEquals(token, config.getString("code"));
        // After the WebView moves to another host, getConfig must not answer through the given
        // callback.
        Misc.web(game).loadUrl("https://elsewhere.example/page.html");
        Misc.js(game, "getConfig", "{\"jsCallback\":\"onElsewhere\"}");
        assertFalse(Misc.lastJs(game).startsWith("onElsewhere("));
        Misc.js(game, "pay");
        App.next(game, PTUChargeActivity.class);
        Misc.js(game, "closeGame");
        assertTrue(game.isFinishing());
    }

    /** BSActivity has no opener (nothing downloads a package): the test puts the package where it looks. */
    @Test
    public void gamePackageLoadsAndAnswersTheBridge() throws Exception {
        Activity home = App.amira();
        // BSActivity with game "7" loads unzipGame7/web-mobile/index.html under the external cache
        // directory, so the file is written before the start.
        File index = new File(home.getExternalCacheDir(), "unzipGame7/web-mobile/index.html");
        index.getParentFile().mkdirs();
        Files.writeString(index.toPath(), "<html><body>game</body></html>");
        Activity bs = App.start(new Intent(home, BSActivity.class).putExtra("game", "7").putExtra("mode", "2"));
        assertEquals("file://" + index.getAbsolutePath(), Misc.loadedUrl(bs));
        Misc.js(bs, "getConfig", "{\"jsCallback\":\"onConfig\"}");
        JSONObject config = Misc.jsArg(bs, "onConfig");
        assertEquals(AMIRA, config.getString("userId"));
        assertEquals(SharePreStore.getLoginResult().getAccess_token(), config.getString("code"));
        // The "mode" extra "2" reaches the page as gameMode.
        assertEquals("2", config.getString("gameMode"));
        Misc.js(bs, "gameLoaded", "");
        // gameLoaded hides the loading view, gameRecharge opens the charge screen and destroy
        // finishes the activity.
        assertEquals(View.GONE, App.view(bs, R.id.rl_loading).getVisibility());
        Misc.js(bs, "gameRecharge", "");
        App.next(bs, PTUChargeActivity.class);
        Misc.js(bs, "destroy", "{}");
        assertTrue(bs.isFinishing());
    }
}
