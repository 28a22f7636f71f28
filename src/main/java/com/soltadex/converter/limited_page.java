/*
 * Android activity screen that lets the user collect up to three photos, from the camera or from a
 * content chooser, each with a typed description, and writes them into an Excel .xls sheet that
 * can then be opened or shared. Photos are kept as Image<n>.jpg files in the internal folder, with
 * one row each in a SQLite Photos table. The Java activity methods at the top pass Android
 * lifecycle, menu, key and permission callbacks to the BA runtime, which raises the lowercase subs
 * further down by name, such as activity_create, activity_resume, cc_result and ion_event.
 * Creation is split into steps: onCreate builds processBA and the root layout, WaitForLayout waits
 * until the layout has a width, and afterFirstLayout then runs the globals and activity_create
 * before resume. The subs share state through static fields and reach views through mostCurrent. A
 * billing path verifies a purchase and then starts the unlimited page.
 */
package com.soltadex.converter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

public class limited_page extends Activity implements B4AActivity{
	/**
	 * Instance currently in front, set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set; the static subs reach views through it, so it is null between a pause and
	 * the next resume.
	 */
	public static limited_page mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero layout width; each onCreate resets it to false so
	 * a new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed as
	 * FirstTime, which decides whether the Photos table is rebuilt.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime bridge, created by the first onCreate and reused by later instances;
	 * activityBA, by contrast, is rebuilt for each instance in afterFirstLayout.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so the old copy does not stay alive next to the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves mostCurrent and the paused flag
     * unchanged.
     */
    public static boolean dontPause;
    /**
     * Cached result of looking up activity_keypress; null means not looked up yet, so the lookup
     * runs on the first key press only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Database handle opened in activity_create on a file named after the app label; every sub that
 * reads or changes the Photos table uses it.
 */
public static anywheresoftware.b4a.sql.SQL _sql = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.ButtonWrapper _chooseimage = null;
public anywheresoftware.b4a.objects.ButtonWrapper _camera = null;
public static boolean _progressbarvisible = false;
/**
 * Holds the listener built by _startactivityforresult while the camera activity runs.
 */
public static Object _ion = null;
/**
 * File name in the provider's shared folder that the camera is asked to write to; set to
 * tempimage.jpg in _process_globals.
 */
public static String _tempimagefile = "";
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lastpicture = null;
public static anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
public static com.soltadex.converter.fileprovider _provider = null;
/**
 * Number used in the next stored image name, Image<n>.jpg. It is set to 1 when the table is
 * rebuilt and raised by one after each stored photo, so the first three photos become Image1.jpg,
 * Image2.jpg and Image3.jpg.
 */
public static int _picnumber = 0;
/**
 * Last size that fit in _text_size; it keeps its value between calls.
 */
public static int _textsize = 0;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad1 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public anywheresoftware.b4a.objects.ButtonWrapper _convert_button = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listcamera = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listgallery = null;
public anywheresoftware.b4a.objects.LabelWrapper _camphotos = null;
public anywheresoftware.b4a.objects.LabelWrapper _galleryphotos = null;
public anywheresoftware.b4a.objects.LabelWrapper _totalphotos = null;
public com.devil.app.ResizePicture _picresize = null;
public static String _app_url = "";
/**
 * Passed to the resize call as both the width and the height; _globals sets it to 350.
 */
public static int _pixels = 0;
public anywheresoftware.b4a.objects.BillingClientWrapper _billing = null;
/**
 * Set only after a purchase passes the checks in ResumableSub_HandleAdsPurchase; _updateadsstate
 * opens the unlimited page only while it is true.
 */
public static boolean _adsremoved = false;
/**
 * Product id used in the sku query and matched against incoming purchases; _globals sets it.
 */
public static String _ads_sdk_id = "";
public static String _billing_key = "";
public static int _psku = 0;
/**
 * References to other modules: _dbutils supplies the table helpers, and _unlimited_page is started
 * after a purchase.
 */
public com.soltadex.converter.main _main = null;
public com.soltadex.converter.dbutils _dbutils = null;
public com.soltadex.converter.starter _starter = null;
public com.soltadex.converter.unlimited_page _unlimited_page = null;
public com.soltadex.converter.b4xpages _b4xpages = null;
public com.soltadex.converter.b4xcollections _b4xcollections = null;

    /**
     * Sets up the runtime and the root layout but raises no sub itself; activity_create waits
     * until WaitForLayout sees the layout measured.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // The first instance in the process builds processBA and loads its sub table. A later
        // instance reuses processBA and instead finishes any instance kept from an earlier pause,
        // so two live copies do not share the static fields.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.soltadex.converter",
                    "com.soltadex.converter.limited_page");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (limited_page).");
                activity.finish();
            }
        }
        // The activity is marked paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Cleared so the previous instance's activityBA is not handed out; afterFirstLayout stores
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // startFromActivity receives the same runnable; only when it returns true is the runnable
        // posted here, 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Called once per instance from WaitForLayout; it does nothing if another instance has become
     * current in the meantime.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.soltadex.converter",
                    "com.soltadex.converter.limited_page");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // View ids start again from zero for the views this instance creates.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // In shell mode, SHELL is raised on the first creation only, then CREATE, and the
            // activity wrapper is reinitialized before the normal sequence continues.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.soltadex.converter.limited_page",
                        processBA, activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // The globals must exist before activity_create, because _activity_create calls
            // Initialize on _billing, _bannerad1 and _iad, which _globals creates. Reversing these
            // calls would leave those fields null when activity_create runs.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (limited_page) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared after the first activity_create, so a later instance in the same process
            // gets FirstTime false and keeps the Photos table.
            isFirst = false;
            // Checked again after activity_create; if another instance became current while it
            // ran, no resume is raised here.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (limited_page) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // The options menu is invalidated through reflection on API 11 and later, so it is
                // rebuilt with the items that activity_create added.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Collects items from AddMenuItem calls. They become real menu entries only in
     * onCreateOptionsMenu, so items added after the menu is built appear only once it is
     * invalidated.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new java.util.ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a sub exists to receive its click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu. Otherwise each collected item becomes an
        // entry whose event name is lower-cased with BA.cul and given a "_click" suffix, so the
        // event name "Add_Menu" raises "add_menu_click", which _add_menu_click handles.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        // Items flagged addToBar are shown in the action bar when there is room.
                        if (item.addToBar) {
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        // False when no hook ran and no items were collected, so Android shows no menu.
        return handled;
    }

    /**
     * The home button raises activity_actionbarhomeclick. Other ids get the default handling,
     * because item clicks already go through the listeners set in onCreateOptionsMenu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Always returns true, so the hook's own return value does not affect whether the menu is
     * shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The event is raised only when the sub exists.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * _getba reads the string form of this class object to find the class by name.
     */
    public static Class<?> getObject() {
        return limited_page.class;
    }

