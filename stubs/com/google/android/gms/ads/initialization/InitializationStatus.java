// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads
// SDK), which the package registries here do not serve. Own code written from this app's calls,
// which read nothing from it.
package com.google.android.gms.ads.initialization;

/**
 * The outcome of MobileAds.initialize.
 */
public interface InitializationStatus {
}
