/*
 * Checks the page layouts on a fixed 360x640 dp phone at xxhdpi. That density is 3, so the page is
 * 1080 px wide and the layout script's percent positions become exact pixel values. assertScreen
 * checks both pages for view positions, background colours, the counter labels, the title and the
 * order of the options menu. The two page tests differ only in the menu titles they expect. Native
 * graphics make text measurement real, so assertCounter can check that the fitted text sizes fit
 * inside the label heights.
 */
package com.soltadex.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.BALayout;

/** A 1080 px wide phone; text sizes are fitted by measuring real text, so the fonts are real (native graphics). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTest {
    @Before
    public void setUp() {
        Pages.reset();
    }

    @Test
    public void limitedPageShowsTheLayoutPlacedByTheScriptAndItsMenu() {
        limited_page page = Pages.start(limited_page.class);
        // limited_page has the extra Unlimited App item first; the order matters because
        // assertScreen compares whole lists.
        assertScreen(page, page.layout, "Unlimited App", "Add Photo", "Convert to Excel", "Share App", "Rate App");
        // The page's fields must hold the very views found by id, so code that works through the
        // fields acts on the laid-out views.
        assertSame(page._camera.getObject(), page.findViewById(R.id.camera));
        assertSame(page._listgallery.getObject(), page.findViewById(R.id.listgallery));
        assertSame(page._totalphotos.getObject(), page.findViewById(R.id.totalphotos));
    }

    @Test
    public void unlimitedPageShowsTheSameLayoutAndFourMenuItems() {
        unlimited_page page = Pages.start(unlimited_page.class);
        assertScreen(page, page.layout, "Add Photo", "Convert to Excel", "Share App", "Rate App");
    }

    @Test
    public void addPhotoMenuItemAsksWhereTheNewPhotoComesFrom() {
        limited_page page = Pages.start(limited_page.class);
        // The Add Photo dialog is modal, so its answer is named before the menu item runs;
        // otherwise the menu call would not return. The dialog can still be read afterwards
        // through getLatestAlertDialog.
        Pages.press("Cancel");
        Pages.menu(page, "Add Photo");

        assertTrue(Pages.answered());
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Add Photo?", shadowOf(asked).getMessage().toString());
        // Camera is the positive button and Choose Image the negative one, in the argument order
        // of Msgbox2; Cancel fills the neutral slot.
        assertEquals("Camera", asked.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Choose Image", asked.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    private static void assertScreen(Activity page, BALayout layout, String... menuTitles) {
        // 1080 px is 360 dp at density 3.
        assertEquals(1080, layout.getWidth());
        // The height is read from the layout rather than fixed, and the vertical checks use the
        // same truncation as the script. At h = 1536, 1% gives 15 and 83% gives 1274.
        int h = layout.getHeight();
        View camera = page.findViewById(R.id.camera);
        // The horizontal values are percentages of 1080: 54 is 5% and 432 is 40%.
        assertEquals(54, camera.getLeft());
        assertEquals(432, camera.getWidth());
        assertEquals((int) (0.01 * h), camera.getTop());
        // 594 is 55% of 1080.
        assertEquals(594, page.findViewById(R.id.chooseimage).getLeft());
        assertEquals((int) (0.83 * h), page.findViewById(R.id.convert_button).getTop());
        // 51% of 1080 is 550.8, which the cast cuts down to 550.
        assertEquals((int) (0.51 * 1080), page.findViewById(R.id.listgallery).getLeft());
        assertEquals(Color.MAGENTA, color(page, R.id.panelmain));
        assertEquals(Color.WHITE, color(page, R.id.listcamera));
        assertEquals(Color.YELLOW, color(page, R.id.listgallery));
        // Each counter shows two spaces between its label and its count, and every count starts at
        // 0.
        assertCounter(page, R.id.camphotos, "Camera Photos  0");
        assertCounter(page, R.id.galleryphotos, "Gallery Photos  0");
        assertCounter(page, R.id.totalphotos, "Total Photos  0");
        assertEquals("Converter", page.getTitle().toString());
        Menu menu = shadowOf(page).getOptionsMenu();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        // The titles must match in number and order.
        assertEquals(Arrays.asList(menuTitles), titles);
    }

    private static int color(Activity page, int id) {
        // Throws ClassCastException when the background is not a plain colour drawable.
        return ((ColorDrawable) page.findViewById(id).getBackground()).getColor();
    }

    /** The counter shows the text, laid out within the label's height. */
    private static void assertCounter(Activity page, int id, String text) {
        TextView label = page.findViewById(id);
        assertEquals(text, label.getText().toString());
        // The fitted size must be above zero, and the text it lays out must be no taller than the
        // label, so a fit that overshoots fails.
        assertTrue(label.getTextSize() > 0 && label.getLayout().getHeight() <= label.getHeight());
    }
}
