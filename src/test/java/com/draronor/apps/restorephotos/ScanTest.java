/*
 * Drives MainActivity's quick-scan button under Robolectric and checks the count, status texts,
 * button states and album maps that result. Media rows come from the MediaProvider registered
 * under the "media" authority, and image files are written below a per-test external storage
 * folder. ImageScanTask's static maps and MEDIA_ROWS are shared by every test, so setUp clears
 * them before each one. Because AsyncTask work runs inline, idle() after a tap is enough to flush
 * the posted UI updates. Tests of the walk used below API 30 build ImageScanTask directly through
 * Views and call scanFiles and onPostExecute themselves, while the permission tests answer the
 * prompt through DexterActivity.
 */
package com.draronor.apps.restorephotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;
import com.wang.avi.AVLoadingIndicatorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The quick scan: the permission check, the count (MediaStore from API 30, a walk of hidden
 * folders below it), "Completed" and the show-pictures button, or the no-image text.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	/**
	 * Each test gets a fresh root. setUp makes its "sdcard" folder the external storage, and paths
	 * placed directly in the root, such as gone.jpg, lie outside it and are never created.
	 */
	@Rule
	public final TemporaryFolder tmp = new TemporaryFolder();

	/** The images the media provider lists: {bucket name, path} rows. */
	static final List<String[]> MEDIA_ROWS = new ArrayList<>();

	/** Stands in for the system's media store under the "media" authority. */
	public static class MediaProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Any query to a URI other than the external images volume fails the test instead of
			// quietly returning rows.
			assertEquals(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), uri);
			// The projection must be exactly bucket name then data path, in that order, because
			// each MEDIA_ROWS entry is positional {bucket, path} and MatrixCursor.addRow fills
			// columns by position.
			assertEquals(Arrays.asList(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
					MediaStore.Images.Media.DATA), Arrays.asList(projection));
			final MatrixCursor cursor = new MatrixCursor(projection);
			// Rows keep list order, which the first test relies on: Camera's a and b must come out
			// in that order even with the Screenshots row between them.
			for (String[] row : MEDIA_ROWS) {
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The four permissions MainActivity asks for. */
	private static final List<String> PERMISSIONS = Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
			Manifest.permission.INTERNET);

	/**
	 * Set in setUp. grant() uses it for shadow permission grants, and answerPrompt reads from it
	 * the activity that Dexter starts from the application context.
	 */
	private Application app;

	/**
	 * The statics are cleared first because they outlive a test; a leftover album or row would
	 * change the next test's counts.
	 */
	@Before
	public void setUp() throws IOException {
		ImageScanTask.foldersFullScan.clear();
		ImageScanTask.foldersPartialScan.clear();
		MEDIA_ROWS.clear();
		app = RuntimeEnvironment.getApplication();
		// From here on, Environment.getExternalStorageDirectory() returns this folder, both for
		// image() and for the walk of hidden folders.
		ShadowEnvironment.setExternalStorageDirectory(tmp.newFolder("sdcard").toPath());
		// The task's work runs where execute() is called, so a test sees its result after idling.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// MediaStore URIs use the "media" authority, so the app's ContentResolver query reaches
		// MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	/**
	 * Advancing the paused main looper by two seconds runs the delayed ad-failure callbacks here
	 * rather than during the next test.
	 */
	@After
	public void drainAds() {
		// The stand-in rewarded ad and Facebook's interstitial fail about a second later.
		idle(2);
	}

	// ---- the quick scan, end to end (Robolectric runs API 35: the MediaStore query) ----

	@Test
	public void quickScanCountsImagesThenShowPicturesOpensTheFolders() throws IOException {
		// Sizes 2048 + 1024 + 1024 = 4096 bytes, which formatSize shows as "4.0 KB" in the count
		// text.
		final File a = image("DCIM/Camera/a.jpg", 2048);
		final File b = image("DCIM/Camera/b.png", 1024);
		final File c = image("Pictures/Screenshots/c.jpg", 1024);
		MEDIA_ROWS.add(new String[]{"Camera", a.getPath()});
		MEDIA_ROWS.add(new String[]{"Screenshots", c.getPath()});
		MEDIA_ROWS.add(new String[]{"Camera", b.getPath()});
		// Four rows but three images: the row whose file does not exist is not counted.
		MEDIA_ROWS.add(new String[]{"Camera", tmp.getRoot() + "/gone.jpg"}); // deleted since: skipped
		// With all four permissions already granted, the tap scans at once instead of opening the
		// Dexter prompt.
		grant(PERMISSIONS);

		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final LinearLayout quick = main.findViewById(R.id.show_Quickbutton);
		assertTrue(quick.performClick());
		// idle(0) runs pending main-looper work without moving the clock; since the task ran
		// inline, its posted updates land here.
		idle(0);

		System.out.println("Quick scan: \"" + text(main, R.id.number_text) + "\", \""
				+ text(main, R.id.tv_subtitle) + "\", button \"" + text(main, R.id.show_text) + "\"");
		assertEquals(main.getString(R.string.quick_scan), text(main, R.id.tv_title));
		assertEquals("Detected images: 3 Picture (4.0 KB)", text(main, R.id.number_text));
		assertEquals(View.VISIBLE, main.findViewById(R.id.number_text).getVisibility());
		assertEquals("Completed", text(main, R.id.tv_subtitle));
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_subtitle).getVisibility());
		assertEquals(main.getString(R.string.show_pictures), text(main, R.id.show_text));
		assertEquals(View.VISIBLE, quick.getVisibility());
		assertTrue(quick.isEnabled());
		// The scan button becomes INVISIBLE, which keeps its layout space, while the same quick
		// button now reads "show pictures".
		assertEquals(View.INVISIBLE, main.findViewById(R.id.show_button).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.avi).getVisibility());
		assertEquals(R.drawable.ic_show,
				shadowOf(main.findViewById(R.id.scan_icon).getBackground()).getCreatedFromResId());

		// Albums by bucket name, in the media store's order within each.
		assertEquals(2, ImageScanTask.foldersPartialScan.size());
		// During the quick scan, albums are keyed by the media store's bucket name; the walk below
		// keys them by parent folder path instead.
		assertEquals(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath()),
				ImageScanTask.foldersPartialScan.get("Camera"));
		assertEquals(Arrays.asList(c.getAbsolutePath()), ImageScanTask.foldersPartialScan.get("Screenshots"));
		// A quick scan (limit 0) fills only the partial map.
		assertTrue(ImageScanTask.foldersFullScan.isEmpty());

		// Tapping the same button again no longer rescans; it opens the list screen.
		assertTrue(quick.performClick());
		final Intent list = shadowOf(main).getNextStartedActivity();
		assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
		// "size" carries the image count (3) and "limit" carries the scan's limit (0).
		assertEquals(3, list.getIntExtra("size", -1));
		assertEquals(0, list.getIntExtra("limit", -1));
		idle(2); // the rewarded ad fails, then no interstitial is loaded to show over the list

		// ListActivity fills its static lists from the partial map; only the set of names is
		// compared because their order is not fixed.
		Robolectric.buildActivity(ListActivity.class, list).setup();
		assertEquals(new HashSet<>(Arrays.asList("Camera", "Screenshots")),
				new HashSet<>(ListActivity.folderNames));
		// image_path runs parallel to folderNames, so a folder's index in one finds its paths in
		// the other.
		final int camera = ListActivity.folderNames.indexOf("Camera");
		assertEquals(ImageScanTask.foldersPartialScan.get("Camera"), ListActivity.image_path.get(camera));
	}

	@Test
	public void quickScanWithNoImagesShowsTheNoImageText() {
		// The only row points at a missing file, so zero images are counted.
		MEDIA_ROWS.add(new String[]{"Camera", tmp.getRoot() + "/gone.jpg"});
		grant(PERMISSIONS);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.show_Quickbutton).performClick();
		idle(0);

		assertEquals(main.getString(R.string.no_image_found), text(main, R.id.number_text));
		// The button label goes back to the quick-scan text, so the next tap starts a new scan
		// rather than opening the list.
		assertEquals(main.getString(R.string.quick_scan), text(main, R.id.show_text));
		assertTrue(ImageScanTask.foldersPartialScan.isEmpty());
	}

	// ---- the permission check ----

	@Test
	public void grantingThePermissionsInTheSystemPromptStartsTheScan() throws IOException {
		// A 10-byte file stays under 1024, so the size is shown as a whole number of bytes, "10
		// B".
		MEDIA_ROWS.add(new String[]{"Camera", image("DCIM/a.jpg", 10).getPath()});
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Nothing is granted beforehand, so the tap goes through Dexter's prompt and only the
		// granted answer starts the scan.
		answerPrompt(main, PackageManager.PERMISSION_GRANTED);

		assertEquals("Detected images: 1 Picture (10 B)", text(main, R.id.number_text));
		assertEquals("Completed", text(main, R.id.tv_subtitle));
		// Granting shows no dialog at all.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void permanentDenialOffersTheAppSettings() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Every permission is answered denied, which leaves the scan unstarted and raises the
		// settings dialog.
		answerPrompt(main, PackageManager.PERMISSION_DENIED);

		// No scan: the screen still shows its prompt.
		assertEquals(main.getString(R.string.scan_to_recover), text(main, R.id.tv_title));
		assertEquals(View.GONE, main.findViewById(R.id.number_text).getVisibility());
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals("Need Permissions", shadowOf(dialog).getTitle().toString());
		// The positive button both dismisses the dialog and opens this app's details page in
		// system settings for a result.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);

		assertFalse(dialog.isShowing());
		final Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals(Uri.fromParts("package", main.getPackageName(), null), settings.getData());
	}

	// ---- the walk of hidden folders, below API 30 ----

	@Test
	public void walkCountsImagesInHiddenFoldersOnly() throws IOException {
		// Only images below a folder whose name starts with a dot count, at any depth: .hidden/sub
		// and Android/.thumbs both qualify, and the extension check accepts .PNG in upper case and
		// .webp. The .txt file and the visible images are ignored. Total 1536 + 512 + 1024 = 3072
		// bytes, shown as "3.0 KB".
		final File hidden = image(".hidden/a.jpg", 1536);
		final File nested = image(".hidden/sub/b.PNG", 512);
		final File deep = image("Android/.thumbs/c.webp", 1024);
		image(".hidden/notes.txt", 100);
		image("DCIM/visible.jpg", 100);
		image("top.jpg", 100);
		final Views v = new Views();
		// Limit 0, as in the quick scan, puts no cap on the walk and files the results in the
		// partial map.
		final ImageScanTask task = v.task(0);
		// scanFiles is called directly, not through execute(); idle then runs the count-text
		// update that it posts.
		task.scanFiles();
		idle(0);

		assertEquals(3, task.imageCount);
		assertEquals(3072, task.totalSize);
		assertEquals(3, ImageScanTask.foldersPartialScan.size());
		assertEquals(Arrays.asList(hidden.getAbsolutePath()),
				ImageScanTask.foldersPartialScan.get(hidden.getParent()));
		assertEquals(Arrays.asList(nested.getAbsolutePath()),
				ImageScanTask.foldersPartialScan.get(nested.getParent()));
		assertEquals(Arrays.asList(deep.getAbsolutePath()),
				ImageScanTask.foldersPartialScan.get(deep.getParent()));
		assertEquals("Detected images: 3 Picture (3.0 KB)", v.count.getText().toString());

		// Called by hand with null to reach the finished state: "Completed", the show button
		// visible and the scan button invisible.
		task.onPostExecute(null);
		assertEquals("Completed", v.status.getText().toString());
		assertEquals(View.VISIBLE, v.status.getVisibility());
		assertEquals(View.VISIBLE, v.show.getVisibility());
		assertEquals(View.INVISIBLE, v.scan.getVisibility());
		assertEquals(View.GONE, v.loading.getVisibility());
		assertEquals(v.activity.getString(R.string.show_pictures), v.label.getText().toString());
	}

	@Test
	public void walkStopsAtTheLimitAndALimitOf100FillsTheFullScan() throws IOException {
		// Five 10-byte images, all in one hidden folder, so each map ends up with exactly one
		// album.
		for (int i = 0; i < 5; i++) {
			image(".hidden/" + i + ".jpg", 10);
		}
		// A limit of 2 stops the walk after two images.
		final ImageScanTask capped = new Views().task(2);
		capped.scanFiles();
		assertEquals(2, capped.imageCount);
		assertEquals(2, ImageScanTask.foldersPartialScan.values().iterator().next().size());

		// A limit of 100 is above the five images, so all are counted, and this limit files them
		// in foldersFullScan rather than the partial map.
		final ImageScanTask full = new Views().task(100);
		full.scanFiles();
		assertEquals(5, full.imageCount);
		assertEquals(5, ImageScanTask.foldersFullScan.values().iterator().next().size());
	}

	@Test
	public void pauseRequestEndsTheWalkAndIsConsumed() throws IOException {
		image(".a/1.jpg", 10);
		image(".a/2.jpg", 10);
		image(".b/3.jpg", 10);
		final Views v = new Views();
		// commit() writes synchronously, so both flags are stored before scanFiles reads them.
		v.activity.getSharedPreferences("file", Context.MODE_PRIVATE).edit()
				.putBoolean("pause", true).putBoolean("buttonclick", true).commit();
		final ImageScanTask task = v.task(0);
		task.scanFiles();

		// With pause set, the walk stops after one image. Which image depends on listing order, so
		// only the count is checked.
		assertEquals(1, task.imageCount);
		// The pause flag is reset to false, so a later scan runs in full. Both buttons are enabled
		// again.
		assertFalse(v.activity.getSharedPreferences("file", Context.MODE_PRIVATE).getBoolean("pause", true));
		assertTrue(v.show.isEnabled());
		assertTrue(v.scan.isEnabled());
	}

	@Test
	public void walkWithNothingHiddenLeavesTheNoImageText() throws IOException {
		// The only image lies in a visible folder, so the walk finds nothing.
		image("DCIM/visible.jpg", 10);
		final Views v = new Views();
		final ImageScanTask task = v.task(0);
		task.scanFiles();
		task.onPostExecute(null);

		assertEquals(0, task.imageCount);
		assertEquals(v.activity.getString(R.string.no_image_found), v.count.getText().toString());
		// The show button stays GONE as Views.task left it, because onPostExecute reveals it only
		// when images were found.
		assertEquals(View.GONE, v.show.getVisibility());
	}

	// ---- the size text ----

	@Test
	public void formatSizeStepsUpAt1024AndDropsDecimalsAbove100() {
		// 1023 stays in bytes and 1024 steps up to "1.0 KB". One decimal is kept up to exactly 100
		// ("100.0 KB") and dropped above it ("150 KB"). 157286400 is 150 × 1024 × 1024, shown as
		// "150 MB", and 3 × 512 MiB is 1.5 GiB, shown as "1.5 GB".
		assertEquals("0 B", ImageScanTask.formatSize(0));
		assertEquals("1023 B", ImageScanTask.formatSize(1023));
		assertEquals("1.0 KB", ImageScanTask.formatSize(1024));
		assertEquals("1.5 KB", ImageScanTask.formatSize(1536));
		assertEquals("100.0 KB", ImageScanTask.formatSize(100 * 1024));
		assertEquals("150 KB", ImageScanTask.formatSize(150 * 1024));
		assertEquals("1.0 MB", ImageScanTask.formatSize(1024 * 1024));
		assertEquals("150 MB", ImageScanTask.formatSize(157286400));
		assertEquals("1.5 GB", ImageScanTask.formatSize(3L * 512 * 1024 * 1024));
	}

	// ---- plumbing ----

	/** The views MainActivity hands the task, in its order. */
	private static final class Views {
		/**
		 * Every Views builds its own MainActivity, so the two tasks in one test never share views.
		 */
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final TextView count = activity.findViewById(R.id.number_text);
		final RelativeLayout scan = activity.findViewById(R.id.show_button);
		final TextView status = activity.findViewById(R.id.tv_subtitle);
		final LinearLayout show = activity.findViewById(R.id.show_Quickbutton);
		final AVLoadingIndicatorView loading = activity.findViewById(R.id.avi);
		final ImageView icon = activity.findViewById(R.id.scan_icon);
		final TextView label = activity.findViewById(R.id.show_text);

		/**
		 * Puts the screen in its scanning state (show button gone, indicator shown) so the finish
		 * assertions can see the change. The arguments follow ImageScanTask's constructor order.
		 */
		ImageScanTask task(int limit) {
			show.setVisibility(View.GONE);
			loading.show();
			return new ImageScanTask(activity, count, scan, status, show, loading, icon, label, limit);
		}
	}

	/** Taps quick scan with nothing granted, and answers the system prompt that Dexter opens. */
	private void answerPrompt(MainActivity main, int answer) {
		main.findViewById(R.id.show_Quickbutton).performClick();
		idle(0);
		// Dexter starts its activity from the application context, so it is read from the
		// application's shadow, not the activity's.
		final Intent prompt = shadowOf(app).getNextStartedActivity();
		assertEquals(DexterActivity.class.getName(), prompt.getComponent().getClassName());
		final DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, prompt).setup().get();
		idle(0);
		// Every one of the four permissions gets the same answer.
		final String[] asked = PERMISSIONS.toArray(new String[0]);
		final int[] results = new int[asked.length];
		Arrays.fill(results, answer);
		if (answer == PackageManager.PERMISSION_GRANTED) {
			// checkSelfPermission reads Robolectric's shadow grants, so a grant must be recorded
			// there as well; the results array alone would leave the permissions denied.
			grant(Arrays.asList(asked));
		}
		dexter.onRequestPermissionsResult(42, asked, results);
		idle(0);
	}

	private void grant(List<String> permissions) {
		shadowOf(app).grantPermissions(permissions.toArray(new String[0]));
	}

	/** A file of the given size under external storage. */
	private static File image(String path, int size) throws IOException {
		// The path is relative to the external storage folder set in setUp. Only the length
		// matters, so the content is all zero bytes.
		final File file = new File(android.os.Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[size]);
		}
		return file;
	}

	/**
	 * idleFor runs every task due within the given time; idle() then runs whatever those tasks
	 * posted. With 0 it just drains the pending work.
	 */
	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
