package com.sellanor.ludocity;

import androidx.credentials.CredentialManager;

import com.android.billingclient.api.BillingClient;
import com.sellanor.ludocity.localData.SharePreStore;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.utils.AgoraUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * Base of the app's tests: the backend stand-in runs before the Application is created (its
 * ApiClient reads the base setting then) and is back at its seed state for each test, and so is
 * the app's process-wide state (tests share one JVM).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /** The seed users' uids (stubs/backend/users.json); OFFICIAL is the app's official account. */
    public static final String OFFICIAL = "10001", AMIRA = "10005", OMAR = "10002", LAYLA = "10003", YUSUF = "10004";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void resetBackend() {
        Backend.reset();
    }

    /** The app's process-wide state (companions) starts fresh for each test, as the server does. */
    @Before
    public void freshApp() {
        BillingClient.resetForTesting();
        System.clearProperty(CredentialManager.GOOGLE_ACCOUNT_PROPERTY);
        App.newProcess();
        SharePreStore.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Ends the app as the end of its process would, so that nothing of it runs on into the next
     * test: leaves the room it is still in, as its quit does (the voice channel, the IM room, the
     * seat and its 15 s mic timer), lets the answers of its requests arrive, and destroys the
     * activities the test started (their bus subscriptions and observers).
     */
    @After
    public void closeApp() {
        if (BaseRoomActivity.Companion.getRoomVM().getRoomInfo() != null) {
            new AgoraUtil().getInstance().leaveChannel();
            BaseRoomActivity.Companion.getRoomVM().quitRoom();
        }
        App.finishRequests(5);
        App.closeAll();
        App.finishRequests(5);
    }
}
