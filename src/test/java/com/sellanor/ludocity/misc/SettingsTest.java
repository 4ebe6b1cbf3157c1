/*
 * Drives the settings screen and its sub-screens as the logged-in user: logout, language, about,
 * account deletion, the block list, the login ID screen and the policy and terms pages. Each test
 * opens settings through Misc.settings, taps an entry and catches the started activity with
 * App.next. It then checks both the screen and the effect on local preferences or on the backend
 * store. Backend-side conditions are read through App.server or directly from Backend.store().
 */
package com.sellanor.ludocity.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.UriProvider;
import com.sellanor.ludocity.localData.SharePreStore;
import com.sellanor.ludocity.ui.login.LoginActivity;
import com.sellanor.ludocity.ui.login.LoginPasswordActivity;
import com.sellanor.ludocity.http.user.User;
import com.sellanor.ludocity.ui.user.AboutActivity;
import com.sellanor.ludocity.ui.user.BlalckListActivity;
import com.sellanor.ludocity.ui.user.DeleteActivity;
import com.sellanor.ludocity.ui.user.SelectLanguageActivity;
import com.sellanor.ludocity.ui.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Settings (M1–M6) and the policy / terms pages (L1). */
public class SettingsTest extends AppTest {
    @Test
    public void logoutInARoomLeavesItAndOpensLogin() {
        FragmentActivity home = App.amira();
        // The room id comes from the room activity's start intent, so the server-side room can
        // still be checked after logout.
        String roomId = Misc.enterRoom(home).getIntent().getStringExtra("room_id");
        Activity settings = Misc.settings(home);
        App.tap(settings, R.id.tv_logout);
        Intent i = App.next(settings, LoginActivity.class).getIntent();
        // Login must start with CLEAR_TASK, so the old task, including the room screen, is
        // discarded.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logging out clears the uid stored in local preferences.
        assertNull(SharePreStore.getLoginResult().getUid());
        // Polls the backend until Amira is no longer in the room's online set, because leaving the
        // room completes asynchronously.
        App.waitFor("room/out", () -> App.server(() -> !App.room(roomId).online.contains(AMIRA)));
    }

    @Test
    public void arabicSwitchesTheAppToRightToLeft() {
        Activity settings = Misc.settings(App.amira());
        App.tap(settings, R.id.tv_language);
        Activity lang = App.next(settings, SelectLanguageActivity.class);
        // The count is taken before the tap, so the assertion below checks for exactly one new
        // toast.
        int toasts = ShadowToast.shownToastCount();
        App.tap(lang, R.id.ar);
        // The choice is stored under the preference key "lan" as the tag "ar-AE".
        assertEquals("ar-AE", SharePreStore.getLocalStringValue(lang, "lan"));
        assertEquals(toasts + 1, ShadowToast.shownToastCount()); // in RTL ToastUtils shows an image of its text
        // Both the activity's locale and the application context's layout direction must switch,
        // the latter to right-to-left.
        assertEquals("ar", lang.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, lang.getApplicationContext().getResources().getConfiguration().getLayoutDirection());
    }

    @Test
    public void aboutShowsVersionAndUidAndCopiesTheSite() throws Exception {
        Activity settings = Misc.settings(App.amira());
        App.tap(settings, R.id.tv_about);
        Activity about = App.next(settings, AboutActivity.class);
        // The expected version is read from the package manager rather than written into the test.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("v" + version, App.text(about, R.id.version));
        assertEquals("uid:" + AMIRA, App.text(about, R.id.uid));
        // Tapping the site entry puts the site address on the clipboard and shows "Copied".
        App.tap(about, R.id.offical);
        ClipboardManager cm = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.official-site.example", cm.getPrimaryClip().getItemAt(0).getText().toString());
        App.waitToast("Copied");
    }

    @Test
    public void deleteAccountAfterConfirming() {
        Activity settings = Misc.settings(App.amira());
        App.tap(settings, R.id.tv_delete);
        Activity delete = App.next(settings, DeleteActivity.class);
        App.tap(delete, R.id.delete);
        // Deletion happens only after the dialog's confirm button; afterwards the account is gone
        // from the store and the local login is cleared.
        App.tap(App.dialog(), R.id.sure);
        App.next(delete, LoginActivity.class);
        assertNull(Backend.store().user(AMIRA));
        assertNull(SharePreStore.getLoginResult().getUid());
    }

    @Test
    public void blockListShowsBlockedUsersAndUnblocks() {
        FragmentActivity home = App.amira();
        // Blocks are made through the app's own API before the list opens, so the list loads with
        // two entries.
        block(OMAR);
        block(YUSUF);
        Activity settings = Misc.settings(home);
        App.tap(settings, R.id.tv_black);
        RecyclerView rv = blockList(settings, 2);
        // Yusuf, blocked second, is listed in row 0, so the later block comes first.
        assertEquals("Yusuf", App.text(rv.getChildAt(0), R.id.nick));
        assertEquals("ID:100004", App.text(rv.getChildAt(0), R.id.content));
        // Unblocking from the row removes it from the adapter in place, without reopening the
        // list.
        rv.getChildAt(0).findViewById(R.id.remove).performClick();
        App.waitToast("Success");
        assertEquals(1, rv.getAdapter().getItemCount());
        // Reopening the list loads it again from the server, which now returns only Omar.
        App.tap(settings, R.id.tv_black);
        assertEquals("Omar", App.text(blockList(settings, 1).getChildAt(0), R.id.nick));
    }

    /** Blocks uid as the app's block action does (User.blockUser). */
    private static void block(String uid) {
        // App.answer turns the callback into a result; the success check stops a failed block from
        // skewing the list counts later.
        assertTrue(App.answer(cb -> User.blockUser(uid, cb)).isSuccess());
    }

    /**
     * Returns the block list once its adapter holds exactly rows entries.
     */
    private static RecyclerView blockList(Activity settings, int rows) {
        RecyclerView rv = App.view(App.next(settings, BlalckListActivity.class), R.id.rv_user);
        App.waitFor(rows + " blocked users", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        // Fetches the last row so it has a view before callers read rows by index.
        App.row(rv, rows - 1);
        return rv;
    }

    @Test
    public void loginIdScreenShowsIdAndPasswordState() {
        Activity settings = Misc.settings(App.amira());
        App.tap(settings, R.id.tv_id_login);
        Activity ids = App.next(settings, LoginPasswordActivity.class);
        // The ID line has a space after the colon and the password line reports that a password is
        // set.
        assertEquals("ID: 100001", App.text(ids, R.id.tv_id));
        assertEquals("Password: set", App.text(ids, R.id.tv_pass));
    }

    @Test
    public void policyAndTermsOpenTheirPages() {
        Activity settings = Misc.settings(App.amira());
        // Policy and terms both open WebViewActivity; each is told apart by its title and by the
        // URL taken from UriProvider.
        App.tap(settings, R.id.tv_policy);
        Activity policy = App.next(settings, WebViewActivity.class);
        assertEquals("Privacy Policy", App.text(policy, R.id.web_title));
        assertEquals(UriProvider.agreementUrl, Misc.loadedUrl(policy));
        App.tap(settings, R.id.tv_term);
        Activity terms = App.next(settings, WebViewActivity.class);
        assertEquals("Terms of Service", App.text(terms, R.id.web_title));
        assertEquals(UriProvider.serviceUrl, Misc.loadedUrl(terms));
    }
}
