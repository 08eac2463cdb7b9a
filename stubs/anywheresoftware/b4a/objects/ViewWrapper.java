// Stand-in for the B4A runtime's ViewWrapper, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

/** Wraps a view; its position and size are its BALayout parameters. */
public class ViewWrapper<T extends View> {
	public static int lastId;
	protected T view;

	public T getObject() {
		return view;
	}

	public void setObject(T view) {
		this.view = view;
	}

	private BALayout.LayoutParams params() {
		return (BALayout.LayoutParams) view.getLayoutParams();
	}

	public int getLeft() {
		return params().left;
	}

	public void setLeft(int left) {
		params().left = left;
		view.requestLayout();
	}

	public int getTop() {
		return params().top;
	}

	public void setTop(int top) {
		params().top = top;
		view.requestLayout();
	}

	public int getWidth() {
		return params().width;
	}

	public void setWidth(int width) {
		params().width = width;
		view.requestLayout();
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int height) {
		params().height = height;
		view.requestLayout();
	}

	public void setEnabled(boolean enabled) {
		view.setEnabled(enabled);
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return view.getVisibility() == View.VISIBLE;
	}

	public void BringToFront() {
		view.bringToFront();
	}

	public void SendToBack() {
		ViewGroup parent = (ViewGroup) view.getParent();
		parent.removeView(view);
		parent.addView(view, 0);
	}
}
