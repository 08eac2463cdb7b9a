// Stand-in for the B4A runtime's EditTextWrapper, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
}
