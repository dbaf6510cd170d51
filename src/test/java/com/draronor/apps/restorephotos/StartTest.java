/*
 * Checks that the manifest's launch intent starts SplashScreen, which after three seconds of
 * main-looper time opens MainActivity and finishes itself, and then reads the main screen's
 * initial title, subtitle and button texts.
 */
package com.draronor.apps.restorephotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher named by the manifest shows the splash, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThenMainScreen() {
		final android.content.Context app = RuntimeEnvironment.getApplication();
		final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs the splash through onCreate, onStart and onResume, which schedules the move
		// to the main screen.
		final Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

		// Advancing the paused looper three seconds runs the splash's delayed switch, which starts
		// MainActivity and finishes the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		final Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		final String title = text(main, R.id.tv_title);
		final String subtitle = text(main, R.id.tv_subtitle);
		final String quick = text(main, R.id.show_text);
		final String more = text(main, R.id.show_text1);
		System.out.println("Main screen: title \"" + title + "\", subtitle \"" + subtitle
				+ "\", buttons \"" + quick + "\" and \"" + more + "\"");
		assertEquals(main.getString(R.string.scan_to_recover), title);
		assertEquals(main.getString(R.string.recover_memories), subtitle);
		assertEquals(main.getString(R.string.more_apps), more);
	}

	private static String text(final Activity activity, final int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
