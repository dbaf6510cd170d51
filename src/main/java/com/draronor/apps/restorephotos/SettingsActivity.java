/*
 * Runs the settings screen, with rows for the output directory, rating, about and sharing. The
 * activity is the click listener for every row and dispatches in onClick by view id. It shows the
 * saved output path from PreferenceStore, or a default under external storage, and reads it again
 * each time the directory dialog is dismissed. On Android 11 and later the directory row and its
 * label are hidden and get no listener, so the dialog can't be opened there.
 */
package com.draronor.apps.restorephotos;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.NativeAdLayout;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
	TextView dirPathText;
	LinearLayout directoryLayout;
	LinearLayout shareLayout;
	LinearLayout rateLayout;
	LinearLayout aboutLayout;
	TextView directoryPathText;
	CustomDialogClass directoryDialog;
	NativeAdLayout nativeAdContainer;
	private Toolbar toolbar;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View v) {
		Intent intent;
		// An id that matches no case does nothing.
		switch (v.getId()) {
			case R.id.directory_layout:
				// The dialog is built once in onCreate. When it is dismissed, the listener set
				// there refreshes the path label.
				this.directoryDialog.show();
				break;
			case R.id.rate_layout:
				// A market: URI opens this package's page in a store app. startActivity throws if
				// no installed app can handle the scheme.
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
				startActivity(intent);
				break;
			case R.id.about_layout:
				intent = new Intent(this, AboutActivity.class);
				startActivity(intent);
				break;
			case R.id.share_layout:
				intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Restore deleted photo");
				intent.setType("text/plain");
				startActivity(intent);
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		// Toolbar stuff
		this.toolbar = this.findViewById(R.id.toolbar);
		// native ad start
		this.nativeAdContainer = this.findViewById(R.id.native_ad_container_set);
		final View rootView = getWindow().getDecorView().getRootView();
		// Unlike the home screen, no image view is passed here, only the ad container and the root
		// view.
		new FacebookAdsX(this, AudienceApp.facebookPlacementId10, this.nativeAdContainer, rootView);
		// native ad end

		this.directoryLayout = this.findViewById(R.id.directory_layout);
		this.shareLayout = this.findViewById(R.id.share_layout);
		this.rateLayout = this.findViewById(R.id.rate_layout);
		this.aboutLayout = this.findViewById(R.id.about_layout);

		this.directoryDialog = new CustomDialogClass(this);
		// Back presses and touches outside do not dismiss the dialog, so only its own controls
		// close it.
		this.directoryDialog.setCancelable(false);

		this.setSupportActionBar(this.toolbar);

		this.directoryPathText = this.findViewById(R.id.directory_path);
		this.dirPathText = this.findViewById(R.id.dir_path);
		this.getSupportActionBar().setTitle(R.string.title_settings);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setDisplayShowHomeEnabled(true);
		this.toolbar.getNavigationIcon();

		// The toolbar's up arrow goes through onBackPressed, so it acts exactly like the back key.
		this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingsActivity.this.onBackPressed();
			}
		});


		PreferenceStore db = new PreferenceStore(this.getApplicationContext());
		// The same check runs again on every dialog dismissal, so this label and the refreshed
		// label follow the same rule.
		if (db.isChecked()) {
			directoryPathText.setText(db.getPath());
		} else {
			directoryPathText.setText(Environment.getExternalStorageDirectory().toString() + "/Restored Pictures/");
		}

		this.directoryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// A new PreferenceStore is made on each dismissal, so a directory saved by the
				// dialog shows up right away.
				PreferenceStore db = new PreferenceStore(SettingsActivity.this.getApplicationContext());
				if (db.isChecked()) {
					directoryPathText.setText(db.getPath());
				} else {
					directoryPathText.setText(Environment.getExternalStorageDirectory().toString() + "/Restored Pictures/");
				}
			}
		});

		// check if android sdk version is 11 or above we'll hide the choose directory layout
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			this.directoryLayout.setVisibility(View.GONE);
			this.dirPathText.setVisibility(View.GONE);
		} else {
			this.dirPathText.setVisibility(View.VISIBLE);
			this.directoryLayout.setVisibility(View.VISIBLE);
			// The click listener is attached only on versions below Android 11, which is the only
			// case where the row is visible.
			this.directoryLayout.setOnClickListener(this);
		}

		this.shareLayout.setOnClickListener(this);
		this.rateLayout.setOnClickListener(this);
		this.aboutLayout.setOnClickListener(this);

	}
}
