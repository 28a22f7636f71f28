package com.soltadex.converter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * The launcher activity and B4XPages host: it creates the main page, initializes it and raises its
 * B4XPage_Created with the root view. The main page then chooses the page to open.
 */
public class main extends Activity {
    public static BA processBA;
    static boolean processGlobalsRun = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        processBA = new BA(this, null, null, "com.soltadex.converter", "com.soltadex.converter.main");
        try {
            b4xmainpage page = new b4xmainpage();
            page._initialize(processBA);
            B4XViewWrapper rootWrapper = new B4XViewWrapper();
            rootWrapper.setObject(root);
            page.callSub("B4XPAGE_CREATED", null, new Object[]{rootWrapper});
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the process globals of every module that has them, once per process. */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                limited_page._process_globals();
                unlimited_page._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
