/*
 * Covers app start, Google, phone, ID and password sign-in, signing out and the in-app update
 * check, against the in-process Backend store and ImServer. Start supplies the shared steps:
 * holding token requests, relaunching, picking an area code and typing the SMS code that the
 * backend recorded. The private helpers here reach the phone and ID screens and pass the SMS check
 * to the set-password screen. They also submit a password pair and look for a "logout" entry in
 * the store's logs. Each direct read of Backend.store() in this file is made while holding the
 * store's monitor.
 */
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

import androidx.credentials.CredentialManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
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

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import backend.Backend;
import backend.Store;

/** Start, login and account. */
public class LoginTest extends AppTest {
    // ---- Launch, splash, auto-login ----

    @Test
    public void launchAutoLogsInBehindTheSplash() {
        App.amira();
        // The stored token from the first sign-in is kept so the test can show that the relaunch's
        // auto-login obtained a new one.
        String before = SharePreStore.getLoginResult().getAccess_token();
        // holdLogin blocks every request ending in /oauth2/oauth/token until this latch is counted
        // down or 10 seconds pass, so the splash gets its click listener before login answers.
        CountDownLatch login = Start.holdLogin();
        Activity main = Start.relaunch();
        App.waitFor("the splash banner", () -> App.view(main, R.id.splash).hasOnClickListeners());
        login.countDown();
        // Once login is released, the skip text must read one digit then "s,Skip", e.g. "3s,Skip",
        // so the countdown is running.
        App.waitFor("the countdown", () -> App.text(main, R.id.splash_skip).matches("\\ds,Skip"));
        App.homeFrom(main);
        String token = SharePreStore.getLoginResult().getAccess_token();
        // A different token that the store maps back to AMIRA shows the auto-login reached the
        // server.
        assertNotEquals(before, token);
        synchronized (Backend.store()) {
            assertEquals(AMIRA, Backend.store().auth(token).uid);
        }
        assertEquals(AMIRA, ImServer.get().loggedInAccount());
    }

    @Test
    public void launchWithDeadSessionGoesToLogin() {
        App.amira();
        synchronized (Backend.store()) {
            // With AMIRA's session revoked, the relaunch must land on LoginActivity with "Failed:
            // unauthorized", a cleared uid and a logout log entry.
            Backend.store().revoke(AMIRA);
        }
        Activity main = Start.relaunch();
        App.next(main, LoginActivity.class);
        App.waitToast("Failed: unauthorized");
        assertNull(SharePreStore.getLoginResult().getUid());
        assertTrue(loggedOut());
    }

    @Test
    public void splashTapOpensItsTarget() {
        App.amira();
        CountDownLatch login = Start.holdLogin();
        Activity main = Start.relaunch();
        App.waitFor("the splash banner", () -> App.view(main, R.id.splash).hasOnClickListeners());
        // The splash is tapped while login is still held; after release, home opens first and then
        // the splash target, a UserInfoActivity for AMIRA.
        App.tap(main, R.id.splash);
        login.countDown();
        HomeTabActivity home = App.homeFrom(main);
        UserInfoActivity profile = App.next(home, UserInfoActivity.class);
        assertEquals(AMIRA, profile.getIntent().getStringExtra("uid"));
    }

    // ---- Google ----

    @Test
    public void googleLoginShowsTheSignInAnswer() {
        LoginActivity login = Start.loginScreen();
        App.tap(login, R.id.rl_google_login);
        // Without agreement the tap only toasts; after agree() checks the box, the tap reaches
        // Google sign-in, which answers "No credentials available" and leaves login open.
        App.waitToast("You must agree to our privacy policy");
        Start.agree(login);
        App.tap(login, R.id.rl_google_login);
        App.waitToast("the sign-in answer", t -> t.startsWith("Google login fail: No credentials available"));
        assertFalse(login.isFinishing());
    }

    /** With the device's Google account set, its sign-in opens an account. */
    @Test
    public void googleAccountLogsIn() {
        // This system property gives the credential manager a Google account; the new user must
        // store it as googleId and be the IM account.
        System.setProperty(CredentialManager.GOOGLE_ACCOUNT_PROPERTY, "g-42");
        LoginActivity login = Start.loginScreen();
        Start.agree(login);
        App.tap(login, R.id.rl_google_login);
        App.homeFrom(login);
        String uid = SharePreStore.getLoginResult().getUid();
        assertEquals("g-42", App.user(uid).googleId);
        assertEquals(uid, ImServer.get().loggedInAccount());
    }

    // ---- Phone and area code ----

