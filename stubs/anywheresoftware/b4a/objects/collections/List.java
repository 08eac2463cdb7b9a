// Stand-in for the B4A runtime's List, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
	/**
	 * The list exists from the start, while a B4A List must be initialized first.
	 */
	private final ArrayList<Object> list = new ArrayList<Object>();

	public ArrayList<Object> getObject() {
		return list;
	}
}
