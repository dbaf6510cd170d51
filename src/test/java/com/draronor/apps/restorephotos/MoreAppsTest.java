/*
 * Opens the more-apps screen from the main screen's show_button and checks its three rows, whose
 * install buttons each start a view intent for a store details page. The activity is built from
 * the intent the main screen started, and the looper is idled so the RecyclerView lays out its
 * rows before they are read.
 */
package com.draronor.apps.restorephotos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The more-apps screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

	@Test
	public void moreAppsButtonListsThreeAppsEachInstallingFromItsOwnStorePage() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.show_button).performClick();
		final Intent open = shadowOf(main).getNextStartedActivity();
		final MoreApps_Activity more = Robolectric.buildActivity(MoreApps_Activity.class, open).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		final RecyclerView list = more.findViewById(R.id.rvContacts);
		// getChildCount counts only rows that are laid out, so all three must be on screen.
		assertEquals(3, list.getChildCount());
		final int[] names = {R.string.moreapp_restore_title, R.string.moreapp_duplicate_title, R.string.moreapp_video_title};
		// Package ids in row order, appended to the store details address.
		final String[] pages = {"com.example.apps.restoremy", "com.example.apps.duplicate", "com.example.apps.videorecovery"};
		for (int i = 0; i < 3; i++) {
			final View row = list.getChildAt(i);
			assertEquals(more.getString(names[i]), ((TextView) row.findViewById(R.id.name_)).getText().toString());
			row.findViewById(R.id.install_button).performClick();
			// Each click is checked right away, because getNextStartedActivity consumes started
			// intents one at a time.
			final Intent next = shadowOf(more).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, next.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=" + pages[i], next.getDataString());
		}
	}
}
