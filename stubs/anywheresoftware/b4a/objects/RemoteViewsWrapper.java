// Stand-in for the B4A runtime's home-widget wrapper, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import anywheresoftware.b4a.BA;

/**
 * A home-screen widget drawn from an Android layout. Each of its views that has a click sub sends a
 * broadcast to the widget's receiver, which hands it to the service; HandleWidgetEvents then raises
 * the view's click, or eventName_requestupdate for the launcher's update broadcast.
 */
public class RemoteViewsWrapper {
	private static final String CLICK = "b4a_widget_click";
	private BA ba;
	private String eventName;
	private int layout;
	private Class<?> receiver;

	public void Initialize(BA ba, String layoutName, String eventName, Class<?> receiver) {
		Context c = BA.applicationContext;
		this.ba = ba;
		this.eventName = eventName;
		this.layout = c.getResources().getIdentifier(layoutName, "layout", c.getPackageName());
		this.receiver = receiver;
	}

	/** Raises the event that the intent carries; false when it is not one of the widget's. */
	public boolean HandleWidgetEvents(Intent intent) {
		if (intent == null)
			return false;
		if (intent.hasExtra(CLICK)) {
			ba.raiseEvent(this, intent.getStringExtra(CLICK) + "_click");
			return true;
		}
		if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
			ba.raiseEvent(this, eventName + "_requestupdate");
			return true;
		}
		return false;
	}

	public void UpdateWidget() {
		Context c = BA.applicationContext;
		RemoteViews views = new RemoteViews(c.getPackageName(), layout);
		setClicks(LayoutInflater.from(c).inflate(layout, null), views, c);
		AppWidgetManager m = AppWidgetManager.getInstance(c);
		m.updateAppWidget(m.getAppWidgetIds(new ComponentName(c, receiver)), views);
	}

	private void setClicks(View v, RemoteViews views, Context c) {
		if (v.getId() != View.NO_ID) {
			String name = c.getResources().getResourceEntryName(v.getId());
			if (ba.subExists(name + "_click"))
				views.setOnClickPendingIntent(v.getId(), PendingIntent.getBroadcast(c, v.getId(),
						new Intent(c, receiver).putExtra(CLICK, name), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				setClicks(((ViewGroup) v).getChildAt(i), views, c);
		}
	}
}
