/*
 * Shows a plugin-drawn ad in a frame sized to the whole screen and forwards lifecycle and back-key
 * events to the object from PluginLoader.getInstance(this).ldplg(), finishing if setup throws.
 */
package com.dorvazo.adsdk.act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorvazo.adsdk.R;
import com.dorvazo.adsdk.plugin.loader.PluginLoader;
import com.dorvazo.adsdk.utils.DisplayUtil;

public class CA extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hby_ac_adirv);
        FrameLayout frameLayout = findViewById(R.id.fl_ad);
        // The cast needs the frame's parent in hby_ac_adirv to be a LinearLayout; width and height
        // are then set to the full screen size.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)frameLayout.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidth(this);
        layoutParams.height = DisplayUtil.getScreenHeight(this);
        frameLayout.setLayoutParams(layoutParams);
        try {
            PluginLoader.getInstance(this).ldplg().ad21(this, frameLayout);
        } catch(Exception e) {
            e.printStackTrace();
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PluginLoader.getInstance(this).ldplg().ad24();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PluginLoader.getInstance(this).ldplg().ad23();
    }

    @Override
    public void onBackPressed() {
        // Without a super call, back does not finish the activity; ad22 handles the key.
        PluginLoader.getInstance(this).ldplg().ad22();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PluginLoader.getInstance(this).ldplg().ad25();
    }
}
