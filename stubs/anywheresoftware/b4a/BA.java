// Stand-in for the B4A runtime's BA, which no registry serves: written from the app's callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

/**
 * The link between a module and Android: the process BA of a module holds its subs (the static
 * _name methods) and pause state; an activity BA, built with the process BA, shares them.
 */
public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static final Locale cul = Locale.US;
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final String className;
	public final SharedProcessBA sharedProcessBA;

	/** What a process BA and its activity BAs have in common. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		final HashMap<String, Method> subs = new HashMap<String, Method>();
		Class<?> module;
		boolean paused;
		Exception lastException;
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.className = className;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		applicationContext = context.getApplicationContext();
	}

	/** The activity that this BA stands for: its own, or its process's current one. */
	public Activity currentActivity() {
		return activity != null ? activity : sharedProcessBA.activityBA.get().activity;
	}

	public void loadHtSubs(Class<?> module) {
		sharedProcessBA.module = module;
		for (Method m : module.getDeclaredMethods()) {
			if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_"))
				sharedProcessBA.subs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return sharedProcessBA.subs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub named event; null when it is missing, or when paused and not allowed then. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		Method sub = sharedProcessBA.subs.get(event.toLowerCase(cul));
		if (sub == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (sharedProcessBA.paused && !allowDuringPause)
			return null;
		try {
			return sub.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.paused = paused;
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	/** Calls the module's method of that name, where it has one; true when it returned true. */
	public boolean runHook(String name, Object target, Object[] args) {
		for (Method m : sharedProcessBA.module.getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == (args == null ? 0 : args.length)) {
				try {
					return Boolean.TRUE.equals(m.invoke(target, args));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		return false;
	}

	/** No module of this app starts an activity for a result, so there is none to hand on. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** This build has no shell mode. */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(int n) {
		return Integer.toString(n);
	}
}
