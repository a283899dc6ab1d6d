/*
 * Every constructor ends in init. init makes the icon focusable and clickable, draws the current
 * state and registers an application-context receiver for connectivity broadcasts. Each broadcast
 * re-queries the active network. The receiver outlives the view, so its owner must call destroy
 * once.
 */
package com.github.draralor.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import res.R;

/**
 * Focusable icon of the network state (Wi-Fi, Ethernet or none), refreshed on connectivity
 * broadcasts until destroy.
 */
public class NetworkStateView extends AppCompatImageView {
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateState();
        }
    };

    public NetworkStateView(Context context) {
        super(context);
        init();
    }

    public NetworkStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NetworkStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusable(true);
        setClickable(true);
        updateState();
        // The exported flag meets the registration rules on newer API levels for system
        // broadcasts.
        ContextCompat.registerReceiver(getContext().getApplicationContext(), mReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_EXPORTED);
    }

    private void updateState() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, or a network not yet connected all show the none
        // icon.
        if (info == null || !info.isConnected()) {
            setImageResource(R.drawable.ic_network_none);
        } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            setImageResource(R.drawable.ic_network_ethernet);
        } else {
            setImageResource(R.drawable.ic_network_wifi);
        }
    }

    public void destroy() {
        // A second call throws, because the receiver is no longer registered.
        getContext().getApplicationContext().unregisterReceiver(mReceiver);
    }
}
