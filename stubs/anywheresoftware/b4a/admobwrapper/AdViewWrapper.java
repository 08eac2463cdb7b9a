// Plain stand-in for the ad service's view: no ad network is reached, and every load fails.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
	private BA ba;
	private String eventName;
	private View view;

	public void Initialize(BA ba, String eventName, String adUnitId) {
		this.ba = ba;
		this.eventName = eventName;
		view = new View(ba.context);
	}

	public View getObject() {
		return view;
	}

	/** Reports, as a real ad view does when it gets no ad, through eventName_failedtoreceivead. */
	public void LoadAd() {
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(AdViewWrapper.this, eventName + "_failedtoreceivead", "no ad network in this build");
			}
		});
	}

	public void Pause() {
	}

	public void Resume() {
	}
}
