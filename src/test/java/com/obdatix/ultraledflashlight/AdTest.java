/*
 * Starts the app and checks where the ad view sits and what it logs. The view must be 320 by 50
 * dip, centred horizontally at the top of the activity, and a failure line must appear in the log
 * under the B4A tag.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AdTest {
	@Test
	public void adViewSitsTopCentreAndItsFailureIsLogged() throws Exception {
		new Host().start();
		View ad = (View) main.mostCurrent._adview1.getObject();
		int width = main.mostCurrent._activity.getWidth();
		assertEquals(Common.DipToCurrent(320), ad.getWidth());
		assertEquals(Common.DipToCurrent(50), ad.getHeight());
		// The left edge is half the activity width minus half of 320 dip. For example, if the
		// activity spans the 411 dp screen at xxhdpi (1233 px), left is 616 − 480 = 136.
		assertEquals(width / 2 - Common.DipToCurrent(160), ad.getLeft());
		assertEquals(0, ad.getTop());
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("failed: no ad network in this build")));
	}
}
