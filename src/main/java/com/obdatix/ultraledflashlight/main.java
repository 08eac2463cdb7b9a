/*
 * Runs the flashlight's main screen. It turns the camera torch on and off, runs the strobe and
 * morse timers, and keeps the notify, statusnotify and widgetservice services in step with the
 * light state. The Android lifecycle methods at the top build a process-wide BA and a per-activity
 * BA, wait for the first layout pass, and then raise the activity_create and activity_resume
 * events handled by the underscore-prefixed methods below. Handlers share static flags such as
 * _lightpower and _strobepower, plus the settings files NS.ULF, VS.ULF and FT.ULF in internal
 * storage, and several handlers re-read those files before acting. Morse output has two paths:
 * stringConvert and FlashOutRunnable flash the torch on a background thread, while pattern and
 * vibrateMorseCode build a timing array for the vibrator.
 */
package com.obdatix.ultraledflashlight;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method the handlers call through _nativeme.RunMethod, such as TurnFlashOn, TurnFlashOff,
 * transmitMorse and vibrateMorseCode, is a public instance method of this class, so renaming one
 * breaks its caller silently at run time.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance that was last created or resumed. onPause sets it to null, and the static
	 * handlers reach every view through it, so they only work while an instance is in the
	 * foreground.
	 */
	public static main mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout sees a measured width. This keeps
	 * afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It decides whether
	 * onCreate builds processBA or finishes a leftover instance.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals reset the static module state at most once per process, even
     * when the activity is created again.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only by the first onCreate in a process. Every later instance reuses it, so
	 * process-level events keep working across activity recreation.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so only one copy of this screen stays alive, and the weak reference lets a destroyed
     * activity be collected.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Static because each TurnFlashOn call reopens the camera and stores it here. TurnFlashOff and
     * StopStrobe then stop and release whatever handle is held.
     */
    static Camera m_Camera;
    static Camera.Parameters cameraParameters;
    /**
     * A camera handle separate from m_Camera, used only for a morse transmission. transmitMorse
     * opens it and FlashOutRunnable releases it after the last symbol.
     */
    Camera mCamera;
    Camera.Parameters mParameters;
    Thread outThread;
    Thread toastOutThread;
    /**
     * Created again on each transmitMorse call. It receives the single message from
     * ToastOutRunnable that shows the completion toast.
     */
    Handler handler = null;
    /**
     * Set to true when transmitMorse cannot open the camera or finds no torch mode.
     */
    boolean notavailable = false;
    /**
     * The dot-and-dash text from stringConvert that FlashOutRunnable walks one character at a
     * time.
     */
    String morsecode;
    String currMorse;
    String inputtext;
    /**
     * Milliseconds per dot for flashing. FlashOutRunnable derives dit as one times this value and
     * dah as three times it.
     */
    int flashRate;
    int dit;
    int dah;

    // Vibration timings in milliseconds, derived from SPEED_BASE
    long SPEED_BASE = 200L;
    /**
     * With the default base of 200 these start as DOT 200, DASH 600, GAP 200, LETTER_GAP 600 and
     * WORD_GAP 1400. The initializers run only once, so a new base has to go through setSPEED_BASE
     * for these values to follow it.
     */
    private long DOT = SPEED_BASE;
    private long DASH = SPEED_BASE * 3L;
    private long GAP = SPEED_BASE;
    private long LETTER_GAP = SPEED_BASE * 3L;
    private long WORD_GAP = SPEED_BASE * 7L;
        
    /**
     * Returns the class itself, which CallSubNew and StartActivity use to name this module.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Forwards a key press to the activity_keypress handler. It can run straight away or later
	 * from the main handler, in which case kc carries the key code.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Returns true when the key counts as handled. The handler's result decides: null or true
		 * means consumed, and false lets Back close the screen.
		 */
		public boolean runDirectly(int keyCode) {
			// The handler is called synchronously here. A null result means it gave no value back.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
			    return true;
			}
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The first creation in the process builds processBA and loads its subs. A later creation
        // only has to remove an older instance left behind.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.obdatix.ultraledflashlight", "com.obdatix.ultraledflashlight.main");
			processBA.loadHtSubs(this.getClass());
            // Screen density is recorded once, so layout scaling uses the same factor for the
            // whole process.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			// The weak reference may already be cleared, or may point to this same instance. Both
			// cases are skipped.
			Activity p = previousOne.get();
			if (p != null && p != this) {
               BA.LogInfo("Killing previous instance (main).");
               p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        // Android accepts requestFeature only before content is added, so this must stay above
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;


		// The old activity BA reference is dropped until afterFirstLayout makes a new one. Code
		// that checks it sees no half-built activity.
		processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Views only get their size after the first layout pass, so WaitForLayout polls every 5 ms
        // instead of reading the size now.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls until the layout has a width, then fixes that size and starts the rest of the
	 * creation.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			// A later poll after completion, or one that runs after onPause cleared mostCurrent,
			// has nothing left to do.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so it schedules itself
			// again for another 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Writes the measured pixel size into the layout params, so views added later are
			// placed against fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Does the part of creation that needs a measured layout: it builds the activity BA and
	 * wrapper, sets up globals, and raises the create and resume events in that order.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while layout was pending. In that case this one
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.obdatix.ultraledflashlight", "com.obdatix.ultraledflashlight.main");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so the views this layout creates get ids that start again
        // from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.obdatix.ultraledflashlight.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before globals, and globals creates the empty view wrappers
        // that _activity_create's LoadLayout fills. Reordering these calls leaves the handlers
        // with null fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // The handler gets isFirst, and only afterwards is it cleared, so just the first creation
        // in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have started another activity, which paused this one and cleared
		// mostCurrent. In that case no resume is raised.
		if (this != mostCurrent)
			return;
        // On the first creation onResume ran before activityBA existed and could not raise resume,
        // so it is raised here instead.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 onward. It is called through reflection so the
        // menu items added during create get rebuilt into the action bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	/**
	 * Collects items before the menu exists. onCreateOptionsMenu turns them into real menu entries
	 * later.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The action bar home button is enabled only when there is an
            // activity_actionbarhomeclick handler to receive it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu building completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, returning false tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bi : menuItems) {
			android.view.MenuItem mi = menu.add(bi.title);
			if (bi.drawable != null)
				mi.setIcon(bi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items flagged addToBar go to the action bar when there is room; the rest
                    // stay in the overflow menu.
                    if (bi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul, so "NotifyMenu" becomes "notifymenu" and a
			// click raises notifymenu_click, handled by _notifymenu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button has the id android.R.id.home and gets its own event. Other items
    // use their click listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true after the hook, so the menu is shown whatever the hook does.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Checks for the handler first, so no event is raised when none is defined.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The clicked item's title is passed as the event sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Whether a keypress handler exists is checked once and kept in onKeySubExist for later
        // key events.
        if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is reported as handled at once and the handler's decision
			// runs later from the main handler. Finishing then happens in runDirectly, outside
			// this callback.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
					HandleKeyDelayed hk = new HandleKeyDelayed();
					hk.kc = keyCode;
					BA.handler.post(hk);
					return true;
			}
			else {
				// Other keys, and Back on older versions, get the handler's answer right away. A
				// false answer falls through to the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
        return super.onKeyDown(keyCode, event);

	}
	/**
	 * Null means not checked yet. After the first key press it holds whether activity_keypress
	 * exists.
	 */
	private Boolean onKeySubExist = null;
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as for key down: null or true consumes the key, and false leaves it to the
			// default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
    
    @Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this new intent instead of the one that
		// first launched the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
	private Boolean onKeyUpSubExist = null;
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before the first layout finished has no wrapper and no activity BA, so no event
        // is raised.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        // isFinishing tells the handler whether the screen is closing for good or only going to
        // the background.
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending ResumeMessage and WaitForLayout runs for this
        // instance and marks the screen as not visible.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the link to the old instance, so a later onCreate has nothing left to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first creation activityBA is still null and afterFirstLayout raises resume
        // instead. After that, resume is posted to run once this callback returns.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, but only when the instance it was made for is still the
     * current one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the event if the screen paused or another instance became current before this
			// ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA first, then the hook sees only the request and result
		// codes, without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * True when main, warninglights or whitescreen has a current instance, that is, when one of
     * the three is in the foreground.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (warninglights.mostCurrent != null);
vis = vis | (whitescreen.mostCurrent != null);
return vis;}
/**
 * Calls this class's methods such as TurnFlashOn by name. _activity_create initializes it with the
 * context before any RunMethod call.
 */
public static anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Whether the app regards the torch as on. Most handlers branch on it, and _doublecheck turns the
 * flash off when it is false.
 */
public static boolean _lightpower = false;
public static anywheresoftware.b4a.phone.PhoneEvents _pe = null;
/**
 * The last battery level received from _pe_batterychanged.
 */
public static int _batterylevel = 0;
/**
 * Whether on and off sounds are enabled. VS.ULF stores it as "true" or "false".
 */
public static boolean _volumepower = false;
public static boolean _startinitialize = false;
/**
 * Flash duration in milliseconds for morse and strobe. It is computed from a seek bar value as 50
 * plus the value times 4.5.
 */
public static int _myrate = 0;
public static boolean _strobepower = false;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _wake = null;
/**
 * Counts morse timer ticks. Transmission starts on the tick that finds it at 1.
 */
public static int _timercount = 0;
public static int _strobecount = 0;
/**
 * The pull-down power button setting read from NS.ULF, either "on" or "off". Other values count as
 * on.
 */
public static String _nstatus = "";
/**
 * The sound setting read from VS.ULF. Handlers compare it with the string form of True before
 * playing a sound.
 */
public static String _vstatus = "";
/**
 * Flip-flop for _strobetimer_tick: 0 turns the torch on next, 1 turns it off next.
 */
public static int _lightcount = 0;
        public Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _switch = null;
public anywheresoftware.b4a.objects.LabelWrapper _batterylabel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _volumebutton = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _extrabutt = null;
public anywheresoftware.b4a.objects.PanelWrapper _extrapanel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _startmorsebutt = null;
public anywheresoftware.b4a.objects.EditTextWrapper _morsecodetextbox = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _lightcheckbox = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _vibratecheckbox = null;
public anywheresoftware.b4a.objects.ButtonWrapper _donebutt = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar1 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _speedbar = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _strobebutt = null;
public anywheresoftware.b4a.objects.Timer _morsetimer = null;
public anywheresoftware.b4a.objects.PanelWrapper _strobepanel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _start = null;
public anywheresoftware.b4a.objects.ButtonWrapper _done = null;
public anywheresoftware.b4a.objects.ButtonWrapper _strobestart = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _strobeseekbar = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _strobespeedbar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _strobedone = null;
public anywheresoftware.b4a.objects.Timer _strobetimer = null;
public anywheresoftware.b4a.objects.Timer _strobetimer2 = null;
public anywheresoftware.b4a.objects.Timer _strobetimer3 = null;
public anywheresoftware.b4a.objects.Timer _strobetimer4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _warningbutton = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _screenlightbutton = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _startupmessage = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _settingsbutton = null;
public com.obdatix.ultraledflashlight.warninglights _warninglights = null;
public com.obdatix.ultraledflashlight.whitescreen _whitescreen = null;
public com.obdatix.ultraledflashlight.notify _notify = null;
public com.obdatix.ultraledflashlight.statusnotify _statusnotify = null;
public com.obdatix.ultraledflashlight.widgetservice _widgetservice = null;
 
  /**
   * Resets the static state of this module and the five others the first time it is called in a
   * process. Later calls do nothing.
   */
  public static void initializeProcessGlobals() {
            
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        // Each module's _process_globals resets its own statics, and main resets
		        // _nativeme, _pe and _wake, which later handlers use.
		        main._process_globals();
warninglights._process_globals();
whitescreen._process_globals();
notify._process_globals();
statusnotify._process_globals();
widgetservice._process_globals();
        } catch (Exception e) {
			// Any exception from a module's setup is wrapped, so a failed setup stops creation
			// instead of passing silently.
			throw new RuntimeException(e);
		}
    }
}private static void initializeGlobals() {
    // Raises the globals event, which creates the fresh per-instance view wrappers for this
    // activity.
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * Builds the screen. It loads the layout and ad, reads or creates the settings files, shows a
 * first-run overlay, sets button images, and then acts on a pending widget request.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// LoadLayout binds the wrappers made in _globals to the views in the "main" layout, so nothing
// below may use them before this line.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000");
// Centers a 320x50 dip ad at the top. For example, on a 1080 px wide screen with density 3 the
// left edge is 540 minus 480, which is 60 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) ((mostCurrent._activity.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (((int) (320))/(double)2)))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._adview1.LoadAd();
// A missing NS.ULF is created as "off", so later reads always find the file.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NS.ULF")) { 
_nstatus = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NS.ULF");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NS.ULF","off");
_nstatus = "off";
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VS.ULF")) { 
_vstatus = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VS.ULF");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VS.ULF","false");
_vstatus = "off";
 };
