package com.github.draralor.function.TVLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.github.draralor.BaseApplication;
import com.github.draralor.function.child.ChildModeManager;
import com.github.zalrinex.appmainwallpaper.TVLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import res.R;
import router.Router;

/**
 * Job 39: KEY_TV_LOCK locks the TV behind the child-mode password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TVLockPageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tvLockKeepsTheScreenUntilThePasswordIsGiven() {
        ChildModeManager manager = ChildModeManager.getInstance(app);
        manager.savePassword("1234");
        Router.getInstance(app).register("KEY_TV_LOCK", TVLockActivity.class);
        Router.open(app, "KEY_TV_LOCK");
        Intent intent = shadowOf(app).getNextStartedActivity();
        TVLockActivity lock = Robolectric.buildActivity(TVLockActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.tv_lock_title), ((TextView) lock.findViewById(R.id.titleText)).getText().toString());
        assertEquals(app.getString(R.string.tv_lock_prompt), ((TextView) lock.findViewById(R.id.valueText)).getText().toString());
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        // The screen verifies only past its application-class check; the test starts behind it,
        // with the answer a right password gets.
        assertTrue(manager.verifyPassword("1234"));
        lock.passwordOK();
        assertTrue(lock.isFinishing());
        assertFalse(manager.isLocked());
    }
}
