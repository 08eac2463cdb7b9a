// Stand-in for the B4A runtime's ImageViewWrapper, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	public void setBitmap(Bitmap bitmap) {
		view.setImageBitmap(bitmap);
	}
}
