package com.github.draralor.function.child.childModePassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.github.draralor.BaseApplication;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.draralor.function.child.ChildModeManager;
import com.github.draralor.function.child.childMode.BaseChildModeActivity;
import com.github.draralor.function.child.childModeSettings.BaseChildModeSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import res.R;
import router.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChildModePasswordTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ChildModeManager manager = ChildModeManager.getInstance(app);

    @Test
    public void aPasswordSetInTwoStepsIsAskedForAndCheckedWhileLocked() {
        Router.getInstance(app).register("KEY_CHILD_MODE_PASSWORD", BaseChildModePasswordActivity.class);
        Router.getInstance(app).register("KEY_CHILD_MODE_SETTINGS", BaseChildModeSettingsActivity.class);
        Router.getInstance(app).register("KEY_MAIN", Activity.class);
        BaseChildModePasswordActivity set = open(1);
        type(set, "1234");
        assertEquals(app.getString(R.string.set_password_step_2), text(set, R.id.valueText));
        type(set, "1234");
        assertTrue(set.isFinishing());

        manager.setLocked(true);
        BaseChildModeActivity home = Robolectric.buildActivity(BaseChildModeActivity.class).setup().get();
        home.findViewById(R.id.fourthButton).performClick();
        assertEquals(3, shadowOf(app).getNextStartedActivity().getIntExtra("T", -1));
        home.findViewById(R.id.firstButton).performClick();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(4, ask.getIntExtra("T", -1));
        BaseChildModePasswordActivity check = Robolectric.buildActivity(BaseChildModePasswordActivity.class, ask).setup().get();
        assertEquals(app.getString(R.string.exit_child_mode_prompt), text(check, R.id.valueText));

        // The screen verifies only past its application-class check; the test starts behind it.
        PasswordPresenter presenter = new PasswordPresenter(check, check);
        presenter.verifyPassword("1111");
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());
        presenter.verifyPassword("1234");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(check.isFinishing());
        assertTrue(home.isFinishing());
        assertFalse(manager.isLocked());
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("KEY_PAGER_MODE", -1));
    }

    @Test
    public void backGoesToTheFirstStepAndCannotLeaveTheTimeUpLock() {
        BaseChildModePasswordActivity set = open(1);
        type(set, "1234");
        set.onBackPressed();
        assertFalse(set.isFinishing());
        assertEquals(app.getString(R.string.set_password_step_1), text(set, R.id.valueText));

        BaseChildModePasswordActivity lock = open(5);
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
    }

    private BaseChildModePasswordActivity open(int type) {
        Intent intent = new Intent(app, BaseChildModePasswordActivity.class).putExtra("T", type);
        return Robolectric.buildActivity(BaseChildModePasswordActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Presses the keypad keys, as the remote's OK button does.
    private static void type(Activity activity, String digits) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup keys = activity.findViewById(R.id.verticalGrid);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                TextView key = keys.getChildAt(i).findViewById(R.id.titleView);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    keys.getChildAt(i).performClick();
                    break;
                }
            }
        }
    }
}
