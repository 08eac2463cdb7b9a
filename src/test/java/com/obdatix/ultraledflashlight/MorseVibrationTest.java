/*
 * Vibrates SOS from main's Morse panel at seek bar progress 3. It compares the vibrator's last
 * pattern with 63 ms dits, dahs and letter gaps of three units, and zeros at both ends.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MorseVibrationTest {
	@Test
	public void startVibratesTheTextsPatternAtTheSeekBarsUnit() throws Exception {
		Host host = new Host().start().tap("startupmessage").tap("extrabutt").tap("vibratecheckbox");
		// 50 + 3 x 4.5 = 63.5, cut to 63 ms
		((SeekBar) host.view("seekbar1")).setProgress(3);
		((TextView) host.view("morsecodetextbox")).setText("SOS");
		// Two one-second settles, as in MorseLightTest, where the start toast appears only after
		// the second.
		host.tap("startmorsebutt").settle(1000).settle(1000);
		long u = 63;
		assertArrayEquals(new long[] {0, u, u, u, u, u, 3 * u, 3 * u, u, 3 * u, u, 3 * u, 3 * u, u, u, u, u, u, 0},
				shadowOf((Vibrator) host.app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
	}
}
