// Stand-in for the B4A runtime's JavaObject, which no registry serves: written from the app's callers.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

/** Calls the public methods of the object that it wraps. */
public class JavaObject {
	private Object target;

	public void InitializeContext(BA ba) {
		target = ba.currentActivity();
	}

	/** Calls the public method of that name and argument count; null args are none. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		int count = args == null ? 0 : args.length;
		// The first method with a matching name and argument count is called, whatever the
		// argument types.
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == count)
				return m.invoke(target, args);
		}
		throw new NoSuchMethodException(target.getClass().getName() + "." + name);
	}
}
