// Stand-in for the B4A runtime's CompoundButtonWrapper, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;

public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends ViewWrapper<CheckBox> {
		public boolean getChecked() {
			return view.isChecked();
		}
	}
}
