// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener (Google Mobile Ads SDK),
// which the package registries here do not serve. Own code written from this app's calls.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Told when the user has watched a rewarded ad through.
 */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
