package com.sellanor.ludocity.misc;

import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.bean.charge.WalletBean;
import com.sellanor.ludocity.ui.croom.BaseRoomActivity;
import com.sellanor.ludocity.ui.croom.RoomViewModel;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.home.Hfragment.HomeFragment;

import org.junit.Before;

/** This area's tests: the app's process-wide state (companions) starts fresh, as the server does. */
public abstract class MiscTest extends AppTest {
    @Before
    public void freshApp() {
        HomeFragment.Companion.setDontFresh(false);
        HomeTabActivity.Companion.setWalletInfo(new WalletBean());
        BaseRoomActivity.Companion.setCacheRoomInfo(null);
        BaseRoomActivity.Companion.setRoomVM(new RoomViewModel());
    }
}
