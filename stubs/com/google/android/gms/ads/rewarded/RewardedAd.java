// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd (Google Mobile Ads SDK), which the
// package registries here do not serve. Own code written from this app's calls: the ad service is
// out of reach, so every load fails, as it does with no network, and no RewardedAd is ever made.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A full-screen ad that rewards the user for watching it.
 */
public abstract class RewardedAd {

    /**
     * Answers on the main looper with onAdFailedToLoad: no ad can be had.
     */
    public static void load(Context context, final String adUnitId, AdRequest adRequest,
                            final RewardedAdLoadCallback loadCallback) {
        // Always posts onAdFailedToLoad and never onAdLoaded, unlike the Google Mobile Ads SDK,
        // which requests an ad over the network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(
                        new LoadAdError("No ad could be loaded for " + adUnitId + ": the ad service is unreachable."));
            }
        });
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener);
}
