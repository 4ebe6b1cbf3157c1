// Stand-in for the in-project Cocos game engine screen (org.cocos2dx.javascript.InstantAppActivity),
// which needs the engine's native module that this host lacks. It shows that the game cannot run
// here and lists what it was started with (LudoStartDialog: type, num, color, uid, coin, avatar,
// nickname, cou); "Close" (or Back) returns to the app. Manifest:
//   <activity android:name="org.cocos2dx.javascript.InstantAppActivity" android:exported="false" />
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstantAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float dp = getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * dp);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.rgb(0x1B, 0x5E, 0x20));

        TextView title = new TextView(this);
        title.setText("Ludo game engine (stand-in): the game cannot run on this host");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView extras = new TextView(this);
        extras.setTextColor(Color.WHITE);
        extras.setPadding(0, pad, 0, pad);
        extras.setText(describeExtras());
        root.addView(extras, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private String describeExtras() {
        Bundle b = getIntent() == null ? null : getIntent().getExtras();
        if (b == null || b.isEmpty()) {
            return "(started with no extras)";
        }
        List<String> keys = new ArrayList<>(b.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            sb.append(k).append(" = ").append(b.get(k)).append('\n');
        }
        return sb.toString().trim();
    }
}
