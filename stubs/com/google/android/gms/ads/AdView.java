// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here:
// a view that layouts can inflate; it loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the library's loadAd fetches and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
