// Stand-in for the B4A runtime's SpinnerWrapper, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	@SuppressWarnings("unchecked")
	public void AddAll(List items) {
		ArrayAdapter<Object> adapter = (ArrayAdapter<Object>) view.getAdapter();
		if (adapter == null) {
			adapter = new ArrayAdapter<Object>(view.getContext(), android.R.layout.simple_spinner_item, new ArrayList<Object>());
			view.setAdapter(adapter);
		}
		adapter.addAll(items.getObject());
	}
}
