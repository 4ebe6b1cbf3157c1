package com.sellanor.ludocity.gifts;

import com.sellanor.ludocity.AppTest;

import org.junit.After;
import org.junit.Before;

/** A gift-area test: fresh room and gift state in the app before, the room left after. */
abstract class GiftCase extends AppTest {
    @Before
    public void freshGiftState() {
        GiftDriver.resetAppState();
    }

    @After
    public void leaveRoom() {
        GiftDriver.leaveApp();
    }
}
