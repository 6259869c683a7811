// Stand-in for Google Mobile Ads (not served by any registry here): no ad ever loads; it counts
// the requests and shows made, and only a test's own call sets it loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public String adUnitId;
    public AdListener adListener;
    public int requests, shown;
    public boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        requests++;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown++;
    }
}
