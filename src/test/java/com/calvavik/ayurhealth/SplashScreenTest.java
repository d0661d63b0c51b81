/*
 * Checks SplashScreen by real waiting. After the wait the progress bar must read 100 and show its
 * text, the list activity must have been started and the splash must be finishing. A splash paused
 * before the wait starts nothing.
 */
package com.calvavik.ayurhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void barCountsToHundredThenListOpensAndSplashFinishes() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		MyProgressBar bar = (MyProgressBar) splash.findViewById(R.id.progressBarWithText);
		Thread.sleep(3500);
		// Sleeping only passes real time; idling the main looper then runs whatever the splash
		// posted to it.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(100, bar.getProgress());
		// The bar needs a size before drawing, since onDraw centres the text using width and
		// height.
		bar.layout(0, 0, 200, 40);
		Canvas canvas = new Canvas();
		bar.draw(canvas);
		assertEquals("AyurHealth", shadowOf(canvas).getDrawnTextEvent(0).text);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(DoctorKarbonnActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void pausedSplashOpensNothing() throws Exception {
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
		controller.pause();
		Thread.sleep(3500);

		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		assertTrue(controller.get().isFinishing());
	}
}
