/*
 * Receives the native ad callbacks for one FacebookAdsX helper: on load it hands the helper's ad
 * and the target layout to FacebookAdsX.populateAdView, and every other callback only writes a log
 * line.
 */
package listeners;

import android.content.Context;
import android.util.Log;

import com.draronor.apps.restorephotos.FacebookAdsX;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

/**
 * Fills nativeAdLayout once FacebookAdsX's native ad has loaded. A failed load only logs, so the
 * screen stays as it was.
 */
public class FacebookAdLoadListener implements NativeAdListener {
    /**
     * getClass gives the runtime class, so a subclass such as FacebookAdImageLoadListener logs
     * under its own name.
     */
    private final String tag = getClass().getSimpleName();
    private final FacebookAdsX facebookAdsX;
    private final NativeAdLayout nativeAdLayout;
    private final Context context;

    public FacebookAdLoadListener(FacebookAdsX facebookAdsX, NativeAdLayout nativeAdLayout, Context context) {
        this.facebookAdsX = facebookAdsX;
        this.nativeAdLayout = nativeAdLayout;
        this.context = context;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad this helper asked for is shown.
        if (ad == this.facebookAdsX.nativeAd) {
            // nativeAd is read when the callback arrives, so if the helper has since swapped in a
            // new ad, the earlier ad's load does nothing.
            FacebookAdsX.populateAdView(this.facebookAdsX, this.facebookAdsX.nativeAd, this.nativeAdLayout, this.context);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(this.tag, "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.d(this.tag, "Native ad media downloaded.");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(this.tag, "Native ad clicked.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(this.tag, "Native ad impression logged.");
    }
}
