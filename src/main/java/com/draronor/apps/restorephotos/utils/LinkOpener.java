/*
 * Starts a view intent for the parsed URL and lets the system pick the app; startActivity throws
 * if no installed app can handle the link.
 */
package com.draronor.apps.restorephotos.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web links in whatever app handles them.
 */
public class LinkOpener {

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
