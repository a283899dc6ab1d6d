package com.github.draralor.function.child.childModeSettings;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.github.draralor.BaseApplication;
import android.view.KeyEvent;
import android.widget.TextView;

import com.github.draralor.function.child.ChildModeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChildModeSettingsPageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSettingChangedOnThePageIsStoredAndShownAgain() {
        BaseChildModeSettingsActivity page = Robolectric.buildActivity(BaseChildModeSettingsActivity.class).setup().get();
        page.findViewById(R.id.settingItem3).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(1, ChildModeManager.getInstance(app).getTertiaryMode());

        BaseChildModeSettingsActivity again = Robolectric.buildActivity(BaseChildModeSettingsActivity.class).setup().get();
        TextView value = again.findViewById(R.id.settingItem3).findViewById(R.id.settingValue);
        assertEquals(app.getResources().getStringArray(R.array.secondaryLabels)[1], value.getText().toString());
    }
}