    /**
     * Keys go first to the hook, then to activity_keypress, then to the default handling. The
     * method returns true whenever the hook or the sub took the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // The back key is handled after the current event on newer systems.
                if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // Returning true at once keeps the system from acting on the back press. The
                    // posted runnable then raises activity_keypress and finishes the activity
                    // itself if the sub returns false.
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = keyCode;
                    BA.handler.post(delayed);
                    return handled;
                }
                // Other keys, and the back key below API 18, are handled in place. A false return
                // means the sub declined the key, so it falls through to super.
                if (new HandleKeyDelayed().runDirectly(keyCode)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                // A null result or true counts as consumed; only an explicit false reaches
                // super.onKeyUp.
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (result == null || result) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return the new intent and not the one that started
        // the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * The body runs only for the current, fully created instance; an instance that has already
     * lost mostCurrent skips it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            if (!dontPause) {
                BA.LogInfo("** Activity (limited_page) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            } else {
                BA.LogInfo("** Activity (limited_page) Pause event (activity is not paused). **");
            }
            if (mostCurrent != null) {
                // UserClosed is isFinishing: true when the activity is closing, false when it is
                // only leaving the screen.
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }
            // An instance that is not finishing is remembered so that the next onCreate can finish
            // it.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any destroyed instance clears the reference, whichever instance it pointed to.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * mostCurrent is set again so the static subs target this instance. While activityBA is still
     * null this is the first resume, and afterFirstLayout raises activity_resume instead;
     * otherwise ResumeMessage raises it on a later pass of the main loop.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // processBA handles the result first; the hook gets only the two codes and not the intent.
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises "globals", which runs _globals on the current instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each event carries the permission name and whether grantResults at the same index equals
        // PERMISSION_GRANTED.
        for (int i = 0; i < permissions.length; i++) {
            // One event is raised per permission.
            Object[] args = {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

public static void initializeProcessGlobals() {
             try {
                // Calls initializeProcessGlobals on the module named main through reflection; any
                // exception is rethrown unchecked, which stops the creation sequence.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _blank_values = null;
anywheresoftware.b4a.objects.collections.Map _adsize = null;
// Order matters here: the provider is initialized before anything asks it for a folder or URI, and
// the layout is loaded before _app_look styles its views.
_provider._initialize(processBA);
mostCurrent._activity.LoadLayout("Main layout",mostCurrent.activityBA);
// Opens or creates, because the third argument is True, the database file in the internal folder
// named after the app label plus ".db".
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),anywheresoftware.b4a.keywords.Common.Application.getLabelName()+".db",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
// On the first creation in a process the Photos table is dropped and created again, so earlier
// rows are discarded and numbering restarts at Image1.jpg. The columns are ID, an autoincrement
// integer key, plus PicName, PicPath, Description and Type as text.
if (_firsttime) { 
mostCurrent._dbutils._droptable(mostCurrent.activityBA,_sql,"Photos");
_blank_values = new anywheresoftware.b4a.objects.collections.Map();
_blank_values.Initialize();
_blank_values.Put((Object)("ID"),(Object)(mostCurrent._dbutils._db_integer));
_blank_values.Put((Object)("PicName"),(Object)(mostCurrent._dbutils._db_text));
_blank_values.Put((Object)("PicPath"),(Object)(mostCurrent._dbutils._db_text));
_blank_values.Put((Object)("Description"),(Object)(mostCurrent._dbutils._db_text));
_blank_values.Put((Object)("Type"),(Object)(mostCurrent._dbutils._db_text));
mostCurrent._dbutils._createtableautoincrement(mostCurrent.activityBA,_sql,"Photos",_blank_values,"ID",anywheresoftware.b4a.keywords.Common.True);
_picnumber = (int)(1);
 };
// The prefix "billing" makes the client raise billing_connected, billing_purchasesupdated and the
// other billing_ events.
mostCurrent._billing.Initialize(processBA,"billing");
// Store page address used by Rate App and Share App.
_app_url = "market://details?id=com.soltadex.converter";
_app_look();
// Each event name gets "_click" appended, so these five items lead to _get_unlimited_click,
// _add_menu_click, _convert_menu_click, _share_app_click and _rate_app_click.
mostCurrent._activity.AddMenuItem2((CharSequence)("Unlimited App"),"Get_Unlimited",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()));
mostCurrent._activity.AddMenuItem2((CharSequence)("Add Photo"),"Add_Menu",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()));
mostCurrent._activity.AddMenuItem2((CharSequence)("Convert to Excel"),"Convert_Menu",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()));
mostCurrent._activity.AddMenuItem2((CharSequence)("Share App"),"Share_App",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()));
mostCurrent._activity.AddMenuItem2((CharSequence)("Rate App"),"Rate_App",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()));
// The adaptive size is needed before the banner is initialized. The banner is then added at top =
// 100%y minus the ad height; for example, with 100%y at 2000 px and an ad height of 150 px it sits
// at top 1850 with the ad's own pixel width.
_adsize = _getadaptiveadsize();
// The native AdSize object from the map is passed directly to the banner.
mostCurrent._bannerad1.Initialize2(mostCurrent.activityBA,"BannerAd1","YOUR_BANNER_AD_UNIT_ID",_adsize.Get((Object)("native")));
mostCurrent._bannerad1.LoadAd();
mostCurrent._iad.Initialize(mostCurrent.activityBA,"IAd","YOUR_INTERSTITIAL_AD_UNIT_ID");
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
// The adaptive banner sits at the bottom of the screen.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad1.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-BA.ObjectToNumber(_adsize.Get((Object)("height")))),(int) (BA.ObjectToNumber(_adsize.Get((Object)("width")))),(int) (BA.ObjectToNumber(_adsize.Get((Object)("height")))));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
int _x = 0;
// The two lists are rebuilt from the table only when both are empty and the table has rows. Lists
// that already hold items are left alone, so a resume does not add each row twice.
mostCurrent._cursor.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM Photos")));
if (mostCurrent._listgallery.getSize()==0 && mostCurrent._listcamera.getSize()==0 && mostCurrent._cursor.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._cursor.getRowCount()-1);
// Visits rows 0 to rowCount-1; with 3 rows, x takes the values 0, 1 and 2.
for (_x = (int) (0); (step5 > 0 && _x <= limit5) || (step5 < 0 && _x >= limit5); _x = ((int)(0 + _x + step5))) {
mostCurrent._cursor.setPosition(_x);
// Rows of Type "Camera" go to the camera list and any other value goes to the gallery list. Each
// item's value is PicName, which the item click subs use as the key.
if ((mostCurrent._cursor.GetString("Type")).equals("Camera")) { 
mostCurrent._listcamera.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("Description")),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._cursor.GetString("PicPath"),mostCurrent._cursor.GetString("PicName")).getObject()),(Object)(mostCurrent._cursor.GetString("PicName")));
 }else {
mostCurrent._listgallery.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("Description")),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._cursor.GetString("PicPath"),mostCurrent._cursor.GetString("PicName")).getObject()),(Object)(mostCurrent._cursor.GetString("PicName")));
 };
 }
};
 };
return "";
}
public static String  _add_menu_click() throws Exception{
int _r = 0;
// Msgbox2 takes its buttons in the order positive, cancel, negative: Camera gives POSITIVE and
// runs _takepicture, Choose Image gives NEGATIVE and runs _choose_image, and Cancel does nothing.
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Add Photo?"),BA.ObjectToCharSequence("Action Required"),"Camera","Cancel","Choose Image",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_takepicture();
 };
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_choose_image();
 };
return "";
}
public static String  _add_more_photos_by_show_ads() throws Exception{
return "";
}
// Inserts the image through jxl's WritableImage, which the sheet wrapper doesn't expose.
public static String  _addimagetosheet(anywheresoftware.b4a.objects.WorkbookWrapper.WritableSheetWrapper _sheet,anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _is,double _col,double _row,double _width,double _height) throws Exception{
anywheresoftware.b4j.object.JavaObject _ji;
anywheresoftware.b4j.object.JavaObject _jimage;
_ji = new anywheresoftware.b4j.object.JavaObject();
_jimage = new anywheresoftware.b4j.object.JavaObject();
// The whole stream is read into a byte array for WritableImage(col, row, width, height, bytes).
// Width and height are counted in cells, so the caller's 1 and 1 fit the image into the single
// cell below its description.
_jimage.InitializeNewInstance("jxl.write.WritableImage",new Object[]{(Object)(_col),(Object)(_row),(Object)(_width),(Object)(_height),(Object)(anywheresoftware.b4a.keywords.Common.Bit.InputStreamToBytes((java.io.InputStream)(_is.getObject())))});
_ji.setObject((Object)(_sheet.getObject()));
// addImage is called through JavaObject on the underlying jxl sheet object.
_ji.RunMethod("addImage",new Object[]{_jimage.getObject()});
return "";
}
public static String  _afterconvert() throws Exception{
int _r = 0;
// The converting dialog is hidden first, then the user chooses what to do with the file.
_hideprogress();
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Converting Finished Successfully"),BA.ObjectToCharSequence("Finised"),"Share File","Cancel","Open File",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Share File copies the workbook into the provider's shared folder first, because _sharefile
// builds its URI from there; Open File goes to _openexcel, which makes its own copy.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Camera_to_Excel.xls",_provider._sharedfolder,"Camera_to_Excel.xls");
_sharefile();
 };
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_openexcel();
 };
return "";
}
public static String  _app_look() throws Exception{
// Sets the counter texts from the current list sizes, fits their font sizes, and sets up the item
// template of both lists.
mostCurrent._panelmain.setColor(anywheresoftware.b4a.keywords.Common.Colors.Magenta);
mostCurrent._camphotos.setText(BA.ObjectToCharSequence("Camera Photos  "+BA.NumberToString(mostCurrent._listcamera.getSize())));
mostCurrent._galleryphotos.setText(BA.ObjectToCharSequence("Gallery Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize())));
mostCurrent._totalphotos.setText(BA.ObjectToCharSequence("Total Photos  "+BA.NumberToString((mostCurrent._listgallery.getSize()+mostCurrent._listcamera.getSize()))));
// Font sizes are fitted after the texts are set, because the measurement uses each label's current
// text.
mostCurrent._camphotos.setTextSize((float) (_text_size(mostCurrent._camphotos)));
mostCurrent._galleryphotos.setTextSize((float) (_text_size(mostCurrent._galleryphotos)));
mostCurrent._totalphotos.setTextSize((float) (_text_size(mostCurrent._totalphotos)));
// The template label gets sample text so _text_size has something to measure before any item
// exists.
mostCurrent._listcamera.getTwoLinesAndBitmap().Label.setText(BA.ObjectToCharSequence("PHOTO DESCRIPTION PHOTO"));
mostCurrent._listcamera.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listcamera.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listcamera.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._listcamera.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._listcamera.getTwoLinesAndBitmap().Label.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// Items are 40 dip tall: the image is 40x40 dip at 1 dip from the left, and the label starts at 41
// dip and is the list width minus 42 dip wide. At scale 2 with a 720 px list, the label starts at
// 82 px and is 636 px wide.
mostCurrent._listcamera.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._listcamera.getTwoLinesAndBitmap().ImageView.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._listcamera.getTwoLinesAndBitmap().Label.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (41)),(int) (0),(int) (mostCurrent._listcamera.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The second label's text and background are both transparent, so only the description line shows.
mostCurrent._listcamera.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._listcamera.getTwoLinesAndBitmap().SecondLabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._listcamera.getTwoLinesAndBitmap().Label.setTextSize((float) (_text_size(mostCurrent._listcamera.getTwoLinesAndBitmap().Label)));
mostCurrent._listgallery.getTwoLinesAndBitmap().Label.setText(BA.ObjectToCharSequence("PHOTO DESCRIPTION PHOTO"));
// The gallery list uses the same template as the camera list, but on a yellow background instead
// of white.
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
public static void  _billing_acknowledgecompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static void  _billing_connected(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static String  _billing_purchasesupdated(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p = null;
int _psize = 0;
int _i = 0;
String _purchasesku = "";
// Only a successful update is examined. Each purchase whose sku equals _ads_sdk_id goes to
// _handleadspurchase; any other purchase is logged and ignored.
if (_result.getIsSuccess()) { 
_p = new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper();
_psize = _purchases.getSize();
{
final int step11 = 1;
final int limit11 = (int) (_psize-1);
for (_i = (int) (0); (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11))) {
// Each raw Purchase from the list is wrapped before its sku is read.
_p = (anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper(), (com.android.billingclient.api.Purchase)(_purchases.Get(_i)));
_purchasesku = _p.getSku();
if ((_purchasesku).equals(_ads_sdk_id)) { 
_handleadspurchase(_p);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("04063240","Unexpected product...",0);
 };
 }
};
 };
return "";
}
public static void  _billing_skuquerycompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _skudetails) throws Exception{
}
public static String  _camera_click() throws Exception{
_takepicture();
return "";
}
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _input = null;
String _description = "";
anywheresoftware.b4a.objects.collections.Map _mapcolumns = null;
anywheresoftware.b4a.objects.collections.List _dblist = null;
int _r = 0;
// Raised by the chooser that _choose_image starts with the prefix "CC". Cancel in the description
// dialog leaves everything unchanged; Ok, even with empty text, stores the photo.
if (_success) { 
_input = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
if (_input.Show("Description?","Insert Description","Ok","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
 }else {
_description = _input.getInput();
anywheresoftware.b4a.keywords.Common.LogImpl("02621445",_dir,0);
anywheresoftware.b4a.keywords.Common.LogImpl("02621446",_filename,0);
// Copies the chosen file into the internal folder; with _picnumber 2 it becomes Image2.jpg.
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber)+".jpg");
// The target folder, base name and extension given here name the same file as the source.
mostCurrent._picresize.resize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber)+".jpg",_pixels,_pixels,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber),"jpg","yes");
_mapcolumns = new anywheresoftware.b4a.objects.collections.Map();
_dblist = new anywheresoftware.b4a.objects.collections.List();
_dblist.Initialize();
_mapcolumns.Initialize();
_mapcolumns.Put((Object)("PicName"),(Object)("Image"+BA.NumberToString(_picnumber)+".jpg"));
_mapcolumns.Put((Object)("PicPath"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirInternal()));
_mapcolumns.Put((Object)("Description"),(Object)(_description));
_mapcolumns.Put((Object)("Type"),(Object)("Gallery"));
_dblist.Add((Object)(_mapcolumns.getObject()));
// Inserts one row. ID is left out and is filled in by the autoincrement column.
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_sql,"Photos",_dblist);
mostCurrent._listgallery.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_description),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber)+".jpg").getObject()),(Object)("Image"+BA.NumberToString(_picnumber)+".jpg"));
mostCurrent._galleryphotos.setText(BA.ObjectToCharSequence("Gallery Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize())));
mostCurrent._totalphotos.setText(BA.ObjectToCharSequence("Total Photos  "+BA.NumberToString((mostCurrent._listgallery.getSize()+mostCurrent._listcamera.getSize()))));
// Raised only after every use of the name, so all steps in this call refer to the same file.
_picnumber = (int) (_picnumber+1);
// Offers another photo. _takepicture and _choose_image check the three-photo limit again before
// adding.
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Add Photo?"),BA.ObjectToCharSequence("Action Required"),"Camera","Cancel","Choose Image",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_takepicture();
 };
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_choose_image();
 };
 };
 }else {
// A cancelled or failed choice only shows a toast.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("None Selected"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _choose_image() throws Exception{
int _r = 0;
mostCurrent._cursor.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM Photos")));
// The limited version keeps at most three photos.
if (mostCurrent._cursor.getRowCount()>=3) { 
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("You have reached to maximum photo limit"+"\n"+" Get Unlimited App ?"),BA.ObjectToCharSequence("Maximum Photo Limit"),"Get Unlimitied App","Cancel","Yes",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_get_unlimited_click();
 };
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_get_unlimited_click();
 };
 }else {
// The prefix "CC" routes the result to _cc_result; only image MIME types are offered.
_cc.Initialize("CC");
_cc.Show(processBA,"image/*","Choose image");
 };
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
/**
 * The button, the menu item and this sub all end in _start_excel.
 */
public static String  _convert_excel() throws Exception{
_start_excel();
return "";
}
public static String  _convert_menu_click() throws Exception{
_convert_excel();
return "";
}
public static void  _get_unlimited_click() throws Exception{
// Starts the resumable sub; control returns to the caller at its first WaitFor, and the rest runs
// when billing_connected arrives.
ResumableSub_Get_Unlimited_Click rsub = new ResumableSub_Get_Unlimited_Click(null);
rsub.resume(processBA, null);
}
// Connects to billing, queries the unlimited product and starts the purchase flow.
public static class ResumableSub_Get_Unlimited_Click extends BA.ResumableSub {
public ResumableSub_Get_Unlimited_Click(com.soltadex.converter.limited_page parent) {
this.parent = parent;
}
com.soltadex.converter.limited_page parent;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
anywheresoftware.b4a.objects.collections.List _skudetails = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case is one step. A step that waits stores its next state and returns, and resume is
    // called again with the event's values in result.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Waits for the connection, connecting only if needed; the result arrives as result[0] in state
// 15.
anywheresoftware.b4a.keywords.Common.WaitFor("billing_connected", processBA, this, mostCurrent._billing.ConnectIfNeeded(processBA));
this.state = 15;
return;
case 15:
//C
this.state = 1;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
;
if (true) break;

case 1:
//if
this.state = 14;
// A failed connection goes to state 14 and shows the error toast.
if (_result.getIsSuccess()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// Queries in-app details for the single product id; state 16 receives the result and the list of
// details.
_sf = mostCurrent._billing.QuerySkuDetails(processBA,"inapp",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_ads_sdk_id)}));
anywheresoftware.b4a.keywords.Common.WaitFor("billing_skuquerycompleted", processBA, this, _sf);
this.state = 16;
return;
case 16:
//C
this.state = 4;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
_skudetails = (anywheresoftware.b4a.objects.collections.List) result[1];
;
if (true) break;

