/*
 * Runs a full-screen landscape warning-light screen: two panels swap colours every 200 ms, a
 * button toggles a camera-flash strobe that flips once a second, and the back key shuts everything
 * down and finishes. Android lifecycle and key callbacks are forwarded to the BA runtime in
 * processBA, which raises events by name to the static underscore methods such as _activity_create
 * and _strobetimer_tick. Creation waits for the first layout pass before building activityBA and
 * raising activity_create and then activity_resume. The event methods act on mostCurrent and on
 * static timers and flags that outlive a single instance. The class also holds flash helpers that
 * _nativeme calls by name (TurnFlashOn, TurnFlashOff), plus Morse tools that blink the torch on a
 * worker thread or build a vibration pattern.
 */
package com.obdatix.ultraledflashlight;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.widget.Toast;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class warninglights extends android.app.Activity implements B4AActivity{
	/**
	 * Camera opened by TurnFlashOn and released by TurnFlashOff or StopStrobe; it is static, so
	 * every instance shares it.
	 */
	static Camera m_Camera;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
	/**
	 * The instance the static event methods act on; it is set in onCreate and onResume and cleared
	 * in onPause. WaitForLayout, ResumeMessage and afterFirstLayout check it so stale callbacks do
	 * nothing.
	 */
	public static warninglights mostCurrent;
    /**
     * Set in onPause when the activity is not finishing; a later onCreate that is not the first
     * finishes that instance, so only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    /**
     * True until the first activity_create has run; it selects the one-time setup of processBA in
     * onCreate and is passed to activity_create as its first-time flag.
     */
    static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	BA activityBA;
	/**
	 * Static flag that stops WaitForLayout once the first layout has been handled; onCreate resets
	 * it for each new instance.
	 */
	static boolean afterFirstLayout;
    ActivityWrapper _activity;
    
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Collects items before the menu is built, creating the list on the first add;
	 * onCreateOptionsMenu turns each one into a platform menu item.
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
             // The home button is enabled through reflection only when an
             // activity_actionbarhomeclick handler exists. A reflection failure is only printed,
             // so the menu is still built.
             if (processBA.subExists("activity_actionbarhomeclick")) {
                 Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                     getClass().getMethod("getActionBar").invoke(this), true);
             }
         } catch (Exception e) {
        	 e.printStackTrace();
         }
         // A hook that returns true takes over menu creation, and the stored items are not added.
         if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
             return true;
		// Returning false when no items were added tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
             if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Called by reflection because the method exists only from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises "<event>_click" in lower case with the item title as the sender;
			// for example, event Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar home button, which maps to activity_actionbarhomeclick;
    // other items fall through to the default handling.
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
       // The event is raised only when the sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			
			return true;
		}
	}
	 public static Class<?> getObject() {
		return warninglights.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    	// The sub lookup is done once and cached in a Boolean, where null means not looked up yet.
    	if (onKeySubExist == null)
    		onKeySubExist = processBA.subExists("activity_keypress");
    	if (onKeySubExist) {
    		// On API 18 and later, a back key is posted to the handler and reported as handled at
    		// once; the posted run then calls activity_keypress and may finish the activity.
    		if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
    				android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
    			HandleKeyDelayed hk = new HandleKeyDelayed();
    			hk.kc = keyCode;
    			BA.handler.post(hk);
    			return true;
    		}
    		else {
    			// Other keys are handled synchronously, so the result decides whether Android's
    			// default handling also runs.
    			boolean res = new HandleKeyDelayed().runDirectly(keyCode);
    			if (res)
    				return true;
    		}
    	}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result counts as consumed. A false result on the back key calls
			// finish, because in the posted case onKeyDown has already returned true and the
			// default back handling will not run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
    	
    }
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	 @Override
	    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
	    	if (onKeyUpSubExist == null)
	    		onKeyUpSubExist = processBA.subExists("activity_keyup");
	    	if (onKeyUpSubExist) {
	    		// Follows the same rule as key press: a handler that returns nothing or true
	    		// consumes the key-up.
	    		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
	    		if (res == null || res == true)
	    			return true;
	    	}
			return super.onKeyUp(keyCode, event);
		}
