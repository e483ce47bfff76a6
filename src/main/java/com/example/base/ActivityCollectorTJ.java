package com.example.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every screen that registered itself in onCreate, so that a sign-out can close them all.
 */
public class ActivityCollectorTJ {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishAll(Context context) {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