case 4:
//if
this.state = 13;
// Exactly one product must be returned; any other count, or a failed query, ends in the error
// toast.
if (_result.getIsSuccess() && _skudetails.getSize()==1) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// Starts the store's purchase flow. The purchase itself is reported later through
// billing_purchasesupdated, not here.
_result = mostCurrent._billing.LaunchBillingFlow(processBA,(anywheresoftware.b4a.objects.BillingClientWrapper.SkuDetailsWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.SkuDetailsWrapper(), (com.android.billingclient.api.SkuDetails)(_skudetails.Get((int) (0))))));
if (true) break;

case 7:
//if
this.state = 12;
if (_result.getIsSuccess()) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
// A flow that started ends the sub here without reaching state 14, so the toast shows only when
// connecting, querying or launching fails.
return;

case 12:
//C
this.state = 13;
;
 if (true) break;

case 13:
//C
this.state = 14;
;
 if (true) break;

// Every failed branch reaches this state: state 1 directly, state 4 through 13, and state 7
// through 12 and 13.
case 14:
//C
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error starting billing process"),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

            }
        }
    }
}
public static anywheresoftware.b4a.objects.collections.Map  _getadaptiveadsize() throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _adsizestatic = null;
int _widthdips = 0;
anywheresoftware.b4j.object.JavaObject _adsize = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_adsizestatic = new anywheresoftware.b4j.object.JavaObject();
// Screen width in dip, truncated: a 1080 px wide screen at scale 2.625 gives 411.43, so 411.
_widthdips = (int) ((double) anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
_adsizestatic.InitializeStatic("com.google.android.gms.ads.AdSize");
_adsize = new anywheresoftware.b4j.object.JavaObject();
// Calls AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize from the Google Mobile Ads SDK
// with the context and the width in dip.
_adsize.setObject(_adsizestatic.RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",new Object[]{_context.getObject(),(Object)(_widthdips)}));
// The map holds the native AdSize for Initialize2 and its width and height in pixels for placing
// the banner.
_m = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("native"),_adsize.getObject(),(Object)("width"),_adsize.RunMethod("getWidthInPixels",new Object[]{_context.getObject()}),(Object)("height"),_adsize.RunMethod("getHeightInPixels",new Object[]{_context.getObject()})});
if (true) return _m;
return null;
}
public static Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// getObject() prints as "class com.soltadex.converter.limited_page". Removing the "class
// " prefix leaves the class name, whose static processBA field is returned.
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
// _startactivityforresult calls startActivityForResult on the object returned here.
if (true) return _jo.GetField("processBA");
return null;
}
public static String  _globals() throws Exception{
// Runs for each new instance through initializeGlobals, before activity_create. It replaces the
// per-instance wrappers on mostCurrent and resets several statics, including _app_url, _textsize
// and _adsremoved, so _app_url has to be set again afterwards, which activity_create does.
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
// Size passed to the resize call for every stored photo.
_pixels = (int) (350);
mostCurrent._billing = new anywheresoftware.b4a.objects.BillingClientWrapper();
_adsremoved = anywheresoftware.b4a.keywords.Common.False;
_ads_sdk_id = "com.soltadex.converter";
_billing_key = "YOUR_BILLING_PUBLIC_KEY";
_psku = 0;
mostCurrent._bannerad1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
public static void  _handleadspurchase(anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p) throws Exception{
// Starts the resumable sub; the parent argument is unused here, since the sub works through the
// static fields.
ResumableSub_HandleAdsPurchase rsub = new ResumableSub_HandleAdsPurchase(null,_p);
rsub.resume(processBA, null);
}
// Verifies and acknowledges a completed purchase, then unlocks the unlimited page.
public static class ResumableSub_HandleAdsPurchase extends BA.ResumableSub {
public ResumableSub_HandleAdsPurchase(com.soltadex.converter.limited_page parent,anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p) {
this.parent = parent;
this._p = _p;
}
com.soltadex.converter.limited_page parent;
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// 1 is the purchased state.
if (_p.getPurchaseState()!=1) { 
// Any other purchase state ends the sub through state 3 with nothing acknowledged or unlocked.
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
if (true) return ;

case 6:
//C
this.state = 7;
;
if (true) break;

case 7:
//if
this.state = 10;
// The purchase is checked against the billing key; a failed check is logged and ends the sub.
if (mostCurrent._billing.VerifyPurchase(_p,_billing_key)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("04128773","Invalid purchase",0);
return;

case 10:
//if
this.state = 13;
// Acknowledged only if it has not been already; the sub then waits for
// billing_acknowledgecompleted.
if (_p.getIsAcknowledged()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
anywheresoftware.b4a.keywords.Common.WaitFor("billing_acknowledgecompleted", processBA, this, (Object)(mostCurrent._billing.AcknowledgePurchase(processBA,_p.getPurchaseToken(),"")));
this.state = 14;
return;
case 14:
//C
this.state = 13;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
;
// The acknowledgement result is only logged, and state 13 runs whether it succeeded or not.
anywheresoftware.b4a.keywords.Common.LogImpl("04128779","Acknowledged: "+BA.ObjectToString(_result.getIsSuccess()),0);
 if (true) break;

case 13:
//C
this.state = -1;
// Unlocks by setting the flag and letting _updateadsstate start the unlimited page.
_adsremoved = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("04128782","AdsRemoved",0);
_updateadsstate();
 if (true) break;

            }
        }
    }
}
public static String  _hideprogress() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Keeps the visibility flag in step with the dialog.
_progressbarvisible = anywheresoftware.b4a.keywords.Common.False;
return "";
}
// Result of the camera intent started through _startactivityforresult; Args(0) is the result code.
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _input = null;
String _description = "";
anywheresoftware.b4a.objects.collections.Map _mapcolumns = null;
anywheresoftware.b4a.objects.collections.List _dblist = null;
int _r = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("02359297","ion_Event",0);
// Any result other than RESULT_OK skips loading, so _lastpicture stays empty and the dialog below
// is skipped.
_lastpicture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The boxed result code is compared with RESULT_OK using equals.
if ((_args[(int) (0)]).equals((Object)(Activity.RESULT_OK))) { 
try {
final anywheresoftware.b4a.objects.IntentWrapper _in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.setObject((android.content.Intent)(_args[(int) (1)]));
// The full-size file at the temp URI is preferred; since _takepicture deletes it before each
// capture, a file that exists belongs to this capture. It is loaded sampled to about 250x250 dip.
// The "data" extra bitmap is used when no file was written.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_provider._sharedfolder,_tempimagefile)) { 
_lastpicture = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_provider._sharedfolder,_tempimagefile,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
 }else if(_in.HasExtra("data")) { 
final anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((android.content.Intent)(_in.getObject()));
_lastpicture = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_jo.RunMethodJO("getExtras",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("get",new Object[]{(Object)("data")})));
 };
 } 
       catch (Exception e20) {
			// The exception is logged; _lastpicture stays uninitialized, so nothing is stored.
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("02359308",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
if (_lastpicture.IsInitialized()) { 
_input = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// Cancel stores nothing and falls through to return Null.
if (_input.Show("Description?","Insert Description","Ok","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
 }else {
_description = _input.getInput();
final anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _o = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The bitmap is written as JPEG at quality 100 to Image<n>.jpg in the internal folder, and the
// stream is closed before the resize call reads that file.
_o.setObject((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber)+".jpg",anywheresoftware.b4a.keywords.Common.False).getObject()));
_lastpicture.WriteToStream((java.io.OutputStream)(_o.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_o.Close();
mostCurrent._picresize.resize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber)+".jpg",_pixels,_pixels,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber),"jpg","yes");
_mapcolumns = new anywheresoftware.b4a.objects.collections.Map();
_dblist = new anywheresoftware.b4a.objects.collections.List();
_dblist.Initialize();
_mapcolumns.Initialize();
_mapcolumns.Put((Object)("PicName"),(Object)("Image"+BA.NumberToString(_picnumber)+".jpg"));
_mapcolumns.Put((Object)("PicPath"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirInternal()));
_mapcolumns.Put((Object)("Description"),(Object)(_description));
// Marked "Camera", which makes _activity_resume and _listcamera_itemclick put it in the camera
// list.
_mapcolumns.Put((Object)("Type"),(Object)("Camera"));
_dblist.Add((Object)(_mapcolumns.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_sql,"Photos",_dblist);
mostCurrent._listcamera.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_description),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image"+BA.NumberToString(_picnumber)+".jpg").getObject()),(Object)("Image"+BA.NumberToString(_picnumber)+".jpg"));
mostCurrent._camphotos.setText(BA.ObjectToCharSequence("Camera Photos  "+BA.NumberToString(mostCurrent._listcamera.getSize())));
mostCurrent._totalphotos.setText(BA.ObjectToCharSequence("Total Photos  "+BA.NumberToString((mostCurrent._listgallery.getSize()+mostCurrent._listcamera.getSize()))));
_picnumber = (int) (_picnumber+1);
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Add Photo?"),BA.ObjectToCharSequence("Action Required"),"Camera","Cancel","Choose Image",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_takepicture();
 };
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_choose_image();
 };
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return anywheresoftware.b4a.keywords.Common.Null;
 };
 };
 };
