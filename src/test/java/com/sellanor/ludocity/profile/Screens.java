package com.sellanor.ludocity.profile;

import com.sellanor.ludocity.App;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.home.HomeTabActivity;
import com.sellanor.ludocity.ui.user.UserInfoActivity;

/** Steps of the profile jobs that several tests take (helpers for this package only). */
final class Screens {
    private Screens() {
    }

    /** Amira logs in and opens the profile of uid from an in-app link (as avatars elsewhere do). */
    static UserInfoActivity profile(String uid) {
        HomeTabActivity home = App.amira();
        UserInfoActivity.Companion.start(home, uid);
        UserInfoActivity p = App.next(home, UserInfoActivity.class);
        // the layout's own texts (e.g. Follow) show before the profile has loaded and wired its buttons
        App.waitFor("the profile", () -> App.text(p, R.id.userinfo_nick).length() > 0);
        return p;
    }
}
