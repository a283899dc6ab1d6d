/*
 * Tests the child-mode password flow: setting a password in two steps from the home page, the lock
 * buttons while locked, checking wrong and right entries, and back on the first step. The home
 * page's buttons start the password page, which is then built from the started intent; open
 * instead builds the page directly with a chosen "T" extra. Keys are pressed by label through
 * ChildTestApps.
 */
package com.github.draralor.function.child.childModePassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.github.draralor.FreshStart;
import com.github.draralor.function.child.ChildModeManager;
import com.github.draralor.function.child.ChildTestApps;
import com.github.draralor.function.child.childMode.BaseChildModeActivity;
import com.github.zalrinex.appmainwallpaper.ChildModeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import res.R;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChildModePasswordTest {
    private Application app;

    @Before
    public void startApp() throws Exception {
        app = FreshStart.start();
    }

    @Test
    public void aPasswordSetInTwoStepsIsAskedForAndCheckedWhileLocked() throws Exception {
        BaseChildModeActivity home = Robolectric.buildActivity(ChildModeActivity.class).setup().get();
        // No password yet: the lock button asks for one first.
        home.findViewById(R.id.secondButton).performClick();
        Activity set = ChildTestApps.startNext(app);
        // The first four digits move the page to step 2, which asks for them again.
        ChildTestApps.type(set, "1234");
        assertEquals(app.getString(R.string.set_password_step_2), text(set, R.id.valueText));
        // A matching second entry stores the password and finishes the page.
        ChildTestApps.type(set, "1234");
        assertTrue(set.isFinishing());

        ChildModeManager manager = ChildModeManager.getInstance(app);
        manager.setLocked(true);
        home.findViewById(R.id.fourthButton).performClick();
        // While locked, the fourth button starts a page with extra "T" set to 3.
        assertEquals(3, shadowOf(app).getNextStartedActivity().getIntExtra("T", -1));
        home.findViewById(R.id.firstButton).performClick();
        // The first button opens the password check for leaving child mode.
        Activity check = ChildTestApps.startNext(app);
        assertEquals(app.getString(R.string.exit_child_mode_prompt), text(check, R.id.valueText));

        ChildTestApps.type(check, "1111");
        // A wrong password shows a toast and keeps the page open.
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());
        // Clear empties the entered digits, so the correct code below starts from nothing.
        ChildTestApps.press(check, app.getString(R.string.clear));
        ChildTestApps.type(check, "1234");
        // Idling runs what the correct entry posted: both pages finish, the lock turns off, and
        // the next page starts with "KEY_PAGER_MODE" 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(check.isFinishing());
        assertTrue(home.isFinishing());
        assertFalse(manager.isLocked());
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("KEY_PAGER_MODE", -1));
    }

    @Test
    public void backGoesToTheFirstStep() {
        BaseChildModePasswordActivity set = open(1);
        ChildTestApps.type(set, "1234");
        // Back after the first entry returns to step 1 instead of closing the page.
        set.onBackPressed();
        assertFalse(set.isFinishing());
        assertEquals(app.getString(R.string.set_password_step_1), text(set, R.id.valueText));
    }

    private BaseChildModePasswordActivity open(int type) {
        // With extra "T" 1 the page starts at step 1 of setting a password.
        Intent intent = new Intent(app, BaseChildModePasswordActivity.class).putExtra("T", type);
        return Robolectric.buildActivity(BaseChildModePasswordActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
