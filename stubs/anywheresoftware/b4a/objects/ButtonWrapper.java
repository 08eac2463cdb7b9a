// Stand-in for the B4A runtime's ButtonWrapper, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
}
