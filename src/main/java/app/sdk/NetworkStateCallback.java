/*
 * Each callback updates the EventReporter singleton. onAvailable sets the network flag before it
 * schedules sending the cached events, and onLost only clears the flag.
 */
package app.sdk;

import android.net.ConnectivityManager;
import android.net.Network;

import app.report.EventReporter;

/**
 * Tells the event reporter when the device gets or loses its network; cached events go out once
 * a network is back.
 */
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onAvailable(Network network) {
        EventReporter.getInstance().setNetworkAvailable(true);
        EventReporter.getInstance().scheduleReportCached(false);
    }

    @Override
    public void onLost(Network network) {
        EventReporter.getInstance().setNetworkAvailable(false);
    }
}
