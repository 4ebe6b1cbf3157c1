package com.sellanor.ludocity.room;

import com.sellanor.ludocity.AppTest;

import org.junit.After;
import org.junit.Before;

/** A voice-room test: fresh room state in the app before, the room left after. */
abstract class RoomCase extends AppTest {
    @Before
    public void freshRoomState() {
        RoomDriver.resetAppState();
    }

    @After
    public void leaveRoom() {
        RoomDriver.leaveApp();
    }
}
