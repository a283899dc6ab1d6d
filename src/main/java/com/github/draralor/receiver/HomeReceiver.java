/*
 * Reacts only to the close-dialogs action with reason homekey, then picks its target from the
 * stored switch mode. Mode 3 routes to child mode by key. Any other mode starts the main activity
 * class that the router resolves, with an extra asking for the main pager mode.
 */
package com.github.draralor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.github.draralor.function.main.BaseMainActivity;
import com.github.draralor.manager.SettingsManager;

import app.logging.ActivityStarter;

import router.Router;

/**
 * Home key: the system closes its dialogs with reason "homekey". The launcher then brings its own
 * home back to the front: child mode when that mode is set, else the home screen's first page.
 */
public class HomeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                || !"homekey".equals(intent.getStringExtra("reason"))) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (SettingsManager.getInstance(appContext).getSwitchMode() == 3) {
            Router.open(appContext, "KEY_CHILD_MODE");
        } else {
            Intent home = new Intent(appContext, Router.getInstance(appContext).getActivityClass("KEY_MAIN"));
            // The extra tells the main activity which pager to show, here its first page.
            home.putExtra(BaseMainActivity.KEY_PAGER_MODE, BaseMainActivity.PAGER_MODE_MAIN);
            ActivityStarter.start(appContext, home);
        }
    }
}
