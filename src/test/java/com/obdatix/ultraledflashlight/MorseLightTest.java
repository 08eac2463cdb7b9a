/*
 * Sends SOS through the torch at seek bar progress 0 and checks the timing of the start toast, the
 * logged dits and dahs, the 50 and 150 ms units, and the torch left off afterwards. It then offers
 * a camera without a torch mode and expects a second start to fail with a toast.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MorseLightTest {
	/**
	 * Counts the lines logged under tag B4A that equal message exactly; each repeated line counts
	 * once.
	 */
	private static long logged(String message) {
		return ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals(message)).count();
	}

	@Test
	public void startFlashesTheTextAtTheSeekBarsUnitOnTheSecondTick() throws Exception {
		Host host = new Host().start().tap("startupmessage").tap("switch").tap("extrabutt").tap("lightcheckbox");
		((SeekBar) host.view("seekbar1")).setProgress(0);
		((TextView) host.view("morsecodetextbox")).setText("SOS");
		// The switch was turned on before the panel opened, so starting Morse is expected to turn
		// the torch and its image off first.
		host.tap("startmorsebutt");
		assertEquals("off", host.torch());
		assertEquals("powerbuttonoff.png", host.image("switch"));

		// The start toast is expected only after the second one-second settle, not after the
		// first.
		host.settle(1000);
		assertFalse(ShadowToast.showedToast("Morse Code Transmission Started..."));
		host.settle(1000);
		assertTrue(ShadowToast.showedToast("Morse Code Transmission Started..."));
		// Waiting for both threads to end fixes the log counts before they are read.
		main.mostCurrent.outThread.join();
		main.mostCurrent.toastOutThread.join();
		host.settle(50);
		// SOS gives S twice at three dits each, 6, and O once at three dahs, 3.
		assertEquals(6, logged("Got dit"));
		assertEquals(3, logged("Got dah"));
		// Progress 0 gives a 50 ms dit, and a dah is three of them, 150 ms.
		assertEquals(50, main.mostCurrent.dit);
		assertEquals(150, main.mostCurrent.dah);
		assertEquals("Morse code transmission completed", ShadowToast.getTextOfLatestToast());
		assertEquals("off", host.torch());

		// A camera without a torch: it says so and lets the camera go.
		shadowOf(host.camera).setSupportedFlashModes("off", "on");
		host.tap("startmorsebutt").settle(2000);
		assertEquals("Flash light not supported", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(main.mostCurrent.mCamera).isReleased());
	}
}
