package listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.draronor.apps.restorephotos.FacebookAdsX;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

/**
 * Like FacebookAdLoadListener, and once the ad fills nativeAdLayout the image it replaces is
 * hidden. A failed load leaves the image showing.
 */
public class FacebookAdImageLoadListener implements NativeAdListener {
    private static final String TAG = FacebookAdImageLoadListener.class.getSimpleName();
    private final FacebookAdsX facebookAdsX;
    private final NativeAdLayout nativeAdLayout;
    private final Context context;
    private final ImageView imageView;

    public FacebookAdImageLoadListener(FacebookAdsX facebookAdsX, NativeAdLayout nativeAdLayout, Context context, ImageView imageView) {
        this.facebookAdsX = facebookAdsX;
        this.nativeAdLayout = nativeAdLayout;
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad this helper asked for is shown.
        if (ad == this.facebookAdsX.nativeAd) {
            FacebookAdsX.populateAdView(this.facebookAdsX, this.facebookAdsX.nativeAd, this.nativeAdLayout, this.context);
            this.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.d(TAG, "Native ad media downloaded.");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(TAG, "Native ad clicked.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "Native ad impression logged.");
    }
}
