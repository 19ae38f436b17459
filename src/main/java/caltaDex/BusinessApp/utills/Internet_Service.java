/*
 * On each broadcast it asks the ConnectivityManager for the active network and computes one
 * boolean. That boolean is written into all five static fields in the same call, so no reader can
 * see the fields disagree once the call has finished. The fields are static, so every screen reads
 * them without holding this receiver, and they stay false until first written.
 */
package caltaDex.BusinessApp.utills;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the connectivity flag that screens read before they send a request. AppController sets it
 * at start and registers this receiver for connectivity changes, which set it again. The screens
 * read the flag under several names; all of them hold the same value.
 */
public class Internet_Service extends BroadcastReceiver {
    public static boolean connected;
    public static boolean isConnected;
    public static boolean isOnline;
    public static boolean isNetworkAvailable;
    public static boolean isConnectingToInternet;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network, as in airplane mode, counts as offline, as does a network that
        // exists but is not yet connected.
        boolean online = network != null && network.isConnected();
        connected = online;
        isConnected = online;
        isOnline = online;
        isNetworkAvailable = online;
        isConnectingToInternet = online;
    }
}