@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new intent rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the pause comes before afterFirstLayout has run, so no
        // activity_pause is raised for an activity that never saw activity_create.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (warninglights) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed, so it is true when the activity is being finished
        // and false when it is only hidden.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage callbacks return
        // without doing anything.
        mostCurrent = null;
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }
    /**
     * Resume is raised from a posted message, so it runs after onResume returns. The weak
     * reference keeps the message from holding the activity, and run() does nothing if another
     * instance became current or this one paused again.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (warninglights) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The hook receives only the two codes; the intent goes only to processBA.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, which runs _globals to create this instance's timer, panels,
		// wake helper and JavaObject.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		// Only the first creation in the process builds processBA and loads the event subs; the
		// screen density is stored so layout sizes scale for the device.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.obdatix.ultraledflashlight", "com.obdatix.ultraledflashlight.warninglights");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A new instance created after an earlier one was paused but not finished closes the
			// old one, so the two do not share the static state.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (warninglights).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature before setContentView, so the title and full-screen
		// flags are set before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        mostCurrent = this;
        // Cleared so the shared process state holds no activity BA until afterFirstLayout creates
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
	    // The layout has no size until Android measures it, so creation continues in WaitForLayout
	    // once the layout has a width.
	    BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // Polls every 5 ms while the width is 0. Once the layout is sized, the measured width
            // and height are fixed into its layout params before the rest of creation runs.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while it waited for layout; only the current
        // one continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.obdatix.ultraledflashlight", "com.obdatix.ultraledflashlight.warninglights");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.obdatix.ultraledflashlight.warninglights", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before per-instance globals, so activity_create sees both. A missing
        // main class or method throws from initializeProcessGlobals and stops creation.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (warninglights) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared only after activity_create, so the handler still sees true on the
		// first run.
		isFirst = false;
		// activity_create can pause or replace this instance, and in that case resume is not
		// raised from here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (warninglights) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called through reflection; this
        // rebuilds the menu now that items and handlers exist.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	public static void initializeProcessGlobals() {
		 try {
				// Calls initializeProcessGlobals on the package's main class through reflection,
				// and wraps any failure in a RuntimeException.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
	            } catch (Exception e) {
				throw new RuntimeException(e);
			}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public Timer _lighttimer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.phone.Phone.PhoneWakeState _wake = null;
/**
 * A value of 0 means panel1 is white and panel2 is coloured, as set in _activity_create; 1 means
 * the reverse.
 */
public static int _lightcount = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _screenlightbutton = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _warningstrobebutt = null;
/**
 * True while the strobe is on; pause and resume read it to stop and restart _strobetimer.
 */
public static boolean _warnstrobe = false;
/**
 * Static, so the timer object outlives an activity instance; it is created in _process_globals and
 * initialised on the first strobe click.
 */
public static Timer _strobetimer = null;
/**
 * A value of 0 means the next strobe tick turns the flash on; 1 means it turns the flash off.
 */
public static int _strobecount = 0;
public anywheresoftware.b4a.phone.Phone _p = null;
public com.obdatix.ultraledflashlight.main _main = null;
public com.obdatix.ultraledflashlight.whitescreen _whitescreen = null;
public com.obdatix.ultraledflashlight.notify _notify = null;
public com.obdatix.ultraledflashlight.statusnotify _statusnotify = null;
public com.obdatix.ultraledflashlight.widgetservice _widgetservice = null;
/**
 * Camera used only by the Morse transmitter, kept apart from the static m_Camera used by the
 * strobe helpers.
 */
android.hardware.Camera mCamera;
android.hardware.Camera.Parameters mParameters;
Thread outThread;
Thread toastOutThread;
/**
 * Length of one Morse dot in milliseconds for the flashing transmitter, set by transmitMorse.
 */
int flashRate;
int dit;
int dah;
/**
 * Dot-dash text produced by stringConvert and read one character at a time by FlashOutRunnable.
 */
String morsecode;
/**
 * Created by transmitMorse; ToastOutRunnable sends to it so the completion toast runs on that
 * handler's thread.
 */
Handler handler = null;
String  inputtext;
String currMorse ;
boolean notavailable = false;
/**
 * Parameters from the last TurnFlashOn call, shared statically.
 */
static android.hardware.Camera.Parameters cameraParameters;

// each morse code "dot" lasts this many ms; "dash" is 3 times as long; other timings are derived from this by the standard ratios
long SPEED_BASE = 200;
/**
 * The field initialisers run once with SPEED_BASE at 200, giving DOT and GAP 200, DASH and
 * LETTER_GAP 600, and WORD_GAP 1400. Change them through setSPEED_BASE so they stay in ratio.
 */
