// Working replacement for B4A's BA: a module's sub table, event raising, Wait For and activity results.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();

    public HashMap<String, Method> htSubs;
    /** The page activity of an activity BA; for a process or class BA, the activity it was made from, if any. */
    public Activity activity;
    public Context context;
    /** The page's root view (activity BA only). */
    public BALayout layout;
    /** Where events are raised: an activity BA's process BA, else this BA itself. */
    public final BA processBA;
    public final SharedProcess sharedProcessBA;
    private final Object eventsTarget;
    private final ArrayList<Waiting> waiting = new ArrayList<>();

    /** A process BA (processBA null) or an activity BA of that process. */
    public BA(Context context, BALayout layout, BA processBA, String packageName, String className) {
        this.context = context;
        this.layout = layout;
        this.eventsTarget = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (processBA == null) {
            applicationContext = context.getApplicationContext();
            this.processBA = this;
            sharedProcessBA = new SharedProcess();
        } else {
            this.processBA = processBA;
            sharedProcessBA = processBA.sharedProcessBA;
        }
    }

    /** A class module instance's BA: its events go to the instance's own subs. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.currentActivity();
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.processBA = this;
        sharedProcessBA = parent.sharedProcessBA;
    }

    /** Collects the subs: methods named _xxx, keyed by "xxx" lower-cased. */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method method : cls.getDeclaredMethods()) {
            String name = method.getName();
            if (name.startsWith("_") && name.length() > 1) {
                htSubs.put(name.substring(1).toLowerCase(cul), method);
            }
        }
    }

    /** The page activity this BA now serves, or null. */
    public Activity currentActivity() {
        if (processBA != this || activity != null) {
            return activity;
        }
        BA activityBA = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return activityBA == null ? null : activityBA.activity;
    }

    public boolean subExists(String sub) {
        return processBA.htSubs != null && processBA.htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Raises an event now: resumes a sub that waits for it, else asks a SubDelegator, else calls the sub of
     * that name. Returns what the sub returns, or null when there is none.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
            Object... params) {
        if (processBA != this) {
            return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
        }
        String name = event.toLowerCase(cul);
        try {
            for (Waiting w : waiting) {
                if (w.event.equals(name) && (w.sender == null || w.sender == sender)) {
                    waiting.remove(w);
                    w.sub.resume(w.ba, params);
                    return null;
                }
            }
            if (eventsTarget instanceof SubDelegator) {
                Object result = ((SubDelegator) eventsTarget).callSub(name, sender, params);
                if (result != SubDelegator.SubNotFound) {
                    return result;
                }
            }
            Method sub = htSubs == null ? null : htSubs.get(name);
            if (sub == null) {
                return null;
            }
            senderHolder.set(sender);
            return sub.invoke(eventsTarget, params);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    private static RuntimeException rethrow(Throwable e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    /** Raises the event from the main looper, after the current call returns. */
    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissing, Object[] params) {
        raiseEventFromUI(sender, event, params);
    }

    /** Resumes the sub when the event is next raised on this BA (by that sender, when one is given). */
    public void waitFor(String event, ResumableSub sub, Object sender) {
        processBA.waiting.add(new Waiting(event.toLowerCase(cul), this, sub, sender));
    }

    /** Events are not held back while a page is paused: nothing here needs it. */
    public void setActivityPaused(boolean paused) {
    }

    /** No hooks are installed: the page always goes on with its own handling. */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /** Starts the intent from the current page; its result reaches the callback through onActivityResult. */
    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        int requestCode = ++sharedProcessBA.lastRequestCode;
        sharedProcessBA.results.put(requestCode, callback);
        currentActivity().startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IOnActivityResult callback = sharedProcessBA.results.remove(requestCode);
        if (callback != null) {
            callback.ResultArrived(resultCode, intent);
        }
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** State shared by a process BA and its activity and class BAs. */
    public static class SharedProcess {
        public WeakReference<BA> activityBA;
        final HashMap<Integer, IOnActivityResult> results = new HashMap<>();
        int lastRequestCode;
        public Exception lastException;
    }

    private static class Waiting {
        final String event;
        final BA ba;
        final ResumableSub sub;
        final Object sender;

        Waiting(String event, BA ba, ResumableSub sub, Object sender) {
            this.event = event;
            this.ba = ba;
            this.sub = sub;
            this.sender = sender;
        }
    }

    /** A sub that returns at each Wait For and is resumed, at its saved state, with the awaited event's arguments. */
    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    /** A class module that dispatches some subs itself. */
    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }
}
