/*
 * Exercises SettingsActivity: opening it from the main screen, its share, rate and about rows, and
 * the CustomDialogClass folder picker. The picker browses from the external storage root, can
 * create a "sample" subfolder, and on confirm saves the chosen path through SessionManagement,
 * which a new MainActivity reads into storagePath. Under Robolectric's default SDK the directory
 * row is hidden, so one test forces SDK_INT to 29 by reflection and @After restores the captured
 * value.
 */
package com.draronor.apps.restorephotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

/** Settings screen and its folder picker. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Captured when the test object is built, because SDK_INT is a static that would otherwise
	 * stay at 29 for later tests.
	 */
	private final int sdk = Build.VERSION.SDK_INT;
	/**
	 * The external storage root. With nothing saved, the path shown is start + "/Restored
	 * Pictures/".
	 */
	private final String start = Environment.getExternalStorageDirectory().toString();

	@After
	public void restoreSdk() {
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
	}

	@Test
	public void settingsFromMainScreenShowsPathAndItsRowsAct() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_settings).performClick();
		final Intent open = shadowOf(main).getNextStartedActivity();
		final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();

		assertEquals(start + "/Restored Pictures/", text(settings, R.id.directory_path));
		// From API 30 the directory row and its divider are hidden.
		assertEquals(View.GONE, settings.findViewById(R.id.directory_layout).getVisibility());
		assertEquals(View.GONE, settings.findViewById(R.id.dir_path).getVisibility());

		settings.findViewById(R.id.share_layout).performClick();
		// getNextStartedActivity takes each intent off the queue, so each row's intent is read in
		// turn.
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, next.getAction());
		assertEquals("text/plain", next.getType());
		assertTrue(next.getStringExtra(Intent.EXTRA_TEXT).contains(
				"https://play.google.com/store/apps/details?id=" + settings.getPackageName()));

		settings.findViewById(R.id.rate_layout).performClick();
		next = shadowOf(settings).getNextStartedActivity();
		assertEquals("market://details?id=" + settings.getPackageName(), next.getDataString());

		settings.findViewById(R.id.about_layout).performClick();
		next = shadowOf(settings).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
		Robolectric.buildActivity(AboutActivity.class, next).setup();

		// The toolbar's back arrow leaves the screen.
		((View) ReflectionHelpers.getField(settings.findViewById(R.id.toolbar), "mNavButtonView")).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void pickerBelowApi30EntersCreatesAndConfirmsThePathMainUses() {
		// DCIM is the only subfolder, so the picker lists exactly ["DCIM"].
		assertTrue(new File(start, "DCIM").mkdirs());
		// Set before the activity is built so that onCreate sees 29 and shows the directory row.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
		final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(View.VISIBLE, settings.findViewById(R.id.directory_layout).getVisibility());
		settings.findViewById(R.id.directory_layout).performClick();
		final CustomDialogClass picker = (CustomDialogClass) ShadowDialog.getLatestDialog();
		assertSame(settings.directoryDialog, picker);
		assertEquals(Arrays.asList("DCIM"), picker.myList);

		// Entering DCIM gives the path a trailing slash, and the list empties because DCIM has no
		// subfolders.
		shadowOf(picker.listView).performItemClick(0);
		assertEquals(start + "/DCIM/", picker.storage_txt.getText().toString());
		assertTrue(picker.myList.isEmpty());

		addSample(picker);
		assertTrue(new File(start + "/DCIM/sample").isDirectory());
		assertEquals(Arrays.asList("sample"), picker.myList);
		assertEquals(1, picker.listView.getAdapter().getCount());

		// Confirm saves the current folder (DCIM/, not the new sample) and dismisses the picker;
		// idle lets the settings text pick up the new path.
		picker.yes.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(picker.isShowing());
		assertEquals(start + "/DCIM/", text(settings, R.id.directory_path));

		// A fresh MainActivity loads the saved path into its static storagePath.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(start + "/DCIM/", MainActivity.storagePath);
	}

	@Test
	public void pickerBackStopsAtStartAndConfirmThereSavesRestoredPictures() {
		assertTrue(new File(start, "DCIM/Camera").mkdirs());
		final CustomDialogClass picker = shownPicker();
		// Back at the start folder stays there.
		picker.backButton.performClick();
		assertEquals(start, picker.currentPath);
		assertEquals(Arrays.asList("DCIM"), picker.myList);

		// The first tap enters DCIM and the second taps Camera, its only entry. Each step appends
		// "/" + name + "/" to a path that already ends in "/", which gives the double slash.
		shadowOf(picker.listView).performItemClick(0);
		shadowOf(picker.listView).performItemClick(0);
		assertEquals(start + "/DCIM//Camera/", picker.currentPath);
		// Back drops the last folder and relists its parent.
		picker.backButton.performClick();
		assertEquals(start + "/DCIM/", picker.currentPath);
		assertEquals(Arrays.asList("Camera"), picker.myList);
		picker.backButton.performClick();
		// The first of these two backs returns to the start folder; the second stays there, and
		// the start path is shown without a trailing slash.
		picker.backButton.performClick();
		assertEquals(start, picker.storage_txt.getText().toString());
		assertEquals(Arrays.asList("DCIM"), picker.myList);

		// Confirming at the storage root saves the default "Restored Pictures" path instead of the
		// root itself.
		picker.yes.performClick();
		assertEquals(start + "/Restored Pictures/", new SessionManagement(picker.getContext()).getPath());
	}

	@Test
	public void creatingSampleTwiceSaysItAlreadyExists() {
		final CustomDialogClass picker = shownPicker();
		addSample(picker);
		assertEquals(Arrays.asList("sample"), picker.myList);
		// A folder that already exists only raises a toast and leaves the list unchanged.
		addSample(picker);
		assertEquals(picker.getContext().getString(R.string.txt_already_exist), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("sample"), picker.myList);
	}

	@Test
	public void tappingAFolderThatCannotBeListedShowsNoSubfolders() {
		final File gone = new File(start, "DCIM");
		assertTrue(gone.mkdirs());
		final CustomDialogClass picker = shownPicker();
		// DCIM is deleted after being listed, so tapping it still enters the path but lists
		// nothing, and nothing fails.
		assertTrue(gone.delete());
		shadowOf(picker.listView).performItemClick(0);
		assertEquals(start + "/DCIM/", picker.storage_txt.getText().toString());
		assertTrue(picker.myList.isEmpty());
	}

	/**
	 * Under the default SDK the directory row is hidden, so the dialog is shown directly rather
	 * than by tapping the row.
	 */
	private static CustomDialogClass shownPicker() {
		final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.directoryDialog.show();
		return settings.directoryDialog;
	}

	/**
	 * Accepting the create-folder prompt without typing a name creates "sample", as the tests
	 * above check; idle runs the updates that follow.
	 */
	private static void addSample(final CustomDialogClass picker) {
		picker.addButton.performClick();
		final AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(picker.getContext().getString(R.string.create_folder), shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(final android.app.Activity activity, final int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
