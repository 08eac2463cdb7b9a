/*
 * Answers the pull-down power button question from the options menu with Yes and then No. Each
 * answer's effects are checked together: the NS.ULF value, the toast, notification 2 and
 * statusnotify's flag.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotifyMenuTest {
	@Test
	public void yesTurnsThePullDownButtonOnAndNoTurnsItOff() throws Exception {
		Host host = new Host().start().tap("startupmessage");
		host.tap("settingsbutton").answer("Yes").menu("Pull Down Power Button");
		// The question is read back from the latest dialog after it was answered.
		assertEquals("Turn on Pull Down Power Button?",
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
		assertEquals("on", host.file("NS.ULF"));
		assertEquals("Status Bar Power Button Activated", ShadowToast.getTextOfLatestToast());
		// Notification 2 belongs to the pull-down button; PowerSwitchTest expects notification 1
		// while the light is on.
		assertNotNull(host.notification(2));
		assertTrue(statusnotify._isstatusnotifyon);

		host.tap("settingsbutton").answer("No").menu("Pull Down Power Button");
		assertEquals("off", host.file("NS.ULF"));
		assertEquals("Status Bar Power Button Deactivated", ShadowToast.getTextOfLatestToast());
		assertNull(host.notification(2));
		assertFalse(statusnotify._isstatusnotifyon);
	}
}
