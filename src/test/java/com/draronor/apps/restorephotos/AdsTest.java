/*
 * Runs the main, settings and folder screens under Robolectric while every ad load fails, and
 * checks that each screen behaves as it would with no ads. Each test builds its activities first,
 * then calls idleAds so the main looper runs past the ad SDK's error callbacks before anything is
 * asserted. clickText finds a dialog button by its label, and ShadowLog entries show which ad
 * listeners ran.
 */
package com.draronor.apps.restorephotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** With no ad to be had, every screen goes on as without ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void screensWorkOnAfterAdLoadsFailAndExitFinishes() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Both activities are built before one idleAds call, so a single looper advance delivers
		// the failure callbacks to both screens.
		final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		idleAds();
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_img).getVisibility());
		// An empty container means no native ad view was added after the failed load.
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.native_ad_container_draw)).getChildCount());
		assertEquals(0, ((ViewGroup) settings.findViewById(R.id.native_ad_container_set)).getChildCount());
		// These tags must have logged something, which shows the failure callbacks ran during
		// idleAds and the empty containers are not just an idle that ended too early.
		assertFalse(ShadowLog.getLogsForTag("FacebookAdImageLoadListener").isEmpty());
		assertFalse(ShadowLog.getLogsForTag("FacebookAdLoadListener").isEmpty());

		// Exit: with no interstitial loaded, yes finishes at once.
		main.onBackPressed();
		// The back press shows the exit dialog, and its decor view is searched by label.
		final View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		clickText(root, main.getString(R.string.title_yes));
		assertTrue(main.isFinishing());
	}

	@Test
	public void showPicturesWithoutRewardedAdOpensTheList() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final LinearLayout show = main.findViewById(R.id.show_Quickbutton);
		// The task is built from main's own views and never executed; the test drives only its
		// onPostExecute.
		final ImageScanTask task = new ImageScanTask(main, main.findViewById(R.id.number_text),
				(RelativeLayout) main.findViewById(R.id.show_button), main.findViewById(R.id.tv_subtitle), show,
				(AVLoadingIndicatorView) main.findViewById(R.id.avi), (ImageView) main.findViewById(R.id.scan_icon),
				main.findViewById(R.id.show_text), 0);
		idleAds();
		// The log must name AudienceApp.adMobAdUnitId3, which shows the task requested that ad
		// unit before the load failed.
		assertTrue(ShadowLog.getLogsForTag("ImageScanTask").stream()
				.anyMatch(log -> log.msg.contains(AudienceApp.adMobAdUnitId3)));

		// Setting imageCount to 1 and calling onPostExecute directly puts the task in its
		// scan-finished state without running a scan.
		task.imageCount = 1;
		task.onPostExecute(null);
		show.performClick();
		idleAds();
		final Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
		// The count reaches ListActivity as the size extra; the 0 default would mean the extra is
		// missing.
		assertEquals(1, next.getIntExtra("size", 0));
	}

	@Test
	public void backLeavesFolderScreenWithoutInterstitial() {
		// The preference and the one-entry folderNames list are set before FolderActivity is
		// built, so its setup finds them.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putString("key", "[]").commit();
		ListActivity.folderNames = new ArrayList<>(Arrays.asList("folder"));
		final FolderActivity folder = Robolectric.buildActivity(FolderActivity.class).setup().get();
		idleAds();
		folder.onBackPressed();
		idleAds();
		assertTrue(folder.isFinishing());
	}

	/** The Audience Network SDK answers each load with onError about a second later. */
	private static void idleAds() {
		// Advancing the paused main looper by two seconds runs everything posted within that
		// window, including the delayed error callbacks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/**
	 * Depth-first search that clicks every TextView whose text equals the label, not only the
	 * first one it meets.
	 */
	private static void clickText(final View root, final String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			root.performClick();
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				clickText(((ViewGroup) root).getChildAt(i), text);
			}
		}
	}
}
