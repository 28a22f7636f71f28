package com.soltadex.converter;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

/**
 * Static fields outlive any single instance and are shared by every instance in the process, while
 * instance fields such as layout, activityBA and _activity belong to one instance; the static
 * event handlers reach instance state only through mostCurrent.
 */
public class unlimited_page extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the layout
	 * poll, afterFirstLayout and the resume message all check it so that work meant for an
	 * instance that has since been replaced or paused is dropped.
	 */
	public static unlimited_page mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a width, so
	 * afterFirstLayout runs at most once per create.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firsttime flag and cleared right after that event, so it is
	 * true only for the first create in this process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process on the first onCreate and reused by later instances; almost every
	 * event and hook in this class is raised through it.
	 */
	public static BA processBA;
	/**
	 * Built per instance in afterFirstLayout, so it stays null until the first layout pass;
	 * onResume uses that null to tell a fresh create from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled through addMenuItem while activity_create runs, and read by onCreateOptionsMenu; null
     * until the first item is added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it,
     * so only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause raises activity_pause but keeps the instance marked as current and not
     * paused.
     */
    public static boolean dontPause;

	/**
	 * The order matters: mostCurrent must be set before processBA and the layout poll are used,
	 * and the activity is marked paused until afterFirstLayout raises resume, so handlers can tell
	 * that creation is not finished.
	 */
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process creates processBA, loads its event subs and
		// records the device density for layout scaling; later instances go to the branch that
		// finishes the old instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.soltadex.converter", "com.soltadex.converter.unlimited_page");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check against this keeps a recreated instance from finishing itself when the
			// weak reference still points to it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (unlimited_page).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
        // Clears the shared activity reference until afterFirstLayout installs the new one, so
        // nothing reaches the BA of the previous instance in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the first layout check runs 5 ms later;
        // WaitForLayout keeps reposting itself until the layout has a width.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the layout has a measured size, so layouts loaded in activity_create see real
	 * dimensions; the sequence is BA setup, process globals, per-activity globals, then
	 * activity_create, then resume.
	 */
	private void afterFirstLayout() {
        // The poll may fire after another instance has taken over; in that case this instance must
        // not run its create logic.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.soltadex.converter", "com.soltadex.converter.unlimited_page");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views made for this instance are numbered from scratch.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only on the first create, and the CREATE event
        // hands the shell this instance's BA objects before the activity wrapper is reinitialized
        // for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.soltadex.converter.unlimited_page", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first because activity_create opens _sql and uses _provider and
        // _cc, which _process_globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (unlimited_page) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or finish this one; if this instance is no
		// longer current by then, resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (unlimited_page) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is rebuilt with the items
        // added during activity_create; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists; reflection is used and any failure is only
            // printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each item gets its title and optional icon, and items flagged for the bar are shown
		// there when room allows, on API 11 and later.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with the BA locale and _click is appended, so the item
			// registered as Add_Menu raises add_menu_click, which reaches _add_menu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection; every other
    // item falls through to the platform.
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
    // The hook's result is ignored and true is always returned, so the menu is always shown.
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
       // The event is raised only when a handler exists, which saves a raise on every focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event prefix from onCreateOptionsMenu and raises prefix_click with the
	 * item title as the sender; returning true consumes the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself; _getba turns it into a class name string to find processBA by
     * reflection.
     */
    public static Class<?> getObject() {
		return unlimited_page.class;
	}
	/**
	 * Cached after the first key event so subExists runs once per instance; null means not yet
	 * checked.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is handed to a posted HandleKeyDelayed and reported
            // as consumed at once; the handler then decides whether to finish the activity.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled in place, and the key is consumed when runDirectly
                // returns true.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress for one key, either in place through runDirectly or later through
     * run with the code stored in kc.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		// A null or true result means the handler consumed the key; a false result for the back
		// key still finishes the activity, and any other key is left to the platform.
		if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
            
        }
    }
		@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent is needed so later getIntent calls return the new intent and not the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed first so none outlives the pause.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (unlimited_page) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (unlimited_page) Pause event (activity is not paused). **");
        // activity_pause gets whether the activity is finishing as its UserClosed flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // late posted work such as the layout poll or resume message is dropped.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}


	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the reference means a later onCreate has no old instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first create, resume is raised by afterFirstLayout; here it is posted so
        // activity_resume runs after onResume has returned.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if that instance is still
     * mostCurrent when the message runs; otherwise it does nothing.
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
            BA.LogInfo("** Activity (unlimited_page) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    /**
     * Polls every 5 ms until the layout has a width, then pins its layout params to the measured
     * height and width and runs afterFirstLayout on mostCurrent.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the first layout pass has not finished yet, so the check is
			// posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning the measured size keeps later layout loads from resizing the root layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        // Results go to processBA first so a pending IOnActivityResult listener, such as the one
        // made in _startactivityforresult, gets them; the hook only gets the request and result
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event so _globals builds fresh view wrappers for this instance before
     * activity_create.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // grantResults is read at the same index as permissions.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Calls initializeProcessGlobals on the app's main class found by reflection; any failure,
     * including a missing class, is rethrown unchecked and stops the create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static so the open database survives across instances; created in _process_globals and opened in
 * every activity_create.
 */
public static anywheresoftware.b4a.sql.SQL _sql = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.ButtonWrapper _chooseimage = null;
public anywheresoftware.b4a.objects.ButtonWrapper _camera = null;
public static boolean _progressbarvisible = false;
public static Object _ion = null;
/**
 * Name of the camera output file in the provider's shared folder; _takepicture deletes it before
 * each capture and _ion_event reads it back.
 */
public static String _tempimagefile = "";
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lastpicture = null;
public static anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
public static com.soltadex.converter.fileprovider _provider = null;
/**
 * Counter for stored file names Image<n>.jpg; _process_globals sets it to 0, the first create sets
 * it to 1, and each stored photo adds 1.
 */
public static int _picnumber = 0;
public static int _textsize = 0;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public anywheresoftware.b4a.objects.ButtonWrapper _convert_button = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listcamera = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listgallery = null;
public anywheresoftware.b4a.objects.LabelWrapper _camphotos = null;
public anywheresoftware.b4a.objects.LabelWrapper _galleryphotos = null;
public anywheresoftware.b4a.objects.LabelWrapper _totalphotos = null;
public com.devil.app.ResizePicture _picresize = null;
/**
 * Store address for rating and sharing; cleared by _globals and set in activity_create.
 */
public static String _app_url = "";
public com.soltadex.converter.main _main = null;
public com.soltadex.converter.dbutils _dbutils = null;
public com.soltadex.converter.limited_page _limited_page = null;
public com.soltadex.converter.starter _starter = null;
public com.soltadex.converter.b4xpages _b4xpages = null;
public com.soltadex.converter.b4xcollections _b4xcollections = null;
public static int _pixels = 0;
/**
 * The table is dropped and recreated only on the first create in a process, so stored rows last
 * only while the process lives; later creates keep the table and the counter.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _dbfields = null;
mostCurrent._activity.LoadLayout("Main layout",mostCurrent.activityBA);
_provider._initialize(processBA);
// The database file is named after the app label, in internal storage, and is created if missing.
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),anywheresoftware.b4a.keywords.Common.Application.getLabelName()+".db",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
if (_firsttime) { 
mostCurrent._dbutils._droptable(mostCurrent.activityBA,_sql,"Photos");
_dbfields = new anywheresoftware.b4a.objects.collections.Map();
_dbfields.Initialize();
_dbfields.Put((Object)("ID"),(Object)(mostCurrent._dbutils._db_integer));
_dbfields.Put((Object)("PicName"),(Object)(mostCurrent._dbutils._db_text));
_dbfields.Put((Object)("PicPath"),(Object)(mostCurrent._dbutils._db_text));
_dbfields.Put((Object)("Description"),(Object)(mostCurrent._dbutils._db_text));
_dbfields.Put((Object)("Type"),(Object)(mostCurrent._dbutils._db_text));
// ID is the auto-increment key; the other four columns are text: stored file name, folder,
// description and source, which is Camera or Gallery.
mostCurrent._dbutils._createtableautoincrement(mostCurrent.activityBA,_sql,"Photos",_dbfields,"ID",anywheresoftware.b4a.keywords.Common.True);
_picnumber = (int) (1);
 };
// Must be set before the rate and share handlers run, since _globals cleared it.
_app_url = "market://details?id=com.cameratoexcel.converter";
// _app_look runs before activity_resume fills the lists, so the count labels show the sizes the
// lists have at that moment.
_app_look();
// Each event name gets _click appended in lowercase by the menu code, which maps these four items
// to _add_menu_click, _convert_menu_click, _share_app_click and _rate_app_click.
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Add Photo"),"Add_Menu",anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject());
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Convert to Excel"),"Convert_Menu",anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject());
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Share App"),"Share_App",anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject());
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Rate App"),"Rate_App",anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject());
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Queries every stored row each time the activity resumes.
mostCurrent._cursor.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM Photos")));
// Lists are filled only when both are empty and rows exist, so resuming an instance that already
// shows items does not add them twice.
if (mostCurrent._listgallery.getSize()==0 && mostCurrent._listcamera.getSize()==0 && mostCurrent._cursor.getRowCount()>0) { 
{
final int step2 = 1;
final int limit2 = (int) ((mostCurrent._cursor.getRowCount()-1));
for (int i = (int) (0); (step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2) ;i = ((int)(0 + i + step2)) ) {
mostCurrent._cursor.setPosition(i);
// Rows whose Type is Camera go to the camera list and all others to the gallery list; each item
// shows the description with an empty second line, the image from PicPath and PicName, and keeps
// PicName as its value.
if ((mostCurrent._cursor.GetString("Type")).equals("Camera")) { 
mostCurrent._listcamera.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("Description")),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._cursor.GetString("PicPath"),mostCurrent._cursor.GetString("PicName")).getObject()),mostCurrent._cursor.GetString("PicName"));
 }else {
mostCurrent._listgallery.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("Description")),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._cursor.GetString("PicPath"),mostCurrent._cursor.GetString("PicName")).getObject()),mostCurrent._cursor.GetString("PicName"));
 };
 }
};
 };
return "";
}
public static String  _add_menu_click() throws Exception{
// Three-button prompt: positive is Camera, negative is Choose Image, and Cancel does nothing.
final int _reply = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Add Photo?"),BA.ObjectToCharSequence("Action Required"),"Camera","Cancel","Choose Image",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()),mostCurrent.activityBA);
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_takepicture();
 };
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_choose_image();
 };
return "";
}
public static String  _add_more_photos_by_show_ads() throws Exception{
return "";
}
/**
 * Builds a jxl WritableImage by reflection, at the given column and row and spanning width by
 * height cells, from all bytes read off the stream, then adds it to the sheet's underlying object
 * with addImage.
 */
public static String  _addimagetosheet(anywheresoftware.b4a.objects.WorkbookWrapper.WritableSheetWrapper _sheet,anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _stream,double _column,double _row,double _width,double _height) throws Exception{
anywheresoftware.b4j.object.JavaObject _image = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_image = new anywheresoftware.b4j.object.JavaObject();
_image.InitializeNewInstance("jxl.write.WritableImage",new Object[]{(Object)(_column),(Object)(_row),(Object)(_width),(Object)(_height),(Object)(anywheresoftware.b4a.keywords.Common.Bit.InputStreamToBytes((java.io.InputStream)(_stream.getObject())))});
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_sheet.getObject());
_jo.RunMethod("addImage",new Object[]{_image.getObject()});
return "";
}
/**
 * Called once the workbook is written; it hides the progress dialog and offers to share or open
 * the file.
 */