if (true) return anywheresoftware.b4a.keywords.Common.Null;
return null;
}
public static String  _listcamera_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _input = null;
anywheresoftware.b4a.objects.collections.Map _mapcolumns = null;
String _update_description = "";
int _r = 0;
int _x = 0;
// _value is the PicName stored as the item's value when it was added.
anywheresoftware.b4a.keywords.Common.LogImpl("03276801",BA.ObjectToString(_value),0);
anywheresoftware.b4a.keywords.Common.LogImpl("03276802",BA.ObjectToString(mostCurrent._listcamera.GetItem(_index)),0);
// Edit Description gives POSITIVE and Delete Photo gives NEGATIVE; Cancel does nothing.
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Action Required"),BA.ObjectToCharSequence("Action Required"),"Edit Descritption","Cancel","Delete Photo",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_input = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
if (_input.Show("Description?","Insert Description","Ok","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";
 }else {
_mapcolumns = new anywheresoftware.b4a.objects.collections.Map();
_update_description = _input.getInput();
_mapcolumns.Initialize();
_mapcolumns.Put((Object)("PicName"),_value);
// Sets Description on the rows whose PicName equals _value; any other row with the same name is
// changed too.
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql,"Photos","Description",_update_description,_mapcolumns);
// The camera list is rebuilt from the table, so the new description shows. Its bitmaps are loaded
// from the internal folder, not from PicPath.
mostCurrent._cursor.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM Photos WHERE Type = 'Camera'")));
mostCurrent._listcamera.Clear();
{
final int step28 = 1;
final int limit28 = (int) (mostCurrent._cursor.getRowCount()-1);
for (_x = (int) (0); (step28 > 0 && _x <= limit28) || (step28 < 0 && _x >= limit28); _x = ((int)(0 + _x + step28))) {
mostCurrent._cursor.setPosition(_x);
mostCurrent._listcamera.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("Description")),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._cursor.GetString("PicName")).getObject()),(Object)(mostCurrent._cursor.GetString("PicName")));
 }
};
mostCurrent._camphotos.setText(BA.ObjectToCharSequence("Camera Photos  "+BA.NumberToString(mostCurrent._listcamera.getSize())));
mostCurrent._totalphotos.setText(BA.ObjectToCharSequence("Total Photos  "+BA.NumberToString((mostCurrent._listgallery.getSize()+mostCurrent._listcamera.getSize()))));
 };
 };
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_mapcolumns = new anywheresoftware.b4a.objects.collections.Map();
_mapcolumns.Initialize();
_mapcolumns.Put((Object)("PicName"),_value);
// Deletes the rows that match PicName. RemoveAt keeps the list in step without running the query
// again.
mostCurrent._dbutils._deleterecord(mostCurrent.activityBA,_sql,"Photos",_mapcolumns);
mostCurrent._listcamera.RemoveAt(_index);
mostCurrent._camphotos.setText(BA.ObjectToCharSequence("Camera Photos  "+BA.NumberToString(mostCurrent._listcamera.getSize())));
mostCurrent._totalphotos.setText(BA.ObjectToCharSequence("Total Photos  "+BA.NumberToString((mostCurrent._listgallery.getSize()+mostCurrent._listcamera.getSize()))));
 };
