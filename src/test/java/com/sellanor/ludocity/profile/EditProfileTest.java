/*
 * Edits Amira's own profile through ModifyInfoActivity and its sub-screens. It checks the backend
 * Account, the IM server's user info and the profile photo wall. editScreen opens the edit screen
 * from the Me page and waits until the nickname has loaded. wallSize counts the items returned by
 * ProfileApi.photos. Images are supplied through App.pickImage around the tap that starts picking,
 * and uploads are looked up in Backend.store().files by the last path segment of their URL.
 */
package com.sellanor.ludocity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.netease.nimlib.server.ImServer;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.user.InfoTextEditActivity;
import com.sellanor.ludocity.ui.user.ModifyInfoActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import backend.Account;
import backend.Backend;
import backend.ProfileApi;

/** Editing the own profile (ModifyInfoActivity, InfoTextEditActivity, photo wall). */
public class EditProfileTest extends AppTest {
    private static Account amira() {
        return Backend.store().user(AMIRA);
    }

    /** Me → own profile → edit. */
    private static ModifyInfoActivity editScreen() {
        UserInfoActivity p = App.fromMe(App.amira(), R.id.rl_info, UserInfoActivity.class);
        App.tap(p, R.id.userinfo_edit);
        ModifyInfoActivity m = App.next(p, ModifyInfoActivity.class);
        App.waitText(m, R.id.nickname, "Amira");
        return m;
    }

    @SuppressWarnings("unchecked")
    private static int wallSize() {
        synchronized (Backend.store()) {
            // photos returns a map of Objects, so "items" is cast to a list to count it.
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
        App.waitToast("Success");
        App.waitFor("the edit screen to close", edit::isFinishing);
        assertEquals("Amira K", amira().nickname);
        // Editing the nickname must leave the bio unchanged.
        assertEquals("Music and good company", amira().bio);
        // The new nickname must also reach the IM server.
        assertEquals("Amira K", ImServer.get().userInfo(AMIRA).getName());
    }

    @Test
    public void bioScreenStartsWithTheCurrentBio() {
        ModifyInfoActivity m = editScreen();
        App.tap(m, R.id.rl_profile);
        InfoTextEditActivity edit = App.next(m, InfoTextEditActivity.class);
        assertEquals("Music and good company", App.text(edit, R.id.et_profile));
        // "Music and good company" is 22 characters, so the counter reads 22/300.
        assertEquals("22/300", App.text(edit, R.id.text_num));
        // Saving the bio unchanged keeps it as it was.
        App.tap(edit, R.id.save);
        App.waitToast("Success");
        assertEquals("Music and good company", amira().bio);
    }

    @Test
    public void genderChangeKeepsTheOtherFields() {
        ModifyInfoActivity m = editScreen();
        App.tap(m, R.id.rl_sex);
        App.choose("Male");
        App.waitText(m, R.id.sex, "Male");
        // "Male" is stored as gender "1", and the nickname and birthday stay as they were.
        assertEquals("1", amira().gender);
        assertEquals("Amira", amira().nickname);
        assertEquals(820454400, amira().birthday);
    }

    @Test
    public void photoPickedForTheWallIsUploadedAndAdded() {
        ModifyInfoActivity m = editScreen();
        // Row 0 of the photo grid is tapped to add a photo; in the replace test, an existing photo
        // sits at row 1.
        App.pickImage(m, () -> App.row(App.view(m, R.id.rv_photos), 0).performClick());
        App.waitText(m, R.id.photo_num, "1/9");
        assertEquals(1, wallSize());
        String url = (String) ((List<Map<String, Object>>) ProfileApi.photos(Backend.store(), amira()).get("items")).get(0).get("rurl");
        // The uploaded file, named by the last segment of the photo's rurl, must exist in the
        // store with content.
        assertTrue(Backend.store().files.get(url.substring(url.lastIndexOf('/') + 1)).length > 0);
    }

    @Test
    public void avatarPickedIsUploadedAndSet() {
        ModifyInfoActivity m = editScreen();
        App.pickImage(m, () -> App.tap(m, R.id.avatar));
        App.waitToast("Success");
        String name = amira().avatar.substring(amira().avatar.lastIndexOf('/') + 1);
        // Uploaded names start with "upload_", then the uid, then "_".
        assertTrue(name.startsWith("upload_" + AMIRA + "_") && Backend.store().files.containsKey(name));
        assertEquals(amira().avatar, ImServer.get().userInfo(AMIRA).getAvatar());
        // Setting the avatar adds nothing to the wall.
        assertEquals(0, wallSize());
    }

    @Test
    public void wallPhotoCanBeReplacedAndDeleted() {
        synchronized (Backend.store()) {
            // Seeds the wall with one photo, old.png.
            ProfileApi.addPhoto(Backend.store(), AMIRA, Backend.store().fileUrl("old.png"));
        }
        ModifyInfoActivity m = editScreen();
        App.waitText(m, R.id.photo_num, "1/9");
        // The modify button on row 1 replaces that photo with the picked image.
        App.pickImage(m, () -> App.row(App.view(m, R.id.rv_photos), 1).findViewById(R.id.modify).performClick());
        App.waitFor("the replaced photo", () -> !ProfileApi.photos(Backend.store(), amira()).toString().contains("old.png"));
        assertEquals(1, wallSize());
        // Deleting requires confirming in a dialog, and the counter then drops to 0/9.
        App.row(App.view(m, R.id.rv_photos), 1).findViewById(R.id.delete).performClick();
        App.tap(App.dialog(), R.id.sure);
        App.waitText(m, R.id.photo_num, "0/9");
        assertEquals(0, wallSize());
    }
}
