package com.sellanor.ludocity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.credentials.GetCredentialResponse;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.tasks.Task;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallException;
import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.localData.SharePreStore;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.login.AreaActivity;
import com.sellanor.ludocity.ui.login.IDLoginActivity;
import com.sellanor.ludocity.ui.login.LoginActivity;
import com.sellanor.ludocity.ui.login.LoginPasswordActivity;
import com.sellanor.ludocity.ui.login.PhoneLoginActivity;
import com.sellanor.ludocity.ui.login.PhoneVerifyActivity;
import com.sellanor.ludocity.ui.login.SetLoginPasswordActivity;
import com.sellanor.ludocity.ui.user.SettingActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;
import com.sellanor.ludocity.view.LetterSlideBar;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;
import backend.Store;

/** Jobs A1–A9: start, login and account. */
public class LoginTest extends AppTest {
    @Before
    public void newProcess() {
        Start.newProcess();
    }

    // ---- A1 / A2: launch, splash, auto-login ----

    @Test
    public void launchAutoLogsInBehindTheSplash() {
        App.loginWithId("100001", "amira123");
        String before = SharePreStore.getLoginResult().getAccess_token();
        Start.slowLogin();
        Activity main = Start.relaunch();
        App.waitFor("the splash", () -> App.view(main, R.id.splash).getVisibility() == View.VISIBLE);
        App.waitFor("the countdown", () -> App.text(main, R.id.splash_skip).matches("\\ds,Skip"));
        App.next(main, HomeTabActivity.class);
        String token = SharePreStore.getLoginResult().getAccess_token();
        assertNotEquals(before, token);
        synchronized (Backend.store()) {
            assertEquals("10001", Backend.store().auth(token).uid);
        }
        assertEquals("10001", ImServer.get().loggedInAccount());
    }

    @Test
    public void launchWithDeadSessionGoesToLogin() {
        App.loginWithId("100001", "amira123");
        synchronized (Backend.store()) {
            Backend.store().revoke("10001");
        }
        Activity main = Start.relaunch();
        App.next(main, LoginActivity.class);
        Start.toast("Failed: unauthorized");
        assertNull(SharePreStore.getLoginResult().getUid());
        assertTrue(loggedOut());
    }

    @Test
    public void splashTapOpensItsTarget() {
        App.loginWithId("100001", "amira123");
        Start.slowLogin();
        Activity main = Start.relaunch();
        App.waitFor("the splash", () -> App.view(main, R.id.splash).getVisibility() == View.VISIBLE);
        App.tap(main, R.id.splash);
        HomeTabActivity home = App.next(main, HomeTabActivity.class);
        UserInfoActivity profile = App.next(home, UserInfoActivity.class);
        assertEquals("10001", profile.getIntent().getStringExtra("uid"));
    }

    // ---- A3: Google ----

    @Test
    public void googleLoginShowsTheSignInAnswer() {
        LoginActivity login = Start.loginScreen();
        App.tap(login, R.id.rl_google_login);
        Start.toast("You must agree to our privacy policy");
        Start.agree(login);
        App.tap(login, R.id.rl_google_login);
        Start.toast("the sign-in answer", t -> t.startsWith("Google login fail: No credentials available"));
        assertFalse(login.isFinishing());
    }

    /** What a Google credential would go through: a forged token is refused, a real one opens an account. */
    @Test
    public void googleCredentialLogsInOrIsRefused() {
        LoginActivity login = Start.loginScreen();
        login.handleSignIn(new GetCredentialResponse(new GoogleIdTokenCredential("g-42", "forged", null)));
        Start.toast("Failed: invalid google id token");
        login.handleSignIn(new GetCredentialResponse(new GoogleIdTokenCredential("g-42", Backend.googleIdToken("g-42"), "Sam")));
        App.next(login, HomeTabActivity.class);
        String uid = SharePreStore.getLoginResult().getUid();
        assertEquals("g-42", Start.account(uid).googleId);
        assertEquals(uid, ImServer.get().loggedInAccount());
    }

    // ---- A4 / A5: phone and area code ----

