/*
 * Shows a plugin-drawn ad inside a fixed-size frame and forwards lifecycle and back-key events to
 * the object from PluginLoader.getInstance(this).ldplg(); if setup throws in onCreate, the
 * activity finishes.
 */
package com.dorvazo.adsdk.act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorvazo.adsdk.R;
import com.dorvazo.adsdk.plugin.loader.PluginLoader;
import com.dorvazo.adsdk.utils.DisplayUtil;

public class BActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hby_ac_adint);
        FrameLayout frameLayout = findViewById(R.id.fl_ad);
        // The cast requires the frame's parent in hby_ac_adint to be a LinearLayout; the frame is
        // then made 50dp narrower and 250dp shorter than the screen.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidth(this) - DisplayUtil.dp2px(this, 50.0F);
        layoutParams.height = DisplayUtil.getScreenHeight(this) - DisplayUtil.dp2px(this, 250.0F);
        frameLayout.setLayoutParams(layoutParams);
        try {
            PluginLoader.getInstance(this).ldplg().ad15(this, frameLayout);
        } catch(Exception e) {
            e.printStackTrace();
            this.finish();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        PluginLoader.getInstance(this).ldplg().ad18();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PluginLoader.getInstance(this).ldplg().ad17();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the activity here; ad16 receives the key
        // instead.
        PluginLoader.getInstance(this).ldplg().ad16();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PluginLoader.getInstance(this).ldplg().ad19();
    }
}
