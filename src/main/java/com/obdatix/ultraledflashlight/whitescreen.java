/*
 * An activity that fills the screen with a white panel at full brightness and keeps the screen on
 * while it is visible. onCreate sets up processBA the first time; on later creations it finishes
 * an earlier paused instance. It applies the no-title and fullscreen window flags before setting
 * the content view, then polls every 5 ms until the layout has a width. afterFirstLayout then
 * builds activityBA and the activity wrapper, runs the process and activity globals, and raises
 * activity_create followed by activity_resume. Later resumes are posted as ResumeMessage, and
 * onPause raises activity_pause with whether the activity is finishing.
 */
package com.obdatix.ultraledflashlight;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class whitescreen extends android.app.Activity {
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
	/**
	 * Set in onCreate and onResume and cleared in onPause. The posted runnables compare against it
	 * so they can drop work meant for an instance that is no longer current.
	 */
	public static whitescreen mostCurrent;
    /**
     * Holds a weak reference to an instance that paused without finishing, so that the next
     * onCreate can finish it.
     */
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    /**
     * Stays true until the first afterFirstLayout completes. It decides whether onCreate builds
     * processBA or instead finishes a previous instance.
     */
    static boolean isFirst = true;
	BALayout layout;
	BA activityBA;
	static boolean afterFirstLayout;
    ActivityWrapper _activity;

	 public static Class<?> getObject() {
		return whitescreen.class;
	}
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // If the activity pauses before its first layout, _activity is still null, so no pause
        // event is raised.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (whitescreen) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A finishing instance is not remembered, so onCreate never tries to finish it again.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout, activityBA is null and afterFirstLayout raises the resume event
        // itself. Posting here as well would deliver a second resume.
        if (activityBA != null) {
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// If the instance paused or was replaced after this message was posted, the message is
			// dropped.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (whitescreen) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.obdatix.ultraledflashlight", "com.obdatix.ultraledflashlight.whitescreen");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (whitescreen).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature to be called before setContentView, so this has to stay
		// ahead of it.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mostCurrent = this;
        // The shared weak activityBA reference is cleared until afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
	    BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the view has not been measured yet, so the check is posted again
            // in 5 ms. For example, if layout finishes after about 15 ms, this check runs about
            // four times.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the layout parameters at the measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // If another instance became current while this one waited for layout, this one builds
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.obdatix.ultraledflashlight", "com.obdatix.ultraledflashlight.whitescreen");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals run before activity globals, so _globals has created _p and _wake by the
        // time activity_create and activity_resume use them. activity_create receives isFirst
        // before the flag is cleared.
        initializeProcessGlobals();		
        initializeGlobals();
        BA.LogInfo("** Activity (whitescreen) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is checked again because it may have changed while the create event ran. The
		// resume event is raised only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (whitescreen) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}

	public static void initializeProcessGlobals() {
		main.initializeProcessGlobals();
	}

public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.phone.Phone _p = null;
public anywheresoftware.b4a.phone.Phone.PhoneWakeState _wake = null;
/**
 * panel1, white, covers the whole screen (LS_whitescreen), at full brightness.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
mostCurrent._activity.LoadLayout("whitescreen",mostCurrent.activityBA);
mostCurrent._p.SetScreenBrightness(processBA,(float) (1));
return "";
}
/**
 * The screen is kept on while this screen shows, and released when it pauses. Back has its default
 * action: it closes the screen, back to main.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._wake.KeepAlive(processBA,Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._wake.ReleaseKeepAlive();
return "";
}
public static String  _globals() throws Exception{
// Called from afterFirstLayout, so these objects are replaced every time the activity is created.
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p = new anywheresoftware.b4a.phone.Phone();
mostCurrent._wake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
