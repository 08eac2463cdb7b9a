/*
 * Taps main's power switch on and off and checks each side: torch mode, switch image, the sound
 * played, and the notify service with notification 1. Once NS.ULF says on, statusnotify is
 * expected to start only when the light goes off.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerSwitchTest {
	@Test
	public void tapsSwitchTheTorchSoundsAndServices() throws Exception {
		Host host = new Host().start().tap("startupmessage");
		host.tap("switch");
		assertEquals("torch", host.torch());
		assertEquals("powerbuttonon.png", host.image("switch"));
		assertEquals("onsound.mp3", host.sound());
		assertTrue(host.services.containsKey(notify.class));
		assertNotNull(host.notification(1));

		host.tap("switch");
		assertEquals("off", host.torch());
		assertEquals("powerbuttonoff.png", host.image("switch"));
		assertEquals("offsound.mp3", host.sound());
		// With NS.ULF off, turning the light off stops notify and starts no statusnotify.
		assertFalse(host.services.containsKey(notify.class));
		assertNull(host.notification(1));
		assertFalse(host.services.containsKey(statusnotify.class));

		// With the pull-down button on, the light's off state brings statusnotify back.
		host.write("NS.ULF", "on").tap("switch");
		// That tap turned the light on, which leaves statusnotify stopped.
		assertFalse(host.services.containsKey(statusnotify.class));
		host.tap("switch");
		assertTrue(host.services.containsKey(statusnotify.class));
	}
}
