/*
 * Taps the widget's panel1 twice without starting main first. Each tap is expected to bring main
 * up and flip the torch, with _lightpower following the torch and widgetservice._fromwidget
 * cleared afterwards.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	@Test
	public void widgetTapsSwitchTheTorchThroughMain() throws Exception {
		Host host = new Host().addWidget().tapWidget("panel1");
		assertTrue(host.top().get() instanceof main);
		assertEquals("torch", host.torch());
		assertTrue(main._lightpower);
		assertFalse(widgetservice._fromwidget);

		host.home().tapWidget("panel1");
		assertEquals("off", host.torch());
		assertFalse(main._lightpower);
		assertFalse(widgetservice._fromwidget);
	}
}