private long DOT = SPEED_BASE; // duration of a "dot" in ms
private long DASH = 3 * SPEED_BASE;
private long GAP = SPEED_BASE; // in a letter, the gap between a dot and a dash
private long LETTER_GAP = 3 * SPEED_BASE;
private long WORD_GAP = 7*SPEED_BASE;

    /**
     * Plays morsecode on the torch from a worker thread, then turns the flash off, releases
     * mCamera and starts ToastOutRunnable to report completion. It expects transmitMorse to have
     * opened mCamera and set mParameters, morsecode, currMorse and flashRate first.
     */
    public class FlashOutRunnable implements Runnable {  
    	
		@Override
		public void run() {
			try {
				// An 800 ms pause before the first symbol; an interruption only shortens it.
				Thread.sleep(800);
			} catch (InterruptedException e) {
			}
			// With flashRate 100, a dot is lit for 100 ms and a dash for 300 ms, each followed by
			// 100 ms dark.
			dit=flashRate*1; //draws one dot
		 	dah=flashRate*3; //draws one dash
		 	
			for (int i=0; i<morsecode.length(); i++) {
				// Adds one symbol per step until currMorse reaches the length of morsecode, so it
				// tracks progress through the message.
				if (currMorse.length() < morsecode.length()) {
					currMorse = currMorse + morsecode.substring(i,i + 1);
				}
				if(morsecode.substring(i,i + 1).equals(".")) {
					BA.Log("Got dit");
			        // A dot sets torch mode and starts the preview to light the LED, waits dit,
			        // turns the flash off, then waits dit more as the gap.
			        mParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_TORCH);
			        mCamera.setParameters(mParameters);
			        mCamera.startPreview();
			        try { //Need to turn on the camera, wait, and turn off the camera
			        	Thread.sleep(dit);
				        mParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
				        mCamera.setParameters(mParameters);
				        Thread.sleep(dit);
			        } catch (InterruptedException e) {
						e.printStackTrace();
						mParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
				        mCamera.setParameters(mParameters);

					}
				}
				if(morsecode.substring(i,i + 1).equals("-")) {
					BA.Log("Got dah");
					mParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_TORCH);
			        mCamera.setParameters(mParameters);
			        mCamera.startPreview();
			        try {
			        	Thread.sleep(dah);
				        mParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
				        mCamera.setParameters(mParameters);
				        Thread.sleep(dit);
			        } catch (InterruptedException e) {
						e.printStackTrace();
						mParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
				        mCamera.setParameters(mParameters);

					}
				}
				// stringConvert ends every letter's code with a space, so each letter is followed
				// by a dark wait of dah (3 dits) on top of the dit after its last symbol.
				if(morsecode.substring(i,i + 1).equals(" ")) { //between each letter
					try {
						Thread.sleep(dah); // don't flash, just wait the length of time of a dah
					} catch (InterruptedException e) {
					}
				}
				// stringConvert turns an input space into "  |  " after the previous letter's
				// space, so a word break passes five spaces of dah each plus this 7-dit wait; with
				// flashRate 100 that is 1500 + 700 ms dark. A literal '|' that convert leaves
				// unchanged also lands here.
				if(morsecode.substring(i,i + 1).equals("|")) { //between each word
					try {
						Thread.sleep(dit * 7); // don't flash, just wait the length of a word gap
					} catch (InterruptedException e) {
					}
				}
			}
			// After the loop the torch is turned off and mCamera is released, so the next
			// transmitMorse call must open a new camera.
			mParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
	        mCamera.setParameters(mParameters);
	        mCamera.release();
	        // A toast needs a thread with a Looper, which this worker thread lacks, so completion
	        // is reported through ToastOutRunnable and the handler.
	        toastOutThread = new Thread(new ToastOutRunnable());
	        if(!toastOutThread.isAlive()) {
	        	toastOutThread.start();
	        }

		}
		
	}
    
	
	
	
