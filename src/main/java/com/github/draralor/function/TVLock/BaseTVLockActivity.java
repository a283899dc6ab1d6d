/*
 * Picks the screen type before the parent's onCreate runs and remembers whether it is the lock
 * type. In the lock type it swaps in the TV-lock texts, and a correct password finishes the screen
 * instead of running the parent's handling.
 */
package com.github.draralor.function.TVLock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.draralor.function.child.ChildModeManager;
import com.github.draralor.function.child.childModePassword.BaseChildModePasswordActivity;

import res.R;

/**
 * TV lock: the child-mode password screen in its lock type. Back does not leave it; the child-mode
 * password unlocks it. With no password set yet, it asks for one first (the set-password type).
 * Unlocking the TV leaves the child-mode lock and countdown as they are.
 */
public class BaseTVLockActivity extends BaseChildModePasswordActivity {

    private boolean mTVLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A type sent by the caller is kept. Only an intent without a type gets one chosen here.
        if (!getIntent().hasExtra(EXTRA_TYPE)) {
            // When shouldRemind holds, the first step of setting a password is chosen; otherwise
            // the lock type.
            boolean noPassword = ChildModeManager.getInstance(getApplicationContext()).shouldRemind();
            getIntent().putExtra(EXTRA_TYPE, noPassword ? TYPE_SET_PASSWORD_STEP_1 : TYPE_LOCK_SCREEN);
        }
        // Read after the default is filled in, so both a caller-sent lock type and the chosen
        // default count. The fallback of -1 never matches.
        mTVLock = getIntent().getIntExtra(EXTRA_TYPE, -1) == TYPE_LOCK_SCREEN;
        // The type is in the intent before the parent's onCreate runs, and the views looked up
        // below exist only after it.
        super.onCreate(savedInstanceState);
        if (mTVLock) {
            // The lock type's own texts speak of child mode's time limit.
            ((TextView) findViewById(R.id.valueText)).setText(R.string.tv_lock_prompt);
            TextView title = findViewById(R.id.titleText);
            title.setText(R.string.tv_lock_title);
            title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void passwordOK() {
        // Other types, such as the set-password steps, keep the parent's behaviour unchanged.
        if (!mTVLock) {
            super.passwordOK();
            return;
        }
        // Uses the application context so the toast outlives this finishing activity.
        Toast.makeText(getApplicationContext(), getString(R.string.success), Toast.LENGTH_LONG).show();
        finish();
    }
}
