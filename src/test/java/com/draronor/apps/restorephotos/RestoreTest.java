/*
 * Checks restoring selected images from the folder screen. On API 30 and up, restore creates
 * media-store records and writes bytes to them. Below API 30, it copies files and sends a
 * media-scan broadcast. The test then follows the AllRestoreImage grid and the
 * Fullscreen_ImageSlider reached from it. It reuses FolderTest's helpers and its Media provider,
 * whose inserts, written and deleted records show what the restore saved. tearDown puts SDK_INT
 * back because one test lowers it.
 */
package com.draronor.apps.restorephotos;

import static com.draronor.apps.restorephotos.FolderTest.click;
import static com.draronor.apps.restorephotos.FolderTest.folder;
import static com.draronor.apps.restorephotos.FolderTest.grid;
import static com.draronor.apps.restorephotos.FolderTest.idle;
import static com.draronor.apps.restorephotos.FolderTest.list;
import static com.draronor.apps.restorephotos.FolderTest.model;
import static com.draronor.apps.restorephotos.FolderTest.open;
import static com.draronor.apps.restorephotos.FolderTest.tap;
import static com.draronor.apps.restorephotos.FolderTest.visibility;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draronor.apps.restorephotos.FolderTest.Media;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Restoring the selected images, then the restored grid and the full-screen slider. */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
	private final int sdk = Build.VERSION.SDK_INT;

	@Before
	public void setUp() {
		// Shares FolderTest's reset, so the static scan maps and Media records start empty.
		FolderTest.reset();
		// A file that is no image decodes to null, as on a device.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
	}

	@After
	public void tearDown() {
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
	}

	@Test
	public void restoreTwoThenBackShowsThemAndATapOpensTheSliderAtThatImage() throws IOException {
		final ArrayList<String> b = folder(ImageScanTask.foldersPartialScan, "B", "b1.png", "b2.png", "b3.png");
		final FolderActivity folder = open(list(50), "B");
		tap(folder, 0, 2);
		// Clicked without idling, so the loading state can be seen before the restore completes.
		folder.findViewById(R.id.restore_btn).performClick();
		assertEquals(View.GONE, visibility(folder, R.id.recyclerview));
		assertEquals(View.VISIBLE, visibility(folder, R.id.loading_layout));
		assertEquals(View.VISIBLE, visibility(folder, R.id.progress_bar1));
		// One idle lets the restore finish: two inserts, the toast, and the progress bar hidden.
		idle();
		assertEquals("2 Images Restored to Pictures/", ShadowToast.getTextOfLatestToast());
		assertEquals(2, Media.inserts.size());
		assertEquals(View.GONE, visibility(folder, R.id.progress_bar1));

		click(folder, R.id.back_btn);
		final AllRestoreImage all = Robolectric.buildActivity(AllRestoreImage.class,
				shadowOf(folder).getNextStartedActivity()).setup().get();
		final RecyclerView cells = grid(all);
		assertEquals(2, cells.getAdapter().getItemCount());
		for (int i = 0; i < 2; i++) {
			// Images 0 and 2 were restored, so cell i holds b.get(2 * i): b1 at 0 and b3 at 1.
			assertEquals(b.get(2 * i), model(((ImageViewHolder) cells.findViewHolderForAdapterPosition(i)).imageView));
		}

		cells.findViewHolderForAdapterPosition(1).itemView.performClick();
		final Fullscreen_ImageSlider slider = Robolectric.buildActivity(Fullscreen_ImageSlider.class,
				shadowOf(all).getNextStartedActivity()).setup().get();
		final ViewPager pager = slider.findViewById(R.id.pager);
		pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 1080, 1920);
		// Tapping cell 1 opens the slider at item 1.
		assertEquals(1, pager.getCurrentItem());
		View page = null;
		// Neighbouring pages are children too; the current one is the child whose left edge equals
		// the scroll offset.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
		}
		assertEquals(b.get(2), model((ImageView) page.findViewById(R.id.imgDisplay)));
		page.findViewById(R.id.btnClose).performClick();
		assertTrue(slider.isFinishing());
	}

	@Test
	public void eachImageIsSavedAsJpegInRestoredPhotosAndOneThatCannotBeDecodedFails() throws IOException {
		final ArrayList<String> b = folder(ImageScanTask.foldersPartialScan, "B", "b1.png", "broken.png", "b3.png");
		// Overwriting the middle file makes it undecodable, and setUp makes such data decode to
		// null.
		Files.write(new File(b.get(1)).toPath(), "not an image".getBytes());
		final FolderActivity folder = open(list(50), "B");
		click(folder, R.id.select_all_btn);
		click(folder, R.id.restore_btn);

		assertEquals("2 Images Restored to Pictures/", ShadowToast.getTextOfLatestToast());
		// All three files get an insert (rows 101 to 103), but only two count as restored.
		assertEquals(3, Media.inserts.size());
		for (int i = 0; i < 3; i++) {
			final ContentValues values = Media.inserts.get(i);
			assertEquals(new File(b.get(i)).getName(), values.getAsString("_display_name"));
			assertEquals("Pictures/Restored Photos", values.getAsString("relative_path"));
		}
		// Row 103 is b3's. Its bytes must begin with FF D8, the JPEG start-of-image marker,
		// although the source is PNG.
		final byte[] jpeg = Media.written.get(Uri.parse("content://media/external/images/media/103")).toByteArray();
		assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
		// The record made for the file that failed is taken back.
		assertEquals(Arrays.asList(Uri.parse("content://media/external/images/media/102")), Media.deleted);
	}

	@Test
	public void afterAGrantedDeleteATapShowsTheButtonsAgainAndRestoresTheTappedImage() throws IOException {
		final ArrayList<String> b = folder(ImageScanTask.foldersPartialScan, "B", "b1.png", "b2.png");
		final FolderActivity folder = open(list(50), "B");
		tap(folder, 0);
		click(folder, R.id.delete_btn);
		// After the granted delete b1 is gone and the selection is cleared, so position 0 is now
		// b2.
		FolderTest.answer(folder, Activity.RESULT_OK);
		assertEquals(View.GONE, visibility(folder, R.id.btn_layout));
		tap(folder, 0);
		assertEquals(View.VISIBLE, visibility(folder, R.id.btn_layout));
		assertEquals(View.VISIBLE, visibility(folder, R.id.restore_btn));
		click(folder, R.id.restore_btn);
		assertEquals("1 Images Restored to Pictures/", ShadowToast.getTextOfLatestToast());
		// Only the tapped b2 is restored.
		assertEquals("b2.png", Media.inserts.get(0).getAsString("_display_name"));
	}

	@Test
	public void belowApi30TheFilesAreCopiedToTheStoragePathWithJpegAddedToImagesWithoutADot() throws IOException {
		final ArrayList<String> b = folder(ImageScanTask.foldersPartialScan, "B", "IMG_1", "photo.png", "notes");
		Files.write(new File(b.get(2)).toPath(), "not an image".getBytes());
		// storagePath is static and is pointed at the app's files directory, where the copies can
		// be read back.
		MainActivity.storagePath = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Restored Photos") + "/";
		final FolderActivity folder = open(list(50), "B");
		// Lowered after the screens are built, so only the restore takes the below-30 copy path.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
		click(folder, R.id.select_all_btn);
		click(folder, R.id.restore_btn);

		assertEquals("3 Images Restored to " + MainActivity.storagePath, ShadowToast.getTextOfLatestToast());
		// IMG_1 has no dot and gains .jpeg. photo.png keeps its name. notes has no dot either but
		// is not an image, and keeps its name, while the toast still counts 3.
		final String[] names = {"IMG_1.jpeg", "photo.png", "notes"};
		for (int i = 0; i < 3; i++) {
			final File copy = new File(MainActivity.storagePath + names[i]);
			// Each copy must match its source byte for byte, with no re-encoding.
			assertArrayEquals(Files.readAllBytes(new File(b.get(i)).toPath()), Files.readAllBytes(copy.toPath()));
		}
		// The first broadcast asks the media scanner to scan the first copy, and this path makes
		// no store inserts.
		final Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(new File(MainActivity.storagePath + names[0])), scan.getData());
		assertEquals(0, Media.inserts.size());
	}
}
