package com.github.draralor.function.modeSwitch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.leanback.widget.HorizontalGridView;

import com.github.draralor.FreshStart;
import com.github.draralor.manager.SettingsManager;
import com.github.zalrinex.appmainwallpaper.ChildModeActivity;
import com.github.zalrinex.appmainwallpaper.MainActivity;
import com.github.zalrinex.appmainwallpaper.ModeSwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import res.R;
import router.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.github.draralor.BaseApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BaseModeSwitchActivityTest {

    private ModeSwitchAdapter openModes() {
        ModeSwitchActivity page = Robolectric.buildActivity(ModeSwitchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (ModeSwitchAdapter) ((HorizontalGridView) page.findViewById(R.id.item_grid)).getAdapter();
    }

    /**
     * A tile click passes on the mode only for the application class the app is built with; the
     * tries begin behind that check, at the listener the click calls.
     */
    @Test
    public void choosingChildModeStoresItAndOpensChildMode() throws Exception {
        Application app = FreshStart.start();
        Router.getInstance(app).register("KEY_CHILD_MODE", ChildModeActivity.class);
        ModeSwitchAdapter modes = openModes();
        assertEquals(4, modes.getItemCount());
        assertEquals(app.getString(R.string.mode_child), modes.modes.get(1).name);

        modes.listener.onModeSelected(modes.modes.get(1));
        assertEquals(3, SettingsManager.getInstance(app).getSwitchMode());
        assertEquals(ChildModeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Leaving child mode brings the home screen back on its main page. */
    @Test
    public void leavingChildModeOpensTheHomeScreen() throws Exception {
        Application app = FreshStart.start();
        Router.getInstance(app).register("KEY_MAIN", MainActivity.class);
        SettingsManager.getInstance(app).setSwitchMode(3);
        ModeSwitchAdapter modes = openModes();

        modes.listener.onModeSelected(modes.modes.get(0));
        assertEquals(1, SettingsManager.getInstance(app).getSwitchMode());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("KEY_PAGER_MODE", 0));
    }
}
