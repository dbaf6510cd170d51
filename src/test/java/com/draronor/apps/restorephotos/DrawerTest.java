/*
 * Checks the main screen's navigation drawer, the back-press exit dialog, and how the splash
 * screen handles an after-ad flag stored in preferences. The drawer is opened either with the
 * hamburger button or with openDrawer, and its items are fired through NavigationView's menu.
 * Nothing draws under Robolectric, so settle steps the drawer animation by hand. find walks a
 * dialog's view tree to locate views by type and label. The splash test uses the "MyShare"
 * preferences as state shared between two launches in a row.
 */
package com.draronor.apps.restorephotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ui.dialog.confirm.StyledDialog;

/** Drawer and exit, and the splash screen's after-ad flag. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
	/**
	 * Page opened both by the drawer's more-apps item and by the exit dialog's more-apps button,
	 * compared against the started intent's data.
	 */
	private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

	@Test
	public void hamburgerOpensDrawerWhoseItemsActAndClose() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
		final NavigationView nav = main.findViewById(R.id.nav_view);
		main.findViewById(R.id.btn_hamburger).performClick();
		assertTrue(settle(drawer));

		// Items and expected values pair up by index. Item 0 is checked by data URI, item 3 by
		// action, and the rest by the started class.
		final int[] items = {R.id.nav_more_apps, R.id.nav_settings_screen, R.id.nav_about_us, R.id.nav_share};
		final String[] expected = {DEVELOPER_PAGE, SettingsActivity.class.getName(), AboutActivity.class.getName(),
				Intent.ACTION_SEND};
		for (int i = 0; i < items.length; i++) {
			// The drawer is reopened without animation before each item, because each item is
			// expected to close it.
			drawer.openDrawer(GravityCompat.START, false);
			// What a tap on the drawer row does: NavigationView's menu performs the item.
			nav.getMenu().performIdentifierAction(items[i], 0);
			final Intent next = shadowOf(main).getNextStartedActivity();
			final String got = i == 0 ? next.getDataString()
					: i == 3 ? next.getAction() : next.getComponent().getClassName();
			assertEquals(expected[i], got);
			// settle must report the drawer closed, so every item closes it after starting its
			// activity.
			assertFalse(settle(drawer));
		}
	}

	@Test
	public void backClosesDrawerThenAsksToExitAndOtherButtonOpensStorePage() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
		drawer.openDrawer(GravityCompat.START, false);
		// With the drawer open, the first back press only closes it, and no dialog may appear yet.
		main.onBackPressed();
		assertFalse(settle(drawer));
		assertNull(ShadowDialog.getLatestDialog());

		// With the drawer now closed, back shows the exit dialog instead.
		main.onBackPressed();
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof StyledDialog);
		assertTrue(dialog.isShowing());
		final View root = dialog.getWindow().getDecorView();
		assertNotNull(find(root, ImageView.class, null));
		assertNotNull(find(root, TextView.class, main.getString(R.string.title_confirm)));
		assertNotNull(find(root, TextView.class, main.getString(R.string.info_close_app)));
		assertNotNull(find(root, TextView.class, main.getString(R.string.title_yes)));

		final TextView moreApps = find(root, TextView.class, main.getString(R.string.title_more_apps));
		// The unsigned shift by 24 leaves the ARGB alpha byte. For example, 0x00FFFFFF gives 0
		// (invisible) and 0xFF000000 gives 255.
		assertNotEquals(0, moreApps.getCurrentTextColor() >>> 24); // readable, not transparent
		moreApps.performClick();
		assertEquals(DEVELOPER_PAGE, shadowOf(main).getNextStartedActivity().getDataString());
		// Opening the store page dismisses the dialog but leaves main running.
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void splashAfterAdClearsFlagAndClosesThenNextLaunchOpensMain() {
		final Context app = RuntimeEnvironment.getApplication();
		// A "name" of "thanks" in MyShare marks the launch after an ad. The splash must toast
		// thanks, finish at once and remove the key.
		app.getSharedPreferences("MyShare", 0).edit().putString("name", "thanks").commit();
		final SplashScreen after = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertTrue(after.isFinishing());
		assertEquals(app.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast());
		// Three seconds of looper time covers the delayed start seen on the next launch, so a null
		// next activity means none was scheduled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(after).getNextStartedActivity());
		assertFalse(app.getSharedPreferences("MyShare", 0).contains("name"));

		// With the key removed, a fresh splash stays open and starts MainActivity once the looper
		// advances.
		final SplashScreen next = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertFalse(next.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
	}

	/** Lets the drawer's animation run (nothing draws under Robolectric) and says if it is open. */
	private static boolean settle(final DrawerLayout drawer) {
		// 100 steps of 20 ms give two seconds of simulated time, and computeScroll moves the
		// drawer one step each time because no frames are drawn.
		for (int i = 0; i < 100; i++) {
			drawer.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		return drawer.isDrawerOpen(GravityCompat.START);
	}

	/** The first view of the given class (with the given text, if any) under root. */
	private static <T extends View> T find(final View root, final Class<T> type, final String text) {
		// The TextView cast is only reached when text is non-null, so a text search needs a
		// TextView subtype. A null text matches the first view of the type.
		if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				// Children are searched in order, and the first match ends the search.
				final T found = find(((ViewGroup) root).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
