/*
 * Loads an Audience Network native ad for a placement and fills a NativeAdLayout with it. Each
 * constructor creates the NativeAd, builds a load config with its own listener and starts loading;
 * the second variant also passes an ImageView to its listener. populateAdView is the static step
 * that inflates the ad layout, copies the ad's texts into it and registers it for clicks.
 * adContainer holds the inflated layout.
 */
package com.draronor.apps.restorephotos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import listeners.FacebookAdImageLoadListener;
import listeners.FacebookAdLoadListener;

import java.util.ArrayList;

public class FacebookAdsX {
    public LinearLayout adContainer;
    /**
     * The ad being loaded, kept on the instance that both constructors pass to their listener.
     */
    public NativeAd nativeAd;

    public FacebookAdsX(Context context, String placementId, NativeAdLayout nativeAdLayout, View view) {

        this.nativeAd = new NativeAd(context, placementId);

        FacebookAdLoadListener loadListener = new FacebookAdLoadListener(this, nativeAdLayout, context);

        this.nativeAd.loadAd(this.nativeAd.buildLoadAdConfig().withAdListener(loadListener).build());

    }

    /**
     * Inflates native_ad_layout into nativeAdLayout and fills it from nativeAd. It must run only
     * after the ad has loaded, because every text comes from the ad.
     */
    public static void populateAdView(FacebookAdsX facebookAdsX, NativeAd nativeAd, NativeAdLayout nativeAdLayout, Context context) {
        // Clears any earlier view registration for this ad before the layout is rebuilt and
        // registered again at the end.
        nativeAd.unregisterView();
        facebookAdsX.adContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        // The layout is inflated without attaching it, so the container is added here explicitly
        // as a child of nativeAdLayout.
        nativeAdLayout.addView(facebookAdsX.adContainer);
        LinearLayout adChoicesContainer = facebookAdsX.adContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Emptying the choices container first leaves exactly one options view in it, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = facebookAdsX.adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = facebookAdsX.adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = facebookAdsX.adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = facebookAdsX.adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = facebookAdsX.adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = facebookAdsX.adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = facebookAdsX.adContainer.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button respond to clicks; the media and icon views
        // are passed separately so the SDK can render into them.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(facebookAdsX.adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    public FacebookAdsX(Context context, String placementId, NativeAdLayout nativeAdLayout, final ImageView imageView, View view) {

        this.nativeAd = new NativeAd(context, placementId);

        FacebookAdImageLoadListener loadListener = new FacebookAdImageLoadListener(this, nativeAdLayout, context, imageView);

        this.nativeAd.loadAd(this.nativeAd.buildLoadAdConfig().withAdListener(loadListener).build());

    }
}
