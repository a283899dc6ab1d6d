package com.github.draralor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.github.draralor.manager.SettingsManager;

import router.Router;

/**
 * Home key: the system closes its dialogs with reason "homekey". The launcher then brings its own
 * home back to the front: child mode when that mode is set, else the home screen's first page.
 */
public class HomeReceiver extends BroadcastReceiver {

    static final String REASON_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                || !REASON_HOME_KEY.equals(intent.getStringExtra("reason"))) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (SettingsManager.getInstance(appContext).getSwitchMode() == 3) {
            Router.open(appContext, "KEY_CHILD_MODE");
        } else {
            Intent extras = new Intent();
            extras.putExtra("KEY_PAGER_MODE", 1);
            Router.open(appContext, "KEY_MAIN", extras);
        }
    }
}
