package com.sellanor.ludocity.room2;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;

import org.junit.After;
import org.junit.Before;

/** A voice-room test: fresh room and music state in the app before, the room left after. */
abstract class Room2Case extends AppTest {
    @Before
    public void freshRoomState() {
        Room2Driver.resetAppState();
    }

    @After
    public void leaveRoom() {
        Room2Driver.vm().quitRoom();
        App.settle(300);
    }
}
