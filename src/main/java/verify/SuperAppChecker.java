/*
 * Compares the running Application class name with an expected name.
 */
package verify;

import android.content.Context;

/**
 * Application-class check: passes only when the running Application class has the given simple
 * name (the app built as itself runs SuperApplication).
 */
public class SuperAppChecker {

    private SuperAppChecker() {
    }

    public static boolean isSuperApp(Context context, String applicationClassName) {
        // Compares only the simple class name, so a class with that name in any package passes;
        // applicationClassName must not be null, since equals is called on it.
        return applicationClassName.equals(context.getApplicationContext().getClass().getSimpleName());
    }
}
