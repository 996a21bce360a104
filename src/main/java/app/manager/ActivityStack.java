/*
 * Keeps the app's open activities in order, oldest first, in a lazily created singleton. The first
 * addActivity registers the stack for the application's lifecycle callbacks, and from then on
 * onActivityDestroyed removes activities, so only addActivity has to be called by screens. The
 * lookups skip activities that are finishing. All access to the list is synchronized, and
 * getActivities hands out a copy.
 */
package app.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first. An activity joins with addActivity and leaves when it is
 * destroyed (the stack follows the application's activity lifecycle once the first one joins).
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static ActivityStack instance;

    private final List<Activity> activities = new ArrayList<>();
    private Application application;

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // The callbacks are registered only when the application differs from the one stored
        // before, so repeated adds register them only once per application.
        if (application != activity.getApplication()) {
            application = activity.getApplication();
            application.registerActivityLifecycleCallbacks(this);
        }
        // Adding an activity that is already in the list does nothing, so it keeps its original
        // position.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Whether an open activity of the named class is in the stack. */
    public synchronized boolean contains(String className) {
        for (Activity activity : activities) {
            // Matches the exact class name only; subclasses and activities that are finishing do
            // not count.
            if (activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the given activity is in the stack as an open activity of the named class. */
    public synchronized boolean containsActivity(Activity activity, String className) {
        return activities.contains(activity) && activity.getClass().getName().equals(className)
                && !activity.isFinishing();
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            // The activity is removed before finish, so lookups no longer see it while it closes;
            // the destroy callback later finds nothing left to remove.
            activities.remove(activity);
            activity.finish();
        }
    }

    /** The open activities, oldest first (a copy). */
    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Removes every activity as it is destroyed, including ones that were never passed to
        // finishActivity.
        activities.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
