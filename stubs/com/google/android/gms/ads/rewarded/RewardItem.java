// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads SDK), which the
// package registries here do not serve. Own code written from this app's calls, which read
// nothing from it.
package com.google.android.gms.ads.rewarded;

/**
 * The reward a rewarded ad grants.
 */
public interface RewardItem {
}
