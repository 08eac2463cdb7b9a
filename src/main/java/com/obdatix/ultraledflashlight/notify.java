/*
 * Shows an ongoing status-bar notification with id 1 while the service runs, and cancels it when
 * the service is destroyed. Android's lifecycle callbacks pass through the B4A ServiceHelper,
 * which raises the service events that reach the underscore methods below. _process_globals must
 * have created _n before _service_start uses it. The static _isnotifyon flag tracks whether the
 * notification is showing and can be read by other code.
 */
package com.obdatix.ultraledflashlight;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class notify extends android.app.Service {
	public static BA processBA;

	public static Class<?> getObject() {
		return notify.class;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// processBA is created before the first raiseEvent, because every event of this service
		// goes through it.
		processBA = ServiceHelper.create(this);
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		return ServiceHelper.start(processBA, intent);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		ServiceHelper.destroy(processBA);
	}
public static anywheresoftware.b4a.objects.NotificationWrapper _n = null;
public static boolean _isnotifyon = false;
public static String  _process_globals() throws Exception{
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_isnotifyon = false;
return "";
}
/**
 * Shows ongoing notification 1 while the light is on. Tapping it opens main with the tag "N1",
 * which turns the light off.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Initialize runs on every start, so a repeated start rebuilds the notification. Posting it again
// under id 1 replaces the one already shown instead of adding a second.
_n.Initialize();
_n.setIcon("icon");
_n.setOnGoingEvent(Common.True);
_n.SetInfo2("Ultimate LED Flashlight","The light is on. Tap to turn it off.","N1",main.getObject());
_n.Notify((int) (1));
_isnotifyon = Common.True;
return "";
}
public static String  _service_destroy() throws Exception{
// Uses the same id 1 that _service_start posted under, so exactly that notification is removed.
_n.Cancel((int) (1));
_isnotifyon = Common.False;
return "";
}
}
