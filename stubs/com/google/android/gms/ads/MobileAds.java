// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK), which the package
// registries here do not serve. Own code written from this app's calls: the ad service is out of
// reach, so initialization only reports back on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Entry point of the ads service.
 */
public class MobileAds {

    /**
     * Reports completion to listener, posted on the main looper, with a status of no adapters.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        // Ignores context and never contacts the ads service; the SDK's initialize sets up its
        // adapters before calling back.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }
}
