package com.sellanor.ludocity.misc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.home.Hfragment.HomeFragment;
import com.sellanor.ludocity.ui.user.SettingActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** Steps shared by this area's tests: web pages and their script bridge, settings, pager pages. */
final class Misc {
    private Misc() {
    }

    /** Enters Omar's room from the Chat tab's Explore list. */
    static BaseRoomActivity enterRoom(Activity home) {
        return App.enterRoom(home, App.roomOf(AppTest.OMAR).roomId);
    }

    /** Taps the first "main_event" banner on the Home tab. */
    static void tapHomeBanner(FragmentActivity home) {
        App.tab(home, 0);
        App.tapRow(App.view(App.fragment(home, HomeFragment.class), R.id.rv_room), 0);
    }

    /** Me → Settings. */
    static Activity settings(Activity home) {
        return App.fromMe(home, R.id.rl_set, SettingActivity.class);
    }

    /** The WebView AgentWeb put into the screen. */
    static WebView web(Activity a) {
        WebView w = App.find(a.getWindow().getDecorView(), WebView.class);
        assertNotNull("no WebView on " + a.getClass().getSimpleName(), w);
        return w;
    }

    static String loadedUrl(Activity a) {
        App.settle(100);
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    /** Calls a NativeBridge method (the object the screen registered for the page) as the page's script would. */
    static void js(Activity a, String method, String... args) {
        Object b = shadowOf(web(a)).getJavascriptInterface("NativeBridge");
        assertNotNull("no NativeBridge", b);
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            b.getClass().getMethod(method, types).invoke(b, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        App.settle(200);
    }

    static String lastJs(Activity a) {
        return shadowOf(web(a)).getLastEvaluatedJavascript();
    }

    /** The JSON object the app passed to the page's callback, e.g. onConfig("{...}"). */
    static JSONObject jsArg(Activity a, String function) throws JSONException {
        String js = lastJs(a);
        assertTrue("last JS call: " + js, js != null && js.startsWith(function + "("));
        return new JSONObject((String) new JSONTokener(js.substring(function.length() + 1, js.length() - 1)).nextValue());
    }

    /** The fragment a pager shows at position (FragmentStateAdapter tags "f" + position). */
    static Fragment page(FragmentManager fm, int position) {
        App.waitFor("page " + position, () -> fm.findFragmentByTag("f" + position) != null
                && fm.findFragmentByTag("f" + position).getView() != null);
        return fm.findFragmentByTag("f" + position);
    }
}
