package com.obdatix.ultraledflashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.android.internal.view.menu.MenuBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import anywheresoftware.b4a.BA;

/**
 * Robolectric as the Android host: the device (a camera with a torch, a media player that knows
 * the app's sounds), the activity stack, the services, and a user's taps, keys and menu choices.
 */
class Host {
	final Application app = RuntimeEnvironment.getApplication();
	final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
	final LinkedHashMap<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
	final ArrayList<MediaPlayer> players = new ArrayList<>();
	final Camera.Parameters camera;
	int widget;
	boolean away;

	Host() {
		// The parameters are read once; torch() reads the flash mode from them.
		camera = Camera.open().getParameters();
		// "torch" has to be among the supported modes for the app to choose it.
		shadowOf(camera).setSupportedFlashModes("off", "on", "torch");
		// A long playing time: Robolectric's player, looping a short sound, can spin the main looper.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
		// Every player is recorded so sound() can look at the newest.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/** Starts main as the launcher does. */
	Host start() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, main.class);
		// setup runs create, start and resume.
		stack.add(Robolectric.buildActivity(main.class, launch).setup());
		// Long enough for the activity's 5 ms layout polling and its posted resume to run.
		return settle(200);
	}

	/** Lets the main looper run for that time, then starts and stops what the app asked for. */
	Host settle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		// Repeats until a pass finds nothing, since starting an activity or service can ask for
		// more.
		for (boolean busy = true; busy;) {
			busy = false;
			Intent i;
			while ((i = shadowOf(app).getNextStartedActivity()) != null) {
				launch(new Intent(i)); // the activity's own copy, as the system delivers it
				busy = true;
			}
			while ((i = shadowOf(app).getNextStartedService()) != null) {
				Class<? extends Service> c = classOf(i);
				// A service is created once and kept; a further start only delivers onStartCommand
				// again.
				if (!services.containsKey(c))
					services.put(c, Robolectric.buildService(c, i).create());
				services.get(c).withIntent(i).startCommand(0, 0);
				busy = true;
			}
			while ((i = shadowOf(app).getNextStoppedService()) != null) {
				// A stop for a service that is not running is ignored.
				ServiceController<? extends Service> s = services.remove(classOf(i));
				if (s != null)
					s.destroy();
				busy = true;
			}
			// Only the top activity is checked each pass; when it finishes, the one below comes
			// back, or with none left the user is on the home screen.
			if (!stack.isEmpty() && top().get().isFinishing()) {
				stack.remove(stack.size() - 1).pause().stop().destroy();
				if (stack.isEmpty())
					away = true;
				else
					top().restart().resume();
				busy = true;
			}
			// Lets posted work run between passes.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		return this;
	}

	@SuppressWarnings("unchecked")
	private static <T> Class<T> classOf(Intent i) {
		try {
			return (Class<T>) Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** As Android does: a new task's activity that is running comes to the front, else a new one. */
	private void launch(Intent i) {
		Class<Activity> c = classOf(i);
		boolean singleTop = (i.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
		ActivityController<? extends Activity> running = null;
		// Only a NEW_TASK intent can reuse a running activity; with several matches the one
		// highest in the stack wins.
		for (ActivityController<? extends Activity> a : stack)
			if (a.get().getClass() == c && (i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0)
				running = a;
		// Already in front: paused, given the intent only if SINGLE_TOP, and resumed, never
		// recreated.
		if (running != null && running == top() && !away) {
			running.pause();
			if (singleTop)
				running.newIntent(i);
			running.resume();
			return;
		}
		// When away, home() has already stopped the top, so it is not stopped twice.
		if (!stack.isEmpty() && !away)
			top().pause().stop();
		away = false;
		if (running == null) {
			stack.add(Robolectric.buildActivity(c, i).setup());
			return;
		}
		// The reused activity moves to the top of the stack.
		stack.remove(running);
		stack.add(running);
		if (singleTop)
			running.newIntent(i);
		running.restart().resume();
	}

	/** The user leaves the app for the home screen. */
	Host home() {
		top().pause().stop();
		away = true;
		return settle(50);
	}

	/** The user comes back from the home screen to the app's screen that was left. */
	Host comeBack() {
		away = false;
		top().restart().resume();
		return settle(50);
	}

	ActivityController<? extends Activity> top() {
		return stack.get(stack.size() - 1);
	}

	View view(String name) {
		return top().get().getWindow().getDecorView().findViewWithTag(name);
	}

	/** A finger on the screen at the middle of the view: what is on top there gets the tap. */
	Host tap(String name) {
		View v = view(name);
		// Throws instead of passing silently when the view could not be reached.
		if (away || v == null || !v.isShown())
			throw new IllegalStateException(name + " is not on the screen");
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		// The view's centre in window coordinates: a 100 x 40 view at 10,20 is tapped at 60,40.
		float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// UP 50 ms after DOWN, well under the long-press timeout, so it counts as a click.
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		return settle(50);
	}

	Host key(int keyCode) {
		top().get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		top().get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return settle(50);
	}

	/** Chooses the item of the options menu that the app has built. */
	Host menu(String title) {
		// Null until the app has opened the options menu.
		MenuBuilder m = (MenuBuilder) shadowOf(top().get()).getOptionsMenu();
		if (m == null)
			throw new IllegalStateException("the options menu is not open");
		for (int i = 0; i < m.size(); i++) {
			MenuItem item = m.getItem(i);
			if (item.getTitle().toString().equals(title)) {
				m.performItemAction(item, 0);
				return settle(50);
			}
		}
		throw new IllegalStateException("no menu item " + title);
	}

	/** Queues a press of the dialog button with that text; a modal dialog waits for it. */
	Host answer(String button) {
		// Queued, not run now: a modal dialog waits in its own loop, so the press has to be queued
		// before the action that shows it. Nothing settles here.
		BA.handler.post(() -> {
			AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			for (int b : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
				Button view = d.getButton(b);
				// Only a shown button with exactly that text is pressed; with no match nothing
				// happens.
				if (view != null && view.isShown() && view.getText().toString().equals(button))
					view.performClick();
			}
		});
		return this;
	}

	Host battery(int level) {
		// Scale 100 makes the level a percentage.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100));
		return settle(50);
	}

	Notification notification(int id) {
		// Null when no notification with that id is shown.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	/** A tap on the notification in the status bar. */
	Host tapNotification(int id) throws Exception {
		notification(id).contentIntent.send();
		return settle(50);
	}

	/** The widget placed on the home screen: the launcher binds it and sends its first update. */
	Host addWidget() {
		widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(widgetservice.widgetservice_BR.class,
				app.getResources().getIdentifier("widget", "layout", app.getPackageName()));
		return settle(50);
	}

	Host tapWidget(String name) {
		View w = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);
		w.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName())).performClick();
		return settle(50);
	}

	/** A settings file in the app's internal files folder, as an earlier run left it. */
	Host write(String name, String text) throws java.io.IOException {
		java.nio.file.Files.writeString(new java.io.File(app.getFilesDir(), name).toPath(), text);
		return this;
	}

	String file(String name) throws java.io.IOException {
		java.io.File f = new java.io.File(app.getFilesDir(), name);
		// Null when the file does not exist, unlike an empty file.
		return f.exists() ? java.nio.file.Files.readString(f.toPath()) : null;
	}

	/** The asset that an image view shows. */
	String image(String name) {
		return image(((BitmapDrawable) ((ImageView) view(name)).getDrawable()).getBitmap());
	}

	/** The camera's flash mode, shared by every open of the camera. */
	String torch() {
		return camera.getFlashMode();
	}

	/** The asset that the newest media player plays, if it plays. */
	String sound() throws Exception {
		// Only the newest player counts; null when there is none or it is not playing.
		MediaPlayer p = players.isEmpty() ? null : players.get(players.size() - 1);
		if (p == null || !p.isPlaying())
			return null;
		for (String s : new String[] {"onsound.mp3", "offsound.mp3"})
			try (android.content.res.AssetFileDescriptor fd = app.getAssets().openFd(s)) {
				if (shadowOf(p).getDataSource().equals(DataSource.toDataSource(fd)))
					return s;
			}
		// A sound that is neither known asset.
		return "?";
	}

	/** One line a view: name, position, size, shown or hidden, text or image. */
	static void print(View v, StringBuilder out) {
		// Only tagged views are printed, but children of untagged groups are still visited.
		if (v.getTag() instanceof String) {
			int[] xy = new int[2];
			v.getLocationInWindow(xy);
			out.append(String.format("%-18s at %4d,%4d size %4d x %-4d %-6s %s%n", v.getTag(), xy[0], xy[1], v.getWidth(),
					v.getHeight(), v.isShown() ? "shown" : "hidden", describe(v)));
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), out);
	}

	/** The asset whose picture the bitmap is. */
	static String image(Bitmap b) {
		try {
			Context c = RuntimeEnvironment.getApplication();
			for (String f : c.getAssets().list(""))
				if (f.endsWith(".png") && BitmapFactory.decodeStream(c.getAssets().open(f)).sameAs(b))
					return f;
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		// No png asset matches pixel for pixel.
		return "an image";
	}

	private static String describe(View v) {
		StringBuilder s = new StringBuilder(v.getClass().getSimpleName());
		if (v instanceof android.widget.TextView)
			s.append(" \"").append(((android.widget.TextView) v).getText()).append('"');
		if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable)
			s.append(' ').append(image(((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap()));
		if (v.getBackground() instanceof android.graphics.drawable.ColorDrawable)
			s.append(String.format(" colour #%08X", ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor()));
		if (!v.isEnabled())
			s.append(" disabled");
		return s.toString();
	}
}
