// Stand-in for the B4A runtime's LayoutBuilder, which no registry serves: written from the app's callers.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Loads a layout from its plain-text file in the assets, "<name in lower case>.txt": one line a view,
 * "kind name parent left top width height shown|hidden [image file, text, or a panel's colour]",
 * sizes in dip, parent "-" for the activity. Then runs the layout's designer script.
 */
public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales each view from the designer's 320 x 480 dip screen to this one, by the scale rate. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		// This divides by 320 + 480 dip, where B4A's AutoScale divides by 320 + 430 dip; and
		// unlike B4A's AutoScaleAll, it leaves text sizes unscaled.
		double scale = 1 + scaleRate * ((width + height) / (double) Common.DipToCurrent(320 + 480) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) (v.vw.getLeft() * scale));
			v.vw.setTop((int) (v.vw.getTop() * scale));
			v.vw.setWidth((int) (v.vw.getWidth() * scale));
			v.vw.setHeight((int) (v.vw.getHeight() * scale));
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void loadLayout(String name, final BA ba) throws Exception {
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		// B4A reads the layout from its binary .bal file in the assets, not from a text file.
		BufferedReader in = new BufferedReader(new InputStreamReader(
				BA.applicationContext.getAssets().open(name.toLowerCase(BA.cul) + ".txt"), StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("\\s+", 9);
			final String viewName = f[1].toLowerCase(BA.cul);
			String extra = f.length > 8 ? f[8] : "";
			int w = Common.DipToCurrent(Integer.parseInt(f[5])), h = Common.DipToCurrent(Integer.parseInt(f[6]));
			View v = newView(f[0], ba, extra, w, h);
			ViewGroup parent = f[2].equals("-") ? ba.vg : (ViewGroup) views.get(f[2]).vw.getObject();
			parent.addView(v, new BALayout.LayoutParams(Common.DipToCurrent(Integer.parseInt(f[3])),
					Common.DipToCurrent(Integer.parseInt(f[4])), w, h));
			v.setVisibility(f[7].equals("shown") ? View.VISIBLE : View.GONE);
			v.setTag(viewName);
			v.setId(++ViewWrapper.lastId);
			Field field = null;
			try {
				field = ba.activity.getClass().getField("_" + viewName);
			} catch (NoSuchFieldException e) {
				// a view that the module does not bind
			}
			ViewWrapper wrapper = field == null ? new ViewWrapper() : (ViewWrapper) field.get(ba.activity);
			if (wrapper == null)
				wrapper = (ViewWrapper) field.getType().getDeclaredConstructor().newInstance();
			wrapper.setObject(v);
			if (field != null)
				field.set(ba.activity, wrapper);
			raiseEvents(v, viewName, ba);
			views.put(viewName, new ViewWrapperAndAnchor(wrapper));
		}
		in.close();
		width = ba.vg.getWidth();
		height = ba.vg.getHeight();
		String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
		// Only the general script runs here; B4A also runs the script of the layout variant that
		// best matches the screen.
		Class.forName(pkg + ".designerscripts.LS_" + name.toLowerCase(BA.cul))
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, Common.Density);
	}

	private static View newView(String kind, BA ba, String extra, int w, int h) throws Exception {
		switch (kind) {
		case "ImageView":
			ImageView iv = new ImageView(ba.context);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			if (extra.length() > 0)
				iv.setImageBitmap(Common.LoadBitmapSample(Common.File.getDirAssets(), extra, w, h).getObject());
			return iv;
		case "Label":
			TextView tv = new TextView(ba.context);
			tv.setText(extra);
			return tv;
		case "Button":
			Button b = new Button(ba.context);
			b.setText(extra);
			return b;
		case "EditText":
			EditText et = new EditText(ba.context);
			et.setText(extra);
			return et;
		case "CheckBox":
			return new CheckBox(ba.context);
		case "SeekBar":
			SeekBar sb = new SeekBar(ba.context);
			sb.setMax(100);
			sb.setProgress(Integer.parseInt(extra));
			return sb;
		case "Spinner":
			return new Spinner(ba.context);
		case "Panel":
			BALayout panel = new BALayout(ba.context);
			if (extra.length() > 0)
				panel.setBackgroundColor(Color.parseColor(extra));
			return panel;
		}
		throw new IllegalArgumentException("Unknown view kind: " + kind);
	}

	/** Each view raises its events under its name. */
	private static void raiseEvents(View v, final String name, final BA ba) {
		if (v instanceof SeekBar) {
			((SeekBar) v).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar s, int value, boolean fromUser) {
					ba.raiseEvent(s, name + "_valuechanged", value, fromUser);
				}

				public void onStartTrackingTouch(SeekBar s) {
				}

				public void onStopTrackingTouch(SeekBar s) {
				}
			});
		} else if (v instanceof CompoundButton) {
			((CompoundButton) v).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton b, boolean checked) {
					ba.raiseEvent(b, name + "_checkedchange", checked);
				}
			});
		} else if (v instanceof Spinner) {
			((Spinner) v).setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
				public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
					ba.raiseEvent(parent, name + "_itemclick", position, parent.getItemAtPosition(position));
				}

				public void onNothingSelected(android.widget.AdapterView<?> parent) {
				}
			});
		} else if (ba.subExists(name + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, name + "_click");
				}
			});
		}
	}
}
