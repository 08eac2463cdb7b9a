/*
 * Lays out the main screen's views for a given screen size in pixels. After every view is scaled,
 * each one is placed from fractions of Width and Height or from bounds already set on another
 * view, so a view must be positioned before any later line reads it. A key missing from the map
 * makes get return null and the call throw.
 */
package com.obdatix.ultraledflashlight.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_main {
	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> LS,int Width, int Height, float Scale) {
		// Automatically scale all the views
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		// Scaling comes first so every getWidth and getHeight below returns the scaled size.
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(LS);
		// Position the views relative to the screen size and to each other.
		LS.get("startupmessage").vw.setTop((int)(1.0d * Height - LS.get("startupmessage").vw.getHeight()));
		// Centres horizontally: Width 1080 and a 400 px switch give 540 - 200 = 340. The halving
		// is integer division, so width 401 also subtracts 200.
		LS.get("switch").vw.setLeft((int)((0.5d * Width) - (LS.get("switch").vw.getWidth() / 2)));
		// Centre at 45% of Height: Height 1920 and height 400 give 864 - 200 = 664.
		LS.get("switch").vw.setTop((int)((0.45d * Height) - (LS.get("switch").vw.getHeight() / 2)));
		// Needs the switch already placed; the gap below it is 4% of Height.
		LS.get("batterylabel").vw.setTop((int)(LS.get("switch").vw.getTop() + LS.get("switch").vw.getHeight() + 0.04d * Height));
		LS.get("batterylabel").vw.setLeft((int)(LS.get("switch").vw.getLeft() + LS.get("switch").vw.getWidth() / 2 - LS.get("batterylabel").vw.getWidth() / 2));
		LS.get("batteryimage").vw.setLeft((int)(LS.get("batterylabel").vw.getLeft() + LS.get("batterylabel").vw.getWidth() / 2 - LS.get("batteryimage").vw.getWidth() / 2));
		LS.get("batteryimage").vw.setTop((int)(LS.get("batterylabel").vw.getTop() + LS.get("batterylabel").vw.getHeight() / 2 - LS.get("batteryimage").vw.getHeight() / 2));
		LS.get("volumebutton").vw.setTop((int)(0.93d * Height - LS.get("volumebutton").vw.getHeight()));
		LS.get("volumebutton").vw.setLeft((int)(0.95d * Width - LS.get("volumebutton").vw.getWidth()));
		LS.get("extrabutt").vw.setLeft((int)(0.05d * Width));
		LS.get("extrabutt").vw.setTop((int)(0.93d * Height - LS.get("extrabutt").vw.getHeight()));
		// Left equal to Width leaves the panel just past the right screen edge.
		LS.get("extrapanel").vw.setLeft((int)(1.0d * Width));
		LS.get("extrapanel").vw.setTop((int)(0.5d * Height - LS.get("extrapanel").vw.getHeight() / 2));
		LS.get("seekbar1").vw.setTop(LS.get("translabel").vw.getTop() + LS.get("translabel").vw.getHeight());
		LS.get("morsecodetextbox").vw.setTop(LS.get("label1").vw.getTop() + LS.get("label1").vw.getHeight());
		// The overlap upward is 1% of Width, not Height: 10 px at Width 1080.
		LS.get("label2").vw.setTop((int)(LS.get("vibratecheckbox").vw.getTop() + LS.get("vibratecheckbox").vw.getHeight() - 0.01d * Width));
		LS.get("label2").vw.setLeft(LS.get("vibratecheckbox").vw.getLeft() + LS.get("vibratecheckbox").vw.getWidth() / 2 - LS.get("label2").vw.getWidth() / 2);
		LS.get("light").vw.setLeft(LS.get("lightcheckbox").vw.getLeft() + LS.get("lightcheckbox").vw.getWidth() / 2 - LS.get("light").vw.getWidth() / 2);
		LS.get("light").vw.setTop((int)(LS.get("lightcheckbox").vw.getTop() + LS.get("lightcheckbox").vw.getHeight() - 0.01d * Width));
		LS.get("strobebutt").vw.setLeft((int)(0.31d * Width - LS.get("strobebutt").vw.getWidth() / 2));
		// Copies extrabutt's top, which is set above; the next two buttons copy this top, so the
		// order must stay.
		LS.get("strobebutt").vw.setTop(LS.get("extrabutt").vw.getTop());
		LS.get("warningbutton").vw.setTop(LS.get("strobebutt").vw.getTop());
		LS.get("warningbutton").vw.setLeft((int)(0.69d * Width - LS.get("warningbutton").vw.getWidth() / 2));
		LS.get("screenlightbutton").vw.setTop(LS.get("strobebutt").vw.getTop());
		LS.get("screenlightbutton").vw.setLeft((int)(0.5d * Width - LS.get("screenlightbutton").vw.getWidth() / 2));
		// strobespeedbar is not moved here, so it keeps its scaled position.
		LS.get("strobeseekbar").vw.setTop(LS.get("strobespeedbar").vw.getTop());
		LS.get("strobepanel").vw.setLeft((int)(LS.get("switch").vw.getLeft() + LS.get("switch").vw.getWidth() / 2 - LS.get("strobepanel").vw.getWidth() / 2));
		// Top equal to Height leaves the panel just below the screen.
		LS.get("strobepanel").vw.setTop((int)(1.0d * Height));
		LS.get("label3").vw.setTop((int)(LS.get("seekbar1").vw.getTop() + LS.get("seekbar1").vw.getHeight() - 0.03d * Width));
		LS.get("label4").vw.setTop((int)(LS.get("seekbar1").vw.getTop() + LS.get("seekbar1").vw.getHeight() - 0.03d * Width));
		LS.get("label3").vw.setLeft(LS.get("seekbar1").vw.getLeft());
		LS.get("label4").vw.setLeft(LS.get("seekbar1").vw.getLeft() + LS.get("seekbar1").vw.getWidth() - LS.get("label4").vw.getWidth());
		LS.get("obdatix").vw.setTop((int)(1.0d * Height - LS.get("obdatix").vw.getHeight()));
		LS.get("obdatix").vw.setLeft((int)(LS.get("switch").vw.getLeft() + LS.get("switch").vw.getWidth() / 2 - LS.get("obdatix").vw.getWidth() / 2));
		LS.get("settingsbutton").vw.setLeft((int)(0.05d * Width));
		LS.get("settingsbutton").vw.setTop((int)(0.11d * Height));
	}
}
