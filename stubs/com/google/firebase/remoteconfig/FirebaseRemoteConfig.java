package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (firebase-config is not served on Maven Central and no
 * Remote Config server can be reached). It answers the in-app XML defaults
 * (setDefaultsAsync(R.xml...)). fetchAndActivate() contacts no server: it activates the values
 * found in the local SharedPreferences file {@link #LOCAL_VALUES} (key to string value), which is
 * empty unless something on the device (or a test) writes it.
 */
public class FirebaseRemoteConfig {

    /** SharedPreferences file whose entries fetchAndActivate() activates. */
    public static final String LOCAL_VALUES = "firebase_remote_config_local";

    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    private static FirebaseRemoteConfig sInstance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return sInstance;
    }

    /**
     * The settings are ignored and the task always succeeds, unlike Firebase, which applies the
     * minimum fetch interval.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Reads a defaults XML resource: &lt;defaultsMap&gt;&lt;entry&gt;&lt;key/&gt;&lt;value/&gt;&lt;/entry&gt;...
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        parsed.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText().trim();
                    }
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            // Adds to earlier defaults, where Firebase replaces the whole defaults set on each
            // call.
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    /**
     * Activates the local values; true when any active value changed.
     */
    public Task<Boolean> fetchAndActivate() {
        SharedPreferences local = context.getSharedPreferences(LOCAL_VALUES, Context.MODE_PRIVATE);
        boolean changed = false;
        synchronized (this) {
            // Only adds or overwrites entries, so a key removed from the local file stays active,
            // unlike Firebase, whose activation replaces the active set.
            for (Map.Entry<String, ?> entry : local.getAll().entrySet()) {
                String value = String.valueOf(entry.getValue());
                if (!value.equals(activated.put(entry.getKey(), value))) {
                    changed = true;
                }
            }
        }
        return Tasks.forResult(changed);
    }

    /**
     * The activated value, else the default, else 0 (also when the value is not a number).
     */
    public synchronized long getLong(String key) {
        // A non-numeric activated value gives 0 here, where Firebase falls back to the default.
        String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_LONG;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }
}
