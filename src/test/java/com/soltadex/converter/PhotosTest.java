/*
 * Checks how both photo pages take in a picture from the camera or the gallery, ask for its
 * description, store a scaled JPEG in the internal folder with a Photos row, and show it in the
 * camera or gallery list. Each test resets the pages' statics and billing state, queues dialog
 * answers through Pages before the click that leads to them, and then plays the camera or chooser
 * result with Pages.result. The rows and assertFits helpers read back what was kept: the table's
 * rows in ID order and the pixel size of the stored file. Editing, deleting, the limited page's
 * refusal and rebuilding on a new instance are checked the same way.
 */
package com.soltadex.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** photos added by camera or gallery, described, listed, edited, deleted and kept in Photos. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    @Before
    public void setUp() {
        // The pages keep process state in static fields; clearing it here, together with the
        // billing wrapper's state, makes each test start like a new process.
        Pages.reset();
        BillingClientWrapper.reset();
    }

    @Test
    public void cameraThumbnailIsStoredOnTheLimitedPage() throws Exception {
        limited_page page = Pages.start(limited_page.class);
        // add queues the description and a Cancel for the Add Photo? question, clicks Camera, and
        // returns a result that carries only a thumbnail.
        add(page, page._camera, thumbnail(), "Receipt");

        assertEquals(List.of("Camera Image1.jpg Receipt"), rows(limited_page._sql));
        // The 400x300 thumbnail is stored scaled to 350 wide: height 300 * 350 / 400 = 262.5,
        // which the stored file holds as 263.
        assertFits("Image1.jpg", 350, 263);
        assertEquals(1, page._listcamera.getSize());
        assertEquals("Camera Photos  1", page._camphotos.getText());
        assertEquals("Total Photos  1", page._totalphotos.getText());
        // The last dialog shown is the Add Photo? question, which the queued Cancel answered, so
        // no second capture starts.
        assertEquals("Add Photo?", latestMessage());
        assertTrue(Pages.answered());
    }

    @Test
    public void cameraOutputFileIsFoundOnTheUnlimitedPage() throws Exception {
        unlimited_page page = Pages.start(unlimited_page.class);
        page._camera.getObject().performClick();
        // Clicking Camera on this page starts a capture for a result and passes an output URI in
        // the output extra.
        Intent camera = shadowOf(page).peekNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // A 1200x900 JPEG is written to that output URI before the result arrives, so the page
        // finds a full-size file instead of a data bitmap.
        jpeg(page.getContentResolver().openOutputStream(camera.getParcelableExtra("output", Uri.class)), 1200, 900);
        Pages.type("Invoice");
        Pages.press("Cancel");
        // The result intent is empty; the picture comes from the output file, and 1200x900 also
        // scales to 350x263 because 900 * 350 / 1200 = 262.5.
        Pages.result(page, Activity.RESULT_OK, new Intent());

        assertEquals(List.of("Camera Image1.jpg Invoice"), rows(unlimited_page._sql));
        assertFits("Image1.jpg", 350, 263);
        assertEquals(1, page._listcamera.getSize());
        assertEquals("Camera Photos  1", page._camphotos.getText());
    }

    @Test
    public void galleryPictureIsStoredOnTheUnlimitedPage() throws Exception {
        unlimited_page page = Pages.start(unlimited_page.class);
        page._chooseimage.getObject().performClick();
        Intent chooser = shadowOf(page).peekNextStartedActivityForResult().intent;
        Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        Pages.type("Flower");
        Pages.press("Cancel");
        Pages.result(page, Activity.RESULT_OK, new Intent().setData(picture(1000, 800)));

        assertEquals(List.of("Gallery Image1.jpg Flower"), rows(unlimited_page._sql));
        // 1000x800 scales to 350x280 because 800 * 350 / 1000 = 280 exactly.
        assertFits("Image1.jpg", 350, 280);
        assertEquals(1, page._listgallery.getSize());
        assertEquals("Gallery Photos  1", page._galleryphotos.getText());
        assertEquals("Total Photos  1", page._totalphotos.getText());
        assertEquals("Add Photo?", latestMessage());
    }

    @Test
    public void aChooserReturningNothingShowsNoneSelected() throws Exception {
        limited_page page = Pages.start(limited_page.class);
        page._chooseimage.getObject().performClick();
        // A cancelled chooser with no data shows the None Selected toast and adds no row.
        Pages.result(page, Activity.RESULT_CANCELED, null);

        assertEquals("None Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows(limited_page._sql));
    }

    @Test
    public void cancellingTheDescriptionStoresNothing() throws Exception {
        limited_page page = Pages.start(limited_page.class);
        // cancel is queued before the click so that it meets the description dialog; backing out
        // leaves no row, no file, no list item, and _picnumber still at 1.
        Pages.cancel();
        page._camera.getObject().performClick();
        Pages.result(page, Activity.RESULT_OK, thumbnail());

        assertEquals(List.of(), rows(limited_page._sql));
        assertFalse(new File(page.getFilesDir(), "Image1.jpg").exists());
        assertEquals(0, page._listcamera.getSize());
        assertEquals(1, limited_page._picnumber);
    }

    @Test
    public void aCancelledCaptureAfterAnEarlierOneAsksNothingAndStoresNothing() throws Exception {
        limited_page limited = Pages.start(limited_page.class);
        limited._camera.getObject().performClick();
        Intent camera = shadowOf(limited).peekNextStartedActivityForResult().intent;
        jpeg(limited.getContentResolver().openOutputStream(camera.getParcelableExtra("output", Uri.class)), 800, 600);
        Pages.type("First");
        Pages.press("Cancel");
        Pages.result(limited, Activity.RESULT_OK, new Intent());
        // This cancel is queued for a description dialog that must never show, so answered staying
        // false proves that the cancelled capture asked nothing.
        Pages.cancel();
        limited._camera.getObject().performClick();
        Pages.result(limited, Activity.RESULT_CANCELED, null);

        assertFalse(Pages.answered());
        assertEquals(List.of("Camera Image1.jpg First"), rows(limited_page._sql));
        assertFits("Image1.jpg", 350, 263);

        // Clearing the statics lets the same check run on the unlimited page, this time after a
        // thumbnail capture.
        Pages.reset();
        unlimited_page unlimited = Pages.start(unlimited_page.class);
        add(unlimited, unlimited._camera, thumbnail(), "Snap");
        Pages.cancel();
        unlimited._camera.getObject().performClick();
        Pages.result(unlimited, Activity.RESULT_CANCELED, null);

        assertFalse(Pages.answered());
        assertEquals(List.of("Camera Image1.jpg Snap"), rows(unlimited_page._sql));
    }

    @Test
    public void theLimitedPageRefusesAFourthPhoto() throws Exception {
        limited_page page = Pages.start(limited_page.class);
        Uri picture = picture(500, 400);
        // One 500x400 file is picked three times, which fills the limited page up to the count at
        // which it refuses more.
        for (int i = 1; i <= 3; i++) {
            add(page, page._chooseimage, new Intent().setData(picture), "Photo " + i);
        }
        assertEquals(3, page._listgallery.getSize());
        // Yes is queued for the Maximum Photo Limit dialog; afterward a single purchase flow for
        // the package id has been launched, and no camera activity was started.
        Pages.press("Yes");
        page._camera.getObject().performClick();
        Pages.idle();

        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Maximum Photo Limit", shadowOf(refusal).getTitle().toString());
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertEquals(3, rows(limited_page._sql).size());
        assertEquals(List.of("com.soltadex.converter"), BillingClientWrapper.launchedFlows());
    }

    @Test
    public void editingADescriptionUpdatesTheRowAndTheList() throws Exception {
        limited_page page = Pages.start(limited_page.class);
        add(page, page._camera, thumbnail(), "Old");
        // press matches the button text exactly, so this string must equal the page's label
        // character for character.
        Pages.press("Edit Descritption");
        Pages.type("New");
        // Clicking the item opens the choice dialog; the queued edit answer and the typed New text
        // then update both the row and the list item.
        clickItem(page._listcamera.getObject(), 0);

        assertEquals(List.of("Camera Image1.jpg New"), rows(limited_page._sql));
        assertEquals(1, page._listcamera.getSize());
        assertEquals("New", itemText(page._listcamera.getObject(), 0));
    }

    @Test
    public void deletingAPhotoRemovesTheRowAndTheItem() throws Exception {
        unlimited_page page = Pages.start(unlimited_page.class);
        add(page, page._chooseimage, new Intent().setData(picture(600, 600)), "Tree");
        Pages.press("Delete Photo");
        // The queued Delete Photo answer removes the row and the item, and both counters drop back
        // to 0.
        clickItem(page._listgallery.getObject(), 0);

        assertEquals(List.of(), rows(unlimited_page._sql));
        assertEquals(0, page._listgallery.getSize());
        assertEquals("Gallery Photos  0", page._galleryphotos.getText());
        assertEquals("Total Photos  0", page._totalphotos.getText());
    }

    @Test
    public void aRecreatedPageRebuildsBothListsFromTheTable() throws Exception {
        unlimited_page first = Pages.start(unlimited_page.class);
        add(first, first._camera, thumbnail(), "Snap");
        add(first, first._chooseimage, new Intent().setData(picture(300, 200)), "Pick");

        // A second instance starts without a reset in between, so it must rebuild both lists from
        // the Photos table alone.
        unlimited_page again = Pages.start(unlimited_page.class);
        assertEquals(List.of("Camera Image1.jpg Snap", "Gallery Image2.jpg Pick"), rows(unlimited_page._sql));
        assertEquals(1, again._listcamera.getSize());
        assertEquals(1, again._listgallery.getSize());
        assertEquals("Snap", itemText(again._listcamera.getObject(), 0));
        assertEquals("Pick", itemText(again._listgallery.getObject(), 0));

        add(again, again._camera, thumbnail(), "Later");
        // The next photo is Image3.jpg, so numbering continues past the two existing rows instead
        // of starting again at 1.
        assertEquals("Camera Image3.jpg Later", rows(unlimited_page._sql).get(2));

        limited_page limited = Pages.start(limited_page.class);
        add(limited, limited._camera, thumbnail(), "One");
        // On the limited page too, a recreated instance names its next photo Image2.jpg.
        limited_page recreated = Pages.start(limited_page.class);
        add(recreated, recreated._camera, thumbnail(), "Two");
        assertEquals(List.of("Camera Image1.jpg One", "Camera Image2.jpg Two"), rows(limited_page._sql));
    }

    /** Adds a photo as a user does: the button, the camera's or gallery's answer, a description, then no more. */
    private static void add(Activity page, ButtonWrapper button, Intent answer, String description) {
        // Both answers are queued first because the description dialog and the Add Photo? dialog
        // show while Pages.result delivers the answer.
        Pages.type(description);
        Pages.press("Cancel");
        button.getObject().performClick();
        Pages.result(page, Activity.RESULT_OK, answer);
    }

    /** The camera's answer carrying only its small "data" bitmap. */
    private static Intent thumbnail() {
        // data is the camera's thumbnail extra; at 400 wide it is still larger than the 350 width
        // the page stores.
        return new Intent().putExtra("data", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
    }

    /** A JPEG in the gallery, as the file:// URI the chooser hands back. */
    private static Uri picture(int width, int height) throws Exception {
        // The file name includes the width, so pictures of different sizes in one test get
        // separate files.
        File file = new File(BA.applicationContext.getCacheDir(), "gallery" + width + ".jpg");
        jpeg(new FileOutputStream(file), width, height);
        return Uri.fromFile(file);
    }

    /** Writes a JPEG to the stream and closes it: a gallery file, or the URI that a page hands to the camera. */
    private static void jpeg(OutputStream out, int width, int height) throws Exception {
        // try (out) closes a stream the caller opened, which also flushes the camera's output file
        // before the page reads it.
        try (out) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The Photos rows as "Type PicName Description", each checked to sit in the internal folder. */
    private static List<String> rows(SQL sql) {
        List<String> rows = new ArrayList<>();
        // Ordering by ID gives insertion order, so the expected lists follow the order in which
        // photos were added.
        try (Cursor c = sql.ExecQuery("SELECT Type, PicName, PicPath, Description FROM Photos ORDER BY ID")) {
            while (c.moveToNext()) {
                // PicPath must be the internal folder for every row, whether the picture came from
                // the camera or from a file URI in the cache folder.
                assertEquals(Common.File.getDirInternal(), c.getString(2));
                rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(3));
            }
        }
        return rows;
    }

    private static void assertFits(String name, int width, int height) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header and fills outWidth and outHeight without
        // decoding the pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(Common.File.getDirInternal(), name).getPath(), o);
        assertEquals(width + "x" + height, o.outWidth + "x" + o.outHeight);
    }

    private static String latestMessage() {
        // Takes the message of the latest alert dialog through its shadow.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void clickItem(ListView list, int position) {
        // A null view still fires the list's item-click listener for that position; idle lets the
        // queued dialog answers and the list refresh run.
        list.performItemClick(null, position, position);
        Pages.idle();
    }

    private static String itemText(ListView list, int position) {
        // The adapter builds a new item view for the position; its first TextView holds the
        // description.
        android.view.View item = list.getAdapter().getView(position, null, list);
        return Pages.find(item, android.widget.TextView.class).getText().toString();
    }
}
