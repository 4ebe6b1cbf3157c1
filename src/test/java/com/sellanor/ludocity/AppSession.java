package com.sellanor.ludocity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the backend stand-in, then the launcher activity inside Robolectric; it
 * follows the screens the app opens until it settles, prints the screen it reached and its views,
 * and writes target/session.png. Not a *Test class, so `mvn test` skips it:
 *   mvn -q test -Dtest=AppSession
 * With -Dsession.login=ID:PASSWORD (e.g. 100001:amira123) it first logs in through the login
 * screens, then starts the app a second time (in-memory state dropped, the stored login kept),
 * which auto-logs in to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void run() throws Exception {
        String login = System.getProperty("session.login", "");
        if (login.contains(":")) {
            App.loginWithId(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
            System.out.println("== logged in through the login screens; starting the app again");
            App.newProcess();
        }
        Activity a = App.launch();
        // Follows the screens the app opens (passing over system requests such as a permission
        // dialog) until nothing new opens for 4 s (the splash may hold the launcher 3 s).
        for (int quiet = 0; quiet < 4; quiet++) {
            App.settle(1000);
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                a = App.start(next);
                quiet = -1;
            }
        }
        App.settle(1000);
        System.out.println("== " + a.getClass().getName() + " is showing:");
        App.dump(a.getWindow().getDecorView(), "");
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File("target/session.png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + f.getAbsolutePath());
    }
}