return "";
}
public static String  _listgallery_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _input = null;
anywheresoftware.b4a.objects.collections.Map _mapcolumns = null;
String _update_description = "";
int _r = 0;
int _x = 0;
// Same flow as _listcamera_itemclick, for rows of Type "Gallery".
anywheresoftware.b4a.keywords.Common.LogImpl("03342337",BA.ObjectToString(_value),0);
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Action Required"),BA.ObjectToCharSequence("Action Required"),"Edit Descritption","Cancel","Delete Photo",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_input = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
if (_input.Show("Description?","Insert Description","Ok","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return "";
 }else {
_mapcolumns = new anywheresoftware.b4a.objects.collections.Map();
_update_description = _input.getInput();
_mapcolumns.Initialize();
_mapcolumns.Put((Object)("PicName"),_value);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql,"Photos","Description",_update_description,_mapcolumns);
mostCurrent._cursor.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM Photos WHERE Type = 'Gallery'")));
mostCurrent._listgallery.Clear();
{
final int step13 = 1;
final int limit13 = (int) (mostCurrent._cursor.getRowCount()-1);
for (_x = (int) (0); (step13 > 0 && _x <= limit13) || (step13 < 0 && _x >= limit13); _x = ((int)(0 + _x + step13))) {
mostCurrent._cursor.setPosition(_x);
mostCurrent._listgallery.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("Description")),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._cursor.GetString("PicName")).getObject()),(Object)(mostCurrent._cursor.GetString("PicName")));
 }
};
mostCurrent._galleryphotos.setText(BA.ObjectToCharSequence("Gallery Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize())));
mostCurrent._totalphotos.setText(BA.ObjectToCharSequence("Total Photos  "+BA.NumberToString((mostCurrent._listgallery.getSize()+mostCurrent._listcamera.getSize()))));
 };
 };
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_mapcolumns = new anywheresoftware.b4a.objects.collections.Map();
_mapcolumns.Initialize();
_mapcolumns.Put((Object)("PicName"),_value);
mostCurrent._dbutils._deleterecord(mostCurrent.activityBA,_sql,"Photos",_mapcolumns);
mostCurrent._listgallery.RemoveAt(_index);
mostCurrent._galleryphotos.setText(BA.ObjectToCharSequence("Gallery Photos  "+BA.NumberToString(mostCurrent._listgallery.getSize())));
mostCurrent._totalphotos.setText(BA.ObjectToCharSequence("Total Photos  "+BA.NumberToString((mostCurrent._listgallery.getSize()+mostCurrent._listcamera.getSize()))));
 };
