/*
 * Drives the family center screen from the Me tab for two users. Amira, who has no family, sees
 * the level tabs, the create button and no experience bar. Layla, who founded Desert Roses,
 * reaches the center through her family page and sees her current and next level. The last test
 * creates a family through the UI, cover upload included, then checks the server store through
 * App.server.
 */
package com.sellanor.ludocity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.App;
import com.sellanor.ludocity.AppTest;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.family.CreateFamilyActivity;
import com.sellanor.ludocity.ui.family.FamilyCenterActivity;
import com.sellanor.ludocity.ui.family.FamilyInfoActivity;

import org.junit.Test;

import backend.Backend;
import backend.FamilyApi;

/** Family levels, my family's progress, create a family. */
public class FamilyCenterTest extends AppTest {
    @Test
    public void levelsAndPrivilegesForUserWithoutFamily() {
        Activity home = App.amira();
        FamilyCenterActivity center = App.fromMe(home, R.id.rl_family, FamilyCenterActivity.class);
        TabLayout tabs = App.view(center, R.id.tab);
        // Six level tabs, with "Dynasty" last at index 5.
        assertEquals(6, tabs.getTabCount());
        assertEquals("Dynasty", tabs.getTabAt(5).getText().toString());
        // A user with no family sees the create button and no experience bar. The founder test
        // below checks the opposite for create.
        assertEquals(View.VISIBLE, App.view(center, R.id.create).getVisibility());
        assertEquals(View.GONE, App.view(center, R.id.ll_exp).getVisibility());
        // The tab's tiles load after selection, so the test waits until a tile with the two-line
        // text "Family Members\n200 Max" appears.
        tabs.getTabAt(2).select();
        App.settle(300);
        App.waitFor("tier tiles", () -> App.find(center.getWindow().getDecorView(), "Family Members\n200 Max") != null);
        App.tap(center, R.id.what);
        assertNotNull(App.find(App.dialog().getWindow().getDecorView(), "What is a family?"));
    }

    @Test
    public void founderSeesLevelProgress() {
        Activity home = App.layla();
        FamilyInfoActivity info = App.fromMe(home, R.id.rl_family, FamilyInfoActivity.class);
        App.waitText(info, R.id.family_nick, "Desert Roses");
        App.tap(info, R.id.center);
        FamilyCenterActivity center = App.next(info, FamilyCenterActivity.class);
        // Desert Roses sits at Lv.3 with 25000, and the next step is Lv.4 at 30000.
        App.waitText(center, R.id.now_level, "Lv.3(25000)");
        assertEquals("Lv.4(30000)", App.text(center, R.id.next_level));
        assertEquals(View.GONE, App.view(center, R.id.create).getVisibility());
    }

    @Test
    public void createFamilyWithUploadedCover() {
        Activity home = App.amira();
        FamilyCenterActivity center = App.fromMe(home, R.id.rl_family, FamilyCenterActivity.class);
        App.tap(center, R.id.create);
        CreateFamilyActivity create = App.next(center, CreateFamilyActivity.class);
        App.type(create, R.id.et_name, "Nile Stars");
        App.tap(create, R.id.create);
        // The first create has a name but no cover yet, so it is refused and the screen stays
        // open.
        App.waitToast("Family name and cover can't be empty");
        // pickImage runs the avatar tap as the action that starts the image pick, then hands back
        // the picked image.
        App.pickImage(create, () -> App.tap(create, R.id.avatar));
        App.type(create, R.id.et_content, "We sing");
        App.tap(create, R.id.create);
        App.confirm();
        App.waitToast("Success");
        assertTrue(create.isFinishing());
        FamilyApi.Family f = App.server(() -> FamilyApi.of(Backend.store()).familyOf(AMIRA));
        assertEquals("Nile Stars", f.name);
        assertEquals("We sing", f.introduction);
        assertEquals("creator", f.roles.get(AMIRA));
        // The cover URL's last path segment is the key of the uploaded file in the server's store.
        // If there is no '/', lastIndexOf gives -1 and the whole string is used.
        assertTrue(App.server(() -> Backend.store().files.containsKey(f.avatar.substring(f.avatar.lastIndexOf('/') + 1))));
    }
}
