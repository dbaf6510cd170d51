// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK), which the package
// registries here do not serve. Own code written from this app's calls: a request with no
// targeting, made by its Builder.
package com.google.android.gms.ads;

/**
 * A request for an ad.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an AdRequest.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
