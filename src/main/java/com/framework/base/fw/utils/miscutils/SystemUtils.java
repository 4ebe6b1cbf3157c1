package com.framework.base.fw.utils.miscutils;

import android.app.Activity;
import android.view.View;

public class SystemUtils {

    /**
     * Hides the status and navigation bars. With plain IMMERSIVE (not sticky), an edge swipe
     * brings the bars back and clears the hide flags.
     */
    public static void hideSystemUI(Activity activity) {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        activity.getWindow().getDecorView()
                .setSystemUiVisibility(

                        // 内容的根布局布局模式系统栏不会影响窗口的内容。您仍然可以使用 fitSystemWindows()
                        // 来调整应用内容，使其不位于系统窗口之下。
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 导航键隐藏
                                // 沉浸式模式
                                | View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN); // 全屏
    }

    public static void showSystemUI(Activity activity) {
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }
}
