/*
 * Static helpers for Google Mobile Ads. setupBannerAd initializes the SDK and loads a banner whose
 * visibility follows utilsApp.shouldShowAds. displayInterstitialR loads an interstitial whose
 * listener shows it once loaded and starts the given Intent when it closes or fails to load. The
 * ads and the last AdRequest sit in static fields shared by all callers.
 */
package com.talrezo.buddhistmusic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class utilAd {

    private static InterstitialAd mInterstitialAd;
    private static InterstitialAd mInterstitialAd2;

    private static AdRequest adRequest;

    static void setupBannerAd(Context c, AdView adView) {

        MobileAds.initialize(c,c.getString(R.string.APP_ID));

        try {
            adRequest = new AdRequest.Builder().build();
            // The Context is cast to Activity; a non-Activity context throws, the catch below
            // reports it, and the banner is then not loaded.
            if (utilsApp.shouldShowAds((Activity)c)) {
                adView.setVisibility(View.VISIBLE);
            } else {
                adView.setVisibility(View.GONE);
            }
            // The request is loaded even when the banner is hidden.
            adView.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defers navigation to ad events: the Intent starts only after the ad is closed or fails to
     * load.
     */
    static class StartActivityAdListener extends AdListener {

        Intent intent;
        Context context;

        StartActivityAdListener(Intent intent, Context context) {
            this.intent = intent;
            this.context = context;

        }

        @Override
        public void onAdLoaded() {
            // Reads the static field, so it shows whichever interstitial displayInterstitialR
            // created most recently.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            context.startActivity(intent);

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            context.startActivity(intent);
        }
    }


    public static void displayInterstitialR(Intent intent, Context context) {

        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.INTRESTITIAL_AD_PUB_ID));
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new StartActivityAdListener(intent, context));

    }

    /**
     * Shows mInterstitialAd2 once loaded; closing or failing does nothing beyond the base class,
     * so no navigation follows.
     */
    static class ShowSecondInterstitialListener extends AdListener {
        ShowSecondInterstitialListener() {
        }

        @Override
        public void onAdLoaded() {
            if (mInterstitialAd2.isLoaded()) {
                mInterstitialAd2.show();
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);

        }
    }

}
