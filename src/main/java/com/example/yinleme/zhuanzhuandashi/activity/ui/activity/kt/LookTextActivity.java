/*
 * Shows the intent's title extra as both the window title and the only text. It never registers
 * with ActivityCollector, so finishAll leaves it open.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one of the app's texts (用户协议 or 隐私政策), in its plainest form: the title it was opened with.
 */
public class LookTextActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        TextView text = new TextView(this);
        text.setText(title);
        setContentView(text);
    }
}
