/*
 * Starts main with FT.ULF and VS.ULF already written, as on a later run, and expects no startup
 * message over the controls. A "false" in VS.ULF should give the muted volume image and a silent
 * power switch.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainLaterRunTest {
	@Test
	public void laterStartShowsNoMessageAndTakesTheSoundSettingFromVsUlf() throws Exception {
		Host host = new Host().write("FT.ULF", ":)").write("VS.ULF", "false").start();
		assertFalse(host.view("startupmessage").isShown());
		for (String control : MainFirstRunTest.CONTROLS)
			assertTrue(control, host.view(control).isEnabled());
		assertEquals("volumebuttonoff.png", host.image("volumebutton"));
		host.tap("switch");
		assertEquals("torch", host.torch());
		assertNull(host.sound());
	}
}
