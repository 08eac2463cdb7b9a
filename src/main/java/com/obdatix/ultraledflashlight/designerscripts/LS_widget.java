package com.obdatix.ultraledflashlight.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_widget {
	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> LS,int Width, int Height, float Scale) {
		// Automatically scale all the views
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(LS);
		// Align the title with the panel.
		LS.get("widgettitle").vw.setLeft(LS.get("panel1").vw.getLeft());
	}
}
