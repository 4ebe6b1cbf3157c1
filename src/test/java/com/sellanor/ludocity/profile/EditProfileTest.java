package com.sellanor.ludocity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.user.InfoTextEditActivity;
import com.sellanor.ludocity.ui.user.ModifyInfoActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Account;
import backend.Backend;
import backend.ProfileApi;

/** F3: editing the own profile (ModifyInfoActivity, InfoTextEditActivity, photo wall). */
public class EditProfileTest extends AppTest {
    private static Account amira() {
        return Backend.store().user("10001");
    }

    /** Me → own profile → edit. */
    private static ModifyInfoActivity editScreen() {
        Activity home = Screens.meTab();
        App.tap(home, R.id.rl_info);
        UserInfoActivity p = App.next(home, UserInfoActivity.class);
        App.tap(p, R.id.userinfo_edit);
        ModifyInfoActivity m = App.next(p, ModifyInfoActivity.class);
        Screens.waitText(m, R.id.nickname, "Amira");
        return m;
    }

    @SuppressWarnings("unchecked")
    private static int wallSize() {
        synchronized (Backend.store()) {
            return ((List<Object>) ProfileApi.photos(Backend.store(), amira()).get("items")).size();
        }
    }

    @Test
    public void nicknameEditedOnTheTextScreenReachesServerAndIm() {
        ModifyInfoActivity m = editScreen();
        App.tap(m, R.id.rl_nickname);
        InfoTextEditActivity edit = App.next(m, InfoTextEditActivity.class);
        App.type(edit, R.id.et_nickname, "Amira K");
        App.tap(edit, R.id.save);
        Screens.waitToast("Success");
        App.waitFor("the edit screen to close", edit::isFinishing);
        assertEquals("Amira K", amira().nickname);
        assertEquals("Music and good company", amira().bio);
        assertEquals("Amira K", ImServer.get().userInfo("10001").getName());
    }

    @Test
    public void genderChangeKeepsTheOtherFields() {
        ModifyInfoActivity m = editScreen();
        App.tap(m, R.id.rl_sex);
        Screens.tapText(Screens.dialog().getWindow().getDecorView(), "Male");
        Screens.waitText(m, R.id.sex, "Male");
        assertEquals("1", amira().gender);
        assertEquals("Amira", amira().nickname);
        assertEquals(820454400, amira().birthday);
    }

    @Test
    public void photoPickedForTheWallIsUploadedAndAdded() throws Exception {
        ModifyInfoActivity m = editScreen();
        shadowOf(m.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Screens.row(m, R.id.rv_photos, 0).performClick();
        pick(m);
        Screens.waitText(m, R.id.photo_num, "1/9");
        assertEquals(1, wallSize());
        String url = (String) ((List<Map<String, Object>>) ProfileApi.photos(Backend.store(), amira()).get("items")).get(0).get("rurl");
        assertTrue(Backend.store().files.get(url.substring(url.lastIndexOf('/') + 1)).length > 0);
    }

    @Test
    public void avatarPickedIsUploadedAndSet() throws Exception {
        ModifyInfoActivity m = editScreen();
        shadowOf(m.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        App.tap(m, R.id.avatar);
        pick(m);
        Screens.waitToast("Success");
        String name = amira().avatar.substring(amira().avatar.lastIndexOf('/') + 1);
        assertTrue(name.startsWith("upload_10001_") && Backend.store().files.containsKey(name));
        assertEquals(amira().avatar, ImServer.get().userInfo("10001").getAvatar());
        assertEquals(0, wallSize());
    }

    @Test
    public void wallPhotoCanBeReplacedAndDeleted() throws Exception {
        synchronized (Backend.store()) {
            ProfileApi.addPhoto(Backend.store(), "10001", Backend.store().fileUrl("old.png"));
        }
        ModifyInfoActivity m = editScreen();
        shadowOf(m.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Screens.waitText(m, R.id.photo_num, "1/9");
        Screens.row(m, R.id.rv_photos, 1).findViewById(R.id.modify).performClick();
        pick(m);
        App.waitFor("the replaced photo", () -> !ProfileApi.photos(Backend.store(), amira()).toString().contains("old.png"));
        assertEquals(1, wallSize());
        Screens.row(m, R.id.rv_photos, 1).findViewById(R.id.delete).performClick();
        Screens.tap(Screens.dialog(), R.id.sure);
        Screens.waitText(m, R.id.photo_num, "0/9");
        assertEquals(0, wallSize());
    }

    /** Answers the image picker with a PNG, then runs the crop screen and hands its result back. */
    private static void pick(ModifyInfoActivity m) throws Exception {
        ShadowActivity sm = shadowOf(m);
        ShadowActivity.IntentForResult get = sm.getNextStartedActivityForResult();
        assertNotNull("no image picker", get);
        assertEquals(Intent.ACTION_GET_CONTENT, get.intent.getAction());
        File png = new File(m.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        sm.receiveResult(get.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ShadowActivity.IntentForResult crop = sm.getNextStartedActivityForResult();
        UCropActivity c = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        sm.receiveResult(crop.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        App.settle(200);
    }
}
