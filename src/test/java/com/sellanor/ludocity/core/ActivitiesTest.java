/*
 * Launches every non-abstract activity listed in the manifest after Layla logs in. Each gets the
 * extras EXTRAS holds for its simple name, turned into typed extras by put, and UCropActivity also
 * gets a picked image written by image. Robolectric's setup creates, starts and resumes each one.
 * Each failure is kept as a short stack trace and the loop goes on, so one run reports every
 * broken screen. The test passes only if nothing failed and more than 70 activities opened.
 */
package com.sellanor.ludocity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Every activity of the manifest is created, started and resumed with the extras its openers pass,
 * after a real login, and shows a view tree: none fails for want of a class or resource.
 */
public class ActivitiesTest extends AppTest {
    /** Extras as the openers put them (class simple name → key/value pairs). */
    private static final Map<String, Object[]> EXTRAS = new HashMap<>();

    /**
     * pairs alternate key and value, so the count must be even because the loop reads pairs[i +
     * 1]. Registering the same name again replaces the earlier entry.
     */
    private static void extras(String activity, Object... pairs) {
        EXTRAS.put(activity, pairs);
    }

    static {
        // The Java type of each value decides which extra it becomes: put handles Integer and
        // Boolean, and casts anything else to String.
        extras("BindPhoneActivity", "type", 1, "isfinish", true);
        extras("GiftHistoryActivity", "type", "give");
        extras("SendGoldActivity", "uid", "10002", "nickname", "Omar", "avatar", "", "pretty", "100002");
        extras("EventRecordActivity", "type", "recharge");
        extras("PhotoActivity", "url", "");
        extras("PrivateChatActivity", "uid", "10002", "nick", "Omar", "avatar", "");
        extras("BaseRoomActivity", "room_id", "20001", "owner", false);
        extras("SVGAChatActivity", "room_id", "20001");
        extras("RoomAdminActivity", "room_id", "20001");
        extras("RoomBlackListActivity", "room_id", "20001");
        extras("RoomOnlineActivity", "room_id", "20001");
        extras("RoomSettingActivity", "room_id", "20001", "is_admin", true);
        extras("RoomTopicActivity", "room_id", "20001", "title", "Welcome", "url", "");
        extras("RoomRankActivity", "room_id", "20001");
        extras("DecorateActivity", "type", 0);
        extras("FamilyCenterActivity", "family_id", "3001");
        extras("FamilyInfoActivity", "family_id", "3001");
        extras("FamilyMemberActivity", "family_id", "3001");
        extras("FamilyEditActivity", "family_id", "3001", "nickname", "Stars", "bio", "", "url", "");
        extras("GuildActivity", "guild_id", "5001");
        extras("AddAdminActivity", "guild_id", "5001");
        extras("SetAdminActivity", "guild_id", "5001");
        extras("GuildIncomeActivity", "guild_id", "5001", "is_live", true);
        extras("SearchGuildMemberActivity", "guild_id", "5001", "type", 0);
        extras("GuildEditActivity", "guild_id", "5001", "title", "Guild", "avatar", "");
        extras("MemberIncomeDetailActivity", "uid", "10002");
        extras("BSActivity", "game", "1", "mode", "1");
        extras("RankActivity", "index", 0);
        extras("BadgeViewActivity", "title", "Official", "url", "", "desc", "Official account");
        extras("BindCPDetailActivity", "uid", "10002");
        extras("UnbindCPDetailActivity", "uid", "10002", "has_cp", false, "is_self", true);
        extras("InfoTextEditActivity", "type", 0);
        extras("UserInfoActivity", "uid", "10002");
        extras("UserLevelActivity", "index", 0);
        // UserListActivity gets the logged-in test account's uid constant rather than a literal.
        extras("UserListActivity", "uid", AMIRA, "type", "follow");
        extras("FullScreenWebActivity", "url", "about:blank", "type", 5);
        extras("WebViewActivity", "url", "about:blank", "title", "Web");
        extras("PhoneVerifyActivity", "fresh", true);
        extras("SetLoginPasswordActivity", "fresh", true);
    }

    @Test
    public void everyActivityOpens() throws Exception {
        // Logs in first, so screens that read the stored session or call the API have a user.
        App.layla();
        Activity ctx = App.launch();
        // GET_ACTIVITIES fills the activities array with every activity declared in the app's
        // manifest.
        ActivityInfo[] all = ctx.getPackageManager()
                .getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        int opened = 0;
        for (ActivityInfo info : all) {
            // This call is outside the try, so a manifest class that can't be loaded ends the
            // whole test at once instead of being collected.
            Class<?> c = Class.forName(info.name);
            // Abstract activities such as base classes can't be instantiated, so they are skipped.
            if (Modifier.isAbstract(c.getModifiers())) continue;
            Intent intent = new Intent().setClassName(ctx, info.name);
            // Activities with no EXTRAS entry start with an empty intent.
            Object[] pairs = EXTRAS.getOrDefault(c.getSimpleName(), new Object[0]);
            for (int i = 0; i < pairs.length; i += 2) put(intent, (String) pairs[i], pairs[i + 1]);
            // UCrop.of builds a crop intent from the picked image's URI and a destination file.
            // Its extras are merged into the intent so the crop screen has both URIs.
            if (c == UCropActivity.class) intent.putExtras(UCrop.of(image(ctx), Uri.fromFile(new File(ctx.getCacheDir(), "crop.png"))).getIntent(ctx));
            ActivityController<? extends Activity> controller = null;
            try {
                // setup drives the activity through create, start, postCreate, resume and visible
                // with the prepared intent.
                controller = Robolectric.buildActivity(c.asSubclass(Activity.class), intent).setup();
                App.settle(300);
                Activity a = controller.get();
                ViewGroup content = a.findViewById(android.R.id.content);
                // A screen that only hands on (a forwarder, the crop step) finishes with a result or the next screen.
                boolean handedOn = a.isFinishing() && (shadowOf(a).getResultCode() == Activity.RESULT_OK
                        || shadowOf(a).getNextStartedActivity() != null);
                // A screen that neither handed on nor added any child under android.R.id.content
                // counts as a failure.
                assertTrue("no view tree", handedOn || content.getChildCount() > 0);
                opened++;
            } catch (Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                // Keeps the first 8 lines of the trace, each on its own indented line, starting
                // from an empty string.
                failed.add(c.getSimpleName() + ": " + trace.toString().lines().limit(8).reduce("", (a, b) -> a + "\n  " + b));
            } finally {
                try {
                    // controller stays null when building failed. Teardown errors are swallowed so
                    // they don't hide the result already recorded.
                    if (controller != null) controller.pause().stop().destroy();
                } catch (Throwable ignored) {
                }
            }
        }
        // Printing the failures shows every trace in the output, since the assertion message puts
        // them on one line.
        failed.forEach(System.out::println);
        assertEquals("activities that fail: " + failed, 0, failed.size());
        // Guards against a pass with nothing tested, for example if the manifest lookup listed
        // only a few activities.
        assertTrue(opened > 70);
    }

    /** A picked image, as the gallery hands it to the crop step. */
    private static Uri image(Activity ctx) throws Exception {
        // Writes a real 40×30 ARGB PNG to the cache directory, so the crop step has a file it can
        // decode.
        File f = new File(ctx.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    private static void put(Intent i, String key, Object v) {
        // Only Integer, Boolean and String values are handled: any other type fails the (String)
        // cast with a ClassCastException.
        if (v instanceof Integer) i.putExtra(key, (Integer) v);
        else if (v instanceof Boolean) i.putExtra(key, (Boolean) v);
        else i.putExtra(key, (String) v);
    }
}
