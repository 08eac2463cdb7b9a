// Stand-in for the B4A runtime's IntentWrapper, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import android.content.Intent;

public class IntentWrapper {
	private Intent intent;

	public Intent getObject() {
		return intent;
	}

	public void setObject(Intent intent) {
		this.intent = intent;
	}

	public boolean HasExtra(String name) {
		return intent.hasExtra(name);
	}

	/** The extra's value, or null when there is none. */
	public Object GetExtra(String name) {
		return intent.getExtras() == null ? null : intent.getExtras().get(name);
	}
}
