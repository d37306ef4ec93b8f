/*
 * Prints the intent's type and path extras and its third flag in a plain text view. It stays
 * registered with ActivityCollector from create to destroy.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.yinleme.zhuanzhuandashi.manager.ActivityCollector;

/**
 * 预览: a file handed in by another app, in its plainest form: its type (video or audio) and path.
 */
public class VideoYuLanActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        TextView text = new TextView(this);
        // A missing type or path extra prints as null; third defaults to false.
        text.setText(getIntent().getStringExtra("type") + "\n" + getIntent().getStringExtra("path")
                + "\nthird=" + getIntent().getBooleanExtra("third", false));
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
