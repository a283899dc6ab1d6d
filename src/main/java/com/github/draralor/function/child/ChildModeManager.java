/*
 * Keeps child-mode state in one process-wide object over one private preferences file, which
 * ChildModeSettings also reads. The allowed apps are stored as one JSON list, and changes to it or
 * to the lock are posted on the default EventBus so screens update without polling. Callers hold
 * their own copy of the allowed list and pass it back to addPackage/removePackage, which change it
 * in place and store the whole list. Changing the lock or the time limit calls into
 * ChildModeSettings to restart the allowed time.
 */
package com.github.draralor.function.child;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.function.child.childModePassword.BaseChildModePasswordActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.logging.ActivityStarter;
import event.LockStateEvent;
import events.PackagesChangedEvent;
import router.Router;

/**
 * Child-mode state kept in the "child_mode" preferences: the apps allowed in child mode, the
 * password, the lock and the four options of the child-mode settings page.
 */
public class ChildModeManager {
    /**
     * Package-private so ChildModeSettings opens the same preferences file and keeps its countdown
     * next to these keys.
     */
    static final String PREFS_NAME = "child_mode";
    private static final String KEY_ALLOWED_PACKAGES = "KEY_ALLOWED_PACKAGES";
    private static final String KEY_PASSWORD = "KEY_PASSWORD";
    private static final String KEY_LOCKED = "KEY_LOCKED";
    private static final String KEY_PRIMARY_MODE = "KEY_PRIMARY_MODE";
    private static final String KEY_SECONDARY_MODE = "KEY_SECONDARY_MODE";
    private static final String KEY_TERTIARY_MODE = "KEY_TERTIARY_MODE";
    private static final String KEY_QUATERNARY_MODE = "KEY_QUATERNARY_MODE";
    /**
     * The length asked for a new password, and the length assumed when none is stored yet.
     */
    private static final int PASSWORD_LENGTH = 4;

    /**
     * The field is volatile so the double-checked lock in getInstance never hands out a half-built
     * object.
     */
    private static volatile ChildModeManager instance;
    private Context context;
    private SharedPreferences prefs;
    private Gson gson = new Gson();

