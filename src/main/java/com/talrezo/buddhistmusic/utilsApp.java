package com.talrezo.buddhistmusic;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class utilsApp {

    // the piece that the list screen chose for the player
    static String soundFileName;
    static String soundTitle;

    // a banner can only load online
    static boolean shouldShowAds(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline, so no banner.
        return networkInfo != null && networkInfo.isConnected();
    }
}