// Any value other than "off" starts the statusnotify service when the screen is created.
if ((_nstatus).equals("off") == false) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._statusnotify.getObject()));
 };
// The event names NotifyMenu and InfoMenu lead to _notifymenu_click and _infomenu_click.
mostCurrent._activity.AddMenuItem2("Pull Down Power Button","NotifyMenu",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._activity.AddMenuItem2("Info","InfoMenu",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Gives _nativeme its context. Every later RunMethod call depends on it, so this must come before
// the widget branch below.
_nativeme.InitializeContext(processBA);
// The background image is loaded at the activity's current size, which is already measured because
// creation waits for the first layout.
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Background.gif",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()).getObject()));
// Both spinners get the same four speed labels.
mostCurrent._speedbar.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Fast","Medium","Slow","Ultra Slow"}));
mostCurrent._strobespeedbar.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Fast","Medium","Slow","Ultra Slow"}));
// FT.ULF marks that the app has started before. When it exists, _volumepower is parsed from
// VS.ULF.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FT.ULF")) { 
_volumepower = BA.ObjectToBoolean(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VS.ULF"));
 }else {
// First start: every main button is disabled while the startup message covers the screen.
// _startupmessage_click enables them again.
mostCurrent._extrabutt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._strobebutt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._volumebutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._switch.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._screenlightbutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._warningbutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._startupmessage.BringToFront();
mostCurrent._startupmessage.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._startupmessage.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._startupmessage.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._startupmessage.setHeight(mostCurrent._activity.getHeight());
mostCurrent._startupmessage.setWidth(mostCurrent._activity.getWidth());
// Turns sounds on and writes the FT.ULF marker, so the overlay appears only on the first run.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VS.ULF","true");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FT.ULF",":)");
_volumepower = anywheresoftware.b4a.keywords.Common.True;
 };
// The volume icon reflects _volumepower, which was just read or set above.
if (_volumepower==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._volumebutton.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"volumebuttonon.png",mostCurrent._volumebutton.getWidth(),mostCurrent._volumebutton.getHeight()).getObject()));
 }else {
mostCurrent._volumebutton.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"volumebuttonoff.png",mostCurrent._volumebutton.getWidth(),mostCurrent._volumebutton.getHeight()).getObject()));
 };
