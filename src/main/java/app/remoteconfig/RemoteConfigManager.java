/*
 * Process-wide singleton that owns one FirebaseConfigProxy, turns its fetch callbacks into
 * ConfigEvent posts on the default EventBus, and refetches remote config once a day on a dedicated
 * background thread. getInstance creates the instance, then init configures Firebase, starts the
 * daily timer and registers the event-posting listener; fetch can also be called directly at any
 * time.
 */
package app.remoteconfig;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.callbacks.RemoteConfigListener;
import app.events.ConfigEvent;
import app.firebase.FirebaseConfigProxy;
import app.logging.Logger;

import org.greenrobot.eventbus.EventBus;

public class RemoteConfigManager {
    private static RemoteConfigManager instance;

    private FirebaseConfigProxy proxy;
    private Context appContext;
    private Handler handler;

    private RemoteConfigManager(Context context) {
        appContext = context.getApplicationContext();
        proxy = new FirebaseConfigProxy(context);
    }

    /**
     * Double-checked creation: only the first caller's context is used, and later contexts are
     * ignored.
     */
    public static RemoteConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null)
                    instance = new RemoteConfigManager(context);
            }
        }
        return instance;
    }

    public void init(Context context, boolean debug) {
        appContext = context.getApplicationContext();
        proxy.init(appContext, debug);
        startFetchTimer();

        // Each init call registers one more listener, so calling init twice posts every event
        // twice.
        proxy.addListener(new RemoteConfigListener() {
            @Override
            public void onComplete() {
                EventBus.getDefault().post(new ConfigEvent(1));
            }

            @Override
            public void onFailure() {
                EventBus.getDefault().post(new ConfigEvent(2));
            }

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new ConfigEvent(3));
            }
        });
    }

    public long getLong(String key) {
        return proxy.getLong(key);
    }

    public void setDefaultsResource(int id) {
        proxy.setDefaultsResource(id);
    }

    public void fetch() {
        Logger.log("RemoteConfigManager", "fetch remote config.");
        proxy.fetchAndActivate();
    }

    private void startFetchTimer() {
        HandlerThread handlerThread = new HandlerThread("RemoteConfigManager");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // The fetch runs on the handler thread, then the message is queued again so
                    // the cycle repeats every 24 hours.
                    fetch();
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 24 * 60 * 60 * 1000);
                }
            }
        };
        // Removing first keeps at most one pending tick in the queue.
        handler.removeMessages(1);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits in an int; the first automatic
        // fetch comes only after this delay, not at init.
        handler.sendEmptyMessageDelayed(1, 24 * 60 * 60 * 1000);
    }
}
