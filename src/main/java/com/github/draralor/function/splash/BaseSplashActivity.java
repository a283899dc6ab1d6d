/*
 * Entry screen with no content of its own: on creation it starts a billing purchase check when
 * online, makes sure the background service runs, then forwards to the main screen or the
 * child-mode route and closes itself.
 */
package com.github.draralor.function.splash;

import android.content.Intent;
import android.os.Bundle;

import com.github.draralor.function.BackgroundService;
import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.function.main.BaseMainActivity;
import com.github.draralor.function.upgrade.GooglePayProxy;
import com.github.draralor.manager.SettingsManager;

import router.Router;

import app.logging.ActivityStarter;

public class BaseSplashActivity extends BaseAudioActivity {

    private void initService() {
        BackgroundService.startServiceIfNotRunning(BackgroundService.class, getApplicationContext());
    }

    private void startMainActivity() {
        // Switch mode 3 opens the "KEY_CHILD_MODE" route; any other value starts the activity
        // registered under "KEY_MAIN" in main pager mode.
        if (SettingsManager.getInstance(getApplicationContext()).getSwitchMode() != 3) {
            Intent intent = new Intent();
            intent.setClass(this, Router.getInstance(getApplicationContext()).getActivityClass("KEY_MAIN"));
            intent.putExtra(BaseMainActivity.KEY_PAGER_MODE, BaseMainActivity.PAGER_MODE_MAIN);
            ActivityStarter.start(getApplicationContext(), intent);
        } else {
            Router.open(getApplicationContext(), "KEY_CHILD_MODE");
        }

        // Finishing here keeps the splash out of the back stack, so Back from the next screen does
        // not return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GooglePayProxy.getInstance(getApplicationContext()).connectIfOnline();

        initService();

        //start MainActivity
        startMainActivity();
    }
}
