/*
 * Flips sound off and on with the volume button, checking VS.ULF, the button image, and whether
 * the next switch tap plays a sound.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundButtonTest {
	@Test
	public void eachTapFlipsTheSoundSettingAndItsImage() throws Exception {
		Host host = new Host().start().tap("startupmessage");
		host.tap("volumebutton");
		assertEquals("false", host.file("VS.ULF"));
		assertEquals("volumebuttonoff.png", host.image("volumebutton"));
		host.tap("switch");
		assertNull(host.sound());

		host.tap("volumebutton");
		assertEquals("true", host.file("VS.ULF"));
		assertEquals("volumebuttonon.png", host.image("volumebutton"));
		host.tap("switch");
		// The switch was on after the previous tap, so this tap turns it off and plays the off
		// sound.
		assertEquals("offsound.mp3", host.sound());
	}
}
