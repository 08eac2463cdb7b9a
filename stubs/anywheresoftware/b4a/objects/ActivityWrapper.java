// Stand-in for the B4A runtime's ActivityWrapper, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** The activity as its module sees it: its root layout, menu and intent. */
public class ActivityWrapper {
	private final BA ba;

	/**
	 * The event name is ignored, so this stub raises no activity events.
	 */
	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	/** This build has no shell mode, so there is nothing to set up again. */
	public void reinitializeForShell(BA ba, String eventName) {
	}

	public void LoadLayout(String layout, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layout, ba);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		ba.vg.addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void AddMenuItem2(String title, String eventName, Bitmap bitmap) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
				bitmap == null ? null : new BitmapDrawable(ba.activity.getResources(), bitmap), eventName, false));
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		ba.vg.setBackground(new BitmapDrawable(ba.activity.getResources(), bitmap));
	}

	public int getWidth() {
		return ba.vg.getWidth();
	}

	public int getHeight() {
		return ba.vg.getHeight();
	}

	public IntentWrapper GetStartingIntent() {
		IntentWrapper i = new IntentWrapper();
		i.setObject(ba.activity.getIntent());
		return i;
	}

	public void OpenMenu() {
		ba.activity.openOptionsMenu();
	}

	public void Finish() {
		ba.activity.finish();
	}
}
