/*
 * Sets the music stream volume to 5, then expects main to step it by one for each volume key
 * press: up once to 6, down twice to 4.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolumeKeysTest {
	@Test
	public void volumeKeysStepTheMusicStreamByOne() throws Exception {
		// The startup message is not tapped away here, yet the volume keys must still reach main.
		Host host = new Host().start();
		AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		host.key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		host.key(KeyEvent.KEYCODE_VOLUME_DOWN).key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
