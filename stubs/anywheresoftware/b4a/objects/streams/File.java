// Working replacement for B4A's File keyword: files in folders, and content URIs under File.ContentDir.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class File {
    /** As a dir: the file name is a content:// or file:// URI read through the ContentResolver. */
    public static final String ContentDir = "ContentDir";

    /** The app's private files folder. */
    public String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        try (InputStream in = open(dirSource, fileSource);
             OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
            in.transferTo(out);
        }
    }

    public InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(open(dir, fileName));
        return w;
    }

    public OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return w;
    }

    private static InputStream open(String dir, String fileName) throws IOException {
        if (ContentDir.equals(dir)) {
            return BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
        }
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    /**
     * InputStreamWrapper has no members in this stub, unlike B4A's InputStream, which offers
     * Close, ReadBytes and BytesAvailable.
     */
    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    /**
     * Close is the only member here, unlike B4A's OutputStream, which also offers WriteBytes and
     * Flush.
     */
    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }
}
