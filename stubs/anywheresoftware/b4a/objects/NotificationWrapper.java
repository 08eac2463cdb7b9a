// Stand-in for the B4A runtime's notification wrapper, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

/** A status bar notification; a tap opens an activity with the extra "Notification_Tag". */
public class NotificationWrapper {
	private static final String CHANNEL = "b4a";
	private Notification.Builder builder;

	public void Initialize() {
		builder = new Notification.Builder(BA.applicationContext, CHANNEL);
	}

	public void setIcon(String drawable) {
		Context c = BA.applicationContext;
		builder.setSmallIcon(c.getResources().getIdentifier(drawable, "drawable", c.getPackageName()));
	}

	public void setOnGoingEvent(boolean ongoing) {
		builder.setOngoing(ongoing);
	}

	public void SetInfo2(String title, String body, String tag, Object activity) {
		Context c = BA.applicationContext;
		Intent i = new Intent(c, (Class<?>) activity).putExtra("Notification_Tag", tag)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		builder.setContentTitle(title).setContentText(body).setContentIntent(PendingIntent.getActivity(c, tag.hashCode(), i,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(int id) {
		NotificationManager nm = manager();
		nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Flashlight", NotificationManager.IMPORTANCE_LOW));
		nm.notify(id, builder.build());
	}

	/** Needs no Initialize: it cancels whatever notification has that id. */
	public void Cancel(int id) {
		manager().cancel(id);
	}

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
