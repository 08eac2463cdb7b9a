/*
 * Turns main's strobe on, off, and on again before leaving main. Each time it samples the torch
 * over six one-millisecond steps of the main looper, and both torch and off must appear only while
 * the strobe runs.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StrobeTest {
	/** The torch's states over the next StrobeTimer ticks, one a millisecond. */
	private static Set<String> ticks(Host host) {
		// A set records which states occurred, not how many steps each lasted.
		Set<String> seen = new HashSet<>();
		for (int i = 0; i < 6; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
			seen.add(host.torch());
		}
		return seen;
	}

	@Test
	public void strobeFlashesUntilTappedAgainOrMainIsLeft() throws Exception {
		Host host = new Host().start().tap("startupmessage");
		host.tap("strobebutt");
		assertEquals("Strobe Activated", ShadowToast.getTextOfLatestToast());
		assertEquals("strobebuttonon.png", host.image("strobebutt"));
		// Both states must appear within six milliseconds, so the strobe has to switch at least
		// once in that time.
		assertEquals(Set.of("torch", "off"), ticks(host));

		host.tap("strobebutt");
		assertEquals("Strobe Deactivated", ShadowToast.getTextOfLatestToast());
		assertEquals(Set.of("off"), ticks(host));

		host.tap("strobebutt");
		assertTrue(main._strobepower);
		// Leaving main is expected to clear _strobepower and keep the torch off from then on.
		host.home();
		assertFalse(main._strobepower);
		assertEquals(Set.of("off"), ticks(host));
	}
}
