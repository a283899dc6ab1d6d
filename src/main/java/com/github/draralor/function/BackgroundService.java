/*
 * Runs a service that makes itself a foreground service, with a low-importance notification
 * channel, when it is created on Android O and later. A static helper starts a given service class
 * only when two things hold: PermissionChecker accepts a list of two fixed names, and the class is
 * not among the services already running. On O and later that helper uses startForegroundService,
 * which is why onCreate must post the foreground notification. Binding is not supported.
 */
package com.github.draralor.function;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.util.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class BackgroundService extends Service {

    private static final String CHANNEL_ID = "9527";
    private static final String CHANNEL_NAME = "AUTO";
    private static final int NOTIFICATION_ID = 1;

    /**
     * Does nothing below API 26. The channel is registered before the notification is built
     * because the builder names CHANNEL_ID, and the notification uses the app's own icon.
     */
    private void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannelHelper.createNotificationChannel(
                    CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager
                    = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                    .setSmallIcon(getApplicationInfo().icon)
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    /**
     * A running service matches when its class name equals clz's name, so a match returns before
     * any intent is sent.
     */
    public static void startServiceIfNotRunning(Class clz, Context context) {
        List<String> voiceProvider = new ArrayList<>();
        voiceProvider.add("rsjni");
        voiceProvider.add("RSSupport");

        if (!PermissionChecker.checkPermissions(context, voiceProvider)) return;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Do nothing if the service is already running
        for (ActivityManager.RunningServiceInfo service:
             manager.getRunningServices(Integer.MAX_VALUE)) {
            if (clz.getName().equals(service.service.getClassName())) {
                return;
            }
        }

        Intent intent = new Intent(context, clz);
        // A service started with startForegroundService must call startForeground soon after, and
        // onCreate does this through startForegroundNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
}
