/*
 * Drives the folder grid (ListActivity) and the per-folder screen (FolderActivity) through
 * selection, select-all, delete and the delete-request round trip, against a fake media store
 * registered under the "media" authority. Each test fills ImageScanTask's static scan maps with
 * real small PNGs via folder, opens the list with a limit extra, taps a folder cell, and builds
 * FolderActivity from the intent that the tap started. The grids are RecyclerViews that bind cells
 * only when laid out, so grid measures and lays them out before any cell lookup. Media's static
 * lists record what the app asked of the store and are cleared by reset. RestoreTest reuses these
 * helpers.
 */
package com.draronor.apps.restorephotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The folder grid, and selecting and deleting in a folder. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {
	/**
	 * SDK_INT as it was when the test started, kept so tearDown can restore it after a test sets
	 * it to 29.
	 */
	private final int sdk = Build.VERSION.SDK_INT;

	/** The device's media store as the app uses it: _ID by DATA, insert, written bytes, delete requests. */
	public static class Media extends ContentProvider {
		/**
		 * Maps an absolute file path to the _ID the query returns. A path that is missing yields
		 * an empty cursor.
		 */
		static final Map<String, Long> ids = new HashMap<>();
		/**
		 * Each insert's values, in call order. The list's size also numbers the new row.
		 */
		static final List<ContentValues> inserts = new ArrayList<>();
		/**
		 * URIs passed to delete, in call order.
		 */
		static final List<Uri> deleted = new ArrayList<>();
		/**
		 * URIs passed to update, in call order.
		 */
		static final List<Uri> updated = new ArrayList<>();
		/**
		 * URIs taken from a call's clip_data, in clip order, which is the set the app asked to
		 * have approved for deletion.
		 */
		static final List<Uri> deleteRequest = new ArrayList<>();
		/**
		 * Bytes written to each inserted row.
		 */
		static final Map<Uri, ByteArrayOutputStream> written = new HashMap<>();

		@Override public boolean onCreate() { return true; }

		/**
		 * Only the first selection argument is read, as a file path, so the cursor has one _id row
		 * or none.
		 */
		@Override public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
			final MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
			if (ids.containsKey(args[0])) cursor.addRow(new Object[] {ids.get(args[0])});
			return cursor;
		}

		@Override public Uri insert(Uri uri, ContentValues values) {
			inserts.add(values);
			// Row ids start at 101. The first insert (size 1) gives .../101 and the third gives
			// .../103, which RestoreTest relies on.
			final Uri row = ContentUris.withAppendedId(uri, 100 + inserts.size());
			written.put(row, new ByteArrayOutputStream());
			// Registering the stream makes an output stream opened on this row write into written.
			shadowOf(getContext().getContentResolver()).registerOutputStream(row, written.get(row));
			return row;
		}

		@Override public int delete(Uri uri, String s, String[] args) {
			deleted.add(uri);
			// Always reports one row removed.
			return 1;
		}

		@Override public Bundle call(String method, String arg, Bundle extras) {
			// The method name is ignored. Every call is handled as a delete request whose URIs sit
			// in the clip_data extra.
			final ClipData clip = extras.getParcelable("clip_data");
			for (int i = 0; i < clip.getItemCount(); i++) deleteRequest.add(clip.getItemAt(i).getUri());
			final Bundle result = new Bundle();
			// The reply holds a PendingIntent under "result", which the screen launches as an
			// intent-sender request that answer later checks.
			result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent("delete"), PendingIntent.FLAG_IMMUTABLE));
			return result;
		}

		@Override public String getType(Uri uri) { return null; }

		@Override public int update(Uri uri, ContentValues v, String s, String[] a) {
			// Records the row and always reports one row changed.
			updated.add(uri);
			return 1;
		}

	}

	@Before
	public void setUp() {
		reset();
	}

	/** Empty scan maps and media store; AsyncTask work runs at execute(), its onPostExecute on the main looper. */
	static void reset() {
		// The scan maps are static, so entries left by an earlier test would otherwise show up in
		// this test's grid.
		ImageScanTask.foldersPartialScan.clear();
		ImageScanTask.foldersFullScan.clear();
		Media.ids.clear();
		Media.inserts.clear();
		Media.deleted.clear();
		Media.updated.clear();
		Media.deleteRequest.clear();
		Media.written.clear();
		Robolectric.setupContentProvider(Media.class, "media");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		// SDK_INT is a static field, so without this a value of 29 would carry into later tests.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
	}

	/** A folder of small images under .hidden, in the scan's map, each known to the media store. */
	static ArrayList<String> folder(Map<String, ArrayList<String>> scan, String name, String... files) throws IOException {
		final ArrayList<String> paths = new ArrayList<>();
		for (String file : files) {
			final File f = new File(Environment.getExternalStorageDirectory(), ".hidden/" + name + "/" + file);
			// Creates .hidden/<name> under external storage on the first file.
			f.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(f)) {
				// A real 8x8 PNG, so the file decodes and Glide can show it.
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			// The ids counter is shared by all folders in a test. If A with two files comes first
			// it gets 10 and 11, then B gets 12, 13 and 14.
			Media.ids.put(f.getAbsolutePath(), 10L + Media.ids.size());
			paths.add(f.getAbsolutePath());
		}
		// Replaces any folder of the same name already in that map.
		scan.put(name, paths);
		return paths;
	}

	static ListActivity list(int limit) {
		// The limit extra selects the map: tests pass 50 for the partial scan and 100 for the full
		// scan.
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("limit", limit);
		final ListActivity list = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
		grid(list);
		return list;
	}

	/** Lays the screen's grid out, so that its cells exist. */
	static RecyclerView grid(Activity activity) {
		final RecyclerView grid = activity.findViewById(R.id.recyclerview);
		// Exact 1080x1920 specs, so a measure and layout pass runs and binds the visible
		// positions.
		grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 1080, 1920);
		return grid;
	}

	static FolderItemView folderCell(ListActivity list, int position) {
		// Throws if the position has no bound holder.
		return (FolderItemView) grid(list).findViewHolderForAdapterPosition(position).itemView;
	}

	/** Taps the cell of the named folder and opens the FolderActivity that it starts. */
	static FolderActivity open(ListActivity list, String name) {
		// The position is looked up by name, so the test does not depend on folderNames order.
		folderCell(list, ListActivity.folderNames.indexOf(name)).imageView.performClick();
		final Intent next = shadowOf(list).getNextStartedActivity();
		// Built from the started intent, so FolderActivity gets exactly the extras the cell put in
		// it.
		final FolderActivity folder = Robolectric.buildActivity(FolderActivity.class, next).setup().get();
		grid(folder);
		return folder;
	}

	static FolderActivity.ImageViewHolder cell(FolderActivity folder, int position) {
		return (FolderActivity.ImageViewHolder) grid(folder).findViewHolderForAdapterPosition(position);
	}

	static void tap(FolderActivity folder, int... positions) {
		for (int position : positions) {
			cell(folder, position).image.performClick();
			// Idling after each tap lets the click's looper work finish, so taps take effect in
			// the given order.
			idle();
		}
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static void idle() {
		// Advances the main looper by 100 ms of simulated time per call.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The images the folder screen shows, in grid order. */
	static List<Object> shown(FolderActivity folder) {
		final List<Object> images = new ArrayList<>();
		// Reads every cell's Glide model, so all positions must be bound within the 1920-pixel
		// layout.
		for (int i = 0; i < grid(folder).getAdapter().getItemCount(); i++) {
			images.add(model(cell(folder, i).image));
		}
		return images;
	}

	static Uri uri(String path) {
		// Builds the content URI from the id that folder gave the path; for example, id 11 gives
		// .../images/media/11.
		return Uri.parse("content://media/external/images/media/" + Media.ids.get(path));
	}

	static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	static String count(ListActivity list, int position) {
		return folderCell(list, position).countText.getText().toString();
	}

	/** Answers the delete request that the screen started with request code 12. */
	static void answer(FolderActivity folder, int result) {
		// The screen must have launched an intent sender with request code 12. The result is then
		// fed straight to onActivityResult, since no system dialog runs.
		assertEquals(12, shadowOf(folder).getLastIntentSenderRequest().requestCode);
		folder.onActivityResult(12, result, null);
		idle();
	}

	/** What the cell's thumbnail is loaded from, once Glide has put a bitmap in it. */
	static Object thumbnail(ListActivity list, int position) throws InterruptedException {
		final ImageView view = folderCell(list, position).imageView;
		// Glide decodes off the main thread, so each round idles the looper and also sleeps 50 ms
		// of real time, up to 100 rounds (about five seconds real).
		for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
			idle();
			Thread.sleep(50);
		}
		assertTrue(view.getDrawable() instanceof BitmapDrawable);
		return model(view);
	}

	/** What Glide was asked to load into the view. */
	static Object model(ImageView view) {
		// A new DrawableImageViewTarget reads the request Glide stored on the view, and its
		// private model field is what was asked to load.
		return ReflectionHelpers.getField(new DrawableImageViewTarget(view).getRequest(), "model");
	}

	@Test
	public void gridShowsEachFolderAndOpensTheTappedOne() throws Exception {
		final ArrayList<String> a = folder(ImageScanTask.foldersPartialScan, "A", "a1.png", "a2.png");
		final ArrayList<String> b = folder(ImageScanTask.foldersPartialScan, "B", "b1.png", "b2.png", "b3.png");
		final ListActivity list = list(50);

		// Two folders give two cells, and each position is looked up through folderNames.
		assertEquals(2, grid(list).getAdapter().getItemCount());
		final int ia = ListActivity.folderNames.indexOf("A");
		final int ib = ListActivity.folderNames.indexOf("B");
		// The cell text is the count followed by " Picture", with no plural form.
		assertEquals("2 Picture", count(list, ia));
		assertEquals("3 Picture", count(list, ib));
		// A folder's thumbnail is its first path.
		assertEquals(a.get(0), thumbnail(list, ia));
		assertEquals(b.get(0), thumbnail(list, ib));

		assertEquals(b, shown(open(list, "B")));
	}

	@Test
	public void fullScanLimitShowsTheFullScanFolders() throws IOException {
		folder(ImageScanTask.foldersPartialScan, "A", "a1.png");
		folder(ImageScanTask.foldersFullScan, "F", "f1.png", "f2.png");
		final ListActivity list = list(100);
		// With limit 100, only the full-scan map feeds folderNames, so A from the partial scan is
		// absent.
		assertEquals(Arrays.asList("F"), ListActivity.folderNames);
		assertEquals("2 Picture", count(list, 0));
	}

	@Test
	public void selectedImagesLeaveTheGridWhenTheDeleteRequestIsGranted() throws IOException {
		final ArrayList<String> b = folder(ImageScanTask.foldersPartialScan, "B", "b1.png", "b2.png", "b3.png");
		final FolderActivity folder = open(list(50), "B");
		// The button bar stays hidden until something is selected.
		assertEquals(View.GONE, visibility(folder, R.id.btn_layout));

		// Not in grid order: the second image, then the first.
		tap(folder, 1, 0);
		// A selected cell shows its check mark and gets a SRC_ATOP filter of exactly this colour,
		// while the unselected third cell stays plain.
		assertEquals(View.VISIBLE, cell(folder, 1).checkImage.getVisibility());
		assertEquals(new PorterDuffColorFilter(Color.argb(65, 64, 66, 1), PorterDuff.Mode.SRC_ATOP),
				cell(folder, 1).image.getColorFilter());
		assertEquals(View.GONE, cell(folder, 2).checkImage.getVisibility());
		assertEquals(View.VISIBLE, visibility(folder, R.id.btn_layout));

		click(folder, R.id.delete_btn);
		// With B as the only folder, b1 is id 10 and b2 is id 11, so the request lists 11 then 10,
		// in tap order.
		assertEquals(Arrays.asList(uri(b.get(1)), uri(b.get(0))), Media.deleteRequest);
		answer(folder, Activity.RESULT_OK);
		// After RESULT_OK only b3 remains, now at position 0 with its check mark cleared.
		assertEquals(Arrays.asList(b.get(2)), shown(folder));
		assertEquals(View.GONE, cell(folder, 0).checkImage.getVisibility());
	}

	@Test
	public void selectAllThenDeleteEmptiesTheFolderAndBackUpdatesTheFolderGrid() throws Exception {
		folder(ImageScanTask.foldersPartialScan, "A", "a1.png", "a2.png");
		folder(ImageScanTask.foldersPartialScan, "B", "b1.png", "b2.png", "b3.png");
		final ListActivity list = list(50);
		final String first = ListActivity.folderNames.get(0);
		// Copied before the delete, so the expected URIs do not depend on the map's list
		// afterwards.
		final ArrayList<String> gone = new ArrayList<>(ImageScanTask.foldersPartialScan.get(first));
		// image_path at 1 holds the paths of the folder that is expected to survive.
		final ArrayList<String> other = ListActivity.image_path.get(1);
		final FolderActivity folder = open(list, first);

		click(folder, R.id.select_all_btn);
		for (int i = 0; i < gone.size(); i++) {
			assertEquals(View.VISIBLE, cell(folder, i).checkImage.getVisibility());
		}
		assertEquals(View.VISIBLE, visibility(folder, R.id.btn_layout));
		click(folder, R.id.delete_btn);
		// Expecting exactly two URIs assumes the first folder is A.
		assertEquals(Arrays.asList(uri(gone.get(0)), uri(gone.get(1))), Media.deleteRequest);
		answer(folder, Activity.RESULT_OK);
		assertEquals(Arrays.asList(), shown(folder));

		// Back from the emptied folder must refresh the list. The empty folder drops out, leaving
		// one cell for the other folder with its own count and thumbnail.
		folder.onBackPressed();
		idle();
		assertEquals(1, grid(list).getAdapter().getItemCount());
		assertEquals(other.size() + " Picture", count(list, 0));
		assertEquals(other.get(0), thumbnail(list, 0));
		folderCell(list, 0).imageView.performClick();
		assertEquals(other, shown(Robolectric.buildActivity(FolderActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get()));
		// Show pictures again: the grid comes from the scan's map, where the folder is now empty.
		final ListActivity again = list(50);
		assertEquals(1, grid(again).getAdapter().getItemCount());
		assertEquals(other, shown(open(again, ListActivity.folderNames.get(0))));
	}

	@Test
	public void selectAllThenDeselectingOneKeepsItOutOfTheDeleteRequest() throws IOException {
		final ArrayList<String> b = folder(ImageScanTask.foldersPartialScan, "B", "b1.png", "b2.png", "b3.png");
		final FolderActivity folder = open(list(50), "B");
		click(folder, R.id.select_all_btn);
		// Tapping an image after select-all deselects just that image, so b2 is left out of the
		// request.
		tap(folder, 1);
		click(folder, R.id.delete_btn);
		assertEquals(Arrays.asList(uri(b.get(0)), uri(b.get(2))), Media.deleteRequest);
		answer(folder, Activity.RESULT_OK);
		assertEquals(Arrays.asList(b.get(1)), shown(folder));

		// Select-all ends with that delete: the next request holds the tapped image once.
		tap(folder, 0);
		click(folder, R.id.delete_btn);
		// deleteRequest accumulates, so the second request appends only b2's URI after the first
		// two.
		assertEquals(Arrays.asList(uri(b.get(0)), uri(b.get(2)), uri(b.get(1))), Media.deleteRequest);
	}

	@Test
	public void anImageTheMediaStoreLacksGetsOneRecordAndThatIsWhatTheDeleteAsksFor() throws IOException {
		final ArrayList<String> b = folder(ImageScanTask.foldersPartialScan, "B", "b1.png");
		// With ids cleared the _ID query comes back empty, so the screen has to make its own
		// record for the image.
		Media.ids.clear();
		final FolderActivity folder = open(list(50), "B");
		tap(folder, 0);
		// The first insert gets row 101 (100 + 1). The tap both inserts and updates that row, and
		// the delete asks for it.
		final Uri row = Uri.parse("content://media/external/images/media/101");
		assertEquals(1, Media.inserts.size());
		assertEquals(Arrays.asList(row), Media.updated);
		click(folder, R.id.delete_btn);
		assertEquals(Arrays.asList(row), Media.deleteRequest);
	}

	@Test
	public void deselectingBackToNoneHidesTheButtonsAndLeavesNothingSelected() throws IOException {
		final ArrayList<String> b = folder(ImageScanTask.foldersPartialScan, "B", "b1.png", "b2.png", "b3.png");
		final FolderActivity folder = open(list(50), "B");
		// Tapping position 1 twice selects and then deselects it, leaving only position 0 selected
		// and the buttons still shown.
		tap(folder, 0, 1, 1);
		assertEquals(View.GONE, cell(folder, 1).checkImage.getVisibility());
		assertEquals(View.VISIBLE, visibility(folder, R.id.btn_layout));
		tap(folder, 0);
		// Deselecting the last selected image hides the button bar.
		assertEquals(View.GONE, visibility(folder, R.id.btn_layout));

		tap(folder, 1);
		// deselect_all clears the selection and hides the bar at once.
		click(folder, R.id.deselect_all_btn);
		assertEquals(View.GONE, cell(folder, 1).checkImage.getVisibility());
		assertEquals(View.GONE, visibility(folder, R.id.btn_layout));

		// Only what is selected now goes into the delete request.
		tap(folder, 2);
		click(folder, R.id.delete_btn);
		assertEquals(Arrays.asList(uri(b.get(2))), Media.deleteRequest);
	}

	@Test
	public void deleteOrRestoreWithNothingSelectedShowsTheErrorToast() throws IOException {
		folder(ImageScanTask.foldersPartialScan, "B", "b1.png");
		final FolderActivity folder = open(list(50), "B");
		click(folder, R.id.delete_btn);
		click(folder, R.id.restore_btn);
		// Both buttons show the same pick-first toast. No delete request starts, and the grid
		// stays visible instead of switching to the loading view.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(folder.getString(R.string.pic_select), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(folder).getLastIntentSenderRequest());
		assertEquals(View.VISIBLE, visibility(folder, R.id.recyclerview));
		assertEquals(View.GONE, visibility(folder, R.id.loading_layout));
	}

	@Test
	public void aRefusedDeleteRequestShowsTheSnackbarAndKeepsTheImages() throws IOException {
		final ArrayList<String> b = folder(ImageScanTask.foldersPartialScan, "B", "b1.png", "b2.png");
		final FolderActivity folder = open(list(50), "B");
		tap(folder, 0);
		click(folder, R.id.delete_btn);
		// A cancelled request keeps both images, leaves the tapped one selected, and shows the
		// snackbar text.
		answer(folder, Activity.RESULT_CANCELED);
		final TextView snackbar = folder.findViewById(com.google.android.material.R.id.snackbar_text);
		assertEquals(folder.getString(R.string.grantdismiss), snackbar.getText().toString());
		assertEquals(b, shown(folder));
		assertEquals(View.VISIBLE, cell(folder, 0).checkImage.getVisibility());
	}

	@Test
	public void belowApi30TheFilesAreDeletedDirectlyAndUpUpdatesTheFolderGrid() throws IOException {
		final ArrayList<String> b = folder(ImageScanTask.foldersPartialScan, "B", "b1.png", "b2.png", "b3.png");
		final ListActivity list = list(50);
		final FolderActivity folder = open(list, "B");
		// Lowered only after the screens are built, so the delete that follows takes the below-30
		// path that removes the files itself.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
		tap(folder, 2, 0);
		click(folder, R.id.delete_btn);
		// Two images are selected, so the toast counts 2. The middle file stays on disk and is the
		// only cell left.
		assertEquals("2 file(s) deleted", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(b.get(0)).exists());
		assertFalse(new File(b.get(2)).exists());
		assertTrue(new File(b.get(1)).exists());
		assertEquals(Arrays.asList(b.get(1)), shown(folder));
		assertEquals(View.GONE, visibility(folder, R.id.btn_layout));

		// The toolbar's home item finishes the screen, and the list's single cell now counts 1.
		shadowOf(folder).clickMenuItem(android.R.id.home);
		idle();
		assertTrue(folder.isFinishing());
		assertEquals("1 Picture", count(list, 0));
	}
}
