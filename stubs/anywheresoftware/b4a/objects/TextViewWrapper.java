// Stand-in for the B4A runtime's TextViewWrapper, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

/** What labels, buttons and text boxes share. */
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public void setText(CharSequence text) {
		view.setText(text);
	}

	public String getText() {
		return view.getText().toString();
	}

	public void setTextColor(int color) {
		view.setTextColor(color);
	}
}
