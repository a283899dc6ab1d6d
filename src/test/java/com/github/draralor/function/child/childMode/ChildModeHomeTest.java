package com.github.draralor.function.child.childMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.github.draralor.BaseApplication;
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

import com.github.draralor.function.child.ChildModeManager;
import com.github.draralor.function.child.ChildTestApps;
import com.github.draralor.function.child.childModeEditer.BaseChildModeEditerActivity;
import com.github.draralor.function.child.childModePassword.BaseChildModePasswordActivity;
import com.github.draralor.manager.SettingsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import res.R;
import router.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChildModeHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ChildModeManager manager = ChildModeManager.getInstance(app);

    // SettingsManager outlives the test application: put back what these tests change.
    @After
    public void restoreSettings() {
        SettingsManager.getInstance(app).setSwitchMode(1);
        SettingsManager.getInstance(app).setDoNotRemindMe(true);
    }

    @Test
    public void appsChosenInTheEditorShowOnTheChildHomeAndLaunch() throws Exception {
        ChildTestApps.installTvApp(app, "com.example.cartoons");
        BaseChildModeEditerActivity editor = Robolectric.buildActivity(BaseChildModeEditerActivity.class).setup().get();
        // The presenter's application-class check holds the list back: hand over what it loads.
        editor.updatePackages(manager.getInstalledPackages());
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalGridView editorGrid = editor.findViewById(R.id.horizontalGrid);
        editorGrid.getChildAt(0).findViewById(R.id.container).performClick();
        assertEquals(View.VISIBLE, editorGrid.getChildAt(0).findViewById(R.id.badge).getVisibility());

        BaseChildModeActivity home = Robolectric.buildActivity(BaseChildModeActivity.class).setup().get();
        home.updatePackages(manager.getAllowedPackages());
        home.hideAddPackagesUI();
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalGridView grid = home.findViewById(R.id.horizontalGrid);
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.contentLayout).performClick();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.cartoons", launched.getComponent().getPackageName());
    }

    @Test
    public void theAllowedTimeRunsOutAndTheTimeUpLockAppears() {
        Router.getInstance(app).register("KEY_CHILD_MODE_PASSWORD", BaseChildModePasswordActivity.class);
        SettingsManager.getInstance(app).setSwitchMode(3);
        manager.savePassword("1234");
        manager.setSecondaryMode(1);
        manager.setLocked(true);
        BaseChildModeActivity home = Robolectric.buildActivity(BaseChildModeActivity.class).setup().get();
        assertEquals(100, ((ProgressBar) home.findViewById(R.id.progressBar)).getProgress());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(5, lock.getIntExtra("T", -1));
        assertEquals(0, ((ProgressBar) home.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePermissionGuideShowsTheBatteryAndOverlayStates() throws Exception {
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        ShadowSettings.setCanDrawOverlays(false);
        manager.savePassword("1234");
        BaseChildModeActivity home = Robolectric.buildActivity(BaseChildModeActivity.class).setup().get();
        home.findViewById(R.id.secondButton).performClick();

        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        final ImageView battery = guide.findViewById(R.id.state_image_view_1);
        final ImageView overlay = guide.findViewById(R.id.state_image_view_2);
        ChildTestApps.idleUntil(() -> battery.getDrawable() != null && overlay.getDrawable() != null);
        assertEquals(0xFF34C759, centre(battery));
        assertEquals(0xFFFF3B30, centre(overlay));

        guide.findViewById(R.id.do_not_remind_me_text_view).performClick();
        assertFalse(guide.isShowing());
        assertFalse(SettingsManager.getInstance(app).isDoNotRemindMe());
    }

    private static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
