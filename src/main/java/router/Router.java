/*
 * Holds one process-wide table from page keys to activity classes, filled by register and read by
 * getActivityClass. open looks up a key and starts the matching activity, and silently skips keys
 * that have not been registered. Registration has to happen before any screen calls open, or those
 * calls do nothing.
 */
package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps page keys ("KEY_MAIN", "KEY_SETTING", ...) to the activity classes that implement them in
 * this app. The Application registers every key at start; screens open pages by key.
 */
public class Router {

    /**
     * volatile so the double-checked locking in getInstance publishes the object safely; the
     * context argument is not kept.
     */
    private static volatile Router sInstance;

    /**
     * A plain HashMap, guarded by the synchronized register and getActivityClass.
     */
    private final Map<String, Class<?>> mActivities = new HashMap<>();

    private Router() {
    }

    public static Router getInstance(Context context) {
        if (sInstance == null) {
            synchronized (Router.class) {
                if (sInstance == null) {
                    sInstance = new Router();
                }
            }
        }
        return sInstance;
    }

    /**
     * A second registration of the same key replaces the earlier class.
     */
    public synchronized void register(String key, Class<?> activity) {
        mActivities.put(key, activity);
    }

    /**
     * The activity class registered for the key, or null when none is.
     */
    public synchronized Class<?> getActivityClass(String key) {
        return mActivities.get(key);
    }

    /**
     * Opens the page registered for the key; does nothing for an unknown key.
     */
    public static void open(Context context, String key) {
        Class<?> activity = getInstance(context).getActivityClass(key);
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(context, activity);
        // Starting an activity from a non-Activity context, such as the Application or a service,
        // needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
