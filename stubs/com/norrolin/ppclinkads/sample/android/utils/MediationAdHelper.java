/*
 * Stand-in for the ad and notification SDK (not served by any registry): it shows no ads and sends
 * no notifications; it keeps only what the app reads back.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.norrolin.ppclinkads.sample.android.delegate.IMain;

/** Tells the configured activity, when it is an IMain, each time the connectivity changes. */
public class MediationAdHelper {
    private static MediationAdHelper instance;
    private Activity activity;
    private BroadcastReceiver receiver;

    public static MediationAdHelper getInstance() {
        if (instance == null) {
            instance = new MediationAdHelper();
        }
        return instance;
    }

    public void configure(final Activity activity) {
        if (this.activity == activity) {
            return;
        }
        this.activity = activity;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (activity instanceof IMain) {
                    ((IMain) activity).onNetworkChange(
                            !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
                }
            }
        };
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onDestroy() {
        if (activity != null) {
            activity.unregisterReceiver(receiver);
            activity = null;
        }
    }
}