return "";
}
public static String  _openexcel() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _openintent = null;
// Logs whether the workbook exists before trying to open it.
anywheresoftware.b4a.keywords.Common.LogImpl("03014658","File exists = "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Camera_to_Excel.xls")),0);
try {
// Copied into the shared folder because the provider URI for the intent is built from there.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Camera_to_Excel.xls",_provider._sharedfolder,"Camera_to_Excel.xls");
_openintent = new anywheresoftware.b4a.objects.IntentWrapper();
_openintent.Initialize("android.intent.action.VIEW","");
_provider._setfileuriasintentdata(_openintent,"Camera_to_Excel.xls");
// Opens the file with any app that accepts the Excel MIME type; a failure in copying or starting
// is only logged.
_openintent.SetType("application/vnd.ms-excel");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_openintent.getObject()));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("03014670",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Process-wide objects, created once per process; _picnumber stays 0 until activity_create sets it
// to 1 on the first creation.
_sql = new anywheresoftware.b4a.sql.SQL();
_progressbarvisible = anywheresoftware.b4a.keywords.Common.False;
_ion = new Object();
_tempimagefile = "tempimage.jpg";
_picnumber = 0;
_lastpicture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_provider = new com.soltadex.converter.fileprovider();
return "";
}
public static String  _rate_app_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _rateapp = null;
_rateapp = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the store page set in activity_create.
_rateapp.Initialize(_rateapp.ACTION_VIEW,_app_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_rateapp.getObject()));
return "";
}
public static String  _share_app_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _shareapp = null;
_shareapp = new anywheresoftware.b4a.objects.IntentWrapper();
// Sends plain text with the app label and the store address, wrapped in a chooser with the same
// title.
_shareapp.Initialize(_shareapp.ACTION_SEND,"");
_shareapp.SetType("text/plain");
_shareapp.PutExtra("android.intent.extra.TEXT","  Install "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" from Store \n"+_app_url);
_shareapp.WrapAsIntentChooser("  Install "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" from Store ");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_shareapp.getObject()));
return "";
}
public static String  _sharefile() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _shareintent = null;
_hideprogress();
_shareintent = new anywheresoftware.b4a.objects.IntentWrapper();
_shareintent.Initialize(_shareintent.ACTION_SEND,"");
_shareintent.SetType("text/plain");
// Attaches the provider URI of the copy in the shared folder, so _afterconvert's copy must come
// first; the read grant lets the receiving app open the URI.
_shareintent.PutExtra("android.intent.extra.STREAM",(Object)(_provider._getfileuri("Camera_to_Excel.xls")));
_shareintent.setFlags(_shareintent.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_shareintent.getObject()));
return "";
}
public static String  _showprogress() throws Exception{
_progressbarvisible = anywheresoftware.b4a.keywords.Common.True;
// The dialog cannot be cancelled by the user; _hideprogress closes it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Converting..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _showprogressloadingad() throws Exception{
_progressbarvisible = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading ...."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _start_excel() throws Exception{
anywheresoftware.b4a.objects.WorkbookWrapper.WritableWorkbookWrapper _myworkbook = null;
anywheresoftware.b4a.objects.WorkbookWrapper.WritableSheetWrapper _mysheet = null;
anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellWrapper _mycell = null;
anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellFormatWrapper _mycellformat = null;
int _re = 0;
int _co = 0;
int _p = 0;
// The progress dialog is shown before any work starts; it is hidden by _afterconvert, or at the
// end when there are no rows.
_showprogress();
mostCurrent._cursor.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM Photos")));
// With no rows, nothing is written and the progress dialog is only hidden.
if (mostCurrent._cursor.getRowCount()>0) { 
_myworkbook = new anywheresoftware.b4a.objects.WorkbookWrapper.WritableWorkbookWrapper();
// Creates Camera_to_Excel.xls in the internal folder with one sheet, "Photos", at index 0.
_myworkbook.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Camera_to_Excel.xls");
_mysheet = _myworkbook.AddSheet("Photos",(int) (0));
_mycell = new anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellWrapper();
_mycellformat = new anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellFormatWrapper();
// Description cells use Arial 10 bold in red, centred both ways, with medium black borders, a
// hairline blue bottom border and a yellow background.
_mycellformat.Initialize2(_mycellformat.FONT_ARIAL,(int) (10),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,_mycellformat.COLOR_RED);
_mycellformat.setHorizontalAlignment(_mycellformat.HALIGN_CENTRE);
_mycellformat.SetBorder(_mycellformat.BORDER_ALL,_mycellformat.BORDER_STYLE_MEDIUM,_mycellformat.COLOR_BLACK);
_mycellformat.SetBorder(_mycellformat.BORDER_BOTTOM,_mycellformat.BORDER_STYLE_HAIR,_mycellformat.COLOR_BLUE);
_mycellformat.setVertivalAlignment(_mycellformat.VALIGN_CENTRE);
_mycellformat.setBackgroundColor(_mycellformat.COLOR_YELLOW2);
_re = 0;
_co = 0;
_p = (int) (0);
// Up to three photos per row block, in columns 0, 2 and 4; each image sits below its description.
{
final int step16 = (int) (3);
final int limit16 = mostCurrent._cursor.getRowCount();
// Example with 4 rows: for re=1, co takes 0, 2 and 4 and writes rows p=0 to 2; for re=4, co=0
// writes p=3 and at co=2 p equals 4, so the workbook is written and the sub returns. With 3 rows,
// re=4 is past the limit, so the loop ends and the workbook is written after it.
for (_re = (int) (1); (step16 > 0 && _re <= limit16) || (step16 < 0 && _re >= limit16); _re = ((int)(0 + _re + step16))) {
{
final int step18 = (int) (2);
final int limit18 = (int) (4);
for (_co = (int) (0); (step18 > 0 && _co <= limit18) || (step18 < 0 && _co >= limit18); _co = ((int)(0 + _co + step18))) {
// Leaves as soon as every row has been placed, even partway through a block.
if (_p==mostCurrent._cursor.getRowCount()) { 
_myworkbook.Write();
_myworkbook.Close();
_afterconvert();
if (true) return "";
 };
// The image row below each description is 150 points tall; each used column is 40 characters wide.
_mysheet.SetRowHeight((int) (_re+1),(float) (150));
_mysheet.SetColumnWidth(_co,(int) (40));
mostCurrent._cursor.setPosition(_p);
// The description goes at column co, row re.
_mycell.InitializeText(_co,_re,mostCurrent._cursor.GetString("Description"));
_mycell.SetCellFormat(_mycellformat);
_mysheet.AddCell(_mycell.getObject());
// The image goes one row below its description, in a 1x1 cell area.
_addimagetosheet(_mysheet,anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent._cursor.GetString("PicPath"),mostCurrent._cursor.GetString("PicName")),_co,(_re+1),1,1);
_p = (int) (_p+1);
 }
};
 }
};
_myworkbook.Write();
_myworkbook.Close();
_afterconvert();
 };
