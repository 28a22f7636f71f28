// Working replacement for B4A's Phone library: only its nested ContentChooser (pick a file of a mime type).
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class Phone {

    /** Starts a GET_CONTENT chooser and raises <eventName>_result(success, dir, fileName). */
    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) {
            this.eventName = eventName.toLowerCase();
        }

        /** The chosen item comes back as dir File.ContentDir with its URI string as the file name. */
        public void Show(BA ba, String mime, String title) {
            Intent get = new Intent(Intent.ACTION_GET_CONTENT);
            get.setType(mime);
            get.addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult((resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    ba.raiseEvent(this, eventName + "_result", true, File.ContentDir, data.getData().toString());
                } else {
                    ba.raiseEvent(this, eventName + "_result", false, "", "");
                }
            }, Intent.createChooser(get, title));
        }
    }
}