public static String  _afterconvert() throws Exception{
int _reply = 0;
_hideprogress();
_reply = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Converting Finished Successfully"),BA.ObjectToCharSequence("Finised"),"Share File","Cancel","Open File",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()),mostCurrent.activityBA);
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Sharing needs the file in the provider's shared folder, so it is copied there first; _openexcel
// makes its own copy.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Camera_to_Excel.xls",_provider._sharedfolder,"Camera_to_Excel.xls");
_sharefile();
 };
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_openexcel();
 };
return "";
}
/**
 * Applies fixed colors and fitted text sizes to the count labels and both list styles; each list
 * item gets a 40 dip image at 1 dip and a label from 41 dip filling the list width minus 42 dip.
 */
public static String  _app_look() throws Exception{
mostCurrent._panelmain.setColor(anywheresoftware.b4a.keywords.Common.Colors.Magenta);
mostCurrent._camphotos.setText(BA.ObjectToCharSequence("Camera Photos  "+BA.NumberToString(mostCurrent._listcamera.getSize())));
mostCurrent._galleryphotos.setText(BA.ObjectToCharSequence("Gallery Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize())));
mostCurrent._totalphotos.setText(BA.ObjectToCharSequence("Total Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize()+mostCurrent._listcamera.getSize())));
// Each label gets the size returned by _text_size for its own height; the label has to be laid out
// already for that height to mean anything.
mostCurrent._camphotos.setTextSize((float) (_text_size(mostCurrent._camphotos)));
mostCurrent._galleryphotos.setTextSize((float) (_text_size(mostCurrent._galleryphotos)));
mostCurrent._totalphotos.setTextSize((float) (_text_size(mostCurrent._totalphotos)));
mostCurrent._listcamera.getTwoLinesAndBitmap().Label.setText(BA.ObjectToCharSequence("PHOTO DESCRIPTION PHOTO"));
mostCurrent._listcamera.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listcamera.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listcamera.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._listcamera.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._listcamera.getTwoLinesAndBitmap().Label.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listcamera.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._listcamera.getTwoLinesAndBitmap().ImageView.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._listcamera.getTwoLinesAndBitmap().Label.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (41)),(int) (0),(int) (mostCurrent._listcamera.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The second line is made transparent in text and background, so items show only the description.
mostCurrent._listcamera.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._listcamera.getTwoLinesAndBitmap().SecondLabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._listcamera.getTwoLinesAndBitmap().Label.setTextSize((float) (_text_size(mostCurrent._listcamera.getTwoLinesAndBitmap().Label)));
mostCurrent._listgallery.getTwoLinesAndBitmap().Label.setText(BA.ObjectToCharSequence("PHOTO DESCRIPTION PHOTO"));
mostCurrent._listgallery.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._listgallery.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listgallery.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._listgallery.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._listgallery.getTwoLinesAndBitmap().Label.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listgallery.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._listgallery.getTwoLinesAndBitmap().ImageView.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._listgallery.getTwoLinesAndBitmap().Label.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (41)),(int) (0),(int) (mostCurrent._listgallery.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._listgallery.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._listgallery.getTwoLinesAndBitmap().SecondLabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._listgallery.getTwoLinesAndBitmap().Label.setTextSize((float) (_text_size(mostCurrent._listgallery.getTwoLinesAndBitmap().Label)));
return "";
}
public static String  _camera_click() throws Exception{
_takepicture();
return "";
}
/**
 * Result of the content chooser set up in _choose_image; on success the user is asked for a
 * description before anything is copied.
 */
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _myinputbox = null;
String _input = "";
anywheresoftware.b4a.objects.collections.List _dblist = null;
anywheresoftware.b4a.objects.collections.Map _myrecord = null;
if (_success) { 
_myinputbox = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
final int _myresult = _myinputbox.Show("Description?","Insert Description","Ok","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Cancelling the description stores nothing and does not ask to add another photo.
if (_myresult!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_input = _myinputbox.getInput();
anywheresoftware.b4a.keywords.Common.LogImpl("05570565",_dir,0);
anywheresoftware.b4a.keywords.Common.LogImpl("05570566",_filename,0);
// The chosen file is copied into internal storage under the next counter name, for example
// Image3.jpg when _picnumber is 3.
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber)+".jpg");
// Resizes the copy to at most _pixels on each side and writes it back under the same name, from
// the base name plus jpg.
mostCurrent._picresize.resize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber)+".jpg",_pixels,_pixels,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber),"jpg","yes");
_dblist = new anywheresoftware.b4a.objects.collections.List();
_myrecord = new anywheresoftware.b4a.objects.collections.Map();
_dblist.Initialize();
_myrecord.Initialize();
_myrecord.Put((Object)("PicName"),(Object)("Image"+BA.NumberToString(_picnumber)+".jpg"));
_myrecord.Put((Object)("PicPath"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirInternal()));
_myrecord.Put((Object)("Description"),(Object)(_input));
// Chooser photos are stored with Type Gallery, which activity_resume uses to send them to the
// gallery list.
_myrecord.Put((Object)("Type"),(Object)("Gallery"));
_dblist.Add((Object)(_myrecord.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_sql,"Photos",_dblist);
mostCurrent._listgallery.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_input),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber)+".jpg").getObject()),"Image"+BA.NumberToString(_picnumber)+".jpg");
mostCurrent._galleryphotos.setText(BA.ObjectToCharSequence("Gallery Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize())));
mostCurrent._totalphotos.setText(BA.ObjectToCharSequence("Total Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize()+mostCurrent._listcamera.getSize())));
// The counter moves on only after the row and list item use the current number, so the next photo
// gets a new file name.
_picnumber = (int) (_picnumber+1);
// Asks again straight away, so the user can add photos one after another.
final int _reply = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Add Photo?"),BA.ObjectToCharSequence("Action Required"),"Camera","Cancel","Choose Image",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()),mostCurrent.activityBA);
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_takepicture();
 };
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_choose_image();
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("None Selected"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _choose_image() throws Exception{
// The CC prefix routes the result to _cc_result; the chooser shows content of any image type.
_cc.Initialize("CC");
_cc.Show(processBA,"image/*","Choose image");
return "";
}
public static String  _chooseimage_click() throws Exception{
_choose_image();
return "";
}
public static String  _convert_button_click() throws Exception{
_convert_excel();
return "";
}
public static String  _convert_excel() throws Exception{
_start_excel();
return "";
}
public static String  _convert_menu_click() throws Exception{
_convert_excel();
return "";
}
/**
 * Finds this activity's static processBA field by reflection from the class name, for use as the
 * target in _startactivityforresult.
 */
public static Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// the class name of this activity, without the "class " prefix
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
if (true) return _jo.GetField("processBA");
return null;
}
/**
 * Runs before each activity_create. _pixels of 350 is the resize limit for new photos.
 */
public static String  _globals() throws Exception{
mostCurrent._panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._chooseimage = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._camera = new anywheresoftware.b4a.objects.ButtonWrapper();
_textsize = 0;
mostCurrent._cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._convert_button = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listcamera = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._listgallery = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._camphotos = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._galleryphotos = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._totalphotos = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._picresize = new com.devil.app.ResizePicture();
_app_url = "";
_pixels = (int) (350);
return "";
}
/**
 * Hides the dialog and clears the flag that _showprogress set.
 */
public static String  _hideprogress() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_progressbarvisible = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Result of the camera intent started through _startactivityforresult: args holds the result code
 * first and the returned intent second.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _myinputbox = null;
String _input = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _sourcestream = null;
anywheresoftware.b4a.objects.collections.Map _myrecord = null;
anywheresoftware.b4a.objects.collections.List _dblist = null;
anywheresoftware.b4a.keywords.Common.LogImpl("05308417","ion_Event",0);
// A new, uninitialized bitmap here means a cancelled or failed capture stores nothing instead of
// reusing the previous picture.
_lastpicture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if ((_args[(int) (0)]).equals((Object)(mostCurrent._activity.RESULT_OK))) { 
 try {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.setObject((android.content.Intent)(_args[(int) (1)]));
// The full-size file written by the camera is preferred, loaded downsampled to about 250 by 250
// dip.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_provider._sharedfolder,_tempimagefile)) { 
_lastpicture = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_provider._sharedfolder,_tempimagefile,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
 }else 
{ 
if (_in.HasExtra("data")) { 
// small thumbnail returned in the "data" extra
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_in.getObject());
_lastpicture.setObject((android.graphics.Bitmap)(_jo.RunMethodJO("getExtras",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("get",new Object[]{(Object)("data")})));
 };
 };
 } 
       catch (Exception e43) {
			processBA.setLastException(e43);
anywheresoftware.b4a.keywords.Common.LogImpl("05308428",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
// Reached only when one of the two sources gave a bitmap; a cancelled description returns without
// writing a file.
if (_lastpicture.IsInitialized()) { 
_myinputbox = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
final int _myresult = _myinputbox.Show("Description?","Insert Description","Ok","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_myresult==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return null;
 };
_input = _myinputbox.getInput();
// The bitmap is written as a JPEG at quality 100, then resized to _pixels on each side like
// chooser photos.
_sourcestream = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber)+".jpg",anywheresoftware.b4a.keywords.Common.False);
_lastpicture.WriteToStream((java.io.OutputStream)(_sourcestream.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_sourcestream.Close();
mostCurrent._picresize.resize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber)+".jpg",_pixels,_pixels,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber),"jpg","yes");
_dblist = new anywheresoftware.b4a.objects.collections.List();
_myrecord = new anywheresoftware.b4a.objects.collections.Map();
_dblist.Initialize();
_myrecord.Initialize();
_myrecord.Put((Object)("PicName"),(Object)("Image"+BA.NumberToString(_picnumber)+".jpg"));
_myrecord.Put((Object)("PicPath"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirInternal()));
_myrecord.Put((Object)("Description"),(Object)(_input));
// Camera photos are stored with Type Camera and added to the camera list.
_myrecord.Put((Object)("Type"),(Object)("Camera"));
_dblist.Add((Object)(_myrecord.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_sql,"Photos",_dblist);
mostCurrent._listcamera.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_input),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber)+".jpg").getObject()),"Image"+BA.NumberToString(_picnumber)+".jpg");
mostCurrent._camphotos.setText(BA.ObjectToCharSequence("Camera Photos  "+BA.NumberToString(mostCurrent._listcamera.getSize())));
mostCurrent._totalphotos.setText(BA.ObjectToCharSequence("Total Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize()+mostCurrent._listcamera.getSize())));
_picnumber = (int) (_picnumber+1);
final int _reply = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Add Photo?"),BA.ObjectToCharSequence("Action Required"),"Camera","Cancel","Choose Image",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()),mostCurrent.activityBA);
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_takepicture();
 };
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_choose_image();
 };
 };
