/*
 * Android application class whose onCreate runs once per process, before any activity. It saves
 * the application context in a static field for getAppContext and then initializes the Audience
 * Network SDK. The ad unit and placement ID strings beside it are shared static fields.
 */
package com.draronor.apps.restorephotos;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceApp extends Application {

    /**
     * These ID fields are neither final nor private, so any class can read or overwrite them at
     * runtime.
     */
    public static String adMobAdUnitId1 = "YOUR_ADMOB_AD_UNIT_ID_1";
    public static String adMobAdUnitId2 = "YOUR_ADMOB_AD_UNIT_ID_2";

    public static String adMobAdUnitId3 = "YOUR_ADMOB_AD_UNIT_ID_3";


    public static String facebookPlacementId1 = "YOUR_FACEBOOK_PLACEMENT_ID_1";

    public static String facebookPlacementId2 = "YOUR_FACEBOOK_PLACEMENT_ID_2";

    public static String facebookPlacementId3 = "YOUR_FACEBOOK_PLACEMENT_ID_3";

    public static String facebookPlacementId4 = "YOUR_FACEBOOK_PLACEMENT_ID_4";

    public static String facebookPlacementId5 = "YOUR_FACEBOOK_PLACEMENT_ID_5";

    public static String facebookPlacementId6 = "YOUR_FACEBOOK_PLACEMENT_ID_6";

    public static String facebookPlacementId7 = "YOUR_FACEBOOK_PLACEMENT_ID_7";

    public static String facebookPlacementId8 = "YOUR_FACEBOOK_PLACEMENT_ID_8";

    public static String facebookPlacementId9 = "YOUR_FACEBOOK_PLACEMENT_ID_9";

    public static String facebookPlacementId10 = "YOUR_FACEBOOK_PLACEMENT_ID_10";

    /**
     * Keep a reference to the application context.
     */
    private static Context appContext;

    /**
     * @return Application context.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The context is stored before the SDK is initialized, so getAppContext returns it for
     * anything that runs after this line; before onCreate it returns null.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Keep the application context in the static appContext
        appContext = getApplicationContext();

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
    }
}
