/*
 * Shows a second ongoing notification with id 2 while the service runs, and cancels it when the
 * service is destroyed. It follows the same ServiceHelper event path as the light-on notification.
 * Because it has its own id, both notifications can be shown at once without one replacing the
 * other. _process_globals has to create _statusn before _service_start runs, and _isstatusnotifyon
 * records whether the notification is currently posted.
 */
package com.obdatix.ultraledflashlight;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class statusnotify extends android.app.Service {
	public static BA processBA;

	public static Class<?> getObject() {
		return statusnotify.class;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Every later raiseEvent call depends on processBA, so it is created before the create
		// event is raised.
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
public static anywheresoftware.b4a.objects.NotificationWrapper _statusn = null;
public static boolean _isstatusnotifyon = false;
public static String  _process_globals() throws Exception{
_statusn = new anywheresoftware.b4a.objects.NotificationWrapper();
_isstatusnotifyon = false;
return "";
}
/**
 * The pull-down power button: ongoing notification 2. Tapping it opens main with the tag "SN",
 * which turns the light on.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Re-initialising on each start lets a repeated start rebuild the notification under id 2. The new
// one replaces the old one instead of adding another.
_statusn.Initialize();
_statusn.setIcon("icon");
_statusn.setOnGoingEvent(Common.True);
_statusn.SetInfo2("Ultimate LED Flashlight","Tap to turn the light on.","SN",main.getObject());
_statusn.Notify((int) (2));
_isstatusnotifyon = Common.True;
return "";
}
public static String  _service_destroy() throws Exception{
// Cancels id 2 only, so notification 1 from the other service is left alone.
_statusn.Cancel((int) (2));
_isstatusnotifyon = Common.False;
return "";
}
}