    @Test
    public void phoneLoginWithSmsCode() {
        PhoneLoginActivity phone = phoneScreen();
        // pickArea selects "+1", then typeSmsCode types the number, taps get_code and types the
        // code the backend recorded for "+1" plus the number.
        Start.pickArea(phone, "+1");
        Start.typeSmsCode(phone, "5550000001");
        App.waitToast("Success");
        // After a code is sent, get_code shows a countdown of "1", two digits and "s", e.g.
        // "119s".
        assertTrue(App.text(phone, R.id.get_code).matches("1\\d\\ds"));
        Start.agree(phone);
        App.tap(phone, R.id.next);
        App.homeFrom(phone);
        assertEquals(AMIRA, SharePreStore.getLoginResult().getUid());
    }

    @Test
    public void phoneLoginChecksNumberAndCode() {
        PhoneLoginActivity phone = phoneScreen();
        // This number is refused with "Enter your phone number" on get_code, before agreement is
        // set.
        App.type(phone, R.id.et_phone, "5551");
        App.tap(phone, R.id.get_code);
        App.waitToast("Enter your phone number");
        Start.agree(phone);
        Start.typeSmsCode(phone, "501234567");
        String code = App.text(phone, R.id.et_code);
        // Picks a code sure to differ from the real one: "111111" when the real code is "000000",
        // otherwise "000000".
        App.type(phone, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        App.tap(phone, R.id.next);
        App.waitToast("Failed: wrong verification code");
        // Store.digits of the area text plus number is the form byPhone looks up; null proves that
        // the wrong code created no account.
        String full = Store.digits(App.text(phone, R.id.tv_area) + "501234567");
        synchronized (Backend.store()) {
            assertNull(Backend.store().byPhone(full));
        }
        // A used-up try keeps the code: the right one still opens a new account for the phone.
        App.type(phone, R.id.et_code, code);
        App.tap(phone, R.id.next);
        App.homeFrom(phone);
        // The account opened by the right code stores the phone in that same digits form.
        assertEquals(full, App.user(SharePreStore.getLoginResult().getUid()).phone);
    }

    @Test
    public void areaPickerSearchesAndJumpsByLetter() {
        PhoneLoginActivity phone = phoneScreen();
        App.tap(phone, R.id.ll_area);
        AreaActivity area = App.next(phone, AreaActivity.class);
        RecyclerView list = App.view(area, R.id.rv_area);
        // Before any search, the picker lists 92 rows.
        assertEquals(92, list.getAdapter().getItemCount());
        LetterSlideBar bar = App.view(area, R.id.slideBar);
        float rowOfM = bar.getHeight() * (12 + 0.5f) / 23; // A..Y without W, X, Z: M is the 13th
        // One ACTION_DOWN at the bar's centre and M's slot height must scroll the list so that
        // Malaysia(MY) is the first visible row.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, rowOfM, 0));
        App.settle(200);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("Malaysia(MY)", Start.rowName(list, first));
        App.type(area, R.id.search, "20");
        App.settle(200);
        // "20" leaves two rows; tapping "+20" must write "+20" back to the phone screen and finish
        // the picker.
        assertEquals(2, list.getAdapter().getItemCount());
        App.row(list, "+20").performClick();
        App.waitFor("the code", () -> App.text(phone, R.id.tv_area).equals("+20"));
        assertTrue(area.isFinishing());
    }

    // ---- ID + password ----

    @Test
    public void idLoginOpensHome() {
        App.amira();
        // The sign-in is done by App.amira; the test checks both the stored login uid and the IM
        // account.
        assertEquals(AMIRA, SharePreStore.getLoginResult().getUid());
        assertEquals(AMIRA, ImServer.get().loggedInAccount());
    }

    @Test
    public void idLoginRefusals() {
        IDLoginActivity id = idScreen(Start.loginScreen());
        // The refusals come in order: missing agreement, then a wrong password for 100001, then
        // 100002, which has no password. None of them stores a uid or closes the screen.
        App.type(id, R.id.et_phone, "100001");
        App.type(id, R.id.et_code, "wrong-pass");
        App.tap(id, R.id.next);
        App.waitToast("You must agree to our privacy policy");
        Start.agree(id);
        App.tap(id, R.id.next);
        App.waitToast("Failed: wrong ID or password");
        App.type(id, R.id.et_phone, "100002");
        App.tap(id, R.id.next);
        App.waitToast("no password", t -> t.startsWith("Failed: no password set for this ID"));
        assertNull(SharePreStore.getLoginResult().getUid());
        assertFalse(id.isFinishing());
    }

    // ---- Login password with SMS check ----

    @Test
    public void forgottenPasswordIsResetAfterSmsCheck() {
        IDLoginActivity id = idScreen(Start.loginScreen());
        App.tap(id, R.id.forget);
        // The forget tap opens PhoneVerifyActivity; smsChecked passes it with AMIRA's "+1" number
        // and returns the set-password screen.
        SetLoginPasswordActivity set = smsChecked(id, "5550000001");
        submit(set, "newpass1", "newpass1");
        App.waitFor("the screen to close", set::isFinishing);
        App.waitToast("Success");
        // The store now accepts "newpass1" for AMIRA, and an ID login with it reaches home.
        assertTrue(App.user(AMIRA).checkPassword("newpass1"));
        App.type(id, R.id.et_phone, "100001");
        App.type(id, R.id.et_code, "newpass1");
        Start.agree(id);
        App.tap(id, R.id.next);
        App.homeFrom(id);
    }

    /** From Settings, signed in: mismatch and a too short password are refused, then it is set. */
    @Test
    public void settingsSetPasswordChecksIt() {
        PhoneLoginActivity phone = phoneScreen();
        Start.pickArea(phone, "+1");
        // This number signs in as OMAR, which the later App.user(OMAR) checks rely on.
        Start.typeSmsCode(phone, "5550000002");
        Start.agree(phone);
        App.tap(phone, R.id.next);
        HomeTabActivity home = App.homeFrom(phone);
        App.tap(home, R.id.rl_set);
        SettingActivity settings = App.next(home, SettingActivity.class);
        App.tap(settings, R.id.tv_id_login);
        LoginPasswordActivity pass = App.next(settings, LoginPasswordActivity.class);
        // Waiting for "Not set" makes sure user info has loaded, so "Password: set" later reflects
        // the change.
        App.waitFor("the user info", () -> App.text(pass, R.id.tv_pass).equals("Not set"));
        App.tap(pass, R.id.set_password);
        SetLoginPasswordActivity set = smsChecked(pass, "5550000002");
        // "abc"/"abd" fails with "The passwords differ", and "abc"/"abc" fails the 6 to 20 length
        // rule. OMAR still has no password after both.
        submit(set, "abc", "abd");
        App.waitToast("The passwords differ");
        submit(set, "abc", "abc");
        App.waitToast("Failed: the password must have 6 to 20 characters");
        assertFalse(App.user(OMAR).hasPassword());
        submit(set, "omar2024", "omar2024");
        App.waitFor("the screen to close", set::isFinishing);
        assertTrue(App.user(OMAR).checkPassword("omar2024"));
        // "Password: set" is expected only after the screen is resumed.
        App.resume(pass);
        assertEquals("Password: set", App.text(pass, R.id.tv_pass));
    }

    // ---- Signed out ----

    @Test
    public void deadSessionSignsOutOnReturn() {
        Activity home = App.amira();
        synchronized (Backend.store()) {
            // Revoking while home is open means the failure is seen only on resume, which finishes
            // home, opens login, clears the uid and logs out.
            Backend.store().revoke(AMIRA);
        }
        App.resume(home);
        App.next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertNull(SharePreStore.getLoginResult().getUid());
        assertTrue(loggedOut());
    }

    @Test
    public void imKickSignsOut() {
        Activity home = App.amira();
        // An IM kick alone, with the store session intact, also opens login and clears both the
        // stored uid and the IM account.
        ImServer.get().kickOutClient(AMIRA);
        App.next(home, LoginActivity.class);
        assertNull(SharePreStore.getLoginResult().getUid());
        assertNull(ImServer.get().loggedInAccount());
    }

    // ---- In-app update ----

    /** The update check runs on the home screen; here the served library answers "no Play Store". */
    @Test
    public void updateCheckRunsOnHome() {
        HomeTabActivity home = App.amira();
        assertNotNull(home.getActivityResultLauncher());
        // The same update library the app uses answers with an InstallException here, and home's
        // listener stays null.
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
        // The launcher opens LoginActivity with nothing stored; phone_login leads on to
        // PhoneLoginActivity.
        LoginActivity login = Start.loginScreen();
        App.tap(login, R.id.phone_login);
        return App.next(login, PhoneLoginActivity.class);
    }

    private static IDLoginActivity idScreen(LoginActivity login) {
        App.tap(login, R.id.rl_id_login);
        return App.next(login, IDLoginActivity.class);
    }

    /** The SMS check screen from opened: a +1 phone and its code; the set-password screen it opens. */
    private static SetLoginPasswordActivity smsChecked(Activity from, String phone) {
        // Expects PhoneVerifyActivity already started from the given screen, passes it with a "+1"
        // number and its SMS code, and returns the set-password screen that follows.
        PhoneVerifyActivity verify = App.next(from, PhoneVerifyActivity.class);
        Start.pickArea(verify, "+1");
        Start.typeSmsCode(verify, phone);
        App.tap(verify, R.id.next);
        return App.next(verify, SetLoginPasswordActivity.class);
    }

    private static void submit(SetLoginPasswordActivity set, String password, String confirm) {
        // Types both fields before one submit tap, so a mismatch and a server refusal can be
        // produced from the same screen.
        App.type(set, R.id.et_password, password);
        App.type(set, R.id.et_confirm, confirm);
        App.tap(set, R.id.submit);
    }

    private static boolean loggedOut() {
        synchronized (Backend.store()) {
            // Any log entry tagged "logout" counts, whichever request wrote it.
            return Backend.store().logs.stream().anyMatch(l -> "logout".equals(l.get("tag")));
        }
    }
}
