/*
 * Runs the home screen: it sets up the navigation drawer, a native ad, an Audience Network
 * interstitial and the scan and more-apps buttons, and it fills the static storagePath from
 * PreferenceStore or a default folder on external storage. The quick-scan button asks Dexter for
 * storage and network permissions; once all are granted it switches the screen to scanning mode
 * and hands the views to ImageScanTask. The back key closes the drawer or opens the exit dialog
 * made by buildConfirmDialog. Its "yes" button either finishes the activity at once or shows the
 * loaded interstitial, whose dismissal saves a preference and starts SplashScreen again.
 */
package com.draronor.apps.restorephotos;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.draronor.apps.restorephotos.utils.ActionCallback;
import com.draronor.apps.restorephotos.utils.LinkOpener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;
import java.util.Random;

import ui.dialog.confirm.StyledDialog;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
	TextView titleText, subtitleText;
	NativeAdLayout nativeAdContainer;
	/**
	 * These are static, so other classes can read them without a reference to this activity;
	 * onCreate assigns both each time it runs.
	 */
	public static String storagePath, legacyPackageName;
	private TextView showText, moreAppsText;
	private TextView numberText;
	private ImageView scanIcon;
	private LinearLayout quickButton;
	RelativeLayout showButton;
	/**
	 * These are filled in onCreate once the try block ends and are read by buildConfirmDialog, so
	 * a dialog built before then would get zeros.
	 */
	public int textColor;
	public int accentColor;
	public int backgroundColor;
	public Typeface lightTypeface;
	public Typeface boldTypeface;
	public AVLoadingIndicatorView loadingIndicator;
	private Random random;
	private ImageView hamburgerButton;
	ImageView mainImage;
	ImageView backgroundImage;
	/**
	 * Created and loaded once in onCreate, checked by the exit dialog and showInterstitialAd, and
	 * released in onDestroy.
	 */
	private InterstitialAd interstitialAd;
	private final String tag = MainActivity.class.getSimpleName();
	private ImageView settingsButton;
	private Toolbar toolbar;
	DrawerLayout drawerLayout;

	public MainActivity() {
	}


	/**
	 * Resolves the attribute through the current theme with resolveRefs set to true, so a
	 * reference to a color resource is followed to its final ARGB value. It returns 0 when the
	 * theme lacks the attribute or the lookup throws.
	 */
	private int resolveThemeColor(final int colorAttr) {
		try {
			final TypedValue typedValue = new TypedValue();
			if (this.getTheme().resolveAttribute(colorAttr, typedValue, true)) {
				return typedValue.data;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	protected static final int REQUEST_OPEN_APP_SETTINGS = 101;


	/**
	 * Opens the system details page for this package through a "package:<name>" URI, where the
	 * user can grant permissions that were permanently denied.
	 */
	private void openAppSettings() {
		final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		final Uri uri = Uri.fromParts("package", this.getPackageName(), null);
		intent.setData(uri);
		this.startActivityForResult(intent, REQUEST_OPEN_APP_SETTINGS);
	}

	/**
	 * A delay of 0 still queues the show on this thread's looper, so it runs after the current
	 * dialog callback returns. The ad is skipped if it isn't loaded; an invalidated one is skipped
	 * and the activity finishes.
	 */
	private void showInterstitialAd() {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Check if interstitialAd has been loaded successfully
				if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
				} else if (interstitialAd.isAdInvalidated()) {
					// An expired ad is not shown, and the exit goes on without it.
					finish();
				} else {
					// Show the ad
					interstitialAd.show();
				}
			}
		}, 0);
	}


	/**
	 * Shown only when Dexter reports a permanently denied permission. The positive button goes to
	 * the app settings page, and Cancel only dismisses the dialog.
	 */
	private void showPermissionDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
		dialog.setTitle("Need Permissions");
		dialog.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
		dialog.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				openAppSettings();
			}
		});
		dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		Intent intent;
		// An id that matches no case does nothing, but the drawer is still closed and true is
		// returned, so the item counts as handled.
		switch (item.getItemId()) {
			case R.id.nav_more_apps:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
				startActivity(intent);
				break;
			case R.id.nav_settings_screen:
				intent = new Intent(this, SettingsActivity.class);
				startActivity(intent);
				break;
			case R.id.nav_about_us:
				intent = new Intent(this, AboutActivity.class);
				startActivity(intent);
				break;
			case R.id.nav_share:
				intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				// The listing link is built from the runtime package name, so it follows whatever
				// package this build is installed under.
				intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Restore deleted photo");
				intent.setType("text/plain");
				startActivity(intent);
				break;
		}
		((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
		return true;
	}


	/**
	 * An icon of -1 means no icon, and a backgroundColor of 0 keeps the builder's default
	 * background. Either callback may be null. The dialog is only built here, and the caller must
	 * call show().
	 */
	public StyledDialog buildConfirmDialog(final int icon, final int title,
										final int yes, final int no,
										final int message, final ActionCallback yesCallback,
										final ActionCallback noCallback) {
		final StyledDialog.Builder builder = new StyledDialog.Builder(this);
		if (this.backgroundColor != 0) {
			builder.setBackgroundColor(this.backgroundColor);
		}
		builder.setTitle(title);
		if (icon != -1) {
			builder.setIcon(icon);
		}
		builder.setTitleColor(Color.BLACK);
		builder.setMessage(message);
		builder.setMessageColor(Color.BLACK);
		builder.setPositiveColor(this.accentColor);
		builder.setNegativeColor(this.textColor);
		builder.setNegativeText(no);
		builder.setPositiveText(yes);
		builder.setCancelable(true);
		builder.setTypefaces(this.boldTypeface, this.lightTypeface);


		builder.setCallback(new StyledDialog.ButtonCallback() {
			@Override
			public void onPositive(final StyledDialog dialog) {
				// The base ButtonCallback handling runs before the caller's action.
				super.onPositive(dialog);
				if (yesCallback != null)
					yesCallback.onAction();
			}

			@Override
			public void onNegative(final StyledDialog dialog) {
				super.onNegative(dialog);
				if (noCallback != null)
					noCallback.onAction();
			}
		});

		return builder.build();
	}


	public void showExitDialog() {
		int get_random = this.random.nextInt(5) % 2;
		// The negative button is labelled "more apps" and opens the developer's store page instead
		// of just closing the dialog.
		final StyledDialog theDialog = this.buildConfirmDialog(
				R.drawable.ic_dustbin,
				R.string.title_confirm,
				R.string.title_yes,
				R.string.title_more_apps,
				R.string.info_close_app,
				new ActionCallback() {
					@Override
					public void onAction() {
						// If no ad has loaded yet, for example because back is pressed before
						// onAdLoaded, the app exits at once. Otherwise finishing is left to
						// onInterstitialDismissed.
						if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
							finish();
						} else {
							showInterstitialAd();
						}
					}
				},
				new ActionCallback() {
					@Override
					public void onAction() {
						LinkOpener.openUrl(MainActivity.this, "https://play.google.com/store/apps/developer?id=ExampleDeveloper");
					}
				});
		theDialog.show();
	}

	@Override
	public void onBackPressed() {
		// A back press while the drawer is open only closes the drawer, so the exit dialog needs a
		// second press.
		if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
			this.drawerLayout.closeDrawer(GravityCompat.START);
		} else {
			this.showExitDialog();
		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception inside this block is logged at info level and swallowed, and onCreate
		// carries on after the catch.
		try {
			// The window flag is set before setContentView, so the layout is drawn fullscreen from
			// the start.
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.setContentView(R.layout.activity_main_drawer);
			// Toolbar stuff
			this.toolbar = this.findViewById(R.id.toolbar);
			this.mainImage = this.findViewById(R.id.main_img);
			this.setSupportActionBar(this.toolbar);
			// An empty title keeps the toolbar from showing the app label.
			this.getSupportActionBar().setTitle("");

			//drawer layout
			this.drawerLayout = findViewById(R.id.drawer_layout);
			final NavigationView navigationView = findViewById(R.id.nav_view);
			navigationView.setNavigationItemSelectedListener(this);

			// native ad start
			this.nativeAdContainer = this.findViewById(R.id.native_ad_container_draw);
			final View rootView = getWindow().getDecorView().getRootView();
			// The instance is not kept; it is built only for what its constructor does with the
			// container, the main image and the root view.
			new FacebookAdsX(this, AudienceApp.facebookPlacementId9, nativeAdContainer, this.mainImage, rootView);

			// Instantiate the interstitialAd object
			this.interstitialAd = new InterstitialAd(this, AudienceApp.facebookPlacementId1);
			// Set listeners for the Interstitial Ad
			InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
				@Override
				public void onInterstitialDisplayed(Ad ad) {
					// Interstitial displayed callback
					Log.e(tag, "Interstitial ad displayed.");
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					// Interstitial dismissed callback
					Log.e(tag, "Interstitial ad dismissed.");

					// apply() updates the in-memory preferences at once and writes to disk later,
					// so SplashScreen can already read the value.
					SharedPreferences ref = getSharedPreferences("MyShare", MODE_PRIVATE);
					SharedPreferences.Editor editor = ref.edit();
					editor.putString("name", "thanks");
					editor.apply();
					// The splash screen is started from the application context before finish(),
					// so closing the ad leads back to SplashScreen instead of ending the app.
					Intent intent = new Intent(getApplicationContext(), SplashScreen.class);
					startActivity(intent);
					finish();
				}

				@Override
				public void onError(Ad ad, AdError adError) {
					// Ad error callback
					Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
				}

				@Override
				public void onAdLoaded(Ad ad) {
					// Interstitial ad is loaded and ready to be displayed
					Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
				}

				@Override
				public void onAdClicked(Ad ad) {
					// Ad clicked callback
					Log.d(tag, "Interstitial ad clicked!");
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					// Ad impression logged callback
					Log.d(tag, "Interstitial ad impression logged!");
				}
			};
			// Loading is asynchronous. isAdLoaded() stays false until onAdLoaded fires, and the
			// exit path checks for that.
			interstitialAd.loadAd(
					this.interstitialAd
							.buildLoadAdConfig()
							.withAdListener(interstitialAdListener)
							.build());

			this.loadingIndicator = this.findViewById(R.id.avi);
			MainActivity.legacyPackageName = "com.example.restoreimage";

			this.hamburgerButton = this.findViewById(R.id.btn_hamburger);
			this.backgroundImage = this.findViewById(R.id.img_main_bg);
			final LinearLayout linearLayout = this.findViewById(R.id.loadingPanel);
			this.numberText = this.findViewById(R.id.number_text);
			this.subtitleText = this.findViewById(R.id.tv_subtitle);
			this.titleText = this.findViewById(R.id.tv_title);
			this.showText = this.findViewById(R.id.show_text);
			this.moreAppsText = this.findViewById(R.id.show_text1);
			this.scanIcon = this.findViewById(R.id.scan_icon);
			this.showButton = this.findViewById(R.id.show_button);
			this.quickButton = this.findViewById(R.id.show_Quickbutton);
			// isChecked() decides whether the path saved by the user (getPath()) or the default
			// folder is used.
			final PreferenceStore db = new PreferenceStore(this.getApplicationContext());

			this.hamburgerButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					drawerLayout.openDrawer(Gravity.START);
				}
			});
			this.numberText.setVisibility(View.GONE);

			if (db.isChecked()) {
				MainActivity.storagePath = db.getPath();
			} else {
				// For example, with external storage at /storage/emulated/0 this gives
				// "/storage/emulated/0/Restored Photos/".
				MainActivity.storagePath = Environment.getExternalStorageDirectory().toString() + "/Restored Photos/";
			}

		} catch (Exception e) {
			Log.i("MainActivvvity", "onCreate: " + e.toString());
		}


		// These run outside the try block, so the colors, fonts and Random are set even if setup
		// above threw. createFromAsset throws if a font file is missing from assets/fonts.
		this.textColor = resolveThemeColor(android.R.attr.textColor);
		this.backgroundColor = Color.WHITE;
		this.accentColor = resolveThemeColor(R.attr.colorAccent);
		this.lightTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Light.ttf");
		this.boldTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Bold.ttf");
		this.random = new Random();
		// Both buttons are looked up again here, so the listeners below still get their views if
		// the try block stopped early.
		this.showButton = this.findViewById(R.id.show_button);
		this.quickButton = this.findViewById(R.id.show_Quickbutton);

		showButton.setClickable(true);
		quickButton.setClickable(true);

		this.settingsButton = findViewById(R.id.btn_settings);
		this.settingsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.this.startActivity(new Intent(MainActivity.this, SettingsActivity.class));
			}
		});

		// This sets the idle state of the screen: title and subtitle shown, counter and spinner
		// hidden, buttons shown. The quick-scan grant handler reverses it.
		titleText.setVisibility(View.VISIBLE);
		subtitleText.setVisibility(View.VISIBLE);
		titleText.setText(this.getString(R.string.scan_to_recover));
		subtitleText.setText(this.getString(R.string.recover_memories));
		Log.i("-------------", "title");
		this.numberText.setVisibility(View.GONE);
		this.backgroundImage.setImageResource(R.drawable.main_background);
		this.moreAppsText.setText(this.getString(R.string.more_apps));
		this.scanIcon.setBackgroundResource(R.drawable.ic_scan);
		this.loadingIndicator.setVisibility(View.GONE);
		this.quickButton.setVisibility(View.VISIBLE);
		this.settingsButton.setVisibility(View.VISIBLE);
		this.showButton.setVisibility(View.VISIBLE);

		Log.i("-------------", "show");
		this.showButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onClick(View v) {
				// The title is changed before the activity starts, so the new text is already
				// there when the user comes back.
				MainActivity.this.titleText.setText(MainActivity.this.getString(R.string.more_apps));
				MainActivity.this.startActivity(new Intent(MainActivity.this, MoreApps_Activity.class));
			}
		});

		Log.i("-------------", "quick");
		this.quickButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onSameThread() makes Dexter run the listener on the thread that called check(),
				// here the main thread, so the callbacks can change views directly.
				Dexter.withActivity(MainActivity.this)
						.withPermissions(
								Manifest.permission.READ_EXTERNAL_STORAGE,
								Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.ACCESS_NETWORK_STATE,
								Manifest.permission.INTERNET)
						.withListener(new MultiplePermissionsListener() {
							@Override
							public void onPermissionsChecked(MultiplePermissionsReport report) {
								// check if all permissions are granted
								if (report.areAllPermissionsGranted()) {

									// Both buttons are disabled as well as hidden, so a scan can't
									// be started twice. The counter starts at "0 Picture (0 B)"
									// before ImageScanTask takes over the same views.
									MainActivity.this.titleText.setText(MainActivity.this.getString(R.string.quick_scan));
									subtitleText.setVisibility(View.GONE);
									showButton.setEnabled(false);
									showButton.setVisibility(View.GONE);
									quickButton.setEnabled(false);
									quickButton.setVisibility(View.GONE);
									settingsButton.setVisibility(View.INVISIBLE);
									numberText.setVisibility(View.VISIBLE);
									backgroundImage.setImageResource(R.drawable.main_background);
									numberText.setText("Detected images: 0 Picture (0 B)");
									loadingIndicator.setVisibility(View.VISIBLE);
									loadingIndicator.show();
									new ImageScanTask(MainActivity.this, MainActivity.this.numberText, MainActivity.this.showButton, MainActivity.this.subtitleText, MainActivity.this.quickButton, MainActivity.this.loadingIndicator, MainActivity.this.scanIcon, MainActivity.this.showText, 0).execute();
								}
								// check for permanent denial of any permission
								if (report.isAnyPermissionPermanentlyDenied()) {
									// permission is denied permenantly, navigate user to app settings

									showPermissionDialog();
								}
							}

							@Override
							public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
								// The request goes on without a custom rationale screen, so the
								// system prompt appears right away.
								token.continuePermissionRequest();
							}
						})
						.withErrorListener(new PermissionRequestErrorListener() {
							@Override
							public void onError(DexterError error) {
								// Dexter errors only show a short toast, and the screen stays
								// idle.
								Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
							}
						})
						.onSameThread()
						.check();
			}
		});
		// storagePath is worked out again with a new PreferenceStore, so it is set even if the try
		// block failed before its own assignment.
		final PreferenceStore db = new PreferenceStore(this.getApplicationContext());
		if (db.isChecked()) {
			MainActivity.storagePath = db.getPath();
		} else {
			MainActivity.storagePath = Environment.getExternalStorageDirectory().toString() + "/Restored Photos/";
		}


		Log.i("-------------", "end");
	}

	@Override
	protected void onDestroy() {
		// The null check covers an onCreate that threw before the ad object was created.
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


}
