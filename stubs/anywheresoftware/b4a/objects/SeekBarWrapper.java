// Stand-in for the B4A runtime's SeekBarWrapper, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	public int getValue() {
		return view.getProgress();
	}
}
