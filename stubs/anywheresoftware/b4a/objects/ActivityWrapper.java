// Working replacement for B4A's ActivityWrapper: a page's root layout, its layout loading, title and menu.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public static final int RESULT_OK = -1;
    private BA ba;

    public ActivityWrapper(BA ba, String name) {
        reinitializeForShell(ba, name);
    }

    public void reinitializeForShell(BA ba, String name) {
        this.ba = ba;
        setObject(ba.layout);
    }

    /**
     * Inflates res/layout/<name lower-cased, spaces to "_">.xml, moves its root's children into the page's
     * layout, binds each to the page's field "_" + id and wires its events under the id, then runs the
     * designer script designerscripts.LS_<name>.LS_general to place them at the page's size.
     */
    @SuppressWarnings("unchecked")
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        Context context = ba.context;
        Resources res = context.getResources();
        String name = layoutFile.toLowerCase(BA.cul).replace(' ', '_');
        ViewGroup root = (ViewGroup) LayoutInflater.from(context)
                .inflate(res.getIdentifier(name, "layout", context.getPackageName()), null);
        Object page = ba.activity;
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        while (root.getChildCount() > 0) {
            View view = root.getChildAt(0);
            root.removeViewAt(0);
            ViewGroup.LayoutParams p = view.getLayoutParams();
            ba.layout.addView(view, new BALayout.LayoutParams(0, 0, p.width, p.height));
            String id = res.getResourceEntryName(view.getId());
            Field field = page.getClass().getField("_" + id);
            ViewWrapper<View> vw = (ViewWrapper<View>) field.get(page);
            if (vw == null) {
                vw = (ViewWrapper<View>) field.getType().getDeclaredConstructor().newInstance();
                field.set(page, vw);
            }
            vw.setObject(view);
            vw.innerInitialize(ba, id);
            views.put(id, new LayoutBuilder.ViewWrapperAndAnchor(vw));
        }
        Class.forName(context.getPackageName() + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, ba.layout.getWidth(), ba.layout.getHeight(), res.getDisplayMetrics().density);
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    /** Adds an options-menu item; its click raises "<eventName>_click". */
    public void AddMenuItem2(CharSequence title, String eventName, Bitmap bitmap) {
        BitmapDrawable drawable = bitmap == null ? null : new BitmapDrawable(ba.context.getResources(), bitmap);
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, drawable, eventName, false));
    }

    /** Adds the view at an absolute position in the page's layout. */
    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }
}
