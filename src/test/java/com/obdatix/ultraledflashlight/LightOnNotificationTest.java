/*
 * Turning the light on must post ongoing notification 1 with its text and set notify._isnotifyon.
 * After the user goes home, tapping the notification must bring main to the front and turn the
 * torch off. The notification must then be cancelled and the flag cleared.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LightOnNotificationTest {
	@Test
	public void lightOnNotificationTappedTurnsTheTorchOff() throws Exception {
		Host host = new Host().start().tap("startupmessage").tap("switch");
		Notification n = host.notification(1);
		assertNotEquals(0, n.flags & Notification.FLAG_ONGOING_EVENT);
		assertEquals("The light is on. Tap to turn it off.", n.extras.getString(Notification.EXTRA_TEXT));
		assertTrue(notify._isnotifyon);

		host.home().tapNotification(1);
		assertTrue(host.top().get() instanceof main);
		assertFalse(host.away);
		assertEquals("off", host.torch());
		// A null result means id 1 is no longer posted, which matches the cancel in the notify
		// service's destroy.
		assertNull(host.notification(1));
		assertFalse(notify._isnotifyon);
	}
}