_hideprogress();
return "";
}
public static String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _in) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_getba());
// Builds a proxy for IOnActivityResult whose calls are raised as ion_event, with the method name
// and its arguments.
_ion = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
// processBA starts the intent and passes the result to the proxy.
_jo.RunMethod("startActivityForResult",new Object[]{_ion,_in.getObject()});
return "";
}
public static String  _takepicture() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
int _r = 0;
mostCurrent._cursor.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM Photos")));
// The limited version keeps at most three photos.
if (mostCurrent._cursor.getRowCount()>=3) { 
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("You have reached to maximum photo limit"+"\n"+" Get Unlimited App ?"),BA.ObjectToCharSequence("Maximum Photo Limit"),"Get Unlimitied App","Cancel","Yes",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_get_unlimited_click();
 };
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_get_unlimited_click();
 };
 }else {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.media.action.IMAGE_CAPTURE","");
// Deletes any old temp file so the existence check in _ion_event finds only a new capture.
anywheresoftware.b4a.keywords.Common.File.Delete(_provider._sharedfolder,_tempimagefile);
// The output location is the provider URI of the temp file, which the camera app may write.
_in.PutExtra("output",(Object)(_provider._getfileuri(_tempimagefile)));
try {
// A failure to start the camera shows a toast and is logged.
_startactivityforresult(_in);
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("02293788",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
return "";
}
// Returns the largest size from 6 to 30 whose text still fits the label's height.
public static int  _text_size(anywheresoftware.b4a.objects.LabelWrapper _label) throws Exception{
anywheresoftware.b4a.objects.StringUtils _stu = null;
int _nextfontsize = 0;
int _neededheight = 0;
_stu = new anywheresoftware.b4a.objects.StringUtils();
{
// Sizes 6, 8, ..., 30 are tried. The field keeps the last one that fits; with a 60 px label where
// the text needs 50 px at 18 and 64 px at 20, the result is 18. The label is left at size 30, so
// callers set the returned size afterwards. If no size fits, the value from the previous call, or
// 0 after _globals, is returned.
final int step2 = (int) (2);
final int limit2 = (int) (30);
for (_nextfontsize = (int) (6); (step2 > 0 && _nextfontsize <= limit2) || (step2 < 0 && _nextfontsize >= limit2); _nextfontsize = ((int)(0 + _nextfontsize + step2))) {
_label.setTextSize((float) (_nextfontsize));
_neededheight = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),BA.ObjectToCharSequence(_label.getText()));
if (_label.getHeight()>=_neededheight) { 
_textsize = _nextfontsize;
 }
;
 }
};
if (true) return _textsize;
return 0;
}
public static String  _updateadsstate() throws Exception{
// The unlimited page starts only while the flag is set.
if (_adsremoved) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._unlimited_page.getObject()));
 };
