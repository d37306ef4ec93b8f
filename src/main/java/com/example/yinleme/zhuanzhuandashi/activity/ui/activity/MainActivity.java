/*
 * Shows a plain text view with the app's title and the start intent's extras. It registers with
 * ActivityCollector from create to destroy, so that finishAll can close it.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.yinleme.zhuanzhuandashi.R;
import com.example.yinleme.zhuanzhuandashi.manager.ActivityCollector;

/**
 * The main screen, in its plainest form: the app's name and what the start handed over
 * (a shared file's path and password, if any).
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        TextView text = new TextView(this);
        // A missing path or password extra is null and prints as the word null; isFenXiang
        // defaults to false.
        text.setText(getString(R.string.title_name)
                + "\nisFenXiang=" + getIntent().getBooleanExtra("isFenXiang", false)
                + "\npath=" + getIntent().getStringExtra("path")
                + "\npassword=" + getIntent().getStringExtra("password"));
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super, so the collector never keeps a destroyed screen.
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