public static String  _activity_create(boolean _firstTime) throws Exception{
// Landscape is forced before the layout loads. _nativeme is bound to this activity so its
// RunMethod calls reach TurnFlashOn and TurnFlashOff in this class.
mostCurrent._p.SetScreenOrientation(processBA,android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
mostCurrent._nativeme.InitializeContext(processBA);
_warnstrobe = Common.False;
// The screen starts with the flash off, and any camera held in m_Camera is released.
mostCurrent._nativeme.RunMethod("TurnFlashOff",(Object[])(Common.Null));
// The panels are coloured only after LoadLayout, which binds the layout's views to these fields.
mostCurrent._activity.LoadLayout("ScreenLight",mostCurrent.activityBA);
// KeepAlive with true keeps the screen on and bright while this screen shows; the wake is released
// on pause and on back.
mostCurrent._wake.KeepAlive(processBA,Common.True);
mostCurrent._panel1.setColor(Common.Colors.White);
mostCurrent._panel2.setColor(Common.Colors.ARGB((int) (255),(int) (255),(int) (174),(int) (0)));
// Fires LightTimer_tick every 200 ms, so the panels swap colours five times a second.
mostCurrent._lighttimer.Initialize(processBA,"LightTimer",(long) (200));
mostCurrent._lighttimer.setEnabled(Common.True);
_lightcount = (int) (0);
// A brightness of 1 is the top of the 0 to 1 range.
mostCurrent._p.SetScreenBrightness(processBA,(float) (1));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back stops both timers, clears the power flags in main and widgetservice, turns the flash off,
// stops widgetservice and finishes. Returning true marks the key handled, so runDirectly does not
// call finish again.
if (_keycode == Common.KeyCodes.KEYCODE_BACK) {
mostCurrent._lighttimer.setEnabled(Common.False);
mostCurrent._main._strobepower = Common.False;
_strobecount = (int) (0);
_strobetimer.setEnabled(Common.False);
mostCurrent._wake.ReleaseKeepAlive();
mostCurrent._main._lightpower = Common.False;
mostCurrent._widgetservice._fromwidget = Common.False;
mostCurrent._widgetservice._widgetpower = Common.False;
mostCurrent._nativeme.RunMethod("TurnFlashOff",(Object[])(Common.Null));
Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._widgetservice.getObject()));
mostCurrent._activity.Finish();
return Common.True;
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// panels stop toggling, a running strobe stops with the flash off, and the screen may turn off
// again; resume starts them again
mostCurrent._lighttimer.setEnabled(Common.False);
mostCurrent._wake.ReleaseKeepAlive();
// _warnstrobe keeps its value so activity_resume can restart the strobe, and _strobecount is reset
// so the first tick after resume turns the flash on.
if (_warnstrobe==Common.True) { 
_strobetimer.setEnabled(Common.False);
_strobecount = (int) (0);
mostCurrent._nativeme.RunMethod("TurnFlashOff",(Object[])(Common.Null));
 };
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._lighttimer.setEnabled(Common.True);
mostCurrent._wake.KeepAlive(processBA,Common.True);
// Only a strobe that was on when paused is restarted; the timer keeps the 1000 ms interval set by
// its click.
if (_warnstrobe==Common.True) { 
_strobetimer.setEnabled(Common.True);
 };
return "";
}
/**
 * Runs through initializeGlobals for each new instance, creating fresh wrappers before
 * activity_create uses them. Since _warnstrobe is static, this also clears strobe state carried
 * over from an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._lighttimer = new anywheresoftware.b4a.objects.Timer();
_lightcount = (int) (0);
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._wake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
mostCurrent._screenlightbutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._nativeme = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._warningstrobebutt = new anywheresoftware.b4a.objects.ImageViewWrapper();
_warnstrobe = false;
mostCurrent._p = new anywheresoftware.b4a.phone.Phone();
return "";
}
public static String  _lighttimer_tick() throws Exception{
// the two panels swap colours on every tick
if (_lightcount==0) { 
// For example, a count of 0 colours panel1, turns panel2 white and sets the count to 1; the next
// tick restores panel1 to white.
mostCurrent._panel1.setColor(Common.Colors.ARGB((int) (255),(int) (255),(int) (174),(int) (0)));
mostCurrent._panel2.setColor(Common.Colors.White);
_lightcount = (int) (1);
 }else {
mostCurrent._panel1.setColor(Common.Colors.White);
mostCurrent._panel2.setColor(Common.Colors.ARGB((int) (255),(int) (255),(int) (174),(int) (0)));
_lightcount = (int) (0);
 };
return "";
}
public static String  _process_globals() throws Exception{
_strobetimer = new anywheresoftware.b4a.objects.Timer();
_strobecount = 0;
return "";
}
/**
 * Each tick flips the flash, so at the 1000 ms interval it is on for one second and off for the
 * next. TurnFlashOn opens the camera again on every on-tick.
 */
public static String  _strobetimer_tick() throws Exception{
if (_strobecount==0) { 
mostCurrent._nativeme.RunMethod("TurnFlashOn",new Object[]{(Object)(Common.True)});
_strobecount = (int) (1);
 }else {
mostCurrent._nativeme.RunMethod("TurnFlashOff",(Object[])(Common.Null));
_strobecount = (int) (0);
 };
return "";
}
public static String  _warningstrobebutt_click() throws Exception{
// The first click swaps in the on image, resets the counter so the first tick lights the flash,
// and initialises the timer at 1000 ms. The next click stops the timer and turns the flash off,
// since a tick may have left it on. Bitmaps are loaded sampled to the button's current size.
if (_warnstrobe==Common.False) { 
Common.ToastMessageShow("Strobe Activated",Common.False);
mostCurrent._warningstrobebutt.setBitmap(Common.LoadBitmapSample(Common.File.getDirAssets(),"StrobeButtonOn.png",mostCurrent._warningstrobebutt.getWidth(),mostCurrent._warningstrobebutt.getHeight()).getObject());
_warnstrobe = Common.True;
_strobecount = (int) (0);
_strobetimer.Initialize(processBA,"StrobeTimer",(long) (1000));
_strobetimer.setEnabled(Common.True);
 }else {
_warnstrobe = Common.False;
Common.ToastMessageShow("Strobe Deactivated",Common.False);
mostCurrent._warningstrobebutt.setBitmap(Common.LoadBitmapSample(Common.File.getDirAssets(),"StrobeButtonOff.png",mostCurrent._warningstrobebutt.getWidth(),mostCurrent._warningstrobebutt.getHeight()).getObject());
_strobetimer.setEnabled(Common.False);
mostCurrent._nativeme.RunMethod("TurnFlashOff",(Object[])(Common.Null));
 };
return "";
}
/**
 * Sets the timing base first, because pattern() reads DOT, DASH and the gaps at call time; speedI
 * 100 gives 100 ms dots, 300 ms dashes and 700 ms word gaps. The pattern is returned even when the
 * device has no vibrator.
 */
