/*
 * Sends battery broadcasts at 9 and 10 to check the colour boundary: the label shows the
 * percentage, in red below 10 and in white from 10 upwards.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryTest {
	@Test
	public void batteryLevelShowsRedBelowTenAndWhiteFromTen() throws Exception {
		Host host = new Host().start();
		TextView label = (TextView) host.view("batterylabel");
		// Host sends this with a scale of 100, so the level equals the percentage shown.
		host.battery(9);
		assertEquals("9%", label.getText().toString());
		assertEquals(Color.RED, label.getCurrentTextColor());
		host.battery(10);
		assertEquals("10%", label.getText().toString());
		assertEquals(Color.WHITE, label.getCurrentTextColor());
	}
}
