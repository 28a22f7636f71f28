// Working replacement for B4A's JavaObject: reflection on classes and objects, and event proxies.
package anywheresoftware.b4j.object;

import android.app.Activity;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

/**
 * Wraps an object, or a Class after InitializeStatic (then methods and fields are the static ones).
 * Overloads are chosen by the run-time types of the arguments; boxed values match primitive parameters.
 */
public class JavaObject extends AbsObjectWrapper<Object> {

    public void InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
    }

    /** Wraps the activity now showing for the BA, or its context when none shows. */
    public void InitializeContext(BA ba) {
        Activity activity = ba.currentActivity();
        setObject(activity != null ? activity : ba.context);
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> c : Class.forName(className).getConstructors()) {
            if (matches(c, a)) {
                setObject(call(() -> c.newInstance(a)));
                return;
            }
        }
        throw new NoSuchMethodException(className + " constructor for these arguments");
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Object target = getObject();
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        Object instance = target instanceof Class ? null : target;
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && matches(m, a)) {
                // e.g. jxl's sheet is a package-private class implementing the public WritableSheet
                if (!Modifier.isPublic(m.getDeclaringClass().getModifiers())) {
                    m.setAccessible(true);
                }
                return call(() -> m.invoke(instance, a));
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    public Object GetField(String name) throws Exception {
        Object target = getObject();
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        Field f = cls.getField(name);
        return f.get(target instanceof Class ? null : target);
    }

    /**
     * Returns a proxy of the named interface. Each call raises "eventName_event"(methodName, args) on ba
     * and returns the sub's result, or defaultValue when that is null and the method returns a primitive.
     */
    public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultValue)
            throws ClassNotFoundException {
        Class<?> iface = Class.forName(interfaceName);
        String event = eventName.toLowerCase() + "_event";
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return "JavaObject event " + event;
                }
            }
            Object result = ba.raiseEvent(proxy, event, method.getName(), args);
            return result == null && method.getReturnType().isPrimitive() ? defaultValue : result;
        });
    }

    private interface Call {
        Object run() throws Exception;
    }

    /** Runs a reflective call, rethrowing what the called code threw. */
    private static Object call(Call c) throws Exception {
        try {
            return c.run();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            throw (Error) cause;
        }
    }

    private static boolean matches(Executable e, Object[] args) {
        Class<?>[] params = e.getParameterTypes();
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            Class<?> p = params[i];
            if (args[i] == null ? p.isPrimitive() : !box(p).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == double.class) return Double.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == boolean.class) return Boolean.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }
}
