/*
 * Binds each of two rows to one bit of a hidden-button mask. Reading a row tests its bit, and a
 * change sets or clears the bit and then posts an event. Both rows use the same two-item list:
 * index 0 means shown and index 1 means hidden. The item's boolean value is what gets written
 * back.
 */
package com.github.draralor.function.topButtonManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.github.draralor.function.BaseAudioActivity;
import com.github.jallalia.widget.SettingItemView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.logging.PreferenceStore;
import app.model.StateMarker;
import res.R;

/**
 * Top-bar button page: whether the home screen's top bar shows the Bluetooth and the network
 * buttons. The other top-bar buttons are the only way to their pages and always show. The choice
 * is kept as one set of hidden buttons in the "settings" store; the home screen re-reads it on the
 * StateMarker event this page posts.
 */
public class BaseTopButtonManagerActivity extends BaseAudioActivity {

    /**
     * These are bit flags, so they must stay distinct powers of two; a new button would take 4.
     */
    public static final int BUTTON_BLUETOOTH = 1;
    public static final int BUTTON_NETWORK = 2;
    private static final String KEY_HIDDEN_TOP_BUTTONS = "KEY_HIDDEN_TOP_BUTTONS";

    public static boolean isButtonShown(Context context, int button) {
        // A missing key reads as 0, so every button shows until one is hidden. Example: mask 3
        // hides both, and isButtonShown(ctx, 2) computes 3 & 2 = 2, which gives false.
        return (new PreferenceStore(context, "settings").getInt(KEY_HIDDEN_TOP_BUTTONS, 0) & button) == 0;
    }

    static void setButtonShown(Context context, int button, boolean shown) {
        PreferenceStore prefs = new PreferenceStore(context, "settings");
        int hidden = prefs.getInt(KEY_HIDDEN_TOP_BUTTONS, 0);
        // Showing clears the button's bit and hiding sets it, leaving the other bits as they were;
        // with mask 1, hiding the network button gives 1 | 2 = 3.
        prefs.putInt(KEY_HIDDEN_TOP_BUTTONS, shown ? hidden & ~button : hidden | button);
        // Posted after the write, so subscribers that re-read the store see the new mask.
        EventBus.getDefault().post(new StateMarker());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.top_button_manager_page);
        initRow(findViewById(R.id.top_button_bluetooth_row), BUTTON_BLUETOOTH);
        initRow(findViewById(R.id.top_button_network_row), BUTTON_NETWORK);
        findViewById(R.id.top_button_bluetooth_row).requestFocus();
    }

    private void initRow(SettingItemView row, final int button) {
        List<SettingItemView.Item> items = getShownItems(this);
        // The initial item is index 0 when the button is shown and index 1 when it is hidden,
        // matching the order getShownItems builds.
        row.setValues(items.get(isButtonShown(this, button) ? 0 : 1), items);
        row.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                // The item's value is the Boolean that getShownItems stored, so this cast holds
                // for these rows.
                setButtonShown(getApplicationContext(), button, (Boolean) item.value);
            }
        });
    }

    private static List<SettingItemView.Item> getShownItems(Activity activity) {
        List<SettingItemView.Item> items = new ArrayList<>();
        items.add(new SettingItemView.Item(activity.getString(R.string.top_button_shown), true));
        items.add(new SettingItemView.Item(activity.getString(R.string.top_button_hidden), false));
        return items;
    }
}
