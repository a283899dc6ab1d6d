/*
 * A process-wide countdown held in memory and written to the child-mode preferences in whole
 * seconds. A self-rescheduling main-thread runnable calls notifyCountDown once a second. That
 * method renews the time on a new day, subtracts time when counting, saves now and then, and posts
 * progress and state events. Reaching zero opens the lock screen once per change of state. Limits
 * and modes are read from ChildModeManager on every call, so changed settings take effect on the
 * next tick.
 */
package com.github.draralor.function.child;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.github.draralor.manager.SettingsManager;
import com.github.draralor.function.child.childModePassword.BaseChildModePasswordActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

import app.ids.StringIds;
import event.CountDownProgressEvent;
import event.CountDownStateEvent;

/**
 * The allowed-time countdown of child mode. Started by the child home, it counts down once a
 * second while child mode is the launcher mode, also while an allowed app is in front (only while
 * locked, unless the count-down mode says always). It posts its progress and state, warns before the
 * end, and opens the time-up lock (password type 5) when the time is up.
 */
public class ChildModeSettings {
    public static final int STATE_RUNNING = 1;
    public static final int STATE_TIME_UP = 2;
    public static final int STATE_IDLE = 3;

    private static final String KEY_REMAINING = "KEY_REMAINING_SECONDS";
    private static final String KEY_DAY = "KEY_COUNT_DAY";
    private static final int TICK = 1000;
    /**
     * Ticks between saves: at one tick a second, a crash loses at most about 30 s of counted time.
     */
    private static final int SAVE_EVERY = 30;

    private static volatile ChildModeSettings instance;
    private Context context;
    private SharedPreferences prefs;
    /**
     * Bound to the main looper, so ticks, state changes and the warning Toast all run on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private long remainingMs;
    /**
     * 0 matches no state, so the first notifyCountDown always posts a state and saves.
     */
    private int lastState = 0;
    private boolean ticking = false;
    private int unsavedTicks = 0;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Child mode left: the countdown stops until the child home starts it again.
            if (SettingsManager.getInstance(context).getSwitchMode() != 3) {
                ticking = false;
                save();
                return;
            }
            // When not counting, 0 is passed, so progress and state are still posted every second.
            notifyCountDown(isCounting() ? TICK : 0);
            handler.postDelayed(this, TICK);
        }
    };

    public static ChildModeSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (ChildModeSettings.class) {
                if (instance == null) {
                    instance = new ChildModeSettings(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private ChildModeSettings(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(ChildModeManager.PREFS_NAME, Context.MODE_PRIVATE);
        // Stored in seconds. With nothing stored and a 45-minute limit, the default is 2700 s,
        // which gives 2,700,000 ms.
        remainingMs = prefs.getLong(KEY_REMAINING, getTotalTime() / 1000) * 1000;
        renewOnNewDay();
    }

    private ChildModeManager manager() {
        return ChildModeManager.getInstance(context);
    }

    /**
     * The allowed time in ms (0: no limit).
     */
    private long getTotalTime() {
        // The 1000L makes the product a long before it can overflow an int.
        return manager().getTimeLimitMinutes() * 60 * 1000L;
    }

    private boolean isCounting() {
        return getTotalTime() > 0 && remainingMs > 0
                && (manager().getCountDownMode() == 1 || manager().isLocked());
    }

    private static int today() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_YEAR is at most 366, so YEAR * 1000 + DAY_OF_YEAR gives a distinct number for
        // each day.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    // With renew mode 0 (and 1) a new day brings a new allowed time.
    private void renewOnNewDay() {
        int day = today();
        // The default equals today, so a first run with no stored day does not renew.
        if (prefs.getInt(KEY_DAY, day) != day) {
            remainingMs = getTotalTime();
        }
        prefs.edit().putInt(KEY_DAY, day).apply();
    }

    /**
     * Remaining allowed time in ms.
     */
    public long getRemainingTime() {
        return remainingMs;
    }

    /**
     * 1 counting down, 2 time up, 3 not counting (no limit, or unlocked while counting only when
     * locked).
     */
    public int getCountDownState() {
        if (getTotalTime() <= 0) {
            return STATE_IDLE;
        }
        if (remainingMs <= 0) {
            return STATE_TIME_UP;
        }
        return isCounting() ? STATE_RUNNING : STATE_IDLE;
    }

    /**
     * Share of the allowed time left, 0 to 100 (100 without a limit).
     */
    public int getProgress() {
        long total = getTotalTime();
        if (total <= 0) {
            return 100;
        }
        // 900,000 ms left of 1,800,000 gives 50. The clamp keeps the result in 0 to 100 if the
        // limit dropped below the time left.
        return (int) Math.max(0, Math.min(100, remainingMs * 100 / total));
    }

    /**
     * Starts the once-a-second tick; a second call while it runs does nothing.
     */
    public void startCountDown() {
        // ticking is only cleared by the runnable when child mode is left, so repeated calls never
        // stack ticks.
        if (ticking) {
            return;
        }
        ticking = true;
        handler.postDelayed(tick, TICK);
    }

    /**
     * Takes elapsedMs off the allowed time (0 only reports), then posts the progress and, when it
     * changed, the state. Reaching time up opens the time-up lock.
     */
    public void notifyCountDown(int elapsedMs) {
        renewOnNewDay();
        if (elapsedMs > 0 && remainingMs > 0) {
            long before = remainingMs;
            // The clamp keeps the remaining time at 0, which the guard above then holds there.
            remainingMs = Math.max(0, remainingMs - elapsedMs);
            warnBeforeTimeUp(before, remainingMs);
            if (++unsavedTicks >= SAVE_EVERY) {
                save();
            }
        }
        EventBus.getDefault().post(new CountDownProgressEvent(getProgress()));
        int state = getCountDownState();
        // The lock screen and the state event fire only on a change, not on every tick while time
        // is up.
        if (state != lastState) {
            lastState = state;
            save();
            EventBus.getDefault().post(new CountDownStateEvent(state));
            if (state == STATE_TIME_UP) {
                ChildModeManager.showReminder(context, BaseChildModePasswordActivity.TYPE_LOCK_SCREEN);
            }
        }
    }

    private void warnBeforeTimeUp(long before, long after) {
        long warning = manager().getWarningMinutes() * 60 * 1000L;
        // With a 5-minute warning, going from 300,500 to 299,500 ms shows "5" (the ceiling of
        // 4.99). It fires once, on crossing the threshold.
        if (warning > 0 && before > warning && after <= warning && after > 0) {
            Toast.makeText(context, context.getString(StringIds.time_left_warning,
                    (int) Math.ceil(after / 60000.0)), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A new allowed time from now.
     */
    public void reset() {
        remainingMs = getTotalTime();
        save();
        notifyCountDown(0);
    }

    public void save() {
        unsavedTicks = 0;
        // Whole seconds are stored, so 1500 ms left is saved as 1 s.
        prefs.edit().putLong(KEY_REMAINING, remainingMs / 1000).putInt(KEY_DAY, today()).apply();
    }
}
