package com.github.zalrinex.appmainwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (not a test of a job): runs the app under Robolectric as Android does, the manifest's
 * Application and then the manifest's launcher activity and whatever it opens, prints the activity
 * left on screen and writes its screenshot to target/start.png. Run: mvn -q test -Dtest=AppStart
 */
public class AppStart {

    @Test
    public void start() {
        try {
            Class.forName(AppStart.class.getPackage().getName() + ".SuperApplication");
        } catch (ClassNotFoundException e) {
            System.out.println("START: SuperApplication is not in the build yet (it names every screen;"
                    + " see the pom's excludes), so the app cannot start.");
            return;
        }
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("START FAILED: " + failure.getTrace());
        }
        if (!result.wasSuccessful()) {
            throw new AssertionError("the app did not start");
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launcher {

        @Test
        public void launch() throws Exception {
            System.out.println("START: application " + RuntimeEnvironment.getApplication().getClass().getName());
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            Activity onScreen = null;
            // Follow each activity to the one it opens, as Android would show them.
            for (int hops = 0; intent != null && hops < 6; hops++) {
                System.out.println("START: opening " + intent.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                ShadowLooper.idleMainLooper();
                if (!activity.isFinishing()) {
                    onScreen = activity;
                }
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    intent = null;
                }
            }
            if (onScreen == null) {
                throw new AssertionError("no activity stayed on screen");
            }
            System.out.println("START: on screen: " + onScreen.getClass().getName());
            View decor = onScreen.getWindow().getDecorView();
            int w = 1280, h = 720;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            File out = new File("target/start.png");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("START: screenshot " + out.getAbsolutePath());
        }
    }
}
