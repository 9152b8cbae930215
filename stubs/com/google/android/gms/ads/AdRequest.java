// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: a request with no options.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Unlike the library Builder, nothing such as keywords can be added.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
