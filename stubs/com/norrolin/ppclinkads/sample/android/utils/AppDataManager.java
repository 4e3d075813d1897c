/*
 * Stand-in for the ad and notification SDK (not served by any registry): it shows no ads and sends
 * no notifications; it keeps only what the app reads back.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.content.Context;

public class AppDataManager {
    private static AppDataManager instance;
    private boolean isPremiumUser;

    public static AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    public void init(Context context, boolean isPremiumUser) {
        this.isPremiumUser = isPremiumUser;
    }

    public boolean getIsPremiumUser() {
        return isPremiumUser;
    }
}