return "";
}

    /**
     * Holds the activity weakly so a queued message does not keep a destroyed activity; the resume
     * is raised only if that activity is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            limited_page current = limited_page.mostCurrent;
            if (current != null && current == activity.get()) {
                limited_page.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (limited_page) Resume **");
                if (current == limited_page.mostCurrent) {
                    limited_page.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * An inner class so it can finish its own activity; onKeyDown sets kc before posting it.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            // A null result counts as handled. A false result for the back key finishes the
            // activity. A false result for any other key is left to the system.
            Boolean result = (Boolean) limited_page.processBA.raiseEvent2(limited_page.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    limited_page.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Raises "<event name>_click" with the item title as sender and always returns true, so
     * Android does no further handling.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            limited_page.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a width, then fixes its layout params to the
     * measured size and calls afterFirstLayout.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!limited_page.afterFirstLayout && limited_page.mostCurrent != null) {
                if (limited_page.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    limited_page.mostCurrent.layout.getLayoutParams().height = limited_page.mostCurrent.layout.getHeight();
                    limited_page.mostCurrent.layout.getLayoutParams().width = limited_page.mostCurrent.layout.getWidth();
                    // The flag is set before the call, so another queued copy of this runnable
                    // does nothing.
                    limited_page.afterFirstLayout = true;
                    limited_page.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
