/*
 * Tests the child-mode home page: choosing apps in the editor and launching them, a cell whose app
 * was uninstalled, the time limit running out, and the permission guide's state icons. Each test
 * starts fresh and keeps ChildModeManager to set up stored state before the page is built. Work
 * done by Glide or the task executor is awaited with ChildTestApps.idleUntil, and pages the home
 * opens are built from the intent it started.
 */
package com.github.draralor.function.child.childMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.github.draralor.FreshStart;
import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.function.PickerPages;
import com.github.draralor.function.child.ChildModeManager;
import com.github.draralor.function.child.ChildTestApps;
import com.github.draralor.manager.SettingsManager;
import com.github.zalrinex.appmainwallpaper.ChildModeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import res.R;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChildModeHomeTest {
    private Application app;
    private ChildModeManager manager;

    @Before
    public void startApp() throws Exception {
        app = FreshStart.start();
        manager = ChildModeManager.getInstance(app);
    }

    @Test
    public void appsChosenInTheEditorShowOnTheChildHomeAndLaunch() throws Exception {
        ChildTestApps.installTvApp(app, "com.example.cartoons");
        BaseChildModeActivity home = Robolectric.buildActivity(ChildModeActivity.class).setup().get();
        // The first image opens the app editor, which starts as the next activity.
        home.findViewById(R.id.firstImage).performClick();
        Activity editor = ChildTestApps.startNext(app);
        HorizontalGridView editorGrid = editor.findViewById(R.id.horizontalGrid);
        // The editor's list of installed apps loads off the main thread, so the test waits until
        // the grid has a child.
        ChildTestApps.idleUntil(() -> editorGrid.getChildCount() > 0);
        editorGrid.getChildAt(0).findViewById(R.id.container).performClick();
        // The badge shows the app is now selected.
        assertEquals(View.VISIBLE, editorGrid.getChildAt(0).findViewById(R.id.badge).getVisibility());

        // Idling lets the home page take in the new selection before its grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalGridView grid = home.findViewById(R.id.horizontalGrid);
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.contentLayout).performClick();
        // Clicking the only cell starts the installed app's launcher activity.
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.cartoons", launched.getComponent().getPackageName());
    }

    @Test
    public void anUninstalledAppsCellKeepsNoOtherAppsName() throws Exception {
        List<PackageEntity> allowed = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            ChildTestApps.installTvApp(app, "com.example.app" + i);
            // All twelve apps are installed and allowed before the home page is built, so its list
            // holds twelve cells.
            manager.addPackage(new PackageEntity(1, "com.example.app" + i), allowed);
        }
        BaseChildModeActivity home = Robolectric.buildActivity(ChildModeActivity.class).setup().get();
        // Uninstalled after the list loaded: the last cell is bound into a recycled one.
        shadowOf(app.getPackageManager()).removePackage("com.example.app11");
        HorizontalGridView grid = home.findViewById(R.id.horizontalGrid);
        // Walking positions 0 to 10 in turn binds and recycles cells, so position 11 is bound into
        // a view that showed another app.
        for (int i = 0; i < 11; i++) {
            PickerPages.item(grid, i);
        }
        View last = PickerPages.item(grid, 11);
        TextView name = last.findViewById(R.id.captionText);
        // The icon is cleared by work on other threads, so the test waits for it to become null
        // before checking.
        ChildTestApps.idleUntil(() -> ((ImageView) last.findViewById(R.id.imageFour)).getDrawable() == null);
        // The caption is empty rather than left with the recycled cell's name.
        assertEquals("", name.getText().toString());
        assertNull(((ImageView) last.findViewById(R.id.imageFour)).getDrawable());
    }

    @Test
    public void theAllowedTimeRunsOutAndTheTimeUpLockAppears() {
        SettingsManager.getInstance(app).setSwitchMode(3);
        manager.savePassword("1234");
        // A one-minute limit with the lock on starts the countdown when the page is built.
        manager.setTimeLimitMinutes(1);
        manager.setLocked(true);
        BaseChildModeActivity home = Robolectric.buildActivity(ChildModeActivity.class).setup().get();
        // The bar starts full at 100.
        assertEquals(100, ((ProgressBar) home.findViewById(R.id.progressBar)).getProgress());

        // Sixty-one seconds passes the one-minute limit by a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Intent lock = shadowOf(app).getNextStartedActivity();
        // The lock page is started with extra "T" set to 5.
        assertEquals(5, lock.getIntExtra("T", -1));
        assertEquals(0, ((ProgressBar) home.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePermissionGuideShowsTheBatteryAndOverlayStates() throws Exception {
        // Battery optimisation is ignored but overlays are not allowed, so the guide's two state
        // icons must differ.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        ShadowSettings.setCanDrawOverlays(false);
        manager.savePassword("1234");
        BaseChildModeActivity home = Robolectric.buildActivity(ChildModeActivity.class).setup().get();
        // With a password saved, the second button opens the permission guide dialog.
        home.findViewById(R.id.secondButton).performClick();

        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        final ImageView battery = guide.findViewById(R.id.state_image_view_1);
        final ImageView overlay = guide.findViewById(R.id.state_image_view_2);
        // The icons load off the main thread, so the test waits until both have drawables.
        ChildTestApps.idleUntil(() -> battery.getDrawable() != null && overlay.getDrawable() != null);
        // Each icon's centre pixel carries the colour for its state, granted for battery and
        // denied for overlays.
        assertEquals(0xFF34C759, centre(battery));
        assertEquals(0xFFFF3B30, centre(overlay));

        // This click closes the guide, yet the stored do-not-remind flag stays false.
        guide.findViewById(R.id.do_not_remind_me_text_view).performClick();
        assertFalse(guide.isShowing());
        assertFalse(SettingsManager.getInstance(app).isDoNotRemindMe());
    }

    /**
     * Returns the middle pixel's ARGB value; the drawable must be a BitmapDrawable or the cast
     * throws ClassCastException.
     */
    private static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
