/*
 * Starts the warning screen's own strobe and expects the torch to alternate each second, starting
 * on. Leaving the screen stops it with the torch off, and coming back restarts it with the wake
 * lock held. A second tap stops it for good, and leaving then releases the lock.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WarningStrobeTest {
	@Test
	public void warningStrobeFlashesEachSecondUntilTappedAgain() throws Exception {
		Host host = new Host();
		// Only auto focus is offered, so the test can see the strobe's on step set the camera's
		// focus mode to auto.
		shadowOf(host.camera).setSupportedFocusModes("auto");
		host.start().tap("startupmessage").tap("warningbutton");
		assertEquals("strobebuttonoff.png", host.image("warningstrobebutt"));
		host.tap("warningstrobebutt");
		assertEquals("Strobe Activated", ShadowToast.getTextOfLatestToast());
		assertEquals("strobebuttonon.png", host.image("warningstrobebutt"));
		host.settle(1000);
		assertEquals("torch", host.torch());
		assertEquals("auto", host.camera.getFocusMode());
		host.settle(1000);
		assertEquals("off", host.torch());
		host.settle(1000);
		assertEquals("torch", host.torch());

		// Left, the strobe stops with the flash off; back, it flashes again.
		host.home();
		assertEquals("off", host.torch());
		host.settle(2000);
		assertEquals("off", host.torch());
		host.comeBack();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// One second after coming back the torch is on, so the cycle restarts with an on step.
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
