/*
 * Registers a receiver through ContextCompat, always marked as exported, and returns what
 * registration returns: a matching sticky broadcast, or null.
 */
package app.logging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Registers receivers for system broadcasts (package changes, volume, the home key) on every API
 * level, including the exported flag API 33+ asks for.
 */
public class ReceiverRegistrar {

    private ReceiverRegistrar() {
    }

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach the receiver as well.
        return ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }
}
