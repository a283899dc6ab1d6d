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
        if (context == null || applicationClassName == null) {
            return false;
        }
        Context app = context.getApplicationContext();
        return app != null && applicationClassName.equals(app.getClass().getSimpleName());
    }

    public static boolean verify(Context context, String applicationClassName) {
        return isSuperApp(context, applicationClassName);
    }
}
