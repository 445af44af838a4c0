/*
 * Reports whether the device has a connected active network.
 */
package no.dravanor.loyaltyapp.components.networking2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device can reach the network.
 */
public class NetworkClient {
    private final Context context;

    public NetworkClient(Context context) {
        // Holds the application context, so the client does not keep an Activity alive.
        this.context = context.getApplicationContext();
    }

    @SuppressWarnings("deprecation")
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or a missing active network both count as offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