// The screen starts with the light and strobe flags off. Only the widget branch below may turn
// them on.
_lightpower = anywheresoftware.b4a.keywords.Common.False;
_strobepower = anywheresoftware.b4a.keywords.Common.False;
// Subscribes to phone events under the prefix PE. Battery changes go to _pe_batterychanged.
_pe.Initialize(processBA,"PE");
try { 
// A pending widget request to turn on sets the torch, the icon, the sound and the flags, then
// swaps the status notification for the light-on notification.
if (mostCurrent._widgetservice._fromwidget==anywheresoftware.b4a.keywords.Common.True && mostCurrent._widgetservice._widgetpower==anywheresoftware.b4a.keywords.Common.True) { 
_nativeme.RunMethod("TurnFlashOn",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
mostCurrent._switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"powerbuttonon.png",mostCurrent._switch.getWidth(),mostCurrent._switch.getHeight()).getObject()));
if ((_vstatus).equals(BA.ObjectToString((Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
mostCurrent._mp.Initialize2(processBA,"MP");
mostCurrent._mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mp.SetVolume((float) (1),(float) (1));
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"OnSound.mp3");
mostCurrent._mp.Play();
 };
_lightpower = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._widgetservice._widgetpower = anywheresoftware.b4a.keywords.Common.True;
// The request is cleared after handling, so _activity_resume does not apply it a second time.
mostCurrent._widgetservice._fromwidget = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._statusnotify.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._widgetservice.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
 };
// A pending widget request to turn off puts the torch and icon in the off state. The light-on
// notification (id 1) is cancelled only when the pull-down button setting is "off".
if (mostCurrent._widgetservice._fromwidget==anywheresoftware.b4a.keywords.Common.True && mostCurrent._widgetservice._widgetpower==anywheresoftware.b4a.keywords.Common.False) { 
_nativeme.RunMethod("TurnFlashOff",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
if ((_vstatus).equals(BA.ObjectToString((Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
mostCurrent._mp.Initialize2(processBA,"MP");
mostCurrent._mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mp.SetVolume((float) (1),(float) (1));
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"OffSound.mp3");
mostCurrent._mp.Play();
 };
mostCurrent._switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"powerbuttonoff.png",mostCurrent._switch.getWidth(),mostCurrent._switch.getHeight()).getObject()));
_lightpower = anywheresoftware.b4a.keywords.Common.False;
if ((_nstatus).equals("off")) { 
mostCurrent._notify._n.Cancel((int) (1));
 };
mostCurrent._widgetservice._fromwidget = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e520) {
			processBA.setLastException(e520);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Handles key presses. Back closes the extras panel when it is open, and the volume keys change
 * the music volume by one step.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back is taken here only while the extras panel is visible. Otherwise it reaches the false return
// below, and runDirectly finishes the activity.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._extrapanel.getVisible()) { 
mostCurrent._extrapanel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._extrapanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._extrabutt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"extrabuttonoff.png",mostCurrent._extrabutt.getWidth(),mostCurrent._extrabutt.getWidth()).getObject()));
mostCurrent._switch.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Returning true consumes Back, so the screen stays open after the panel closes.
if (true) return (anywheresoftware.b4a.keywords.Common.True);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_UP) { 
anywheresoftware.b4a.phone.Phone _ph = new anywheresoftware.b4a.phone.Phone();
// The third argument, True, asks for the system volume indicator while stepping up by one.
_ph.SetVolume(android.media.AudioManager.STREAM_MUSIC,_ph.GetVolume(android.media.AudioManager.STREAM_MUSIC)+1,anywheresoftware.b4a.keywords.Common.True);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_DOWN) { 
anywheresoftware.b4a.phone.Phone _ph = new anywheresoftware.b4a.phone.Phone();
_ph.SetVolume(android.media.AudioManager.STREAM_MUSIC,_ph.GetVolume(android.media.AudioManager.STREAM_MUSIC)-1,anywheresoftware.b4a.keywords.Common.True);
 };
// Every path except the panel case returns False. runDirectly then closes the screen on Back, and
// onKeyDown hands other keys to the default handler.
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * On pause it releases the wake state and, if the strobe is running, stops the strobe along with
 * the torch, its timers and its services.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._adview1.Pause();
// Releases the wake state that _strobebutt_click keeps while the strobe runs.
_wake.ReleaseKeepAlive();
// Only a running strobe is stopped here. A steady torch stays on while the screen is in the
// background.
if (_strobepower==anywheresoftware.b4a.keywords.Common.True) { 
_strobepower = anywheresoftware.b4a.keywords.Common.False;
_lightpower = anywheresoftware.b4a.keywords.Common.False;
_nativeme.RunMethod("TurnFlashOff",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._strobebutt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"strobebuttonoff.png",mostCurrent._strobebutt.getWidth(),mostCurrent._strobebutt.getHeight()).getObject()));
mostCurrent._switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"powerbuttonoff.png",mostCurrent._switch.getWidth(),mostCurrent._switch.getHeight()).getObject()));
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
// The light-on notification (id 1) is cancelled only when the pull-down button setting is "off".
if ((_nstatus).equals("off")) { 
mostCurrent._notify._n.Cancel((int) (1));
 };
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._widgetservice.getObject()));
// Both strobe timers are disabled so no tick turns the torch back on after the pause.
mostCurrent._strobetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._strobetimer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Re-reads settings and acts once on the starting intent's Notification_Tag, which it removes so
 * a later resume does not act on it again. "N1" with the light on turns it off. "SN" with the
 * light off turns it on. Then widget flags are applied.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
String _intentdata = "";
mostCurrent._adview1.Resume();
// Settings may have changed while paused, so both files are read again. A missing file is created
// with its default.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NS.ULF")) { 
_nstatus = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NS.ULF");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NS.ULF","off");
_nstatus = "off";
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VS.ULF")) { 
_vstatus = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VS.ULF");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VS.ULF","false");
_vstatus = "off";
 };
try { 
// The empty wrapper is replaced on the next line by the activity's starting intent.
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i = mostCurrent._activity.GetStartingIntent();
if (_i.HasExtra("Notification_Tag")) { 
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_i.GetExtra("Notification_Tag")));
 };
_intentdata = BA.ObjectToString(_i.GetExtra("Notification_Tag"));
_i.getObject().removeExtra("Notification_Tag");
if ((_intentdata).equals("SN")) { 
 };
// The tag "N1" while the light is on turns everything off: torch, icons, strobe timers, widget
// flags and wake state. Then the services are switched to match the pull-down setting.
if (_lightpower==anywheresoftware.b4a.keywords.Common.True && (_intentdata).equals("N1")) { 
_nativeme.RunMethod("TurnFlashOff",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"powerbuttonoff.png",mostCurrent._switch.getWidth(),mostCurrent._switch.getHeight()).getObject()));
mostCurrent._strobebutt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"strobebuttonoff.png",mostCurrent._strobebutt.getWidth(),mostCurrent._strobebutt.getHeight()).getObject()));
if ((_vstatus).equals(BA.ObjectToString((Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
mostCurrent._mp.Initialize2(processBA,"MP");
mostCurrent._mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mp.SetVolume((float) (1),(float) (1));
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"OffSound.mp3");
mostCurrent._mp.Play();
 };
mostCurrent._strobetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._strobetimer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._widgetservice._fromwidget = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._widgetservice._widgetpower = anywheresoftware.b4a.keywords.Common.False;
_wake.ReleaseKeepAlive();
mostCurrent._notify._isnotifyon = anywheresoftware.b4a.keywords.Common.False;
_lightpower = anywheresoftware.b4a.keywords.Common.False;
// With the pull-down setting "off" both notification services stop. Otherwise the light
// notification is swapped for the status one.
if ((_nstatus).equals("off")) { 
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._statusnotify.getObject()));
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._statusnotify.getObject()));
 };
 };
// Reached for "SN" only while the light is off. The N1 branch sets _lightpower to false, but for a
// single tag only one of the two branches can match.
if (_lightpower==anywheresoftware.b4a.keywords.Common.False && (_intentdata).equals("SN")) { 
_nativeme.RunMethod("TurnFlashOn",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
mostCurrent._switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"powerbuttonon.png",mostCurrent._switch.getWidth(),mostCurrent._switch.getHeight()).getObject()));
if ((_vstatus).equals(BA.ObjectToString((Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
mostCurrent._mp.Initialize2(processBA,"MP");
mostCurrent._mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mp.SetVolume((float) (1),(float) (1));
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"OnSound.mp3");
mostCurrent._mp.Play();
 };
_lightpower = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._widgetservice._widgetpower = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._widgetservice.getObject()));
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._statusnotify.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
 };
