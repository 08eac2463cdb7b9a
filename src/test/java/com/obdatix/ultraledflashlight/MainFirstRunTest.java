/*
 * Checks the first start of main, with no settings files written beforehand. The expected state is
 * a startup message covering the whole activity, six disabled controls, default settings files and
 * two options menu items. One tap on the message is expected to hide it and enable every control.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainFirstRunTest {
	/**
	 * Also read by MainLaterRunTest, so a control added here is checked on both first and later
	 * starts.
	 */
	static final String[] CONTROLS = {"switch", "extrabutt", "strobebutt", "volumebutton", "screenlightbutton", "warningbutton"};

	@Test
	public void freshInstallShowsTheStartupMessageOverDisabledControlsUntilTapped() throws Exception {
		Host host = new Host().start();
		main m = main.mostCurrent;
		assertTrue(host.view("startupmessage").isShown());
		assertEquals(m._activity.getWidth(), m._startupmessage.getWidth());
		assertEquals(m._activity.getHeight(), m._startupmessage.getHeight());
		for (String control : CONTROLS)
			assertFalse(control, host.view(control).isEnabled());
		// Expected defaults: pull-down button off, sound on, and FT.ULF present after the first
		// start, whatever its content.
		assertEquals("off", host.file("NS.ULF"));
		assertEquals("true", host.file("VS.ULF"));
		assertNotNull(host.file("FT.ULF"));
		assertEquals("volumebuttonon.png", host.image("volumebutton"));
		m.openOptionsMenu();
		Menu menu = shadowOf(m).getOptionsMenu();
		assertEquals("Pull Down Power Button", menu.getItem(0).getTitle().toString());
		assertEquals("Info", menu.getItem(1).getTitle().toString());

		host.tap("startupmessage");
		assertFalse(host.view("startupmessage").isShown());
		for (String control : CONTROLS)
			assertTrue(control, host.view(control).isEnabled());
	}
}
