// Working replacement for B4A's B4XViewWrapper: the root view handed to a B4XPage, and its XUI.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    public static class XUI {
    }
}
