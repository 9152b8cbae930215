// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: nothing to initialize.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Empty here; the library starts the ads SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
