// Stand-in for Google Mobile Ads (not served by any registry here): a rewarded video that counts
// its requests and shows; it is loaded only when a test says so.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public abstract class RewardedVideoAd {

    public int requests, shown;
    public boolean loaded;

    public abstract void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    public abstract void loadAd(String adUnitId, AdRequest request);

    public abstract boolean isLoaded();

    public abstract void show();
}