// A widget request that is still pending is applied the same way _activity_create does it, then
// cleared at the end of this branch.
if (mostCurrent._widgetservice._fromwidget==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._widgetservice._fromwidget==anywheresoftware.b4a.keywords.Common.True && mostCurrent._widgetservice._widgetpower==anywheresoftware.b4a.keywords.Common.True) { 
_nativeme.RunMethod("TurnFlashOn",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
mostCurrent._switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"powerbuttonon.png",mostCurrent._switch.getWidth(),mostCurrent._switch.getHeight()).getObject()));
if ((_vstatus).equals(BA.ObjectToString((Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
mostCurrent._mp.Initialize2(processBA,"MP");
mostCurrent._mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mp.SetVolume((float) (1),(float) (1));
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"OnSound.mp3");
mostCurrent._mp.Play();
 };
_lightpower = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._widgetservice._widgetpower = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._widgetservice.getObject()));
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._statusnotify.getObject()));
};
// A widget request to turn off also stops the strobe timers, releases the wake state and cancels
// notification id 1, whatever the pull-down setting.
if (mostCurrent._widgetservice._fromwidget==anywheresoftware.b4a.keywords.Common.True && mostCurrent._widgetservice._widgetpower==anywheresoftware.b4a.keywords.Common.False) { 
_nativeme.RunMethod("TurnFlashOff",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"powerbuttonoff.png",mostCurrent._switch.getWidth(),mostCurrent._switch.getHeight()).getObject()));
if ((_vstatus).equals(BA.ObjectToString((Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
mostCurrent._mp.Initialize2(processBA,"MP");
mostCurrent._mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mp.SetVolume((float) (1),(float) (1));
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"OffSound.mp3");
mostCurrent._mp.Play();
 };
mostCurrent._strobebutt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"strobebuttonoff.png",mostCurrent._strobebutt.getWidth(),mostCurrent._strobebutt.getHeight()).getObject()));
mostCurrent._strobetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._strobetimer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._widgetservice._widgetpower = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._notify._isnotifyon = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._widgetservice.getObject()));
_wake.ReleaseKeepAlive();
_lightpower = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._notify._n.Cancel((int) (1));
 };
// Cleared so the same widget request is not applied on a later resume.
mostCurrent._widgetservice._fromwidget = anywheresoftware.b4a.keywords.Common.False;
 }else {
// With no widget request and the light off, the widget service is started and then stopped. The
// notify service is stopped only when the pull-down setting is "off".
if (_lightpower==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._widgetservice.getObject()));
if ((_nstatus).equals("off")) { 
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
 };
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._widgetservice.getObject()));
 };
 };
 } 
       catch (Exception e692) {
			processBA.setLastException(e692);
// Unlike in _activity_create, a failure here is shown to the user in a dialog titled Error.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),"Error",mostCurrent.activityBA);
 };
// Calls DoubleCheck last, so the torch is turned off whenever the handling above left _lightpower
// false.
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,main.getObject(),"DoubleCheck");
return "";
}
public static String  _ad_adscreendismissed() throws Exception{
// The three ad callbacks only log. The ad does not change any light state.
anywheresoftware.b4a.keywords.Common.Log("screen dismissed");
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("failed: "+_errorcode);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("received");
return "";
}
/**
 * Closes the extras panel by moving it off screen to the right (100% of the width) and enables the
 * power switch again, as Back does in _activity_keypress.
 */
public static String  _donebutt_click() throws Exception{
mostCurrent._extrapanel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._extrapanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The image is sampled at width by width, the same as in _activity_keypress.
mostCurrent._extrabutt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"extrabuttonoff.png",mostCurrent._extrabutt.getWidth(),mostCurrent._extrabutt.getWidth()).getObject()));
mostCurrent._switch.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Brings the hardware in line with the flag: when _lightpower is false, the notify service is
 * stopped and the torch is turned off.
 */
public static String  _doublecheck() throws Exception{
if (_lightpower==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
_nativeme.RunMethod("TurnFlashOff",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 };
return "";
}
/**
 * Toggles the extras panel. Opening it places it 15% from the left, reads the current rate, and
 * locks the power switch until the panel closes.
 */
public static String  _extrabutt_click() throws Exception{
if (mostCurrent._extrapanel.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._extrabutt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"extrabuttonon.png",mostCurrent._extrabutt.getWidth(),mostCurrent._extrabutt.getHeight()).getObject()));
mostCurrent._extrapanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._extrapanel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
// The seek bar value is turned into milliseconds. For example, a value of 10 gives 50 + 45 = 95,
// and a value of 3 gives 63.5, truncated to 63.
_myrate = (int) (50+(mostCurrent._seekbar1.getValue()*4.5));
mostCurrent._switch.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._extrabutt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"extrabuttonoff.png",mostCurrent._extrabutt.getWidth(),mostCurrent._extrabutt.getHeight()).getObject()));
mostCurrent._extrapanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._extrapanel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._switch.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Creates empty wrappers for each view and timer and resets the per-screen counters. It runs
 * before activity_create, which binds the wrappers to real views.
 */
public static String  _globals() throws Exception{
mostCurrent._switch = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._batterylabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._volumebutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._extrabutt = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._extrapanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._startmorsebutt = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._morsecodetextbox = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lightcheckbox = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._vibratecheckbox = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._donebutt = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._speedbar = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._strobebutt = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._morsetimer = new anywheresoftware.b4a.objects.Timer();
_timercount = 0;
mostCurrent._strobepanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._start = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._done = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._strobestart = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._strobeseekbar = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._strobespeedbar = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._strobedone = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._strobetimer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._strobetimer2 = new anywheresoftware.b4a.objects.Timer();
_strobecount = 0;
mostCurrent._strobetimer3 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._strobetimer4 = new anywheresoftware.b4a.objects.Timer();
_nstatus = "";
_vstatus = "";
mostCurrent._warningbutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._screenlightbutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lightcount = 0;
mostCurrent._mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._startupmessage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._settingsbutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Hides the startup overlay by moving it below the screen and sending it to the back. Unlike
 * _startupmessage_click, it does not enable the buttons.
 */
public static String  _gotitbutton_click() throws Exception{
mostCurrent._startupmessage.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._startupmessage.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._startupmessage.SendToBack();
return "";
}
/**
 * Shows the startup message again as a full-screen overlay and disables the main buttons until it
 * is tapped.
 */
public static String  _infomenu_click() throws Exception{
mostCurrent._extrabutt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._strobebutt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._volumebutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._switch.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._screenlightbutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._warningbutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._startupmessage.BringToFront();
mostCurrent._startupmessage.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._startupmessage.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._startupmessage.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._startupmessage.setHeight(mostCurrent._activity.getHeight());
mostCurrent._startupmessage.setWidth(mostCurrent._activity.getWidth());
return "";
}
public static String  _lightcheckbox_checkedchange(boolean _checked) throws Exception{
return "";
}
/**
 * Runs every second after a morse start. The first tick only counts, and the second shows a toast,
 * stops the timer and sends the text as light and/or vibration.
 */
public static String  _morsetimer_tick() throws Exception{
// _timercount goes 0 to 1 on the first tick, so the transmission starts about two seconds after
// the start button is pressed.
if (_timercount==1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Morse Code Transmission Started...",anywheresoftware.b4a.keywords.Common.False);
// The timer is stopped before any transmission, so this tick fires the message once even when
// neither box is checked.
mostCurrent._morsetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timercount = (int) (0);
if (mostCurrent._lightcheckbox.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
// Light and vibration both read the text box. The timer stops on this tick, ticked or not, so
// transmission happens at most once per start.
_nativeme.RunMethod("transmitMorse",new Object[]{(Object)(mostCurrent._morsecodetextbox.getText()),(Object)(_myrate)});
mostCurrent._morsetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timercount = (int) (0);
 };
if (mostCurrent._vibratecheckbox.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
// The vibration uses the same _myrate, so DOT equals _myrate milliseconds, and each check box is
// handled on its own.
_nativeme.RunMethod("vibrateMorseCode",new Object[]{(Object)(mostCurrent._morsecodetextbox.getText()),(Object)(_myrate)});
mostCurrent._morsetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timercount = (int) (0);
 };
 }else {
// Any tick before the second one only advances the counter.
_timercount = (int) (_timercount+1);
 };
return "";
}
public static String  _mwadi_adclosed() throws Exception{
return "";
}
public static String  _mwadi_adfailedtoload(String _errorcode) throws Exception{
// These four handlers only log ad lifecycle events.
anywheresoftware.b4a.keywords.Common.Log("failed to load ad: "+_errorcode);
return "";
}
public static String  _mwadi_adloaded() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("ad loaded");
return "";
}
public static String  _mwadi_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("ad opened");
return "";
}
/**
 * Asks whether to turn on the pull-down power button, saves the answer to NS.ULF and updates
 * _nstatus to match.
 */
