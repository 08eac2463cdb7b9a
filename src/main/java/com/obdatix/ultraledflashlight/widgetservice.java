package com.obdatix.ultraledflashlight;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class widgetservice extends android.app.Service {
	public static BA processBA;

	public static Class<?> getObject() {
		return widgetservice.class;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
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
/**
 * The home-screen widget's receiver: it hands each of the widget's broadcasts to the service.
 */
public static class widgetservice_BR extends android.appwidget.AppWidgetProvider {
	@Override
	public void onReceive(android.content.Context context, android.content.Intent intent) {
		// A copy of the broadcast, keeping its action and extras, sent to the service instead of
		// the receiver.
		android.content.Intent in = new android.content.Intent(intent);
		in.setClass(context, widgetservice.class);
		context.startService(in);
	}
}
public static anywheresoftware.b4a.objects.RemoteViewsWrapper _rv = null;
public static boolean _fromwidget = false;
public static boolean _widgetpower = false;
public static String  _process_globals() throws Exception{
_rv = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_fromwidget = false;
_widgetpower = false;
return "";
}
public static String  _service_create() throws Exception{
// Done once per service life, not on each start; the prefix "rv" is what routes the update request
// to _rv_requestupdate.
_rv.Initialize(processBA,"widget","rv",widgetservice_BR.class);
return "";
}
/**
 * The widget's own broadcasts raise its events. A start by main brings the widget up to date.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// True when the intent was one of the widget's own broadcasts and its event has been raised; no
// extra update then.
if (_rv.HandleWidgetEvents(_startingintent.getObject())) { 
if (true) return "";
 };
// Any other start, such as one from main, refreshes the widget.
_rv.UpdateWidget();
return "";
}
public static String  _rv_requestupdate() throws Exception{
_rv.UpdateWidget();
return "";
}
/**
 * A tap on the widget asks main to switch the light the other way: main reads _fromwidget and
 * _widgetpower when it starts or resumes.
 */
public static String  _panel1_click() throws Exception{
_fromwidget = Common.True;
// Flips on each tap; it starts false, so the first tap after the process starts asks for on.
_widgetpower = !_widgetpower;
Common.StartActivity(processBA,(Object)(main.getObject()));
return "";
}
}