return null;
}
/**
 * The item value is the row's PicName, set when the item was added, so it serves as the key for
 * both update and delete.
 */
public static String  _listcamera_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _myinputbox = null;
anywheresoftware.b4a.objects.collections.Map _myrecord = null;
String _input = "";
anywheresoftware.b4a.keywords.Common.LogImpl("06225921",BA.ObjectToString(_value),0);
anywheresoftware.b4a.keywords.Common.LogImpl("06225922",BA.ObjectToString(mostCurrent._listcamera.GetItem(_position)),0);
// Positive edits the description, negative deletes the photo, and Cancel does nothing.
final int _reply = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Action Required"),BA.ObjectToCharSequence("Action Required"),"Edit Descritption","Cancel","Delete Photo",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()),mostCurrent.activityBA);
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_myinputbox = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
final int _myresult = _myinputbox.Show("Description?","Insert Description","Ok","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_myresult==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";
 };
_input = _myinputbox.getInput();
_myrecord = new anywheresoftware.b4a.objects.collections.Map();
_myrecord.Initialize();
_myrecord.Put((Object)("PicName"),_value);
// Sets Description on every row whose PicName matches the item value.
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql,"Photos","Description",(Object)(_input),_myrecord);
// After an edit the camera list is rebuilt from all Camera rows, loading each file from the
// internal folder by PicName.
mostCurrent._cursor.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM Photos WHERE Type = 'Camera'")));
mostCurrent._listcamera.Clear();
{
final int step11 = 1;
final int limit11 = (int) ((mostCurrent._cursor.getRowCount()-1));
for (int _i = (int) (0); (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11)) ) {
mostCurrent._cursor.setPosition(_i);
mostCurrent._listcamera.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("Description")),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._cursor.GetString("PicName")).getObject()),mostCurrent._cursor.GetString("PicName"));
 }
};
mostCurrent._camphotos.setText(BA.ObjectToCharSequence("Camera Photos  "+BA.NumberToString(mostCurrent._listcamera.getSize())));
mostCurrent._totalphotos.setText(BA.ObjectToCharSequence("Total Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize()+mostCurrent._listcamera.getSize())));
 };
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_myrecord = new anywheresoftware.b4a.objects.collections.Map();
_myrecord.Initialize();
_myrecord.Put((Object)("PicName"),_value);
// Removes the matching row, then the list item at the clicked position, so list and table stay in
// step.
mostCurrent._dbutils._deleterecord(mostCurrent.activityBA,_sql,"Photos",_myrecord);
mostCurrent._listcamera.RemoveAt(_position);
mostCurrent._camphotos.setText(BA.ObjectToCharSequence("Camera Photos  "+BA.NumberToString(mostCurrent._listcamera.getSize())));
mostCurrent._totalphotos.setText(BA.ObjectToCharSequence("Total Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize()+mostCurrent._listcamera.getSize())));
 };
return "";
}
/**
 * Same steps as the camera handler, for Gallery rows.
 */
public static String  _listgallery_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _myinputbox = null;
anywheresoftware.b4a.objects.collections.Map _myrecord = null;
String _input = "";
anywheresoftware.b4a.keywords.Common.LogImpl("06291457",BA.ObjectToString(_value),0);
final int _reply = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Action Required"),BA.ObjectToCharSequence("Action Required"),"Edit Descritption","Cancel","Delete Photo",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()),mostCurrent.activityBA);
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_myinputbox = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
final int _myresult = _myinputbox.Show("Description?","Insert Description","Ok","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_myresult==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";
 };
_input = _myinputbox.getInput();
_myrecord = new anywheresoftware.b4a.objects.collections.Map();
_myrecord.Initialize();
_myrecord.Put((Object)("PicName"),_value);
// Like the camera handler, the row is found by its PicName and the gallery list is then rebuilt
// from all Gallery rows.
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql,"Photos","Description",(Object)(_input),_myrecord);
mostCurrent._cursor.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM Photos WHERE Type = 'Gallery'")));
mostCurrent._listgallery.Clear();
{
final int step14 = 1;
final int limit14 = (int) ((mostCurrent._cursor.getRowCount()-1));
for (int _i = (int) (0); (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14) ;_i = ((int)(0 + _i + step14)) ) {
mostCurrent._cursor.setPosition(_i);
mostCurrent._listgallery.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("Description")),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._cursor.GetString("PicName")).getObject()),mostCurrent._cursor.GetString("PicName"));
 }
};
mostCurrent._galleryphotos.setText(BA.ObjectToCharSequence("Gallery Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize())));
mostCurrent._totalphotos.setText(BA.ObjectToCharSequence("Total Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize()+mostCurrent._listcamera.getSize())));
 };
if (_reply==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_myrecord = new anywheresoftware.b4a.objects.collections.Map();
_myrecord.Initialize();
_myrecord.Put((Object)("PicName"),_value);
mostCurrent._dbutils._deleterecord(mostCurrent.activityBA,_sql,"Photos",_myrecord);
// The list item is removed by position after the row is deleted by PicName.
mostCurrent._listgallery.RemoveAt(_position);
mostCurrent._galleryphotos.setText(BA.ObjectToCharSequence("Gallery Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize())));
mostCurrent._totalphotos.setText(BA.ObjectToCharSequence("Total Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize()+mostCurrent._listcamera.getSize())));
 };
return "";
}
public static String  _openexcel() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _openintent = null;
anywheresoftware.b4a.keywords.Common.LogImpl("05963777","File exists = "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Camera_to_Excel.xls")),0);
try {
// The viewer gets a provider URI, so the workbook is first copied from internal storage to the
// shared folder; any failure is only logged.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Camera_to_Excel.xls",_provider._sharedfolder,"Camera_to_Excel.xls");
_openintent = new anywheresoftware.b4a.objects.IntentWrapper();
_openintent.Initialize("android.intent.action.VIEW","");
_provider._setfileuriasintentdata(_openintent,"Camera_to_Excel.xls");
// The data URI is set by the provider helper before the type; the Excel MIME type picks a
// spreadsheet app.
_openintent.SetType("application/vnd.ms-excel");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_openintent.getObject()));
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("05963789",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Runs once per process, before any activity_create, and creates the objects kept in static
 * fields.
 */
public static String  _process_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
_progressbarvisible = false;
_ion = new Object();
_tempimagefile = "tempimage.jpg";
_picnumber = 0;
_lastpicture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_provider = new com.soltadex.converter.fileprovider();
return "";
}
public static String  _rate_app_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _rate_app = null;
_rate_app = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the store address set in activity_create with a VIEW intent.
_rate_app.Initialize(_rate_app.ACTION_VIEW,_app_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_rate_app.getObject()));
return "";
}
public static String  _share_app_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _share_app = null;
_share_app = new anywheresoftware.b4a.objects.IntentWrapper();
_share_app.Initialize(_share_app.ACTION_SEND,"");
_share_app.SetType("text/plain");
// Sends a plain text message with the app label and store address, through a chooser.
_share_app.PutExtra("android.intent.extra.TEXT","  Install "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" from Store \n"+_app_url);
_share_app.WrapAsIntentChooser("  Install "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" from Store ");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_share_app.getObject()));
return "";
}
/**
 * Shares the workbook already copied to the shared folder by _afterconvert, as a stream extra
 * holding its provider URI.
 */
public static String  _sharefile() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _shareintent = null;
_hideprogress();
_shareintent = new anywheresoftware.b4a.objects.IntentWrapper();
_shareintent.Initialize("android.intent.action.SEND","");
_shareintent.SetType("text/plain");
_shareintent.PutExtra("android.intent.extra.STREAM",(Object)(_provider._getfileuri("Camera_to_Excel.xls")));
// Lets the receiving app read the provider URI.
_shareintent.setFlags(_shareintent.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_shareintent.getObject()));
return "";
}
public static String  _showprogress() throws Exception{
_progressbarvisible = anywheresoftware.b4a.keywords.Common.True;
// The dialog is not cancelable, so the user cannot dismiss it while the export runs.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Converting..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _showprogressloadingad() throws Exception{
_progressbarvisible = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ...."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Exports every row of Photos to Camera_to_Excel.xls in internal storage on one sheet, description
 * cells on one row and images on the row below, three per band.
 */
public static String  _start_excel() throws Exception{
anywheresoftware.b4a.objects.WorkbookWrapper.WritableSheetWrapper _sheet1 = null;
anywheresoftware.b4a.objects.WorkbookWrapper.WritableWorkbookWrapper _exfile = null;
anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellWrapper _cell = null;
anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellFormatWrapper _cellformat = null;
int _record = 0;
int _imagerow = 0;
_showprogress();
mostCurrent._cursor.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM Photos")));
// With no rows no workbook is written, and the progress dialog is only hidden below.
if (mostCurrent._cursor.getRowCount()>0) { 
_exfile = new anywheresoftware.b4a.objects.WorkbookWrapper.WritableWorkbookWrapper();
_exfile.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Camera_to_Excel.xls");
// The sheet is named Photos and placed at index 0.
_sheet1 = _exfile.AddSheet("Photos",(int) (0));
_cell = new anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellWrapper();
_cellformat = new anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellFormatWrapper();
// One shared format is used for every description cell: bold Arial 10 in red, centered, with a
// black medium border, a blue hair bottom border and a yellow background.
_cellformat.Initialize2(_cellformat.FONT_ARIAL,(int) (10),true,false,false,_cellformat.COLOR_RED);
_cellformat.setHorizontalAlignment(_cellformat.HALIGN_CENTRE);
_cellformat.SetBorder(_cellformat.BORDER_ALL,_cellformat.BORDER_STYLE_MEDIUM,_cellformat.COLOR_BLACK);
_cellformat.SetBorder(_cellformat.BORDER_BOTTOM,_cellformat.BORDER_STYLE_HAIR,_cellformat.COLOR_BLUE);
_cellformat.setVertivalAlignment(_cellformat.VALIGN_CENTRE);
_cellformat.setBackgroundColor(_cellformat.COLOR_YELLOW2);
_record = (int) (0);
_imagerow = (int) (_record+2);
// three photos per sheet row (columns 0, 2 and 4); each image sits one row below its description
{
// The outer loop moves i by 3 per band of three records, so i is always record plus 1 at the start
// of a band.
final int step18 = 3;
final int limit18 = mostCurrent._cursor.getRowCount();
for (int _i = (int) (1); (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18) ;_i = ((int)(0 + _i + step18)) ) {
{
final int step19 = 2;
final int limit19 = (int) (4);
for (int _j = (int) (0); (step19 > 0 && _j <= limit19) || (step19 < 0 && _j >= limit19) ;_j = ((int)(0 + _j + step19)) ) {
// When the records run out mid-band, the workbook is written and closed here. For example, with 4
// rows, record 3 goes to column 0 row 4 with its image on row 5, then at column 2 record equals 4
// and the export ends.
if (_record==mostCurrent._cursor.getRowCount()) { 
_exfile.Write();
_exfile.Close();
_afterconvert();
if (true) return "";
 };
// _imagerow is the image row of the current band (2, 5, 8 ...), always one more than the
// description row, so only image rows get the taller height.
_sheet1.SetRowHeight(_imagerow,150.0F);
// Columns 0, 2 and 4 are widened to 40; columns 1 and 3 keep the default width and stay as gaps.
_sheet1.SetColumnWidth(_j,(int) (40));
mostCurrent._cursor.setPosition(_record);
_cell.InitializeText(_j,_i,mostCurrent._cursor.GetString("Description"));
_cell.SetCellFormat(_cellformat);
_sheet1.AddCell(_cell.getObject());
// The image goes one row below its description and fills one cell; the stream is opened from the
// row's PicPath and PicName.
_addimagetosheet(_sheet1,anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent._cursor.GetString("PicPath"),mostCurrent._cursor.GetString("PicName")),_j,(double) (_i+1),1,1);
_record = (int) (_record+1);
 }
};
// Moves the image row to the next band, keeping it one below the next description row.
_imagerow = (int) (_imagerow+3);
 }
};
// Reached when the row count is a multiple of three, for example 3 or 6, since the loop ends
// before any band without records.
_exfile.Write();
_exfile.Close();
_afterconvert();
 };
_hideprogress();
return "";
}
/**
 * Starts an activity for a result through processBA, with a listener proxy under the ion prefix,
 * so the result arrives at _ion_event.
 */