public static String  _notifymenu_click() throws Exception{
int _cd = 0;
// Msgbox2 blocks until the user answers. The cancel text is empty, and any response other than Yes
// or No changes nothing.
_cd = anywheresoftware.b4a.keywords.Common.Msgbox2("Turn on Pull Down Power Button?","Ultimate LED Flashlight","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_cd==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NS.ULF","on");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Status Bar Power Button Activated",anywheresoftware.b4a.keywords.Common.False);
// The status service is started only while the light is off. While the light is on, the notify
// service holds the notification.
if (_lightpower==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._statusnotify.getObject()));
 };
_nstatus = "on";
 };
if (_cd==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NS.ULF","off");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Status Bar Power Button Deactivated",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._statusnotify.getObject()));
_nstatus = "off";
// Clears statusnotify's flag so that module treats its notification as gone.
mostCurrent._statusnotify._isstatusnotifyon = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Shows the battery level as a percentage label, in red below 10 and in white otherwise.
 */
public static String  _pe_batterychanged(int _level,int _scale,boolean _plugged,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
_batterylevel = _level;
mostCurrent._batterylabel.setText(BA.NumberToString(_batterylevel)+"%");
// For example, a level of 9 turns the label red, and a level of 10 turns it white.
if (_batterylevel<10) { 
mostCurrent._batterylabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
mostCurrent._batterylabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
return "";
}
/**
 * Resets this module's process-wide state. initializeProcessGlobals calls it once per process,
 * before any screen handler runs.
 */
public static String  _process_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_lightpower = false;
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
_batterylevel = 0;
_myrate = 0;
_volumepower = false;
_startinitialize = false;
_strobepower = false;
// Created here so the strobe, pause and resume handlers share one wake state object.
_wake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
public static String  _screenlightbutton_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Screen Light Activated",anywheresoftware.b4a.keywords.Common.False);
// Opens the whitescreen activity on top of this one. This screen then pauses, which runs
// _activity_pause.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._whitescreen.getObject()));
return "";
}
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
// Same mapping as in _extrabutt_click: 50 ms plus 4.5 ms per step, truncated to an int.
_myrate = (int) (50+(_value*4.5));
return "";
}
public static String  _settingsbutton_click() throws Exception{
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _speedbar_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Starts a morse transmission. If the torch is on, it is turned off first, with the icon and
 * notifications updated, and the one-second morse timer is started.
 */
public static String  _startmorsebutt_click() throws Exception{
if (_lightpower==anywheresoftware.b4a.keywords.Common.True) { 
_nativeme.RunMethod("TurnFlashOff",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
if ((_vstatus).equals(BA.ObjectToString((Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
mostCurrent._mp.Initialize2(processBA,"MP");
mostCurrent._mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mp.SetVolume((float) (1),(float) (1));
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"OffSound.mp3");
mostCurrent._mp.Play();
 };
// The timer is set up again on every press with a 1000 ms interval. _morsetimer_tick does the
// transmission two ticks later.
mostCurrent._morsetimer.Initialize(processBA,"MorseTimer",(long) (1000));
mostCurrent._morsetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"powerbuttonoff.png",mostCurrent._switch.getWidth(),mostCurrent._switch.getHeight()).getObject()));
_lightpower = anywheresoftware.b4a.keywords.Common.False;
// With the pull-down setting "off" the light notification is cancelled. Otherwise the status
// notification service is started in its place.
if ((_nstatus).equals("off")) { 
mostCurrent._notify._n.Cancel((int) (1));
 }else {
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._statusnotify.getObject()));
 };
mostCurrent._widgetservice._widgetpower = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._widgetservice.getObject()));
 }else {
mostCurrent._morsetimer.Initialize(processBA,"MorseTimer",(long) (1000));
mostCurrent._morsetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_lightpower = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Hides the overlay and enables again the six buttons that the first run or the Info menu
 * disabled.
 */
public static String  _startupmessage_click() throws Exception{
mostCurrent._startupmessage.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._startupmessage.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._startupmessage.SendToBack();
mostCurrent._extrabutt.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._strobebutt.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._volumebutton.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._switch.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._screenlightbutton.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._warningbutton.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Toggles the strobe. Turning it on sets the flags, services, timers and wake state. Turning it
 * off clears them and starts the status notification again if its setting is not "off".
 */
public static String  _strobebutt_click() throws Exception{
if (_strobepower==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._strobebutt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"StrobeButtonOn.png",mostCurrent._strobebutt.getWidth(),mostCurrent._strobebutt.getHeight()).getObject()));
mostCurrent._switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"powerbuttonon.png",mostCurrent._switch.getWidth(),mostCurrent._switch.getHeight()).getObject()));
if ((_vstatus).equals(BA.ObjectToString((Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
mostCurrent._mp.Initialize2(processBA,"MP");
mostCurrent._mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mp.SetVolume((float) (1),(float) (1));
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"OnSound.mp3");
mostCurrent._mp.Play();
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Strobe Activated",anywheresoftware.b4a.keywords.Common.False);
_strobepower = anywheresoftware.b4a.keywords.Common.True;
_lightpower = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._widgetservice._widgetpower = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
// With a 1 ms interval _strobetimer_tick runs as often as the main thread allows, and each tick
// flips the torch once.
mostCurrent._strobetimer.Initialize(processBA,"StrobeTimer",(long) (1));
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._statusnotify.getObject()));
// Removes the status notification (id 2) while the strobe owns the light notification.
mostCurrent._statusnotify._statusn.Cancel((int) (2));
mostCurrent._strobetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._strobetimer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The wake state stays on until ReleaseKeepAlive in the off branch below, in _activity_pause or in
// _activity_resume.
_wake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
// Both counters start at zero, so the first _strobetimer_tick turns the torch on.
_strobecount = (int) (0);
_lightcount = (int) (0);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Strobe Deactivated",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._strobestart.setText("Start");
_strobepower = anywheresoftware.b4a.keywords.Common.False;
_strobecount = (int) (0);
_wake.ReleaseKeepAlive();
mostCurrent._switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"powerbuttonoff.png",mostCurrent._switch.getWidth(),mostCurrent._switch.getHeight()).getObject()));
mostCurrent._strobebutt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"StrobeButtonOff.png",mostCurrent._strobebutt.getWidth(),mostCurrent._strobebutt.getHeight()).getObject()));
_lightpower = anywheresoftware.b4a.keywords.Common.False;
// Cancels the light notification (id 1) whatever the pull-down setting. The status one is started
// again below if it is enabled.
mostCurrent._notify._n.Cancel((int) (1));
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
mostCurrent._widgetservice._widgetpower = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._widgetservice.getObject()));
if ((_nstatus).equals("off") == false) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._statusnotify.getObject()));
 };
 };
return "";
}
/**
 * Closes the strobe panel by moving it below the screen and turns the torch off. Clearing
 * _strobepower makes the next timer tick shut itself down.
 */
