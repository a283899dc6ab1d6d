/*
 * Opens the upgrade page the way the app does, through GooglePayProxy. It checks that every
 * feature row has a title and leads to its Router page, that the store button opens the paid
 * edition, and that buying stays pending until a bought result arrives. A last test checks that
 * the upgrade prompt dialog leads to the page. Each test gets a fresh app from the @Before method.
 */
package com.github.draralor.function.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.draralor.FreshStart;
import com.github.zalrinex.appmainwallpaper.UpgradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import res.R;
import router.Router;

/**
 * Premium is a purchase result, which billing without a store never gives here: the tests post the
 * result billing would post.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UpgradePageTest {
    /**
     * One entry per list row, in order. A key names the Router page that row must open, and null
     * means the row's click starts nothing. The array's length is also the expected row count.
     */
    private static final String[] ROW_KEYS = {null, "KEY_CHILD_MODE_SETTINGS", "KEY_SELECT_BACKGROUND_MANAGER",
            "KEY_ITEM_BACKGROUND_MANAGER", "KEY_CUSTOM_WALL_PAGER_MANAGER", "KEY_MAIN_BACKGROUND_MANAGER",
            "KEY_AUDIO_MANAGER", "KEY_PHOTO_MANAGER", "KEY_CHILD_MODE_EDITER", "KEY_CHILD_MODE_SETTINGS",
            "KEY_CHILD_MODE_SETTINGS", null};

    /**
     * Reset before each test, so started-activity queues never carry over between tests.
     */
    private Application app;

    @Before
    public void startApp() throws Exception {
        app = FreshStart.start();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the page the way the top bar and the promo tile do, and returns it. */
    private UpgradeActivity openPage() {
        // Opened through the application context, as the top bar and promo tile do, so the started
        // intent appears on the shadow application.
        GooglePayProxy.getInstance(app).openUpgradePage(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), opened.getComponent().getClassName());
        UpgradeActivity page = Robolectric.buildActivity(UpgradeActivity.class, opened).setup().get();
        // Lets the list's adapter post its rows before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void pageListsPremiumFeaturesAndEachRowOpensItsPage() {
        UpgradeActivity page = openPage();
        VerticalGridView list = page.findViewById(R.id.list_view);
        assertEquals(ROW_KEYS.length, list.getAdapter().getItemCount());
        for (int i = 0; i < ROW_KEYS.length; i++) {
            // Scrolling first makes the row bound. findViewHolderForAdapterPosition returns null
            // for rows that are not laid out.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            String title = ((TextView) row.itemView.findViewById(R.id.titleLabel)).getText().toString();
            assertTrue(title.length() > 0);
            if ("KEY_AUDIO_MANAGER".equals(ROW_KEYS[i])) {
                assertEquals(page.getString(R.string.premium_audio), title);
            }
            row.itemView.performClick();
            // Popping the intent after each click means every row is checked only against its own
            // click.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (ROW_KEYS[i] == null) {
                assertNull(next);
            } else {
                // Compares against Router's own mapping, so the expected classes follow any change
                // in the routes.
                assertEquals(Router.getInstance(app).getActivityClass(ROW_KEYS[i]).getName(), next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void storeButtonOpensThePaidEditionAndBuyStaysUnpaidUntilABoughtResult() {
        UpgradeActivity page = openPage();
        page.findViewById(R.id.section_two).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The paid edition's listing, pinned to the store app's package.
        assertEquals("market://details?id=com.github.zalrinex.payed.appmainwallpaper", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        // With no store connection the buy button changes nothing but the label. The flag stays
        // false, the page stays open, and the label reads the pending price.
        page.findViewById(R.id.section_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PremiumManager.isPremium(app));
        assertFalse(page.isFinishing());
        assertEquals(page.getString(R.string.upgrade_price_pending),
                ((TextView) page.findViewById(R.id.label_1)).getText().toString());

        PremiumManagerTest.postResult(3, "premium_edition");
        // A bought result for the premium product closes the page at once, with no looper idle
        // needed.
        assertTrue(page.isFinishing());
    }

    @Test
    public void upgradePromptOpensThePage() {
        // A bare Activity is enough to host the dialog.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeDialogs.showUpgradePrompt(screen);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.upgrade_prompt),
                ((TextView) prompt.findViewById(R.id.title_text)).getText().toString());
        prompt.findViewById(R.id.positive_button).performClick();
        assertEquals(UpgradeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The positive button both starts the upgrade page and dismisses the prompt.
        assertFalse(prompt.isShowing());
    }
}
