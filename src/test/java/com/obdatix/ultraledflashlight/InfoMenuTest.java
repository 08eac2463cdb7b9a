/*
 * Checks that the Info item of the options menu brings the startup message back. It taps the
 * message away, opens the menu with the settings button and chooses Info. The message must then be
 * shown at the activity's full height, with every control listed in MainFirstRunTest.CONTROLS
 * disabled.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoMenuTest {
	@Test
	public void settingsButtonOpensTheMenuAndInfoShowsTheStartupMessageAgain() throws Exception {
		// Host.tap throws if a view is not shown, so each tap here also checks that the view is on
		// screen.
		Host host = new Host().start().tap("startupmessage").tap("settingsbutton");
		assertNotNull(shadowOf(main.mostCurrent).getOptionsMenu());
		host.menu("Info");
		assertTrue(host.view("startupmessage").isShown());
		assertEquals(main.mostCurrent._activity.getHeight(), host.view("startupmessage").getHeight());
		for (String control : MainFirstRunTest.CONTROLS)
			assertFalse(control, host.view(control).isEnabled());
	}
}
