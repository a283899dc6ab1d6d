/*
 * Exercises the home screen on a 1280x720 landscape screen, starting every test from a fresh app.
 * Three helpers stand in for startup steps the tests cannot reach. installLaunchable registers an
 * app with the shadow package manager. loaded fills PackageConfigManager's visible list and sets
 * its private ready flag by reflection. openHome builds MainActivity and wires a MainPresenter to
 * it by hand. Tests then click tiles, top-bar buttons, menu rows and dialog controls, and read the
 * next started intent or the latest dialog to see where each action leads. Some tests advance the
 * looper clock or idle it for fixed spans so animations and posted work finish.
 */
package com.github.draralor.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.draralor.FreshStart;
import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.dialog.NewVersionDialog;
import com.github.draralor.manager.PackageConfigManager;
import com.github.draralor.manager.PackageIconManager;
import com.github.draralor.manager.SettingsManager;
import com.github.jallalia.dialog.RatingDialog;
import com.github.zalrinex.appmainwallpaper.MainActivity;
import com.github.zalrinex.appmainwallpaper.ModeSwitchActivity;
import com.github.zalrinex.appmainwallpaper.SettingActivity;
import com.github.zalrinex.appmainwallpaper.UpgradeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeScreenTest {
    /**
     * Set before every test by startApp, so all helpers in a test share the same fresh
     * application.
     */
    private Application app;

    @Before
    public void startApp() throws Exception {
        app = FreshStart.start();
    }

    private void installLaunchable(String packageName) {
        // The launch activity is named after the package with a .Main suffix. Its filter carries
        // ACTION_MAIN plus CATEGORY_LAUNCHER, the pair the platform uses for launcher entries.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * The state PackageConfigManager's load sets past its signing-certificate checks, which fail
     * here: the visible list (the hidden list is returned to fill) and the ready flag.
     */
    private PackageConfigManager loaded(PackageEntity... visible) throws Exception {
        PackageConfigManager manager = PackageConfigManager.getInstance(app);
        manager.getVisiblePackages().addAll(Arrays.asList(visible));
        // ready is private, so it is set by reflection. The name must match the manager's field,
        // or getDeclaredField throws NoSuchFieldException and the test fails.
        Field ready = PackageConfigManager.class.getDeclaredField("ready");
        ready.setAccessible(true);
        ready.setBoolean(manager, true);
        return manager;
    }

    /**
     * Opens the home screen and runs what its presenter's start() runs past the signing-certificate
     * check (which fails here): the page is laid out, shows the manager's list for its pager and
     * follows its changes.
     */
    private MainActivity openHome(Intent intent) {
        // The intent may be null, in which case Robolectric supplies a default intent with no
        // extras.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MainPresenter presenter = new MainPresenter(home, home);
        // The mode comes from the intent's extra and falls back to PAGER_MODE_MAIN. This lets the
        // same helper open the more page when it is handed that page's intent.
        presenter.setMode(home.getIntent().getIntExtra(BaseMainActivity.KEY_PAGER_MODE, BaseMainActivity.PAGER_MODE_MAIN));
        // reload fills the pager before the presenter registers on EventBus. From then on the
        // presenter receives the manager's change events, which the hide test below relies on.
        presenter.reload();
        EventBus.getDefault().register(presenter);
        // Idling runs the posted layout and adapter work, so grid children can be read straight
        // away.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void aStoredAppShowsOnATileAndAClickLaunchesIt() throws Exception {
        installLaunchable("com.example.tvapp");
        loaded(new PackageEntity(1, "com.example.tvapp"), new PackageEntity(2, ""));
        MainActivity home = openHome(null);
        assertNotNull(((TextView) home.findViewById(R.id.dateId)).getText());
        HorizontalGridView grid = home.findViewById(R.id.gridId);
        // Two visible entries give two children: the app, and the id-2 entry, which shows the
        // main-page entry label.
        assertEquals(2, grid.getChildCount());
        assertEquals(app.getString(R.string.main_page_entry), ((TextView) grid.getChildAt(1).findViewById(R.id.app_name)).getText().toString());

        grid.getChildAt(0).findViewById(R.id.app_root).performClick();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.tvapp", launched.getComponent().getPackageName());

        // The tile's icon file, once cleared from the cache, is written again.
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.tvapp",
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The installed version is read once, so both getIconPath calls compute the same file
        // path.
        int version = app.getPackageManager().getPackageInfo("com.example.tvapp", 0).versionCode;
        File icon = new File(PackageIconManager.getInstance(app).getIconPath("com.example.tvapp", version));
        // delete returning true shows the file existed before the second call.
        assertTrue(icon.delete());
        // With the file gone, this call is expected to write it again rather than hand back a path
        // to nothing.
        PackageIconManager.getInstance(app).getIconPath("com.example.tvapp", version);
        assertTrue(icon.exists());
    }

    @Test
    public void withoutPremiumAPromoTileJoinsTheAppsAndOpensTheUpgradePage() throws Exception {
        PackageEntity more = new PackageEntity(2, "");
        // Eight identical entries are passed; with the promo tile added, the adapter holds nine
        // items.
        loaded(more, more, more, more, more, more, more, more);
        MainActivity home = openHome(null);
        HorizontalGridView grid = home.findViewById(R.id.gridId);
        assertEquals(9, grid.getAdapter().getItemCount());
        View promo = null;
        // Where the promo sits depends on the rows of the mode.
        for (int i = 0; i < 9 && promo == null; i++) {
            // Scrolling before each lookup gives the position a laid-out view, since
            // findViewByPosition returns null for positions that are not laid out.
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView name = grid.getLayoutManager().findViewByPosition(i).findViewById(R.id.app_name);
            if (name.getText().toString().equals(app.getString(R.string.ad_name))) {
                // The promo's clickable view is the parent of its name label.
                promo = (View) name.getParent();
            }
        }
        // If no tile carried the promo name, promo stays null and this click throws, failing the
        // test.
        promo.performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTopBarButtonOpensItsPage() {
        // The store package must be launchable for the last button to have an app to start.
        installLaunchable("com.android.vending");
        MainActivity home = openHome(null);

        // The ids do not match where the buttons lead: exitId opens settings, appsId opens the
        // mode switch, mediaId opens the upgrade page and settingsId starts the store app.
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
    public void theMenuKeyOnAnAppTileOffersUninstallWhichAsksAndroidToRemoveIt() throws Exception {
        installLaunchable("com.example.tvapp");
        loaded(new PackageEntity(1, "com.example.tvapp"));
        MainActivity home = openHome(null);
        View tile = ((HorizontalGridView) home.findViewById(R.id.gridId)).getChildAt(0).findViewById(R.id.app_root);
        // Focus goes to the tile first, because the key is sent to the activity and not to the
        // tile.
        tile.requestFocus();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog menu = ShadowDialog.getLatestDialog();
        // Idling for 100 ms lets the dialog's list lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        RecyclerView rows = menu.findViewById(R.id.longPressRecycler);
        assertEquals(6, rows.getChildCount());
        View uninstall = null;
        // Every row is scanned instead of using a fixed index, so the uninstall entry is found
        // wherever it sits among the six.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.menuTitle);
            if (title.getText().toString().equals(app.getString(R.string.main_menu_uninstall))) {
                uninstall = rows.getChildAt(i);
            }
        }
        uninstall.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        // The delete intent names the package in a package: URI, the form the platform's
        // uninstaller reads.
        assertEquals("package:com.example.tvapp", intent.getDataString());
        // Choosing the entry also dismisses the menu.
        assertFalse(menu.isShowing());
    }

    @Test
    public void aTileThatHeldAnAppAndNowHoldsTheEntryOpensNoAppMenu() throws Exception {
        installLaunchable("com.example.tvapp");
        PackageEntity tvApp = new PackageEntity(1, "com.example.tvapp");
        PackageConfigManager manager = loaded(tvApp, new PackageEntity(2, ""));
        manager.getHiddenPackages().add(new PackageEntity(4, ""));
        MainActivity home = openHome(null);
        // Hiding the app through the manager after the presenter has registered changes the grid,
        // so child 0 now shows the main-page entry.
        manager.hidePackage(tvApp);
        shadowOf(Looper.getMainLooper()).idle();
        View tile = ((HorizontalGridView) home.findViewById(R.id.gridId)).getChildAt(0).findViewById(R.id.app_root);
        assertEquals(app.getString(R.string.main_page_entry), ((TextView) tile.findViewById(R.id.app_name)).getText().toString());

        // The latest dialog is captured first, and assertSame then proves that neither the menu
        // key nor a long press opened a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        tile.requestFocus();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        tile.performLongClick();
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void inAlbumModeTheTilesSitBesideTheAlbumAndSlideOverItForAFocusedTile() throws Exception {
        for (String name : new String[] {"com.example.a", "com.example.b", "com.example.c"}) {
            installLaunchable(name);
            // loaded appends on each pass, so the visible list ends up holding all three apps.
            loaded(new PackageEntity(1, name));
        }
        // The mode is stored before opening, so the page is built in album mode.
        SettingsManager.getInstance(app).setSwitchMode(4);
        MainActivity home = openHome(null);
        View album = home.findViewById(R.id.layout_photo_view);
        View panel = home.findViewById(R.id.bottomPanelId);
        View tile = ((HorizontalGridView) home.findViewById(R.id.gridId)).getChildAt(0);

        home.findViewById(R.id.photo_image_view).requestFocus();
        // 400 ms covers the panel's slide, so its final position is the one read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // With the album focused, the panel starts 30 dp to the right of the album. Converted by
        // density, at 2.0 that gap would be 60 px.
        assertEquals(album.getRight() + (int) (30 * app.getResources().getDisplayMetrics().density), panel.getLeft());

        tile.findViewById(R.id.app_root).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Focusing a tile slides the panel to the left edge, over the album.
        assertEquals(0, panel.getLeft());
        int[] at = new int[2];
        tile.getLocationInWindow(at);
        // The focused tile must lie wholly inside the window's width, not clipped at either edge.
        assertTrue(at[0] >= 0 && at[0] + tile.getWidth() <= home.getWindow().getDecorView().getWidth());
    }

    @Test
    public void theMoreTileOpensTheHiddenAppsPageWhichBackCloses() throws Exception {
        installLaunchable("com.example.hidden");
        // Only the id-2 entry is visible, while the hidden list holds the app and an id-4 entry.
        loaded(new PackageEntity(2, "")).getHiddenPackages()
                .addAll(Arrays.asList(new PackageEntity(1, "com.example.hidden"), new PackageEntity(4, "")));
        MainActivity home = openHome(null);
        ((HorizontalGridView) home.findViewById(R.id.gridId)).getChildAt(0).findViewById(R.id.app_root).performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        // The click is expected to start a page whose intent asks for the more mode.
        assertEquals(BaseMainActivity.PAGER_MODE_MORE, more.getIntExtra(BaseMainActivity.KEY_PAGER_MODE, 0));
        // The more page is opened with that same intent, so openHome passes the more mode on to
        // its presenter.
        MainActivity morePage = openHome(more);
        HorizontalGridView grid = morePage.findViewById(R.id.gridId);
        // On the more page the second child carries the edit label.
        assertEquals(app.getString(R.string.edit), ((TextView) grid.getChildAt(1).findViewById(R.id.app_name)).getText().toString());
        morePage.onBackPressed();
        assertTrue(morePage.isFinishing());
    }

    /** The home screen's own clock reads are instrumented, so they follow the looper's clock. */
    @Test
    @Config(instrumentedPackages = "com.github.draralor.function.main")
    public void afterTwentyMinutesTheRatePromptShowsAndFiveStarsOpenTheStorePage() {
        MainActivity home = openHome(null);
        // Twenty-one minutes on the looper clock passes the twenty-minute mark with a minute to
        // spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RatingDialog);
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        rate.findViewById(R.id.ratingClick).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(SettingsManager.getInstance(app).isRateNotice());
    }

    /** Real text measurement, so the notice's text wraps as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNewVersionNoticeShowsOnceAndOpensTheModeSwitch() {
        openHome(null);
        // A fresh start shows the new-version notice as the home screen opens.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof NewVersionDialog);
        // Both buttons show whole on a 1280x720 screen: the window leaves their row its full height.
        View positive = notice.findViewById(R.id.positive_button);
        View row = (View) positive.getParent();
        assertTrue(positive.getBottom() <= row.getHeight() && row.getBottom() <= ((View) row.getParent()).getHeight());
        // The positive button opens the mode-switch page and closes the notice.
        notice.findViewById(R.id.positive_button).performClick();
        assertEquals(ModeSwitchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(notice.isShowing());

        // Opening home a second time checks that the notice does not return: the latest dialog
        // must be something other than a NewVersionDialog.
        openHome(null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewVersionDialog);
    }

    @Test
    public void theWallpaperImageIsDrawnBehindTheHomeScreen() throws InterruptedException {
        MainActivity home = openHome(null);
        ImageView wallpaper = home.findViewById(R.id.logoId);
        // The drawable arrives asynchronously, so the loop alternates idling and sleeping for
        // about two seconds at most.
        for (int i = 0; i < 100 && wallpaper.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(wallpaper.getDrawable());
        // With an image wallpaper, the background video view stays gone.
        assertEquals(View.GONE, home.findViewById(R.id.backgroundVideoId).getVisibility());
    }
}
