// Stand-in for the Facebook SDK's com.facebook.CallbackManager. The app only declares a field of
// this type (LoginActivity.fbCallback); no Facebook login runs on this host, so the manager
// handles no activity result.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
