/*
 * Wraps Firebase Remote Config: init sets up the Firebase app and the fetch interval,
 * fetchAndActivate starts an asynchronous fetch, and the task callbacks pass each outcome to every
 * registered RemoteConfigListener. Listeners sit in a synchronized list shared between addListener
 * callers and the task callbacks. init must run before setDefaultsResource, getLong or
 * fetchAndActivate, because remoteConfig is only assigned there.
 */
package app.firebase;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callbacks.RemoteConfigListener;
import app.logging.Logger;

public class FirebaseConfigProxy {
    private FirebaseRemoteConfig remoteConfig;
    private Context context;
    private List listeners;

    public FirebaseConfigProxy(Context context) {
        this.context = context;
        // Synchronized, since listeners can be added while task callbacks run; the callbacks
        // notify a copy.
        listeners = Collections.synchronizedList(new ArrayList());
    }

    public void init(Context context, boolean debug) {
        FirebaseApp.initializeApp(context);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The minimum fetch interval is 60 seconds in debug and 60 * 60 = 3600 seconds (one hour)
        // otherwise, so fetches inside that window are served from cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(debug ? 60 : (60 * 60))
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
    }

    public void setDefaultsResource(int id) {
        remoteConfig.setDefaultsAsync(id);
    }

    public long getLong(String key) {
        // Returns the activated value, else the in-app default, else 0 when neither exists.
        return remoteConfig.getLong(key);
    }

    public void addListener(RemoteConfigListener listener) {
        listeners.add(listener);
    }

    public void fetchAndActivate() {
        // The completion listener fires whether the task succeeds or fails, so each listener gets
        // onComplete plus onFailure or onSuccess, depending on the outcome.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                Logger.log("FirebaseProxy", "onComplete");
                if (FirebaseConfigProxy.this.listeners != null) {
                    // A listener added during dispatch is left out of the snapshot, so it is first
                    // called on the next fetch and cannot disturb this loop.
                    for (RemoteConfigListener listener: new ArrayList<RemoteConfigListener>(FirebaseConfigProxy.this.listeners)) {
                        listener.onComplete();
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger.log("FirebaseProxy", "onFailure");
                if (FirebaseConfigProxy.this.listeners != null) {
                    for (RemoteConfigListener listener: new ArrayList<RemoteConfigListener>(FirebaseConfigProxy.this.listeners)) {
                        listener.onFailure();
                    }
                }
            }
        }).addOnSuccessListener(new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean activated) {
                Logger.log("FirebaseProxy", "onSuccess");
                if (FirebaseConfigProxy.this.listeners != null) {
                    for (RemoteConfigListener listener: new ArrayList<RemoteConfigListener>(FirebaseConfigProxy.this.listeners)) {
                        listener.onSuccess();
                    }
                }
            }
        });
    }
}
