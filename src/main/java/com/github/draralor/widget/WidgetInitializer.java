package com.github.draralor.widget;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * App-wide setup the widgets need before the first screen inflates them: vector drawables used
 * as image sources (icons, selectors) load through AppCompat on every API level.
 */
public class WidgetInitializer {

    public WidgetInitializer(Application application) {
    }

    public void initialize() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
