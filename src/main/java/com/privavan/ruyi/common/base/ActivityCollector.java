package com.privavan.ruyi.common.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive now (BasesActivity adds itself in onCreate and removes itself in onDestroy).
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live activity of exactly this class.
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
