/*
 * Each broadcast reads the active network from ConnectivityManager instead of the intent's extras,
 * then calls exactly one of the listener's two methods.
 */
package dungeon.bubble.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nortarix.global_module.Logger;

/**
 * Tells its listener, on each connectivity broadcast, whether the active network is connected.
 */
public class NetworkSwitchDetector extends BroadcastReceiver {

    private final OnNetWorkStateChanged mListener;

    public NetworkSwitchDetector(OnNetWorkStateChanged listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as disconnected, so the
        // listener is still called.
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        Logger.logmsg(Logger.NETWORK_BRODCAST_RECEIVER, "network connected: %b", isConnected);
        if (isConnected) {
            mListener.onNetWorkConnected();
        } else {
            mListener.onNetWorkDisconnected();
        }
    }
}