    public static ChildModeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ChildModeManager.class) {
                if (instance == null) {
                    instance = new ChildModeManager(context);
                }
            }
        }
        return instance;
    }

    private ChildModeManager(Context context) {
        // Only the application context is kept, so a singleton created from an Activity does not
        // hold that Activity.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Opens the password screen with the given type (BaseChildModePasswordActivity.TYPE_*).
     */
    public static void showReminder(Context context, int type) {
        // The password screen class is resolved through the router key, so this code only needs
        // the key, not the class.
        Class<?> activity = Router.getInstance(context.getApplicationContext()).getActivityClass("KEY_CHILD_MODE_PASSWORD");
        Intent intent = new Intent();
        intent.setClass(context.getApplicationContext(), activity);
        intent.putExtra(BaseChildModePasswordActivity.EXTRA_TYPE, type);
        // NEW_TASK is needed because the start uses the application context, which is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStarter.start(context.getApplicationContext(), intent);
    }

    public boolean isLocked() {
        return prefs.getBoolean(KEY_LOCKED, false);
    }

    public void setLocked(boolean locked) {
        prefs.edit().putBoolean(KEY_LOCKED, locked).apply();
        // apply() updates the in-memory preferences at once, so subscribers that call isLocked()
        // in response already see the new value.
        EventBus.getDefault().post(new LockStateEvent(locked));
    }

    /**
     * false after a correct password: the lock is lifted, and when the allowed time is renewed by
     * the password (renew mode 1) a new allowed time starts.
     */
    public void setChildModeEnabled(boolean enabled) {
        setLocked(enabled);
        // setLocked runs first, so when reset() recomputes the countdown state it already sees the
        // unlocked lock.
        if (!enabled && getRenewMode() == 1) {
            ChildModeSettings.getInstance(context).reset();
        }
    }

    /**
     * No password has been set yet, so the user is asked to set one before locking.
     */
    public boolean shouldRemind() {
        return TextUtils.isEmpty(prefs.getString(KEY_PASSWORD, ""));
    }

    public void savePassword(String password) {
        prefs.edit().putString(KEY_PASSWORD, password).apply();
    }

    public boolean verifyPassword(String password) {
        String stored = prefs.getString(KEY_PASSWORD, "");
        // An empty stored value never matches, so with no password set every input fails, even an
        // empty one.
        return !TextUtils.isEmpty(stored) && stored.equals(password);
    }

    public int getNewPasswordLength() {
        return PASSWORD_LENGTH;
    }

    public int getStoredPasswordLength() {
        String stored = prefs.getString(KEY_PASSWORD, "");
        // With "123456" stored this returns 6; with nothing stored it returns 4.
        return TextUtils.isEmpty(stored) ? PASSWORD_LENGTH : stored.length();
    }

    /**
     * The allowed apps that are still installed, in the order they were added.
     */
    public List<PackageEntity> getAllowedPackages() {
        List<PackageEntity> stored = null;
        String json = prefs.getString(KEY_ALLOWED_PACKAGES, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                Type type = new TypeToken<List<PackageEntity>>() {
                }.getType();
                // Malformed JSON throws a RuntimeException from Gson and leaves stored null, so
                // the method returns an empty list instead of failing.
                stored = gson.fromJson(json, type);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        List<PackageEntity> packages = new ArrayList<>();
        if (stored == null) {
            return packages;
        }
        PackageManager pm = context.getPackageManager();
        for (PackageEntity entity : stored) {
            try {
                // The stored JSON is not rewritten here, so an uninstalled app stays stored and
                // shows up again if it is reinstalled.
                pm.getPackageInfo(entity.packageName, 0);
                packages.add(entity);
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled since it was allowed
            }
        }
        return packages;
    }

    /**
     * Every app with a launcher or leanback-launcher activity, except this launcher, by label.
     */
    public List<PackageEntity> getInstalledPackages() {
        PackageManager pm = context.getPackageManager();
        LinkedHashMap<String, PackageEntity> map = new LinkedHashMap<>();
        // Leanback is queried first, and the map keeps the first entry per package, so an app in
        // both categories appears once.
        String[] categories = {Intent.CATEGORY_LEANBACK_LAUNCHER, Intent.CATEGORY_LAUNCHER};
        for (String category : categories) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(category);
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            if (infos == null) {
                continue;
            }
            for (ResolveInfo info : infos) {
                String packageName = info.activityInfo.packageName;
                // This launcher is left out, and a package already found under an earlier category
                // or activity is skipped.
                if (packageName.equals(context.getPackageName()) || map.containsKey(packageName)) {
                    continue;
                }
                PackageEntity entity = new PackageEntity(1, packageName);
                entity.appName = info.activityInfo.applicationInfo.loadLabel(pm).toString();
                map.put(packageName, entity);
            }
        }
        List<PackageEntity> packages = new ArrayList<>(map.values());
        Collections.sort(packages, new Comparator<PackageEntity>() {
            @Override
            public int compare(PackageEntity o1, PackageEntity o2) {
                // String.valueOf turns a null label into "null" instead of throwing; the sort
                // ignores case.
                return String.valueOf(o1.appName).compareToIgnoreCase(String.valueOf(o2.appName));
            }
        });
        return packages;
    }

    /**
     * Adds the app to the caller's allowed list, stores that list and tells the child home.
     */
    public void addPackage(PackageEntity entity, List allowed) {
        // A package already in the list returns early, so nothing is stored and no event is
        // posted. The raw list must hold only PackageEntity objects, or the cast throws.
        for (Object o : allowed) {
            if (((PackageEntity) o).packageName.equals(entity.packageName)) {
                return;
            }
        }
        allowed.add(entity);
        saveAllowedPackages(allowed);
    }

    public void removePackage(PackageEntity entity, List allowed) {
        // Every entry with the package name is removed. The list is stored and the event is posted
        // even when nothing matched.
        Iterator iterator = allowed.iterator();
        while (iterator.hasNext()) {
            if (((PackageEntity) iterator.next()).packageName.equals(entity.packageName)) {
                iterator.remove();
            }
        }
        saveAllowedPackages(allowed);
    }

    private void saveAllowedPackages(List allowed) {
        // The whole list is stored each time, and the event follows the write so listeners read
        // the new list.
        prefs.edit().putString(KEY_ALLOWED_PACKAGES, gson.toJson(allowed)).apply();
        EventBus.getDefault().post(new PackagesChangedEvent());
    }

    /**
     * Warning before the time is up, in minutes (0: none).
     */
    public int getWarningMinutes() {
        return prefs.getInt(KEY_PRIMARY_MODE, 0);
    }

    public void setWarningMinutes(int mode) {
        prefs.edit().putInt(KEY_PRIMARY_MODE, mode).apply();
    }

    /**
     * Allowed time, in minutes (0: no limit). A new value starts a new allowed time.
     */
    public int getTimeLimitMinutes() {
        return prefs.getInt(KEY_SECONDARY_MODE, 0);
    }

    public void setTimeLimitMinutes(int mode) {
        prefs.edit().putInt(KEY_SECONDARY_MODE, mode).apply();
        // Restarts the countdown from the new limit: 30 minutes gives 1,800,000 ms left, and 0
        // gives no limit.
        ChildModeSettings.getInstance(context).reset();
    }

    /**
     * When the allowed time counts down: 0 only while child mode is locked, 1 always.
     */
    public int getCountDownMode() {
        return prefs.getInt(KEY_TERTIARY_MODE, 0);
    }

    public void setCountDownMode(int mode) {
        // No reset here; the next tick reads the new mode through isCounting().
        prefs.edit().putInt(KEY_TERTIARY_MODE, mode).apply();
    }

    /**
     * When a used-up allowed time starts again: 0 each new day, 1 also after the password.
     */
    public int getRenewMode() {
        return prefs.getInt(KEY_QUATERNARY_MODE, 0);
    }

    public void setRenewMode(int mode) {
        prefs.edit().putInt(KEY_QUATERNARY_MODE, mode).apply();
    }
}
