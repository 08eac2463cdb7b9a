package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WarningStrobeTest {
	@Test
	public void warningStrobeFlashesEachSecondUntilTappedAgain() throws Exception {
		Host host = new Host().start().tap("startupmessage").tap("warningbutton");
		assertEquals("strobebuttonoff.png", host.image("warningstrobebutt"));
		host.tap("warningstrobebutt");
		assertEquals("Strobe Activated", ShadowToast.getTextOfLatestToast());
		assertEquals("strobebuttonon.png", host.image("warningstrobebutt"));
		host.settle(1000);
		assertEquals("torch", host.torch());
		host.settle(1000);
		assertEquals("off", host.torch());
		host.settle(1000);
		assertEquals("torch", host.torch());

		host.tap("warningstrobebutt");
		assertEquals("Strobe Deactivated", ShadowToast.getTextOfLatestToast());
		assertEquals("strobebuttonoff.png", host.image("warningstrobebutt"));
		assertEquals("off", host.torch());
		host.settle(2000);
		assertEquals("off", host.torch());

		// Leaving the screen releases its wake lock.
		host.home();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
