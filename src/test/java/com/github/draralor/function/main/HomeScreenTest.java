package com.github.draralor.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.dialog.NewVersionDialog;
import com.github.draralor.manager.SettingsManager;
import com.github.draralor.manager.WallpaperManager;
import com.github.jallalia.dialog.RatingDialog;
import com.github.zalrinex.appmainwallpaper.MainActivity;
import com.github.zalrinex.appmainwallpaper.ModeSwitchActivity;
import com.github.zalrinex.appmainwallpaper.SettingActivity;
import com.github.zalrinex.appmainwallpaper.UpgradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import res.R;
import router.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h720dp-land")
public class HomeScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loadWallpaper() {
        // As the application does at start.
        WallpaperManager.getInstance(app).reload();
    }

    private void installLaunchable(String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Opens the home screen and hands it the lists the presenter would load once the signing
     * checks pass.
     */
    private MainActivity openHome(Intent intent, PackageEntity... entities) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        new MainPresenter(home, home).reload();
        home.updatePackageEntities(Arrays.asList(entities));
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void aStoredAppShowsOnATileAndAClickLaunchesIt() {
        installLaunchable("com.example.tvapp");
        MainActivity home = openHome(null, new PackageEntity(1, "com.example.tvapp"), new PackageEntity(2, null));
        assertNotNull(((TextView) home.findViewById(R.id.dateId)).getText());
        HorizontalGridView grid = home.findViewById(R.id.gridId);
        assertEquals(2, grid.getChildCount());
        assertEquals(app.getString(R.string.main_page_entry), ((TextView) grid.getChildAt(1).findViewById(R.id.app_name)).getText().toString());

        grid.getChildAt(0).findViewById(R.id.app_root).performClick();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.tvapp", launched.getComponent().getPackageName());
    }

    @Test
    public void withoutPremiumAPromoTileJoinsTheAppsAndOpensTheUpgradePage() {
        Router.getInstance(app).register("KEY_UPGRADE", UpgradeActivity.class);
        PackageEntity more = new PackageEntity(2, null);
        MainActivity home = openHome(null, more, more, more, more, more, more, more, more);
        HorizontalGridView grid = home.findViewById(R.id.gridId);
        assertEquals(9, grid.getAdapter().getItemCount());
        View promo = null;
        // Where the promo sits depends on the rows of the mode.
        for (int i = 0; i < 9 && promo == null; i++) {
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView name = grid.getLayoutManager().findViewByPosition(i).findViewById(R.id.app_name);
            if (name.getText().toString().equals(app.getString(R.string.ad_name))) {
                promo = (View) name.getParent();
            }
        }
        promo.performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTopBarButtonOpensItsPage() {
        Router router = Router.getInstance(app);
        router.register("KEY_SETTING", SettingActivity.class);
        router.register("KEY_MODE_SWITCH", ModeSwitchActivity.class);
        router.register("KEY_UPGRADE", UpgradeActivity.class);
        installLaunchable("com.android.vending");
        MainActivity home = openHome(null);

        home.findViewById(R.id.exitId).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.appsId).performClick();
        assertEquals(ModeSwitchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.mediaId).performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.settingsId).performClick();
        assertEquals("com.android.vending", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void theMenuKeyOnAnAppTileOffersUninstallWhichAsksAndroidToRemoveIt() {
        installLaunchable("com.example.tvapp");
        MainActivity home = openHome(null, new PackageEntity(1, "com.example.tvapp"));
        View tile = ((HorizontalGridView) home.findViewById(R.id.gridId)).getChildAt(0).findViewById(R.id.app_root);
        tile.requestFocus();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog menu = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        RecyclerView rows = menu.findViewById(R.id.longPressRecycler);
        assertEquals(6, rows.getChildCount());
        View uninstall = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.menuTitle);
            if (title.getText().toString().equals(app.getString(R.string.main_menu_uninstall))) {
                uninstall = rows.getChildAt(i);
            }
        }
        uninstall.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.example.tvapp", intent.getDataString());
        assertFalse(menu.isShowing());
    }

    @Test
    public void theMoreTileOpensTheHiddenAppsPageWhichBackCloses() {
        Router.getInstance(app).register("KEY_MAIN", MainActivity.class);
        MainActivity home = openHome(null, new PackageEntity(2, null));
        ((HorizontalGridView) home.findViewById(R.id.gridId)).getChildAt(0).findViewById(R.id.app_root).performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseMainActivity.PAGER_MODE_MORE, more.getIntExtra(BaseMainActivity.KEY_PAGER_MODE, 0));

        installLaunchable("com.example.hidden");
        MainActivity morePage = openHome(more, new PackageEntity(1, "com.example.hidden"), new PackageEntity(4, null));
        HorizontalGridView grid = morePage.findViewById(R.id.gridId);
        assertEquals(app.getString(R.string.edit), ((TextView) grid.getChildAt(1).findViewById(R.id.app_name)).getText().toString());
        morePage.onBackPressed();
        assertTrue(morePage.isFinishing());
    }

    @Test
    public void afterTwentyMinutesTheRatePromptShowsAndFiveStarsOpenTheStorePage() {
        MainActivity home = openHome(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RatingDialog);
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        rate.findViewById(R.id.ratingClick).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(SettingsManager.getInstance(app).isRateNotice());
    }

    @Test
    public void theNewVersionNoticeShowsOnceAndOpensTheModeSwitch() {
        Router.getInstance(app).register("KEY_MODE_SWITCH", ModeSwitchActivity.class);
        openHome(null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof NewVersionDialog);
        notice.findViewById(R.id.positive_button).performClick();
        assertEquals(ModeSwitchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(notice.isShowing());

        openHome(null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewVersionDialog);
    }

    @Test
    public void theWallpaperImageIsDrawnBehindTheHomeScreen() throws InterruptedException {
        MainActivity home = openHome(null);
        ImageView wallpaper = home.findViewById(R.id.logoId);
        for (int i = 0; i < 100 && wallpaper.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(wallpaper.getDrawable());
        assertEquals(View.GONE, home.findViewById(R.id.backgroundVideoId).getVisibility());
    }
}
