/*
 * Checks the edit page that moves apps between PackageConfigManager's shown and hidden lists. The
 * test registers one launchable package with the shadow package manager and seeds both lists
 * directly. It opens the page through the router using the intent the router started. It then
 * clicks the first tile in each grid and checks the manager's lists after each move.
 */
package com.github.draralor.function.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

import com.github.draralor.FreshStart;
import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.manager.PackageConfigManager;
import com.github.zalrinex.appmainwallpaper.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import res.R;
import router.Router;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BaseEditActivityTest {

    /**
     * Idles the main looper so the grid has laid out its children before child 0 is read. It
     * returns that tile's clickable root.
     */
    private static View firstTile(HorizontalGridView grid) {
        shadowOf(Looper.getMainLooper()).idle();
        return grid.getChildAt(0).findViewById(R.id.app_root);
    }

    /**
     * The stored lists load only after the signing check, which fails here; the test hands over
     * the lists it would have loaded, and the page shows them as it opens.
     */
    @Test
    public void clickingAnAppHidesItAndClickingItAgainShowsIt() throws Exception {
        Application app = FreshStart.start();
        ComponentName main = new ComponentName("com.example.tvapp", "com.example.tvapp.Main");
        // Registers an activity with an ACTION_MAIN filter for the package, so the package manager
        // can resolve something for the app's tile.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, new IntentFilter(Intent.ACTION_MAIN));
        PackageEntity tvApp = new PackageEntity(1, "com.example.tvapp");
        PackageConfigManager apps = PackageConfigManager.getInstance(app);
        apps.getVisiblePackages().add(tvApp);
        // Entries with ids 2 and 4 and an empty package name sit beside the real app. The list
        // sizes and counts checked below include them.
        apps.getVisiblePackages().add(new PackageEntity(2, ""));
        apps.getHiddenPackages().add(new PackageEntity(4, ""));

        Router.open(app, "KEY_EDIT");
        // The page is built from the intent the router started, so it receives whatever the route
        // puts in it.
        EditActivity page = Robolectric.buildActivity(EditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        HorizontalGridView shown = page.findViewById(R.id.secondaryGridId);
        HorizontalGridView hidden = page.findViewById(R.id.primaryGridId);

        firstTile(shown).performClick();
        // The hidden app is inserted at the front of the hidden list, ahead of the id-4 entry.
        assertEquals(tvApp, apps.getHiddenPackages().get(0));
        assertFalse(apps.getVisiblePackages().contains(tvApp));
        // The shown grid is expected to be empty even though the id-2 entry is still in the
        // visible list.
        assertEquals(0, shown.getAdapter().getItemCount());

        firstTile(hidden).performClick();
        // The app returns to the front of the visible list. The hidden list keeps only the id-4
        // entry, so its size is 1.
        assertEquals(tvApp, apps.getVisiblePackages().get(0));
        assertEquals(1, apps.getHiddenPackages().size());
    }
}