public long[]  vibrateMorseCode(String morse,int speedI) {
setSPEED_BASE(speedI);  // each morse code "dot" lasts this many ms
long pattern[] =  pattern(morse);
Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
if (vibrator.hasVibrator()) {
	Toast.makeText(getApplicationContext(), "Morse code transmission in progress", Toast.LENGTH_SHORT).show();
	vibrator.vibrate(pattern, -1); // do not repeat play
	}
return pattern;
}

/**
 * Builds the tables on each call from the current timing fields, so a speed change takes effect at
 * once. Letters of either case index by offset (for example, 'C' - 'A' is 2), and digits index by
 * offset from '0'. Each entry has odd length, starting and ending with a pulse, which keeps the on
 * and off slots alternating in the full pattern.
 */
long[] pattern(final char c) {
	long[][] alphabet =
		{
			{DOT, GAP, DASH}, // a
			{DASH, GAP, DOT, GAP, DOT, GAP, DOT}, // b
			{DASH, GAP, DOT, GAP, DASH, GAP, DOT}, // c
			{DASH, GAP, DOT, GAP, DOT}, // d
			{DOT}, // e
			{DOT, GAP, DOT, GAP, DASH, GAP, DOT}, // f
			{DASH, GAP, DASH, GAP, DOT}, // g
			{DOT, GAP, DOT, GAP, DOT, GAP, DOT}, // h
			{DOT, GAP, DOT}, 					  //i
			{DOT, GAP, DASH, GAP, DASH, GAP, DASH}, // j
			{DASH, GAP, DOT, GAP, DASH}, 			  //k
			{DOT, GAP, DASH, GAP, DOT, GAP, DOT},  //l
			{DASH, GAP, DASH}, 	//m
			{DASH, GAP, DOT}, //n
			{DASH, GAP, DASH, GAP, DASH}, //o
			{DOT, GAP, DASH, GAP, DASH, GAP, DOT},//p
			{DASH, GAP, DASH, GAP, DOT, GAP, DASH},//q
			{DOT, GAP, DASH, GAP, DOT},// r
			{DOT, GAP, DOT, GAP, DOT},// s
			{DASH},  // t
			{DOT, GAP, DOT, GAP, DASH},//u
			{DOT, GAP, DOT, GAP, DOT, GAP, DASH},//v
			{DOT, GAP, DASH, GAP, DASH},// w
			{DASH, GAP, DOT, GAP, DOT, GAP, DASH},// x
			{DASH, GAP, DOT, GAP, DASH, GAP, DASH},// y
			{DASH, GAP, DASH, GAP, DOT, GAP, DOT} // z
		};
	long[][] numbers =
		{
			{DASH, GAP, DASH, GAP, DASH, GAP, DASH, GAP, DASH},  // 0
			{DOT, GAP, DASH, GAP, DASH, GAP, DASH, GAP, DASH}, // 1
			{DOT, GAP, DOT, GAP, DASH, GAP, DASH, GAP, DASH}, // 2
			{DOT, GAP, DOT, GAP, DOT, GAP, DASH, GAP, DASH}, //  3
			{DOT, GAP, DOT, GAP, DOT, GAP, DOT, GAP, DASH}, //  4
			{DOT, GAP, DOT, GAP, DOT, GAP, DOT, GAP, DOT}, // 5
			{DASH, GAP, DOT, GAP, DOT, GAP, DOT, GAP, DOT}, //  6
			{DASH, GAP, DASH, GAP, DOT, GAP, DOT, GAP, DOT}, //  7
			{DASH, GAP, DASH, GAP, DASH, GAP, DOT, GAP, DOT}, //  8
			{DASH, GAP, DASH, GAP, DASH, GAP, DASH, GAP, DOT} //  9
		};
	// Any character that is not a letter or digit gives a single GAP-long entry, which lands in a
	// pulse slot of the word pattern.
	long[] charPattern = {GAP};
	if ((c >= 'A') && (c <= 'Z'))
		charPattern = alphabet[c - 'A'];
	else if ((c >= 'a') && (c <= 'z'))
			charPattern = alphabet[c - 'a'];
	else if ((c >= '0') && (c <= '9'))
				charPattern = numbers[c - '0'];
	return charPattern;
	}

	/**
	 * Builds an Android vibration pattern in two passes: the first counts slots and the second
	 * fills them. Slot 0 is a zero delay, then slots alternate on and off. Letters are joined by
	 * LETTER_GAP, and words by a single WORD_GAP however many whitespace characters separate them.
	 * Leading whitespace adds nothing, and trailing whitespace adds a WORD_GAP.
	 */
	long[] pattern(final String word) {
		final int n = word.length();
		// tot starts at 1 for the leading delay, and gets one more after the loop for a trailing
		// slot that stays 0. For example, "ab c" counts 1 + 3 (a) + 1 + 7 (b) + 1 + 7 (c) + 1 = 21
		// slots.
		int tot = 1;
		boolean space = true;
		for (int i = 0; i < n; i++) {
			final char c = word.charAt(i);
			if (Character.isWhitespace(c)) {
				if (!space) {
					tot++;
					space = true;
					}
				} 
			else {
				if (!space)
					tot++;
				tot = tot + pattern(c).length;
				space = false;
				}
			}
		tot++;
		// An empty word gives a two-slot array {0, 0}.
		long vib[] = new long[tot];
		vib[0] = 0;
		int j = 1;
		space = true;
		// The second pass must follow the same space rules as the first, or j would run past or
		// fall short of the end of vib.
		for (int i = 0; i < n; i++) {
			final char c = word.charAt(i);
			if (Character.isWhitespace(c)) {
				if (!space) {
					vib[j] = WORD_GAP;
					j++;
					space = true;
					}
				} 
			else {
				if (!space) {
					vib[j] = LETTER_GAP;
					j++;
					}
				final long[] charPattern = pattern(c);
				System.arraycopy(charPattern, 0, vib, j, charPattern.length);
				j = j + charPattern.length;
				space = false;
				}
			}
		return vib;
		}

