// Stand-in for the B4A runtime's service plumbing, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;

/** A service module's life cycle: its process BA, and its service_start and service_destroy subs. */
public class ServiceHelper {
	/**
	 * The service's process BA. The process globals of every module exist before the first sub of a
	 * service runs; the service raises service_create once it holds the BA.
	 */
	public static BA create(Service service) {
		BA ba = new BA(service, null, null, service.getPackageName(), service.getClass().getName());
		ba.loadHtSubs(service.getClass());
		try {
			Class.forName(service.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		BA.LogInfo("** Service (" + service.getClass().getSimpleName() + ") Create **");
		return ba;
	}

	public static int start(BA ba, Intent intent) {
		BA.LogInfo("** Service (" + ba.context.getClass().getSimpleName() + ") Start **");
		IntentWrapper startingIntent = new IntentWrapper();
		startingIntent.setObject(intent);
		ba.raiseEvent(null, "service_start", startingIntent);
		return Service.START_NOT_STICKY;
	}

	public static void destroy(BA ba) {
		BA.LogInfo("** Service (" + ba.context.getClass().getSimpleName() + ") Destroy **");
		ba.raiseEvent(null, "service_destroy");
	}
}
