/*
 * Starts main with the pull-down setting on, then taps notification 2 from the home screen. The
 * torch is expected on, with notification 1 replacing 2. After switching off and visiting the
 * warning screen, going back to main leaves the torch off.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullDownNotificationTest {
	@Test
	public void pullDownButtonComesBackOnStartAndItsTapTurnsTheTorchOn() throws Exception {
		Host host = new Host().write("FT.ULF", ":)").write("NS.ULF", "on").start();
		assertNotNull(host.notification(2));

		host.home().tapNotification(2);
		assertEquals("torch", host.torch());
		assertEquals("powerbuttonon.png", host.image("switch"));
		assertNull(host.notification(2));
		assertNotNull(host.notification(1));

		// Turned off, the torch stays off when main shows again.
		host.tap("switch").tap("warningbutton").key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.top().get() instanceof main);
		assertEquals("off", host.torch());
	}
}
