// Working replacement for B4A's ViewWrapper: the base of the view wrappers, placing its view through BALayout.LayoutParams.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** Reset by each page creation; view ids here come from the layout resource. */
    public static int lastId;

    /** Wires the view's click to "<eventName>_click" on ba (LoadLayout calls it). */
    void innerInitialize(BA ba, String eventName) {
        getObject().setOnClickListener(v -> ba.raiseEvent(v, eventName + "_click"));
    }

    private BALayout.LayoutParams lp() {
        return (BALayout.LayoutParams) getObject().getLayoutParams();
    }

    public void setLeft(int left) {
        BALayout.LayoutParams lp = lp();
        lp.left = left;
        getObject().setLayoutParams(lp);
    }

    public void setTop(int top) {
        BALayout.LayoutParams lp = lp();
        lp.top = top;
        getObject().setLayoutParams(lp);
    }

    public void setWidth(int width) {
        BALayout.LayoutParams lp = lp();
        lp.width = width;
        getObject().setLayoutParams(lp);
    }

    public void setHeight(int height) {
        BALayout.LayoutParams lp = lp();
        lp.height = height;
        getObject().setLayoutParams(lp);
    }

    /** The width the view is placed with, in pixels (known before the layout pass). */
    public int getWidth() {
        return lp().width;
    }

    public int getHeight() {
        return lp().height;
    }

    public void SetLayout(int left, int top, int width, int height) {
        getObject().setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
    }

    /** Replaces the background with a solid colour. */
    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }
}
