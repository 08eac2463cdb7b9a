/*
 * Opens and closes main's extra panel with its button, its done button and the back key. The power
 * switch must be disabled only while the panel shows, and back must close the panel rather than
 * finish main.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MorsePanelTest {
	private static void assertOpen(Host host, boolean open) {
		assertEquals(open, host.view("extrapanel").isShown());
		assertEquals(!open, host.view("switch").isEnabled());
	}

	@Test
	public void extraButtonSlidesThePanelInAndExtraDoneOrBackSlideItOut() throws Exception {
		Host host = new Host().start().tap("startupmessage");
		host.tap("extrabutt");
		assertOpen(host, true);
		// The panel's left edge is expected at 15% of the activity width, truncated to an int: a
		// 480-pixel-wide activity gives 72.
		assertEquals((int) (0.15 * main.mostCurrent._activity.getWidth()), main.mostCurrent._extrapanel.getLeft());
		host.tap("switch");
		assertEquals("off", host.torch());
		host.tap("extrabutt");
		assertOpen(host, false);
		host.tap("extrabutt").tap("donebutt");
		assertOpen(host, false);
		host.tap("extrabutt").key(KeyEvent.KEYCODE_BACK);
		assertOpen(host, false);
		assertFalse(main.mostCurrent.isFinishing());
		assertTrue(host.view("extrabutt").isShown());
	}
}
