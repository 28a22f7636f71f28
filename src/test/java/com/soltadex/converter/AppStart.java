/*
 * Starts the launcher activity under Robolectric with native graphics, then starts the page
 * activity it launched, and draws each window into a PNG under target/screens. Pages.reset clears
 * the pages' static process state first, so the run behaves like a fresh process. save renders the
 * decor view at the size setup gave it.
 */
package com.soltadex.converter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn test -Dtest=AppStart): starts main under Robolectric, then the page it
 * opens, and saves a picture of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Pages.reset();
        main host = Pages.start(main.class);
        save(host, "main");
        // The host does not show the page itself; the main page's choice is only an intent
        // recorded on the host's shadow. Its class name is loaded and started as a real activity
        // so that screen can be saved too.
        Activity page = Pages.start(Class.forName(shadowOf(host).getNextStartedActivity().getComponent().getClassName())
                .asSubclass(Activity.class));
        save(page, page.getClass().getSimpleName());
    }

    private static void save(Activity activity, String name) throws IOException {
        View window = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this depends on setup having already
        // laid the window out.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
