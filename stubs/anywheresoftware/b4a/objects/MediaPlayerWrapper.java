// Stand-in for the B4A runtime's MediaPlayerWrapper, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.BA;

/** Plays a sound file from the assets. */
public class MediaPlayerWrapper {
	private MediaPlayer player;

	public void Initialize2(BA ba, String eventName) {
		if (player != null)
			player.release();
		player = new MediaPlayer();
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	public void SetVolume(float left, float right) {
		player.setVolume(left, right);
	}

	/**
	 * The dir argument is ignored; the file is always opened from the assets, in lower case.
	 */
	public void Load(String dir, String file) throws IOException {
		try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(file.toLowerCase(BA.cul))) {
			player.setDataSource(fd);
		}
		player.prepare();
	}

	public void Play() {
		player.start();
	}
}
