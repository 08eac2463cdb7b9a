/*
 * Splits the screen into two side-by-side panels, each half the width and full height, and puts a
 * button in the bottom-right corner with a 1% margin.
 */
package com.obdatix.ultraledflashlight.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_screenlight {
	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> LS,int Width, int Height, float Scale) {
		// Automatically scale all the views
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(LS);
		// Position and size the views relative to the screen size.
		LS.get("panel1").vw.setTop((int)(Height * (0.0d)));
		LS.get("panel1").vw.setLeft((int)(Width * (0.0d)));
		LS.get("panel1").vw.setWidth((int)(Width * (0.5d)));
		LS.get("panel1").vw.setHeight((int)(Height * (1.0d)));
		// panel2 starts where panel1 ends, and its top keeps the scaled value. Each width
		// truncates, so Width 1081 gives two 540 px panels and one uncovered column.
		LS.get("panel2").vw.setLeft((int)(LS.get("panel1").vw.getLeft() + LS.get("panel1").vw.getWidth()));
		LS.get("panel2").vw.setWidth((int)(Width * (0.5d)));
		LS.get("panel2").vw.setHeight((int)(Height * (1.0d)));
		LS.get("warningstrobebutt").vw.setLeft((int)(Width * 0.99d - LS.get("warningstrobebutt").vw.getWidth()));
		LS.get("warningstrobebutt").vw.setTop((int)(Height * 0.99d - LS.get("warningstrobebutt").vw.getHeight()));
	}
}
