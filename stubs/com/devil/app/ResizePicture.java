// Working replacement for com.devil.app.ResizePicture: shrinks a picture file to fit a box, saved as JPEG.
package com.devil.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ResizePicture {
    /**
     * Reads inDir/inName and writes outDir/outName.ext, scaled down to fit width x height: keeping
     * its proportions when keepRatio is "yes", else each side capped on its own. Never enlarged.
     */
    public void resize(String inDir, String inName, int width, int height, String outDir, String outName,
                       String ext, String keepRatio) throws IOException {
        Bitmap src = BitmapFactory.decodeFile(new java.io.File(inDir, inName).getPath());
        int w = Math.min(width, src.getWidth());
        int h = Math.min(height, src.getHeight());
        if ("yes".equals(keepRatio)) {
            double scale = Math.min(1.0, Math.min((double) width / src.getWidth(), (double) height / src.getHeight()));
            w = Math.max(1, (int) Math.round(src.getWidth() * scale));
            h = Math.max(1, (int) Math.round(src.getHeight() * scale));
        }
        Bitmap out = Bitmap.createScaledBitmap(src, w, h, true);
        try (OutputStream os = new FileOutputStream(new java.io.File(outDir, outName + "." + ext))) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }
}
