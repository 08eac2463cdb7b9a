// Stand-in for the B4A runtime's PanelWrapper, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	public void setColor(int color) {
		view.setBackgroundColor(color);
	}
}
