// Working replacement for B4A's Common: the keywords (dialogs, files, bitmaps, logs, Wait For, ...) the pages call.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    /** The device scale, set by BALayout.setDeviceScale. */
    public static float Density = 1;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    private static ProgressDialog progressDialog;

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
        public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
        public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
    }

    public static class Colors {
        public static final int Black = 0xFF000000;
        public static final int White = 0xFFFFFFFF;
        public static final int Yellow = 0xFFFFFF00;
        public static final int Magenta = 0xFFFF00FF;
        public static final int Transparent = 0;
    }

    public static class Gravity {
        public static final int LEFT = android.view.Gravity.LEFT;
        public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
    }

    public static class Bit {
        public static byte[] InputStreamToBytes(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        }
    }

    public static class Application {
        private static BitmapWrapper icon;

        public static String getLabelName() {
            Context context = BA.applicationContext;
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }

        public static BitmapWrapper getIcon() {
            if (icon == null) {
                ApplicationInfo info = BA.applicationContext.getApplicationInfo();
                icon = new BitmapWrapper();
                icon.setObject(BitmapFactory.decodeResource(BA.applicationContext.getResources(), info.icon));
            }
            return icon;
        }
    }

    /** What GetDeviceLayoutValues tells of the device. */
    public static class DeviceValues {
        public float Scale;
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    /** Resumes the sub when the event is raised on this BA by the awaited object. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
        ba.waitFor(event, sub, sender);
    }

    public static List ArrayToList(Object[] items) {
        List list = new List();
        list.Initialize();
        for (Object item : items) {
            list.Add(item);
        }
        return list;
    }

    public static Map createMap(Object[] keysAndValues) {
        Map map = new Map();
        map.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.Put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Starts a page given by its class, or an intent. */
    public static void StartActivity(BA ba, Object activity) {
        Activity current = ba.currentActivity();
        Context context = current != null ? current : BA.applicationContext;
        // This stub handles only a Class or an Intent. A String, which B4A's StartActivity accepts
        // as an activity name, fails the cast to Class here.
        Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(context, (Class<?>) activity);
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(ba.currentActivity());
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Shows a modal dialog with up to three buttons (an empty text leaves one out) and returns the pressed
     * button's DialogResponse, CANCEL when the dialog is closed otherwise.
     */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, Bitmap icon, BA ba) {
        Activity activity = ba.currentActivity();
        int[] pressed = {DialogResponse.CANCEL};
        DialogInterface.OnClickListener listener = (dialog, which) -> pressed[0] = which;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
        if (icon != null) {
            builder.setIcon(new BitmapDrawable(activity.getResources(), icon));
        }
        if (positive.length() > 0) {
            builder.setPositiveButton(positive, listener);
        }
        if (cancel.length() > 0) {
            builder.setNeutralButton(cancel, listener);
        }
        if (negative.length() > 0) {
            builder.setNegativeButton(negative, listener);
        }
        Msgbox.runModal(builder.create());
        return pressed[0];
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    /** Percent of the page's width, in pixels. */
    public static float PerXToCurrent(float percent, BA ba) {
        return ba.layout.getWidth() * percent / 100;
    }

    /** Percent of the page's height, in pixels. */
    public static float PerYToCurrent(float percent, BA ba) {
        return ba.layout.getHeight() * percent / 100;
    }

    public static DeviceValues GetDeviceLayoutValues(BA ba) {
        DeviceValues values = new DeviceValues();
        values.Scale = ba.context.getResources().getDisplayMetrics().density;
        return values;
    }

    public static BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        BitmapWrapper bitmap = new BitmapWrapper();
        bitmap.Initialize(dir, fileName);
        return bitmap;
    }

    public static BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight)
            throws IOException {
        BitmapWrapper bitmap = new BitmapWrapper();
        bitmap.InitializeSample(dir, fileName, maxWidth, maxHeight);
        return bitmap;
    }

    public static Exception LastException(BA ba) {
        return ba.sharedProcessBA.lastException;
    }
}
