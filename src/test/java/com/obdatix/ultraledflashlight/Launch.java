/*
 * Drives the app from the "actions" system property, a semicolon-separated list. Leading "file
 * NAME=TEXT" entries write settings files before main starts. Each later action is mapped to a
 * Host call, and after it a line records the torch mode, the playing sound and the latest toast.
 * At the end it prints the app's log, that action record, the top activity's views and menu,
 * device state, active notifications and three settings files.
 */
package com.obdatix.ultraledflashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android would, with Robolectric as the host, runs a user's actions and prints
 * what the screen shows. Not part of the test run: see the README for the command and actions.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() throws Exception {
		Host host = new Host();
		// An unset property yields one empty action, which the loop below skips.
		String[] actions = System.getProperty("actions", "").split(";");
		int first = 0;
		// "file NAME=TEXT" before the first other action: the settings of an earlier run
		for (; first < actions.length && actions[first].trim().startsWith("file "); first++) {
			// substring(5) removes "file ", and the limit of 2 keeps any later "=" in the text.
			// For example, "file NS.ULF=a=b" writes "a=b" to NS.ULF.
			String[] f = actions[first].trim().substring(5).split("=", 2);
			host.write(f[0], f[1]);
		}
		host.start();
		StringBuilder out = new StringBuilder();
		for (int i = first; i < actions.length; i++) {
			String a = actions[i].trim();
			if (a.isEmpty())
				continue;
			// The verb is the first word and the argument is the trimmed rest. For example, "seek
			// bar 40" gives the verb "seek" and the argument "bar 40".
			String verb = a.split(" ")[0], arg = a.substring(verb.length()).trim();
			switch (verb) {
			case "tap": host.tap(arg); break;
			// For example, "key BACK" looks up KEYCODE_BACK.
			case "key": host.key(KeyEvent.keyCodeFromString("KEYCODE_" + arg)); break;
			case "menu": host.menu(arg); break;
			case "answer": host.answer(arg); break;
			case "home": host.home(); break;
			case "return": host.comeBack(); break;
			// Idles the looper's clock for that time and also sleeps the thread for that real
			// time. It then settles once more with no idling, so anything the sleep let become due
			// is processed.
			case "wait": host.settle(Long.parseLong(arg)); Thread.sleep(Long.parseLong(arg)); host.settle(0); break;
			case "battery": host.battery(Integer.parseInt(arg)); break;
			case "notification": host.tapNotification(Integer.parseInt(arg)); break;
			// With no argument the widget is added; otherwise the widget view with that id name is
			// tapped.
			case "widget": if (arg.isEmpty()) host.addWidget(); else host.tapWidget(arg); break;
			// The text is everything after the first space of the argument. If there is no space,
			// indexOf gives −1 and the whole argument, name included, becomes the text.
			case "type": ((TextView) host.view(arg.split(" ")[0])).setText(arg.substring(arg.indexOf(' ') + 1)); host.settle(50); break;
			// Needs a name and a number; with no number, the array index throws.
			case "seek": ((SeekBar) host.view(arg.split(" ")[0])).setProgress(Integer.parseInt(arg.split(" ")[1])); host.settle(50); break;
			default: throw new IllegalArgumentException("unknown action: " + a);
			}
			// Records state as it is right after this action settles.
			out.append(String.format("> %-28s torch %-5s sound %-12s toast %s%n", a, host.torch(), host.sound(),
					ShadowToast.getTextOfLatestToast()));
		}
		System.out.println("== the app's log ==");
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("B4A"))
			System.out.println(l.msg);
		System.out.println("== actions ==");
		System.out.print(out);
		System.out.println("== screen: " + host.top().get().getClass().getSimpleName() + " ("
				+ host.top().get().getWindow().getDecorView().getWidth() + " x " + host.top().get().getWindow().getDecorView().getHeight() + ") ==");
		StringBuilder screen = new StringBuilder();
		Host.print(host.top().get().getWindow().getDecorView(), screen);
		System.out.print(screen);
		android.view.Menu menu = shadowOf(host.top().get()).getOptionsMenu();
		// Prints nothing when no options menu has been built.
		for (int i = 0; menu != null && i < menu.size(); i++)
			System.out.println("menu item: " + menu.getItem(i).getTitle());
		System.out.println("== device ==");
		System.out.println("torch: " + host.torch() + "   sound playing: " + host.sound() + "   services running: " + host.services.keySet()
				+ "   music volume: " + ((android.media.AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
		// Only the most recently created wake lock is checked.
		android.os.PowerManager.WakeLock lock = org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock();
		System.out.println("screen kept on: " + (lock != null && lock.isHeld()) + "   toasts shown: " + ShadowToast.shownToastCount());
		System.out.println("vibrator's last pattern: " + java.util.Arrays.toString(
				shadowOf((android.os.Vibrator) host.app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern()));
		NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (android.service.notification.StatusBarNotification n : nm.getActiveNotifications())
			System.out.println("notification " + n.getId() + ": " + n.getNotification().extras.get("android.text"));
		// host.file returns null for a file that does not exist, so "null" is printed.
		for (String f : new String[] {"NS.ULF", "VS.ULF", "FT.ULF"})
			System.out.println(f + ": " + host.file(f));
	}
}
