/*
 * Wraps the NotificationChannel constructor in a static method. That class exists only on API 26
 * and later, so callers must check the version first.
 */
package com.github.draralor.function;

import android.app.NotificationChannel;

public abstract class NotificationChannelHelper {

    public static NotificationChannel createNotificationChannel(
            String channelId, CharSequence channelName, int importance) {

        return new NotificationChannel(channelId, channelName, importance);
    }
}
