/*
 * A static list of open screens: they are added on create and removed on destroy, and finishAll
 * finishes them and empties the list.
 */
package com.example.yinleme.zhuanzhuandashi.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's open screens, so that a new start can close the ones left from an earlier run.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Loops over a copy, so removals made while finishing can't break the iteration; screens
        // already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