/**
 * Recomputes every derived timing from one base so the 1:3:1:3:7 ratios hold; for example, 50
 * gives DOT 50, DASH 150, LETTER_GAP 150 and WORD_GAP 350.
 */
public void  setSPEED_BASE(long speedBase) {
	SPEED_BASE = speedBase;
	DOT = SPEED_BASE;
	DASH = 3 * SPEED_BASE;
	GAP = SPEED_BASE;
	LETTER_GAP = 3 * SPEED_BASE;
	WORD_GAP = 7* SPEED_BASE;
	}

public long  getSPEED_BASE() {
	return SPEED_BASE;
	}

/**
 * Opens the camera into the static m_Camera on each call and reads its flash modes. It returns the
 * flash mode read before any change, the mode read back after switching to torch, an
 * unsupported-mode message, or a failure message when a RuntimeException is thrown, for example by
 * Camera.open.
 */
public String TurnFlashOn( boolean switchOn )
{ 
	String ReturnString = "";
	try
	{
		m_Camera = Camera.open();
		cameraParameters = m_Camera.getParameters();
		List<String> flashModes = cameraParameters.getSupportedFlashModes();  //List of treated strings is assigned
		String flashMode = cameraParameters.getFlashMode();  //Current flash mode
		ReturnString = flashMode;
		if ( switchOn )  // If screen set to be ON
		{
			if 	(! Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode))  // And selected camera or smartphone is not set On  
			{  
				if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH))   // But supported by smartphone
				{
					// Only the last setFlashMode before setParameters reaches the camera, so it
					// receives TORCH; focus is set to infinity where that mode is supported.
					cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);    // Sents command to set On
					if (cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_INFINITY))
						cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
					cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					m_Camera.setParameters(cameraParameters);
					m_Camera.startPreview();  // processig the command
					ReturnString = cameraParameters.getFlashMode(); // Checking whether the command was executed properly
				}
			}
		}
		else // If screen set to be Off
		{
			// The off path changes parameters only when the mode is not already off, and leaves
			// m_Camera open for the caller to release.
			if (! Camera.Parameters.FLASH_MODE_OFF.equals(flashMode))   // And selected camera or smartphone is not set Off
			{  
				if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF))  // But support by smartphone
				{
					cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);  //Sends command to off 
					m_Camera.setParameters(cameraParameters);
				}
				else   //this phone does not support this functionality
				{
					ReturnString = "Camera Flash - FLASH_MODE_OFF not supported";  // Returns this message
				}
			}
		}
	}
	catch (RuntimeException ex) // routine if something went wrong 
	{
		ReturnString = "Camera Flash - Camera failed: " + ex.getMessage();
	} 
	return ReturnString;
}

