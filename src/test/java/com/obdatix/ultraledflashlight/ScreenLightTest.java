/*
 * Opens the whitescreen activity from main and checks its toast, a white panel1 filling the
 * window, full brightness and a held wake lock. The back key returns to main and releases the
 * lock.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenLightTest {
	@Test
	public void screenLightButtonOpensABrightWhiteScreenUntilBack() throws Exception {
		Host host = new Host().start().tap("startupmessage").tap("screenlightbutton");
		assertEquals("Screen Light Activated", ShadowToast.getTextOfLatestToast());
		whitescreen w = (whitescreen) host.top().get();
		View panel = host.view("panel1");
		assertEquals(w.getWindow().getDecorView().getWidth(), panel.getWidth());
		assertEquals(w.getWindow().getDecorView().getHeight(), panel.getHeight());
		// Reuses WarningLightsTest.colour, which reads the panel's background as a ColorDrawable.
		assertEquals(Color.WHITE, WarningLightsTest.colour(host, "panel1"));
		// A brightness of 1 is the window maximum; the delta of 0 demands it exactly.
		assertEquals(1f, w.getWindow().getAttributes().screenBrightness, 0);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.top().get() instanceof main);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
