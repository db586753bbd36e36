// Stand-in for Google Mobile Ads' RewardItem (no ad network runs on this host).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {

    String getType();

    int getAmount();
}
