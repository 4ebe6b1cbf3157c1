package com.sellanor.ludocity.login;

import static org.junit.Assert.assertEquals;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.localData.SharePreStore;

import org.junit.Test;

public class LoginTest extends AppTest {
    @Test
    public void idLoginOpensHome() {
        App.loginWithId("100001", "amira123");
        assertEquals("10001", SharePreStore.getLoginResult().getUid());
    }
}
