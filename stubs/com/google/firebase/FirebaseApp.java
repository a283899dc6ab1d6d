/*
 * Keeps just a default app and reads no FirebaseOptions; unlike Firebase, initializeApp never
 * returns null when resources lack them.
 */
package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp (firebase-common is not served on Maven Central): only the
 * default app, which holds the application context the Remote Config stand-in reads its XML
 * defaults and local values with.
 */
public class FirebaseApp {

    private static FirebaseApp sDefault;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (sDefault == null) {
            sDefault = new FirebaseApp(context.getApplicationContext());
        }
        return sDefault;
    }

    public static synchronized FirebaseApp getInstance() {
        if (sDefault == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return sDefault;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