    @Test
    public void phoneLoginWithSmsCode() {
        PhoneLoginActivity phone = phoneScreen();
        Start.pickArea(phone, "+1");
        Start.typeSmsCode(phone, "5550000001");
        Start.toast("Success");
        assertTrue(App.text(phone, R.id.get_code).matches("1\\d\\ds"));
        Start.agree(phone);
        App.tap(phone, R.id.next);
        App.next(phone, HomeTabActivity.class);
        assertEquals("10001", SharePreStore.getLoginResult().getUid());
    }

    @Test
    public void phoneLoginChecksNumberAndCode() {
        PhoneLoginActivity phone = phoneScreen();
        App.type(phone, R.id.et_phone, "5551");
        App.tap(phone, R.id.get_code);
        Start.toast("Enter your phone number");
        Start.agree(phone);
        Start.typeSmsCode(phone, "501234567");
        String code = App.text(phone, R.id.et_code);
        App.type(phone, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        App.tap(phone, R.id.next);
        Start.toast("Failed: wrong verification code");
        String full = Store.digits(App.text(phone, R.id.tv_area) + "501234567");
        synchronized (Backend.store()) {
            assertNull(Backend.store().byPhone(full));
        }
        // A used-up try keeps the code: the right one still opens a new account for the phone.
        App.type(phone, R.id.et_code, code);
        App.tap(phone, R.id.next);
        App.next(phone, HomeTabActivity.class);
        assertEquals(full, Start.account(SharePreStore.getLoginResult().getUid()).phone);
    }

    @Test
    public void areaPickerSearchesAndJumpsByLetter() {
        PhoneLoginActivity phone = phoneScreen();
        App.tap(phone, R.id.ll_area);
        AreaActivity area = App.next(phone, AreaActivity.class);
        RecyclerView list = App.view(area, R.id.rv_area);
        assertEquals(92, list.getAdapter().getItemCount());
        LetterSlideBar bar = App.view(area, R.id.slideBar);
        float rowOfM = bar.getHeight() * (12 + 0.5f) / 23; // A..Y without W, X, Z: M is the 13th
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, rowOfM, 0));
        App.settle(200);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("Malaysia(MY)", Start.rowName(list, first));
        App.type(area, R.id.search, "20");
        App.settle(200);
        assertEquals(2, list.getAdapter().getItemCount());
        Start.row(area, "+20").performClick();
        App.waitFor("the code", () -> App.text(phone, R.id.tv_area).equals("+20"));
        assertTrue(area.isFinishing());
    }

    // ---- A6: ID + password ----

    @Test
    public void idLoginOpensHome() {
        App.loginWithId("100001", "amira123");
        assertEquals("10001", SharePreStore.getLoginResult().getUid());
        assertEquals("10001", ImServer.get().loggedInAccount());
    }

    @Test
    public void idLoginRefusals() {
        IDLoginActivity id = idScreen(Start.loginScreen());
        App.type(id, R.id.et_phone, "100001");
        App.type(id, R.id.et_code, "wrong-pass");
        App.tap(id, R.id.next);
        Start.toast("You must agree to our privacy policy");
        Start.agree(id);
        App.tap(id, R.id.next);
        Start.toast("Failed: wrong ID or password");
        App.type(id, R.id.et_phone, "100002");
        App.tap(id, R.id.next);
        Start.toast("no password", t -> t.startsWith("Failed: no password set for this ID"));
        assertNull(SharePreStore.getLoginResult().getUid());
        assertFalse(id.isFinishing());
    }

    // ---- A7: login password with SMS check ----

    @Test
    public void forgottenPasswordIsResetAfterSmsCheck() {
        IDLoginActivity id = idScreen(Start.loginScreen());
        App.tap(id, R.id.forget);
        PhoneVerifyActivity verify = App.next(id, PhoneVerifyActivity.class);
        Start.pickArea(verify, "+1");
        Start.typeSmsCode(verify, "5550000001");
        App.tap(verify, R.id.next);
        SetLoginPasswordActivity set = App.next(verify, SetLoginPasswordActivity.class);
        App.type(set, R.id.et_password, "newpass1");
        App.type(set, R.id.et_confirm, "newpass1");
        App.tap(set, R.id.submit);
        App.waitFor("the screen to close", set::isFinishing);
        Start.toast("Success");
        assertTrue(Start.account("10001").checkPassword("newpass1"));
        App.type(id, R.id.et_phone, "100001");
        App.type(id, R.id.et_code, "newpass1");
        Start.agree(id);
        App.tap(id, R.id.next);
        App.next(id, HomeTabActivity.class);
    }

    /** From Settings, signed in: mismatch and a too short password are refused, then it is set. */
    @Test
    public void settingsSetPasswordChecksIt() {
        PhoneLoginActivity phone = phoneScreen();
        Start.pickArea(phone, "+1");
        Start.typeSmsCode(phone, "5550000002");
        Start.agree(phone);
        App.tap(phone, R.id.next);
        HomeTabActivity home = App.next(phone, HomeTabActivity.class);
        App.tap(home, R.id.rl_set);
        SettingActivity settings = App.next(home, SettingActivity.class);
        App.tap(settings, R.id.tv_id_login);
        LoginPasswordActivity pass = App.next(settings, LoginPasswordActivity.class);
        App.waitFor("the user info", () -> App.text(pass, R.id.tv_pass).equals("Not set"));
        App.tap(pass, R.id.set_password);
        PhoneVerifyActivity verify = App.next(pass, PhoneVerifyActivity.class);
        Start.pickArea(verify, "+1");
        Start.typeSmsCode(verify, "5550000002");
        App.tap(verify, R.id.next);
        SetLoginPasswordActivity set = App.next(verify, SetLoginPasswordActivity.class);
        App.type(set, R.id.et_password, "abc");
        App.type(set, R.id.et_confirm, "abd");
        App.tap(set, R.id.submit);
        Start.toast("The passwords differ");
        App.type(set, R.id.et_confirm, "abc");
        App.tap(set, R.id.submit);
        Start.toast("Failed: the password must have 6 to 20 characters");
        assertFalse(Start.account("10002").hasPassword());
        App.type(set, R.id.et_password, "omar2024");
        App.type(set, R.id.et_confirm, "omar2024");
        App.tap(set, R.id.submit);
        App.waitFor("the screen to close", set::isFinishing);
        assertTrue(Start.account("10002").checkPassword("omar2024"));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(pass);
        assertEquals("Password: set", App.text(pass, R.id.tv_pass));
    }

    // ---- A8: signed out ----

    @Test
    public void deadSessionSignsOutOnReturn() {
        Activity home = App.loginWithId("100001", "amira123");
        synchronized (Backend.store()) {
            Backend.store().revoke("10001");
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        App.next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertNull(SharePreStore.getLoginResult().getUid());
        assertTrue(loggedOut());
    }

    @Test
    public void imKickSignsOut() {
        Activity home = App.loginWithId("100001", "amira123");
        ImServer.get().kickOutClient("10001");
        App.next(home, LoginActivity.class);
        assertNull(SharePreStore.getLoginResult().getUid());
        assertNull(ImServer.get().loggedInAccount());
    }

    // ---- A9: in-app update ----

    /** The update check runs on the home screen; here the served library answers "no Play Store". */
    @Test
    public void updateCheckRunsOnHome() {
        HomeTabActivity home = (HomeTabActivity) App.loginWithId("100001", "amira123");
        assertNotNull(home.getActivityResultLauncher());
        Task<?> info = AppUpdateManagerFactory.create(home).getAppUpdateInfo();
        App.waitFor("the store's answer", info::isComplete);
        assertFalse(info.isSuccessful());
        assertTrue(info.getException() instanceof InstallException);
        assertNull(home.getListener());
        // Nothing but the notification permission request: no update flow was started.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, i.getAction());
        }
    }

    // ----

    private static PhoneLoginActivity phoneScreen() {
        LoginActivity login = Start.loginScreen();
        App.tap(login, R.id.phone_login);
        return App.next(login, PhoneLoginActivity.class);
    }

    private static IDLoginActivity idScreen(LoginActivity login) {
        App.tap(login, R.id.rl_id_login);
        return App.next(login, IDLoginActivity.class);
    }

    private static boolean loggedOut() {
        synchronized (Backend.store()) {
            return Backend.store().logs.stream().anyMatch(l -> "logout".equals(l.get("tag")));
        }
    }
}
