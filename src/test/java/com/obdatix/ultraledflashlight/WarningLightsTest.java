/*
 * Opens the warninglights activity with main's strobe running. The strobe must stop, and the
 * screen must go landscape, full screen and fully bright with a wake lock. The two panels must
 * swap colours. Turning the warning strobe on and pressing back returns to main with the lock
 * released and every light flag and the torch off, still off two seconds later.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class WarningLightsTest {
	/**
	 * Reads a panel's colour; it throws ClassCastException unless the background is a
	 * ColorDrawable. ScreenLightTest uses it too.
	 */
	static int colour(Host host, String panel) {
		return ((ColorDrawable) host.view(panel).getBackground()).getColor();
	}

	@Test
	public void warningButtonOpensFlashingPanelsUntilBack() throws Exception {
		Host host = new Host().start().tap("startupmessage").tap("strobebutt").tap("warningbutton");
		assertFalse(main._strobepower);
		warninglights w = (warninglights) host.top().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, w.getRequestedOrientation());
		assertEquals(1f, w.getWindow().getAttributes().screenBrightness, 0);
		assertNotEquals(0, w.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		int first = colour(host, "panel1");
		host.settle(200);
		// After 200 ms panel2 has the colour panel1 had, so the panels alternate.
		assertEquals(first, colour(host, "panel2"));
		// Opaque colours are negative ints, and Color.WHITE, 0xFFFFFFFF, is -1, the largest of
		// them. Red, 0xFFFF0000, is -65536, so the max equals WHITE only when a panel is white.
		assertEquals(Color.WHITE, Math.max(colour(host, "panel1"), colour(host, "panel2")));

		host.tap("warningstrobebutt").key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.top().get() instanceof main);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals("off", host.torch());
		assertFalse(main._lightpower || main._strobepower || widgetservice._widgetpower || widgetservice._fromwidget);
		host.settle(2000);
		assertEquals("off", host.torch());
	}
}
