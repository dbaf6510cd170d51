/*
 * Fills the about screen's version line from the package manager's record of this installed
 * package, formatted through the version_label string.
 */
package com.draronor.apps.restorephotos;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's name and installed version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        try {
            // Flag 0 asks for no extra package details; versionName is the only value read, and it
            // becomes the format argument of version_label.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.version_label, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // Only if the running package were not installed; the version line then stays empty.
            Log.e("AboutActivity", "Package not found: " + getPackageName());
        }
    }
}
