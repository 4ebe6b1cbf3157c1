package com.framework.base.fw.utils.miscutils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * Runs r at once when called on the main thread, otherwise posts it to the main looper.
     */
    public static void runOnUiThread(Runnable r) {
        if (r == null) {
            return;
        }
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }
}
