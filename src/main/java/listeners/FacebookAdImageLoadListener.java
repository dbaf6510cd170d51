/*
 * Extends the base ad listener so that a loaded native ad, once the base class has filled the ad
 * layout, also hides a placeholder image; every other callback is inherited unchanged.
 */
package listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.draronor.apps.restorephotos.FacebookAdsX;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdLayout;

/**
 * Like FacebookAdLoadListener, and once the ad fills nativeAdLayout the image it replaces is
 * hidden. A failed load leaves the image showing.
 */
public class FacebookAdImageLoadListener extends FacebookAdLoadListener {
    private final FacebookAdsX facebookAdsX;
    private final ImageView imageView;

    public FacebookAdImageLoadListener(FacebookAdsX facebookAdsX, NativeAdLayout nativeAdLayout, Context context, ImageView imageView) {
        super(facebookAdsX, nativeAdLayout, context);
        this.facebookAdsX = facebookAdsX;
        this.imageView = imageView;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // super runs first, so the layout is filled before the image is hidden.
        super.onAdLoaded(ad);
        // The same identity test as the base class, so a callback for any other ad object leaves
        // the image in place.
        if (ad == this.facebookAdsX.nativeAd) {
            this.imageView.setVisibility(View.GONE);
        }
    }
}
