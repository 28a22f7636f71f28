// Working replacement for B4A's Msgbox: runs modal dialogs over a nested loop of the main looper.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> open = new ArrayList<>();

    /** Closes the modal dialogs still open, as a page does when it pauses. */
    public static void dismiss(boolean closeDialogs) {
        if (closeDialogs) {
            for (Dialog dialog : new ArrayList<>(open)) {
                dialog.dismiss();
            }
        }
    }

    /** Shows the dialog and returns once it is dismissed, dispatching the main looper's messages meanwhile. */
    public static void runModal(Dialog dialog) {
        dialog.show();
        open.add(dialog);
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (dialog.isShowing()) {
                Message message = (Message) next.invoke(queue);
                if (message == null) {
                    break;
                }
                message.getTarget().dispatchMessage(message);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            open.remove(dialog);
        }
    }
}
