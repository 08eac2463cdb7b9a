/*
 * Stretches a single panel over the whole screen after scaling, overriding any scaled position and
 * size it had.
 */
package com.obdatix.ultraledflashlight.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_whitescreen {
	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> LS,int Width, int Height, float Scale) {
		// Automatically scale all the views
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(LS);
		// Make the panel fill the whole screen.
		LS.get("panel1").vw.setTop((int)(Height * (0.0d)));
		LS.get("panel1").vw.setLeft((int)(Width * (0.0d)));
		LS.get("panel1").vw.setHeight((int)(Height * (1.0d)));
		LS.get("panel1").vw.setWidth((int)(Width * (1.0d)));
	}
}