/**
 * Turns the torch off through TurnFlashOn(false), then stops and releases whatever camera m_Camera
 * holds and clears the field. Device details are added to the message only when a camera was
 * released.
 */
public String TurnFlashOff()
{
    StringBuilder s = new StringBuilder(1000);
    TurnFlashOn(false);
    String Return = "";
    if (m_Camera != null)
    {
        m_Camera.stopPreview();
        m_Camera.release();
        m_Camera = null;
        Return = "Camera Flash - Flash Turned Off";
        s.append("VERSION.SDK_INT=");
        s.append(Build.VERSION.SDK_INT);
        s.append('\n');
        s.append("MODEL=");
        s.append(Build.MODEL);
        s.append('\n');
    }
    return Return+" "+s.toString();
}

	/**
	 * Converts the text, opens the camera and, when torch mode is supported, starts
	 * FlashOutRunnable; cycleRate is the dot length in ms. The Handler is built here, so this must
	 * run on a thread with a Looper, such as the main thread.
	 */
	public void transmitMorse(String string,int cycleRate) {
		morsecode=stringConvert(string);
		BA.Log(morsecode);
		currMorse = "";//reset the blinky visualizer
		flashRate = cycleRate;// Rate of the flash
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg)
			{
				Toast.makeText(getApplicationContext(), "Morse code transmission completed", Toast.LENGTH_SHORT).show();
			}
		};
		try {
			mCamera = android.hardware.Camera.open();
	        mParameters = mCamera.getParameters();

	        // Check if hardware support is present
	        List<String> flashmodes = mParameters.getSupportedFlashModes();
	        // A device without torch support sets notavailable, releases the camera opened above and
	        // starts no thread.
	        if (flashmodes == null || !flashmodes.contains(android.hardware.Camera.Parameters.FLASH_MODE_TORCH)){
	        	notavailable=true;
	        	mCamera.release();
	        	Toast.makeText(getApplicationContext(), "Flash light not supported", Toast.LENGTH_SHORT).show();
	        }
	        else {
	        outThread = new Thread(new FlashOutRunnable());
	        if(!outThread.isAlive()) {
	        	outThread.start();
	        }
	        // The in-progress toast shows right after the thread starts; completion is reported
	        // separately through the handler.
	        Toast.makeText(getApplicationContext(), "Morse code transmission in progress", Toast.LENGTH_SHORT).show();
	        }
		}
		        catch(Exception e){
		        	// Any failure here means the flash is not available.
		        	notavailable=true;
		        	if(notavailable) {
		        		Toast.makeText(getApplicationContext(), "Not available on this device", Toast.LENGTH_SHORT).show();
		        	}
		        }
	}
	/**
	 * Expects m_Camera to be open, as after TurnFlashOn; it releases the camera and clears the
	 * field without changing the flash parameters first.
	 */
	public void StopStrobe() {
        m_Camera.stopPreview();
        m_Camera.release();
        m_Camera = null;
	}
	/**
	 * Builds the flash text as each character's code followed by one space, with each input space
	 * written as "  |  ". For example, "SO S" gives "... ---   |  ... ". Characters that convert
	 * does not know pass through unchanged; FlashOutRunnable ignores them unless they are '.',
	 * '-', space or '|'.
	 */
	public static String stringConvert(String string)
	{
		String returnString = "";
		for (int i = 0; i < string.length(); i++)
		{
			String currentLetter = "" + string.charAt(i);
			currentLetter = convert(currentLetter);
			if (currentLetter.equals(" "))
			{
				returnString += "  |  ";
			}
			else
			{
				returnString += currentLetter;
				if (!currentLetter.equals(" "))
				{
					returnString += " ";
				}
			}
		}
		return returnString;
	}

	/**
	 * Maps one character to its dot-dash code, ignoring case for letters, so "q" and "Q" both give
	 * "--.-".
	 */
	public static String convert(String string) 
	{
		// every check looks at the original input; unknown characters are returned unchanged
		String result = string;
		if (string.equalsIgnoreCase("a")) 
		{
			result = ".-";
		}
		if (string.equalsIgnoreCase("b")) 
		{
			result = "-...";
		}
		if (string.equalsIgnoreCase("c")) 
		{
			result = "-.-.";
		}
		if (string.equalsIgnoreCase("d")) 
		{
			result = "-..";
		}
		if (string.equalsIgnoreCase("e")) 
		{
			result = ".";
		}
		if (string.equalsIgnoreCase("f")) 
		{
			result = "..-.";
		}
		if (string.equalsIgnoreCase("g")) 
		{
			result = "--.";
		}
		if (string.equalsIgnoreCase("h")) 
		{
			result = "....";
		}
		if (string.equalsIgnoreCase("i")) 
		{
			result = "..";
		}
		if (string.equalsIgnoreCase("j")) 
		{
			result = ".---";
		}
		if (string.equalsIgnoreCase("k")) 
		{
			result = "-.-";
		}
		if (string.equalsIgnoreCase("l")) 
		{
			result = ".-..";
		}
		if (string.equalsIgnoreCase("m")) 
		{
			result = "--";
		}
		if (string.equalsIgnoreCase("n")) 
		{
			result = "-.";
		}
		if (string.equalsIgnoreCase("o")) 
		{
			result = "---";
		}
		if (string.equalsIgnoreCase("p")) 
		{
			result = ".--.";
		}
		if (string.equalsIgnoreCase("q")) 
		{
			result = "--.-";
		}
		if (string.equalsIgnoreCase("r")) 
		{
			result = ".-.";
		}
		if (string.equalsIgnoreCase("s")) 
		{
			result = "...";
		}
		if (string.equalsIgnoreCase("t")) 
		{
			result = "-";
		}
		if (string.equalsIgnoreCase("u")) 
		{
			result = "..-";
		}
		if (string.equalsIgnoreCase("v")) 
		{
			result = "...-";
		}
		if (string.equalsIgnoreCase("w")) 
		{
			result = ".--";
		}
		if (string.equalsIgnoreCase("x")) 
		{
			result = "-..-";
		}
		if (string.equalsIgnoreCase("y")) 
		{
			result = "-.--";
		}
		if (string.equalsIgnoreCase("z")) 
		{
			result = "--..";
		}
		if (string.equalsIgnoreCase("0")) 
		{
			result = "-----";
		}
		if (string.equalsIgnoreCase("1")) 
		{
			result = ".----";
		}
		if (string.equalsIgnoreCase("2")) 
		{
			result = "..---";
		}
		if (string.equalsIgnoreCase("3")) 
		{
			result = "...--";
		}
		if (string.equalsIgnoreCase("4")) 
		{
			result = "....-";
		}
		if (string.equalsIgnoreCase("5")) 
		{
			result = ".....";
		}
		if (string.equalsIgnoreCase("6")) 
		{
			result = "-....";
		}
		if (string.equalsIgnoreCase("7")) 
		{
			result = "--...";
		}
		if (string.equalsIgnoreCase("8")) 
		{
			result = "---..";
		}
		if (string.equalsIgnoreCase("9")) 
		{
			result = "----.";
		}
		if (string.equalsIgnoreCase(".")) 
		{
			result = ".-.-.-";
		}
		if (string.equalsIgnoreCase(",")) 
		{
			result = "--..--";
		}
		if (string.equalsIgnoreCase("?")) 
		{
			result = "..--..";
		}
		if (string.equalsIgnoreCase("!")) 
		{
			result = "-.-.--";
		}

		if (string.equalsIgnoreCase("/")) 
		{
			result = "-..-.";
		}
		if (string.equalsIgnoreCase("(")) 
		{
			result = "-.--.";
		}
		if (string.equalsIgnoreCase(")")) 
		{
			result = "-.--.-";
		}

		if (string.equalsIgnoreCase("&")) 
		{
			result = ".-...";
		}
		if (string.equalsIgnoreCase(":")) 
		{
			result = "---...";
		}
		if (string.equalsIgnoreCase("=")) 
		{
			result = "-...-";
		}
		if (string.equalsIgnoreCase("+")) 
		{
			result = ".-.-.";
		}
		if (string.equalsIgnoreCase("-")) 
		{
			result = "-....-";
		}

		if (string.equalsIgnoreCase("_")) 
		{
			result = "..--.-";
		}
		if (string.equalsIgnoreCase("$")) 
		{
			result = "...-..-";
		}
		if (string.equalsIgnoreCase("@")) 
		{
			result = ".--.-.";
		}

		if (string.equalsIgnoreCase("/#@/")) 
		{
			result = "........................................................................................................................";
		}
		
		return result;
}

/**
 * Sends one message to handler from the worker thread; the handler ignores message.obj and shows a
 * fixed completion toast. It must run after transmitMorse has set handler.
 */
public class ToastOutRunnable implements Runnable {

	@Override
	public void run() {
		int count = 0;
		
		// posts a single message to the handler, then stops
		while(!Thread.interrupted()) 
        {
            count++;
            Message message=new Message();
            message.obj = "your text";
            handler.sendMessage(message);
            
            try {
            Thread.sleep(0);
            if(count==1) 
            	break;
            } catch (InterruptedException e) 
            {
                e.printStackTrace();
            }
        }
	}

}
}