public static String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _in) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _getba());
// The proxy is kept in the static _ion while the result is pending.
_ion = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{_ion,_in.getObject()});
return "";
}
/**
 * Starts the camera with its output set to the provider URI of the temp file; if the start throws,
 * a toast says the camera is not available.
 */
public static String  _takepicture() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.media.action.IMAGE_CAPTURE","");
// The old temp file is removed so the existence check in _ion_event sees only a file the camera
// has just written.
anywheresoftware.b4a.keywords.Common.File.Delete(_provider._sharedfolder,_tempimagefile);
_in.PutExtra("output",(Object)(_provider._getfileuri(_tempimagefile)));
try {
_startactivityforresult(_in);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("05242890",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Tries sizes 6, 8 and so on up to 30, measuring the text height at each; the label is left at 30,
 * so callers must apply the returned size. If the label fits sizes up to 18 but not 20, 18 is
 * returned.
 */
public static int  _text_size(anywheresoftware.b4a.objects.LabelWrapper _mlabel) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
int _i = 0;
int _height = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
// keeps the largest size (6 to 30) whose text still fits the label height
{
final int step2 = 2;
final int limit2 = (int) (30);
// A size is kept whenever the label height is at least the measured text height; if no size fits,
// the static _textsize keeps its previous value and that is returned.
for (_i = (int) (6); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))) {
_mlabel.setTextSize((float) (_i));
_height = _su.MeasureMultilineTextHeight((android.widget.TextView)(_mlabel.getObject()),BA.ObjectToCharSequence(_mlabel.getText()));
if (_mlabel.getHeight()>=_height) { 
_textsize = _i;
 };
 }
};
if (true) return _textsize;
return 0;
}
}
