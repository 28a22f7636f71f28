// Working replacement for B4A's LayoutBuilder: what a designer script (LS_*) uses to place a layout's views.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    /** The script's text scale rate: nothing here scales text by it. */
    public static void setScaleRate(double rate) {
    }

    /** One view of a loaded layout, as a designer script sees it. */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }
}
