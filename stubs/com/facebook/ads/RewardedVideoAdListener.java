// Stand-in for Facebook Audience Network's RewardedVideoAdListener (no ad network runs on this host).
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
