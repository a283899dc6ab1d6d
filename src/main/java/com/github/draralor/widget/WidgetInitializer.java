/*
 * initialize flips a process-wide AppCompat switch, so it must run before any layout that uses
 * vector drawables is inflated; creating the object alone does nothing.
 */
package com.github.draralor.widget;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * App-wide setup the widgets need before the first screen inflates them: vector drawables from
 * resources (the AndroidX libraries' own icons) load through AppCompat on every API level.
 */
public class WidgetInitializer {

    public WidgetInitializer(Application application) {
    }

    public void initialize() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
