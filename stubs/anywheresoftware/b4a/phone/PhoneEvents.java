// Stand-in for the B4A runtime's PhoneEvents, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

/** Raises eventName_batterychanged(level, scale, plugged, intent) on each battery change. */
public class PhoneEvents {
	private BroadcastReceiver receiver;

	/**
	 * Only battery changes are listened for here; the B4A PhoneEvents also raises events such as
	 * screen on and off.
	 */
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName + "_batterychanged";
		if (receiver != null)
			BA.applicationContext.unregisterReceiver(receiver);
		receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				IntentWrapper i = new IntentWrapper();
				i.setObject(intent);
				ba.raiseEvent(PhoneEvents.this, event, intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
						intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100),
						intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0, i);
			}
		};
		BA.applicationContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
}
