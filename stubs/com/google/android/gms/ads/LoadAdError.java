// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK), which the package
// registries here do not serve. Own code written from this app's calls: why an ad load failed.
package com.google.android.gms.ads;

/**
 * Why an ad could not be loaded.
 */
public class LoadAdError {
    private final String message;

    /**
     * Message only; the SDK's LoadAdError also carries a code and domain.
     */
    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