public static String  _strobedone_click() throws Exception{
mostCurrent._strobepanel.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_nativeme.RunMethod("TurnFlashOff",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
if ((_vstatus).equals(BA.ObjectToString((Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
mostCurrent._mp.Initialize2(processBA,"MP");
mostCurrent._mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mp.SetVolume((float) (1),(float) (1));
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"OffSound.mp3");
mostCurrent._mp.Play();
 };
mostCurrent._strobepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_strobepower = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _strobeseekbar_valuechanged(int _value,boolean _userchanged) throws Exception{
// Same mapping as the other seek bar: 50 ms plus 4.5 ms per step.
_myrate = (int) (50+(_value*4.5));
return "";
}
/**
 * Each tick while the strobe is on flips the torch: _lightcount 0 turns it on and sets 1, and 1
 * turns it off and sets 0. Once the flag is off, the next tick turns the torch off, plays the off
 * sound and disables this timer.
 */
public static String  _strobetimer_tick() throws Exception{
if (_strobepower==anywheresoftware.b4a.keywords.Common.True) { 
if (_lightcount==0) { 
_nativeme.RunMethod("TurnFlashOn",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_lightcount = (int) (1);
 }else {
_nativeme.RunMethod("TurnFlashOff",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_lightcount = (int) (0);
 };
 }else {
_nativeme.RunMethod("TurnFlashOff",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
if ((_vstatus).equals(BA.ObjectToString((Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
mostCurrent._mp.Initialize2(processBA,"MP");
mostCurrent._mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mp.SetVolume((float) (1),(float) (1));
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"OffSound.mp3");
mostCurrent._mp.Play();
 };
mostCurrent._strobetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Each tick while the strobe is on turns the torch on and then off at once. _strobecount runs 0, 1
 * and back to 0, and once the flag is cleared the timer turns the torch off and stops itself.
 */
public static String  _strobetimer2_tick() throws Exception{
if (_strobepower==anywheresoftware.b4a.keywords.Common.True) { 
_nativeme.RunMethod("TurnFlashOn",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_nativeme.RunMethod("TurnFlashOff",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_strobecount = (int) (_strobecount+1);
if (_strobecount==2) { 
_strobecount = (int) (0);
 };
 }else {
_nativeme.RunMethod("TurnFlashOff",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._strobetimer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Sends a long run of the letter E as morse at _myrate. Each E is a single dot, so the output is
 * an even series of flashes. Failures are only stored.
 */
public static String  _strobin() throws Exception{
try { 
_nativeme.RunMethod("transmitMorse",new Object[]{(Object)("EEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE"),(Object)(_myrate)});
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
 };
return "";
}
/**
 * The main power toggle. It reads the settings again, then turns the torch on or off and swaps the
 * light notification (id 1) with the status notification (id 2) to match.
 */
public static String  _switch_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NS.ULF")) { 
_nstatus = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NS.ULF");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NS.ULF","off");
_nstatus = "off";
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VS.ULF")) { 
_vstatus = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VS.ULF");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VS.ULF","false");
_vstatus = "off";
 };
// Turning on starts the notify service and stops the status service. When the pull-down setting is
// on, the status notification is also cancelled directly.
if (_lightpower==anywheresoftware.b4a.keywords.Common.False) { 
_nativeme.RunMethod("TurnFlashOn",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
mostCurrent._switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"powerbuttonon.png",mostCurrent._switch.getWidth(),mostCurrent._switch.getHeight()).getObject()));
if ((_vstatus).equals(BA.ObjectToString((Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
mostCurrent._mp.Initialize2(processBA,"MP");
mostCurrent._mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mp.SetVolume((float) (1),(float) (1));
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"OnSound.mp3");
mostCurrent._mp.Play();
 };
_lightpower = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._widgetservice._widgetpower = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._statusnotify.getObject()));
if ((_nstatus).equals("off") == false) { 
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._statusnotify.getObject()));
mostCurrent._statusnotify._statusn.Cancel((int) (2));
 };
 }else {
// Turning off also stops a running strobe, because the strobe timers would otherwise turn the
// torch back on.
_nativeme.RunMethod("TurnFlashOff",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
if ((_vstatus).equals(BA.ObjectToString((Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
mostCurrent._mp.Initialize2(processBA,"MP");
mostCurrent._mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mp.SetVolume((float) (1),(float) (1));
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"OffSound.mp3");
mostCurrent._mp.Play();
 };
mostCurrent._switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"powerbuttonoff.png",mostCurrent._switch.getWidth(),mostCurrent._switch.getHeight()).getObject()));
_lightpower = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
mostCurrent._notify._n.Cancel((int) (1));
if (_strobepower==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._strobetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._strobetimer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Strobe Deactivated",anywheresoftware.b4a.keywords.Common.False);
_strobepower = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._strobebutt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"strobebuttonoff.png",mostCurrent._strobebutt.getWidth(),mostCurrent._strobebutt.getHeight()).getObject()));
 };
mostCurrent._widgetservice._widgetpower = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._widgetservice.getObject()));
// Both branches stop the notify service and cancel id 1. Only a setting other than "off" starts
// the status service again.
if ((_nstatus).equals("off")) { 
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
mostCurrent._notify._n.Cancel((int) (1));
 }else {
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
mostCurrent._notify._n.Cancel((int) (1));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._statusnotify.getObject()));
 };
 };
return "";
}
public static String  _vibratecheckbox_checkedchange(boolean _checked) throws Exception{
return "";
}
/**
 * Toggles the on/off sounds and writes "true" or "false" to VS.ULF, which the other handlers read
 * into _vstatus.
 */
public static String  _volumebutton_click() throws Exception{
if (_volumepower==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._volumebutton.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"volumebuttonoff.png",mostCurrent._volumebutton.getWidth(),mostCurrent._volumebutton.getHeight()).getObject()));
_volumepower = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VS.ULF","false");
 }else {
mostCurrent._volumebutton.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample (anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"volumebuttonon.png",mostCurrent._volumebutton.getWidth(),mostCurrent._volumebutton.getHeight()).getObject()));
_volumepower = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VS.ULF","true");
 };
return "";
}
/**
 * Stops a running strobe before opening the warninglights activity, since that screen takes over
 * the torch.
 */
