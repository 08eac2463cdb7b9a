// Stand-in for the B4A runtime's B4AActivity, which no registry serves: written from the app's callers.
package anywheresoftware.b4a;

/** An activity module: collects the options menu items that its code adds. */
public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
