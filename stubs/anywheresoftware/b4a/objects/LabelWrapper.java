// Working replacement for B4A's LabelWrapper: a TextView showing text.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

/**
 * Unlike B4A's Label, this covers only text, size, colour, gravity and single-line.
 */
public class LabelWrapper extends ViewWrapper<TextView> {
    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    /** Size in scaled pixels (sp). */
    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setSingleLine(boolean singleLine) {
        getObject().setSingleLine(singleLine);
    }
}
