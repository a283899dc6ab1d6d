/*
 * Every constructor ends in init. init makes the icon focusable and clickable, draws the current
 * state and registers a receiver on the application context for adapter state changes. Each
 * broadcast re-reads the adapter instead of reading the intent's extras. The receiver lives on the
 * application context and so outlives the view, which means the owner must call destroy exactly
 * once.
 */
package com.github.draralor.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import res.R;

/**
 * Focusable icon of the Bluetooth state (on or off), refreshed on adapter state broadcasts until
 * destroy. A device without Bluetooth shows it off.
 */
public class BluetoothStateView extends AppCompatImageView {
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateState();
        }
    };

    public BluetoothStateView(Context context) {
        super(context);
        init();
    }

    public BluetoothStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BluetoothStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusable(true);
        setClickable(true);
        updateState();
        // Exported, so the system's broadcast can reach it on API levels that require an explicit
        // flag.
        ContextCompat.registerReceiver(getContext().getApplicationContext(), mReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED);
    }

    private void updateState() {
        BluetoothManager manager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // A null manager or a null adapter means the device has no Bluetooth, which is shown as
        // off.
        boolean enabled = adapter != null && adapter.isEnabled();
        setImageResource(enabled ? R.drawable.ic_bluetooth_on : R.drawable.ic_bluetooth_off);
    }

    public void destroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so a
        // second call fails.
        getContext().getApplicationContext().unregisterReceiver(mReceiver);
    }
}
