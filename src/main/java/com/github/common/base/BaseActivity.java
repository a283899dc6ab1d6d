/*
 * Tracks whether the screen is in the foreground with a flag set after onResume's super call and
 * cleared before onPause's. The immersive system-bar flags are applied once in onCreate.
 */
package com.github.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of every screen. Subclasses call init() and initView() from their own onCreate in
 * the order they need; initImmersion() runs from onCreate here and hides the system bars unless a
 * screen overrides it.
 */
public class BaseActivity extends AppCompatActivity {

    private boolean mResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the window and its decor view exist. A subclass override
        // runs here, before whatever the subclass does after calling super.onCreate.
        initImmersion();
    }

    public void init() {
    }

    public void initView() {
    }

    /**
     * Full-screen display: hides the status and navigation bars.
     */
    public void initImmersion() {
        // With IMMERSIVE_STICKY, a swipe shows the bars only briefly, and they then hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Whether the activity is between onResume and onPause.
     */
    public boolean isResume() {
        return mResume;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume, so the flag turns true only once the base resume work is done.
        mResume = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so code running inside the base pause already sees
        // isResume as false.
        mResume = false;
        super.onPause();
    }
}
