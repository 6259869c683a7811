// Stand-in for Google Mobile Ads (not served by any registry here): a reward's type and amount.
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
