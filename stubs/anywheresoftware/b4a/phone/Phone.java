// Stand-in for the B4A runtime's Phone, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;

/** The screen, volume and wake lock of the phone; screen calls act on the BA's current activity. */
public class Phone {
	public void SetScreenOrientation(BA ba, int orientation) {
		ba.currentActivity().setRequestedOrientation(orientation);
	}

	public void SetScreenBrightness(BA ba, float brightness) {
		Window w = ba.currentActivity().getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.screenBrightness = brightness;
		w.setAttributes(lp);
	}

	private static AudioManager audio() {
		return (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public void SetVolume(int stream, int volume, boolean showUI) {
		audio().setStreamVolume(stream, volume, showUI ? AudioManager.FLAG_SHOW_UI : 0);
	}

	public int GetVolume(int stream) {
		return audio().getStreamVolume(stream);
	}

	/** A wake lock that keeps the screen on, bright or dim, until released. */
	public static class PhoneWakeState {
		private PowerManager.WakeLock lock;

		@SuppressWarnings("deprecation")
		public void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			PowerManager pm = (PowerManager) ba.currentActivity().getSystemService(Context.POWER_SERVICE);
			lock = pm.newWakeLock(brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK, "B4A:KeepAlive");
			lock.acquire();
		}

		public void ReleaseKeepAlive() {
			if (lock != null && lock.isHeld())
				lock.release();
			lock = null;
		}
	}
}
