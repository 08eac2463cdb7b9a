// Stand-in for the B4A runtime's Timer, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** While enabled, raises eventName_tick every interval. Without Initialize it does nothing. */
public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private final Runnable tick = new Runnable() {
		public void run() {
			BA.handler.postDelayed(this, interval);
			ba.raiseEvent(Timer.this, event);
		}
	};

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.event = eventName + "_tick";
		this.interval = interval;
	}

	public void setEnabled(boolean enabled) {
		BA.handler.removeCallbacks(tick);
		if (enabled && ba != null)
			BA.handler.postDelayed(tick, interval);
	}
}
