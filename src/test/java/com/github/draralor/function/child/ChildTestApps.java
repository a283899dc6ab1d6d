/*
 * Shared helpers for the child-mode and lock tests: registering a fake TV app with the shadow
 * package manager, building the activity the app started last, pressing the password keypad by key
 * label, and polling the main looper until a condition holds. type and press need the keypad laid
 * out in R.id.verticalGrid, which press makes sure of by idling first.
 */
package com.github.draralor.function.child;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import res.R;

/**
 * Test helpers: a TV app (a leanback launcher activity only) installed in the shadow package
 * manager, the page the app opened last, the password keypad, and a bounded wait for work that
 * Glide or the task executor finishes on its own threads.
 */
public final class ChildTestApps {

    public static void installTvApp(Context context, String packageName) throws Exception {
        // The app is one activity named the package plus ".Main"; a MAIN filter with the leanback
        // launcher category makes it show up in queries for TV launcher activities.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Starts the activity the app asked for last, as Android would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Application app) throws Exception {
        // Consumes the last started intent; if none was started it is null and the next line
        // throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The class comes from the intent's component name, so the caller's T must match it or the
        // assignment fails with ClassCastException.
        Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * Presses the password keypad's keys with these labels, as the remote's OK button does.
     */
    public static void press(Activity activity, String... labels) {
        // Idling first lets the keypad grid lay out its keys before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup keys = activity.findViewById(R.id.verticalGrid);
        for (String label : labels) {
            // The first key whose label text equals the label is clicked; a label with no matching
            // key is skipped without error.
            for (int i = 0; i < keys.getChildCount(); i++) {
                TextView key = keys.getChildAt(i).findViewById(R.id.titleView);
                if (key.getText().toString().equals(label)) {
                    keys.getChildAt(i).performClick();
                    break;
                }
            }
        }
    }

    public static void type(Activity activity, String digits) {
        // split("") yields one string per character, so "1234" presses "1", "2", "3" and "4" in
        // order.
        press(activity, digits.split(""));
    }

    public interface Condition {
        boolean holds();
    }

    public static void idleUntil(Condition condition) throws InterruptedException {
        // Polls up to 100 times with 20 ms sleeps, about two seconds, so Glide or executor threads
        // can finish.
        for (int i = 0; i < 100 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs callbacks posted by the work that just finished; the loop does not
        // fail on timeout, leaving that to the caller's assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
