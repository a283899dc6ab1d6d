/*
 * Saves a child-mode password, opens the TV lock page through the Router key "KEY_TV_LOCK", and
 * checks its title and prompt, that back leaves it open, and that typing the saved digits finishes
 * it.
 */
package com.github.draralor.function.TVLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.github.draralor.FreshStart;
import com.github.draralor.function.child.ChildModeManager;
import com.github.draralor.function.child.ChildTestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import res.R;
import router.Router;

/**
 * KEY_TV_LOCK locks the TV behind the child-mode password.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TVLockPageTest {

    @Test
    public void tvLockKeepsTheScreenUntilThePasswordIsGiven() throws Exception {
        Application app = FreshStart.start();
        // The password is saved before the page opens, so the lock has a password to compare the
        // typed digits against.
        ChildModeManager.getInstance(app).savePassword("1234");
        Router.open(app, "KEY_TV_LOCK");
        Activity lock = ChildTestApps.startNext(app);
        assertEquals(app.getString(R.string.tv_lock_title), ((TextView) lock.findViewById(R.id.titleText)).getText().toString());
        assertEquals(app.getString(R.string.tv_lock_prompt), ((TextView) lock.findViewById(R.id.valueText)).getText().toString());
        // Back is called directly; the page staying unfinished shows it cannot be left without the
        // password.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        // Typed through the keypad one digit per key, as the remote would.
        ChildTestApps.type(lock, "1234");
        assertTrue(lock.isFinishing());
    }
}
