package com.sellanor.ludocity;

import com.android.billingclient.api.BillingClient;
import com.sellanor.ludocity.bean.charge.WalletBean;
import com.sellanor.ludocity.localData.SharePreStore;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.RoomViewModel;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.home.Hfragment.HomeFragment;
import com.sellanor.ludocity.ui.home.Hfragment.MeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * Base of the app's tests: the backend stand-in runs before the Application is created (its
 * ApiClient reads the base setting then) and is back at its seed state for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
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
        HomeFragment.Companion.setDontFresh(false);
        MeFragment.Companion.setDontFresh(false);
        HomeTabActivity.Companion.setWalletInfo(new WalletBean());
        BaseRoomActivity.Companion.setCacheRoomInfo(null);
        BaseRoomActivity.Companion.setRoomVM(new RoomViewModel());
        BillingClient.resetForTesting();
        SharePreStore.loginResult = null;
        SharePreStore.userInfo = null;
        SharePreStore.roomMusicList = null;
        SharePreStore.init(RuntimeEnvironment.getApplication());
        MainActivity.Companion.setNeteaseLogin(false);
    }
}
