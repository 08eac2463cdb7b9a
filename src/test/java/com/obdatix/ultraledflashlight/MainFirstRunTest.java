package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainFirstRunTest {
	private static String read(Host host, String name) throws Exception {
		return Files.readString(new File(host.app.getFilesDir(), name).toPath());
	}

	@Test
	public void freshInstallShowsTheStartupMessageOverDisabledControls() throws Exception {
		Host host = new Host().start();
		main m = main.mostCurrent;
		assertTrue(m._startupmessage.getObject().isShown());
		assertEquals(m._activity.getWidth(), m._startupmessage.getWidth());
		assertEquals(m._activity.getHeight(), m._startupmessage.getHeight());
		for (String control : new String[] {"switch", "extrabutt", "strobebutt", "volumebutton", "screenlightbutton", "warningbutton"})
			assertFalse(control, host.view(control).isEnabled());
		assertEquals("off", read(host, "NS.ULF"));
		assertEquals("true", read(host, "VS.ULF"));
		assertTrue(new File(host.app.getFilesDir(), "FT.ULF").exists());
		m.openOptionsMenu();
		Menu menu = shadowOf(m).getOptionsMenu();
		assertEquals("Pull Down Power Button", menu.getItem(0).getTitle().toString());
		assertEquals("Info", menu.getItem(1).getTitle().toString());
	}
}