public static String  _warningbutton_click() throws Exception{
if (_strobepower==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._strobebutt.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"strobebuttonoff.png",mostCurrent._strobebutt.getWidth(),mostCurrent._strobebutt.getHeight()).getObject()));
mostCurrent._switch.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"powerbuttonoff.png",mostCurrent._switch.getWidth(),mostCurrent._switch.getHeight()).getObject()));
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._notify.getObject()));
_strobepower = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._strobetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_nativeme.RunMethod("TurnFlashOff",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
if ((_nstatus).equals("off")) { 
mostCurrent._notify._n.Cancel((int) (1));
 };
 };
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._warninglights.getObject()));
return "";
}

	/**
	 * Vibrates text as morse at the given dot length and returns the timing array, even when the
	 * device has no vibrator.
	 */
	public long[] vibrateMorseCode(String text, int rate) {
		// Must run before pattern, because the per-character arrays are built from the current
		// DOT, DASH and GAP values.
		setSPEED_BASE(rate);
		long[] vibration = pattern(text);
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		if (vibrator.hasVibrator()) {
			Toast.makeText(getApplicationContext(), "Morse code transmission in progress", Toast.LENGTH_SHORT).show();
			// A repeat index of -1 plays the pattern once. The array alternates pause and vibrate,
			// starting with a pause at index 0.
			vibrator.vibrate(vibration, -1);
		}
		return vibration;
	}

	// On/off durations for a single character; anything unknown becomes a gap
	long[] pattern(char c) {
		// Row i is the letter 'A' + i, so 'C' - 'A' = 2 picks {DASH, GAP, DOT, GAP, DASH, GAP,
		// DOT}. Each row has an odd length that starts and ends with a signal, which keeps the
		// on/off order in step in pattern(String).
		long[][] letters = {
				{DOT, GAP, DASH},
				{DASH, GAP, DOT, GAP, DOT, GAP, DOT},
				{DASH, GAP, DOT, GAP, DASH, GAP, DOT},
				{DASH, GAP, DOT, GAP, DOT},
				{DOT},
				{DOT, GAP, DOT, GAP, DASH, GAP, DOT},
				{DASH, GAP, DASH, GAP, DOT},
				{DOT, GAP, DOT, GAP, DOT, GAP, DOT},
				{DOT, GAP, DOT},
				{DOT, GAP, DASH, GAP, DASH, GAP, DASH},
				{DASH, GAP, DOT, GAP, DASH},
				{DOT, GAP, DASH, GAP, DOT, GAP, DOT},
				{DASH, GAP, DASH},
				{DASH, GAP, DOT},
				{DASH, GAP, DASH, GAP, DASH},
				{DOT, GAP, DASH, GAP, DASH, GAP, DOT},
				{DASH, GAP, DASH, GAP, DOT, GAP, DASH},
				{DOT, GAP, DASH, GAP, DOT},
				{DOT, GAP, DOT, GAP, DOT},
				{DASH},
				{DOT, GAP, DOT, GAP, DASH},
				{DOT, GAP, DOT, GAP, DOT, GAP, DASH},
				{DOT, GAP, DASH, GAP, DASH},
				{DASH, GAP, DOT, GAP, DOT, GAP, DASH},
				{DASH, GAP, DOT, GAP, DASH, GAP, DASH},
				{DASH, GAP, DASH, GAP, DOT, GAP, DOT}};
		// Row i is the digit i. Each row has five signals separated by four GAPs, nine entries in
		// all.
		long[][] digits = {
				{DASH, GAP, DASH, GAP, DASH, GAP, DASH, GAP, DASH},
				{DOT, GAP, DASH, GAP, DASH, GAP, DASH, GAP, DASH},
				{DOT, GAP, DOT, GAP, DASH, GAP, DASH, GAP, DASH},
				{DOT, GAP, DOT, GAP, DOT, GAP, DASH, GAP, DASH},
				{DOT, GAP, DOT, GAP, DOT, GAP, DOT, GAP, DASH},
				{DOT, GAP, DOT, GAP, DOT, GAP, DOT, GAP, DOT},
				{DASH, GAP, DOT, GAP, DOT, GAP, DOT, GAP, DOT},
				{DASH, GAP, DASH, GAP, DOT, GAP, DOT, GAP, DOT},
				{DASH, GAP, DASH, GAP, DASH, GAP, DOT, GAP, DOT},
				{DASH, GAP, DASH, GAP, DASH, GAP, DASH, GAP, DOT}};
		// Any character that is not a letter or digit gets this one-entry array.
		long[] result = {GAP};
		if (c >= 'A' && c <= 'Z') {
			// Upper and lower case share one row, so 'c' and 'C' give the same timing.
			result = letters[c - 'A'];
		} else if (c >= 'a' && c <= 'z') {
			result = letters[c - 'a'];
		} else if (c >= '0' && c <= '9') {
			result = digits[c - '0'];
		}
		return result;
	}

	// Full vibration pattern for a text: leading 0, letter gaps between characters, word gaps at whitespace
	long[] pattern(String text) {
		// Works in two passes. The first pass counts the slots and the second fills them, so the
		// array is allocated once at its final size.
		int length = text.length();
		// Starts at 1 for the leading zero pause that the vibrator reads as the first delay.
		int size = 1;
		// Starting in the in-space state means leading whitespace adds nothing and the first
		// character gets no letter gap in front of it.
		boolean inSpace = true;
		for (int index = 0; index < length; index++) {
			char c = text.charAt(index);
			if (Character.isWhitespace(c)) {
				// A run of whitespace adds only one WORD_GAP slot, however long the run is.
				if (!inSpace) {
					size++;
					inSpace = true;
				}
			} else {
				// Every character after the first in a word is preceded by one LETTER_GAP slot.
				if (!inSpace) {
					size++;
				}
				size += pattern(c).length;
				inSpace = false;
			}
		}
		// One slot more than is filled in. That last slot stays 0, a zero-length pause at the end.
		size++;
		long[] result = new long[size];
		result[0] = 0L;
		int position = 1;
		inSpace = true;
		// The second pass repeats the first pass's rules exactly, so position never runs past
		// size.
		for (int index = 0; index < length; index++) {
			char c = text.charAt(index);
			if (Character.isWhitespace(c)) {
				if (!inSpace) {
					result[position] = WORD_GAP;
					position++;
					inSpace = true;
				}
			} else {
				if (!inSpace) {
					result[position] = LETTER_GAP;
					position++;
				}
				long[] charPattern = pattern(c);
				// A character pattern always starts at an odd index, which is a vibrate slot, and
				// after an odd-length copy the next gap lands on an even pause slot.
				System.arraycopy(charPattern, 0, result, position, charPattern.length);
				position += charPattern.length;
				inSpace = false;
			}
		}
		// For example, "ET" at base 200 gives [0, 200, 600, 600, 0]: no delay, E's dot, the letter
		// gap, T's dash, and the final empty slot.
		return result;
	}

	/**
	 * Recomputes every derived timing from the new base. For example, 95 gives DOT 95, DASH 285,
	 * GAP 95, LETTER_GAP 285 and WORD_GAP 665.
	 */
	public void setSPEED_BASE(long speedBase) {
		SPEED_BASE = speedBase;
		DOT = SPEED_BASE;
		DASH = SPEED_BASE * 3L;
		GAP = SPEED_BASE;
		LETTER_GAP = SPEED_BASE * 3L;
		WORD_GAP = SPEED_BASE * 7L;
	}

	public long getSPEED_BASE() {
		return SPEED_BASE;
	}

	/**
	 * Opens the camera into m_Camera and sets torch mode when on is true, or off mode otherwise.
	 * It returns the resulting flash mode or an error text.
	 */
	public String TurnFlashOn(boolean on) {
		String flashMode;
		try {
			// Opens the camera on every call and stores it in m_Camera, which TurnFlashOff and
			// StopStrobe release.
			m_Camera = Camera.open();
			cameraParameters = m_Camera.getParameters();
			// When the camera reports no flash modes, the list is null and the contains call below
			// throws NullPointerException. The catch turns that into the error text.
			List<String> supportedFlashModes = cameraParameters.getSupportedFlashModes();
			flashMode = cameraParameters.getFlashMode();
			if (on) {
				// Torch is set only when it is supported and not already active. Otherwise the
				// mode is left as it is and returned.
				if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode) && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
					cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
					// Focus is fixed at infinity only where the camera supports that mode.
					if (cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_INFINITY))
						cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
					cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					m_Camera.setParameters(cameraParameters);
					m_Camera.startPreview();
					// Reads the mode back so the caller gets the mode that was applied.
					flashMode = cameraParameters.getFlashMode();
				}
			} else if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
				if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
					cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					m_Camera.setParameters(cameraParameters);
				} else {
					// The result text then reports that off mode is missing, while the camera
					// stays as it was.
					flashMode = "Camera Flash - FLASH_MODE_OFF not supported";
				}
			}
		} catch (RuntimeException e) {
			// Camera.open and the parameter calls report failures as RuntimeException, for example
			// when another app holds the camera. The message becomes the result.
			flashMode = "Camera Flash - Camera failed: " + e.getMessage();
		}
		return flashMode;
	}

	/**
	 * Turns the torch off through TurnFlashOn(false), then stops the preview and releases
	 * m_Camera. It returns a status line plus the SDK level and device model.
	 */
	public String TurnFlashOff() {
		StringBuilder info = new StringBuilder(1000);
		String status = "";
		TurnFlashOn(false);
		// The preview is stopped and the camera released only when TurnFlashOn left a handle in
		// m_Camera. Otherwise the status and info stay empty.
		if (m_Camera != null) {
			m_Camera.stopPreview();
			m_Camera.release();
			m_Camera = null;
			status = "Camera Flash - Flash Turned Off";
			info.append("VERSION.SDK_INT=").append(Build.VERSION.SDK_INT).append('\n');
			info.append("MODEL=").append(Build.MODEL).append('\n');
		}
		return status + " " + info.toString();
	}

	/**
	 * Converts the text to dots and dashes and starts FlashOutRunnable on a new thread to flash it
	 * at flashRate milliseconds per dot. It returns straight away.
	 */
	public void transmitMorse(String text, int flashRate) {
		morsecode = stringConvert(text);
		BA.Log(morsecode);
		currMorse = "";
		this.flashRate = flashRate;
		// A Handler made without a Looper binds to the calling thread, so the completion toast
		// runs on that thread's message loop.
		handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				Toast.makeText(main.this.getApplicationContext(), "Morse code transmission completed", Toast.LENGTH_SHORT).show();
			}
		};
		try {
			mCamera = Camera.open();
			mParameters = mCamera.getParameters();
			List<String> supportedFlashModes = mParameters.getSupportedFlashModes();
			// Flashing needs torch mode. Without it, notavailable is set and the camera released.
			if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
				// Each call starts a new thread, and the flashing happens off the calling thread
				// so the screen stays responsive.
				outThread = new Thread(new FlashOutRunnable());
				if (!outThread.isAlive()) {
					outThread.start();
				}
				Toast.makeText(getApplicationContext(), "Morse code transmission in progress", Toast.LENGTH_SHORT).show();
			} else {
				notavailable = true;
				// The camera is released right away, because no thread will use it.
				mCamera.release();
				Toast.makeText(getApplicationContext(), "Flash light not supported", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any failure here means the flash is not available.
			notavailable = true;
			// notavailable was just set, so this toast always shows in the catch.
			if (notavailable) {
				Toast.makeText(getApplicationContext(), "Not available on this device", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Stops and releases m_Camera. It needs an open handle from TurnFlashOn and throws
	 * NullPointerException if m_Camera is null.
	 */
	public void StopStrobe() {
		m_Camera.stopPreview();
		m_Camera.release();
		m_Camera = null;
	}

	// Turns text into dots and dashes; characters are separated by a space, words by "  |  "
	public static String stringConvert(String text) {
		// For example, "SOS" becomes "... --- ... ", and "HI YOU" gives ".... .. " followed by "
		// |  " and then "-.-- --- ..- ".
		String result = "";
		for (int index = 0; index < text.length(); index++) {
			// Each character is converted on its own through convert. Characters it does not know
			// come back as they are, so "#" becomes "# ".
			String code = convert("" + text.charAt(index));
			// convert returns a space unchanged, so a space in the text is replaced by the word
			// separator.
			if (code.equals(" ")) {
				result = result + "  |  ";
			} else {
				result = result + code;
				if (!code.equals(" ")) {
					result = result + " ";
				}
			}
		}
		return result;
	}

	// Morse code for a single character; unknown input is returned unchanged
	public static String convert(String s) {
		// The checks are ignore-case, so upper and lower case letters give the same code.
		if (s.equalsIgnoreCase("a")) return ".-";
		if (s.equalsIgnoreCase("b")) return "-...";
		if (s.equalsIgnoreCase("c")) return "-.-.";
		if (s.equalsIgnoreCase("d")) return "-..";
		if (s.equalsIgnoreCase("e")) return ".";
		if (s.equalsIgnoreCase("f")) return "..-.";
		if (s.equalsIgnoreCase("g")) return "--.";
		if (s.equalsIgnoreCase("h")) return "....";
		if (s.equalsIgnoreCase("i")) return "..";
		if (s.equalsIgnoreCase("j")) return ".---";
		if (s.equalsIgnoreCase("k")) return "-.-";
		if (s.equalsIgnoreCase("l")) return ".-..";
		if (s.equalsIgnoreCase("m")) return "--";
		if (s.equalsIgnoreCase("n")) return "-.";
		if (s.equalsIgnoreCase("o")) return "---";
		if (s.equalsIgnoreCase("p")) return ".--.";
		if (s.equalsIgnoreCase("q")) return "--.-";
		if (s.equalsIgnoreCase("r")) return ".-.";
		if (s.equalsIgnoreCase("s")) return "...";
		if (s.equalsIgnoreCase("t")) return "-";
		if (s.equalsIgnoreCase("u")) return "..-";
		if (s.equalsIgnoreCase("v")) return "...-";
		if (s.equalsIgnoreCase("w")) return ".--";
		if (s.equalsIgnoreCase("x")) return "-..-";
		if (s.equalsIgnoreCase("y")) return "-.--";
		if (s.equalsIgnoreCase("z")) return "--..";
		if (s.equalsIgnoreCase("0")) return "-----";
		if (s.equalsIgnoreCase("1")) return ".----";
		if (s.equalsIgnoreCase("2")) return "..---";
		if (s.equalsIgnoreCase("3")) return "...--";
		if (s.equalsIgnoreCase("4")) return "....-";
		if (s.equalsIgnoreCase("5")) return ".....";
		if (s.equalsIgnoreCase("6")) return "-....";
		if (s.equalsIgnoreCase("7")) return "--...";
		if (s.equalsIgnoreCase("8")) return "---..";
		if (s.equalsIgnoreCase("9")) return "----.";
		if (s.equalsIgnoreCase(".")) return ".-.-.-";
		if (s.equalsIgnoreCase(",")) return "--..--";
		if (s.equalsIgnoreCase("?")) return "..--..";
		if (s.equalsIgnoreCase("!")) return "-.-.--";
		if (s.equalsIgnoreCase("/")) return "-..-.";
		if (s.equalsIgnoreCase("(")) return "-.--.";
		if (s.equalsIgnoreCase(")")) return "-.--.-";
		if (s.equalsIgnoreCase("&")) return ".-...";
		if (s.equalsIgnoreCase(":")) return "---...";
		if (s.equalsIgnoreCase("=")) return "-...-";
		if (s.equalsIgnoreCase("+")) return ".-.-.";
		if (s.equalsIgnoreCase("-")) return "-....-";
		if (s.equalsIgnoreCase("_")) return "..--.-";
		if (s.equalsIgnoreCase("$")) return "...-..-";
		if (s.equalsIgnoreCase("@")) return ".--.-.";
		if (s.equalsIgnoreCase("/#@/")) return "........................................................................................................................";
		// Anything not matched, including a space, is returned unchanged for stringConvert to
		// handle.
		return s;
	}

	// Notifies the handler once that the transmission has finished
	public class ToastOutRunnable implements Runnable {
		/**
		 * Sends one message to the handler and stops after the first loop pass. An interrupt
		 * before the check skips to the next pass and sends again.
		 */
		public void run() {
			int count = 0;
			while (!Thread.interrupted()) {
				count++;
				Message message = new Message();
				message.obj = "your text";
				// The handler ignores the message content, and receiving the message is what shows
				// the completion toast.
				main.this.handler.sendMessage(message);
				try {
					Thread.sleep(0L);
				} catch (InterruptedException e) {
					e.printStackTrace();
					continue;
				}
				// count reaches 1 on the first pass, so exactly one message is sent unless an
				// interrupt causes another pass.
				if (count == 1) {
					break;
				}
			}
		}
	}

	// Flashes the converted morse code with the camera torch
	public class FlashOutRunnable implements Runnable {
		/**
		 * Flashes morsecode symbol by symbol using mCamera and mParameters. Then it switches the
		 * torch off, releases the camera, and starts ToastOutRunnable to report that it finished.
		 */
		public void run() {
			try {
				// Waits 800 ms before the first symbol.
				Thread.sleep(800L);
			} catch (InterruptedException e) {
			}
			// For example, flashRate 200 gives a 200 ms dot and a 600 ms dash, with 200 ms of
			// darkness after each.
			dit = flashRate * 1;
			dah = flashRate * 3;
			for (int index = 0; index < morsecode.length(); index++) {
				String symbol = morsecode.substring(index, index + 1);
				if (currMorse.length() < morsecode.length()) {
					currMorse = currMorse + symbol;
				}
				// A dot lights the torch for dit and then stays dark for dit. An interrupt during
				// the sleep turns the torch off and moves on to the next symbol.
				if (symbol.equals(".")) {
					BA.Log("Got dit");
					mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					mCamera.setParameters(mParameters);
					mCamera.startPreview();
					try {
						Thread.sleep(dit);
						mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						mCamera.setParameters(mParameters);
						Thread.sleep(dit);
					} catch (InterruptedException e) {
						e.printStackTrace();
						mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						mCamera.setParameters(mParameters);
					}
				}
				// A dash lights the torch for dah and then stays dark for dit, so the pause
				// between symbols matches the dot's.
				if (symbol.equals("-")) {
					BA.Log("Got dah");
					mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					mCamera.setParameters(mParameters);
					mCamera.startPreview();
					try {
						Thread.sleep(dah);
						mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						mCamera.setParameters(mParameters);
						Thread.sleep(dit);
					} catch (InterruptedException e) {
						e.printStackTrace();
						mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						mCamera.setParameters(mParameters);
					}
				}
				// Each space after a letter adds a dah of darkness. The word separator "  |  "
				// holds four spaces and a bar, so at rate 100 it adds 4 × 300 + 700 = 1900 ms.
				if (symbol.equals(" ")) {
					try {
						Thread.sleep(dah);
					} catch (InterruptedException e) {
					}
				}
				// The bar from the word separator adds seven dits of darkness.
				if (symbol.equals("|")) {
					try {
						Thread.sleep(dit * 7);
					} catch (InterruptedException e) {
					}
				}
			}
			// The torch is switched off and the camera released after the last symbol, freeing the
			// camera for TurnFlashOn and other apps.
			mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			mCamera.setParameters(mParameters);
			mCamera.release();
			// The completion toast is posted through a separate thread and the handler, not from
			// this worker thread.
			toastOutThread = new Thread(new ToastOutRunnable());
			if (!toastOutThread.isAlive()) {
				toastOutThread.start();
			}
		}
	}
}
