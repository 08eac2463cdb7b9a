// Stand-in for the B4A runtime's Msgbox, which no registry serves: written from the app's callers.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

/** Keeps the dialogs that are open, so that a pausing activity can close them. */
public class Msgbox {
	public static boolean isDismissing;
	public static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	public static void dismiss(boolean closing) {
		isDismissing = closing;
		for (Dialog d : new ArrayList<Dialog>(open))
			d.dismiss();
		open.clear();
	}
}
