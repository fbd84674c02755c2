// Stand-in for AdMob's AdRequest: no ad service is reached; it only carries a request to loadAd.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
