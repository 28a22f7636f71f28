// Class module fileprovider: hands out content URIs for the files of the app's shared folder.
package com.soltadex.converter;

import android.content.Intent;
import android.net.Uri;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

/**
 * The files to hand to other apps are copied into the shared folder (files dir + "/shared"). The
 * manifest's provider (authority: package name + ".provider") serves that folder.
 */
public class fileprovider {
    public String _sharedfolder = "";
    private BA ba;

    /** Makes the shared folder and sets _sharedfolder to it. */
    public String _initialize(BA _ba) throws Exception {
        ba = _ba;
        java.io.File folder = new java.io.File(ba.context.getFilesDir(), "shared");
        folder.mkdirs();
        _sharedfolder = folder.getAbsolutePath();
        return "";
    }

    /** The content URI of the file of the shared folder with that name. */
    public Uri _getfileuri(String _filename) throws Exception {
        return new Uri.Builder().scheme("content")
                .authority(ba.context.getPackageName() + ".provider")
                .appendPath(_filename)
                .build();
    }

    /** Sets the file's URI as the intent's data, readable by the app that receives the intent. */
    public String _setfileuriasintentdata(IntentWrapper _intent, String _filename) throws Exception {
        Intent intent = _intent.getObject();
        intent.setData(_getfileuri(_filename));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return "";
    }
}
