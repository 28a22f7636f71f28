// Working replacement for agraham's InputDialog: a modal AlertDialog with one text field.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
    private String input = "";
    private int response;

    /**
     * Shows the dialog and returns, once it closes, the pressed button's DialogResponse
     * (cancel is the neutral button); CANCEL when it is dismissed otherwise. Empty texts add no button.
     */
    public int Show(String message, String title, String positive, String cancel, String negative,
                    BA ba, Bitmap icon) {
        EditText edit = new EditText(ba.currentActivity());
        edit.setText(input);
        response = Common.DialogResponse.CANCEL;
        DialogInterface.OnClickListener pressed = (d, which) -> response = which;
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity())
                .setTitle(title).setMessage(message).setView(edit);
        if (!positive.isEmpty()) b.setPositiveButton(positive, pressed);
        if (!cancel.isEmpty()) b.setNeutralButton(cancel, pressed);
        if (!negative.isEmpty()) b.setNegativeButton(negative, pressed);
        if (icon != null) b.setIcon(new BitmapDrawable(ba.currentActivity().getResources(), icon));
        Msgbox.runModal(b.create());
        input = edit.getText().toString();
        return response;
    }

    /** The text in the field when the dialog closed. */
    public String getInput() {
        return input;
    }
}
