/*
 * Drives both photo pages' Convert to Excel path from end to end. Photos are written straight into
 * the page's Photos table, the finish dialog's answer is queued in advance through Pages, and the
 * workbook or the intent the chosen answer starts is read back with jxl. Each test starts from
 * reset page statics and billing state, so each page begins as in a new process. Share App and
 * Rate App are checked only through the intents their menu items start.
 */
package com.soltadex.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import jxl.Cell;
import jxl.Image;
import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.CellFormat;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Convert to Excel, then Share File or Open File; Share App and Rate App. */
@RunWith(RobolectricTestRunner.class)
public class ExcelTest {
    /**
     * The URI the provider gives for the workbook: the authority is the package name plus
     * .provider and the path is the bare file name, as fileprovider builds it.
     */
    private static final String URI = "content://com.soltadex.converter.provider/Camera_to_Excel.xls";

    @Before
    public void setUp() {
        // Clears the process state the pages hold in static fields, and the billing wrapper's
        // recorded state, so no counter or launched flow carries over from an earlier test.
        Pages.reset();
        BillingClientWrapper.reset();
    }

    @Test
    public void convertButtonWritesFourPhotosOnTheUnlimitedPage() throws Exception {
        unlimited_page page = Pages.start(unlimited_page.class);
        // The answer is queued before the click because the finish dialog is modal and must be
        // answered from inside its own message loop.
        convert(page, unlimited_page._sql, page._convert_button, 4, "Cancel");

        // answered being true shows that the finish dialog appeared and took the queued Cancel.
        assertTrue(Pages.answered());
        assertSheet(Workbook.getWorkbook(new File(page.getFilesDir(), "Camera_to_Excel.xls")), 4);
    }

    @Test
    public void convertMenuWritesThreePhotosOnTheLimitedPage() throws Exception {
        limited_page page = Pages.start(limited_page.class);
        addPhotos(page, limited_page._sql, 3);
        // The answer is queued before the menu tap; Pages.menu runs the looper afterward so the
        // conversion and its dialog happen inside this call.
        Pages.press("Cancel");
        Pages.menu(page, "Convert to Excel");

        assertTrue(Pages.answered());
        assertSheet(Workbook.getWorkbook(new File(page.getFilesDir(), "Camera_to_Excel.xls")), 3);
    }

    @Test
    public void convertWithoutPhotosWritesNoSheetAndReportsNoSuccess() throws Exception {
        limited_page page = Pages.start(limited_page.class);
        // With no photos, the queued Share File answer must stay unused: no dialog, no started
        // activity and no file.
        convert(page, limited_page._sql, page._convert_button, 0, "Share File");

        assertFalse(Pages.answered());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(new File(page.getFilesDir(), "Camera_to_Excel.xls").exists());
    }

    @Test
    public void shareFileSendsTheSheetThroughTheProvider() throws Exception {
        limited_page page = Pages.start(limited_page.class);
        convert(page, limited_page._sql, page._convert_button, 1, "Share File");

        Intent send = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Share File sends the sheet as EXTRA_STREAM rather than as data; reading that URI back
        // through the content resolver checks that it resolves to the written workbook.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals(URI, uri.toString());
        try (InputStream in = page.getContentResolver().openInputStream(uri)) {
            // Cell (0, 1) is column 0, row 1, where the first photo's description goes: for p = 0,
            // col = 0 and row = 1.
            assertEquals("photo 0", Workbook.getWorkbook(in).getSheet("Photos").getCell(0, 1).getContents());
        }
    }

    @Test
    public void openFileViewsTheSheetAsExcel() throws Exception {
        unlimited_page page = Pages.start(unlimited_page.class);
        convert(page, unlimited_page._sql, page._convert_button, 1, "Open File");

        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Open File puts the URI in the intent's data with the Excel MIME type, so a viewer can be
        // picked by type, and grants read access to it.
        assertEquals(URI, view.getDataString());
        assertEquals("application/vnd.ms-excel", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void shareAppOffersAChooserAroundTheStoreLink() {
        limited_page page = Pages.start(limited_page.class);
        Pages.menu(page, "Share App");

        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The expected text begins with two spaces and breaks the line before the store link, so
        // the spacing is checked exactly.
        assertEquals("  Install Converter from Store \nmarket://details?id=com.soltadex.converter",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAppViewsTheStoreLinkOnTheUnlimitedPage() {
        unlimited_page page = Pages.start(unlimited_page.class);
        Pages.menu(page, "Rate App");

        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The unlimited page's rate link is checked by its exact market URI.
        assertEquals("market://details?id=com.cameratoexcel.converter", view.getDataString());
    }

    /** Puts n photos in, taps Convert to Excel and answers the finish dialog with the button. */
    private static void convert(Activity page, SQL sql, ButtonWrapper convert, int n, String answer)
            throws Exception {
        // The order matters: the photos and the queued answer must exist before performClick, and
        // idle afterward lets the posted work, including the answerer's re-posts, run out.
        addPhotos(page, sql, n);
        Pages.press(answer);
        convert.getObject().performClick();
        Pages.idle();
    }

    /** Puts n photos in the page's table as adding them does: a JPEG file and a row each. */
    private static void addPhotos(Activity page, SQL sql, int n) throws Exception {
        for (int p = 0; p < n; p++) {
            // Files are named Image1.jpg upward, as the pages name their own photos.
            File file = new File(page.getFilesDir(), "Image" + (p + 1) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The four columns are bound as ? parameters; the description photo p gives each photo
            // a known text to find in the sheet.
            sql.ExecNonQuery2("INSERT INTO Photos (PicName, PicPath, Description, Type) VALUES (?, ?, ?, ?)",
                    Common.ArrayToList(new Object[] {file.getName(), file.getParent(), "photo " + p, "Camera"}));
        }
    }

    /** Photo p: description at (2*(p mod 3), 1+3*(p div 3)) in the pages' format, its image in the cell below. */
    private static void assertSheet(Workbook book, int n) {
        Sheet sheet = book.getSheet("Photos");
        // Exactly n images means one picture per photo and no extra drawings.
        assertEquals(n, sheet.getNumberOfImages());
        for (int p = 0; p < n; p++) {
            // For p = 4: col = 2 * (4 mod 3) = 2 and row = 1 + 3 * (4 / 3) = 4, so the fifth photo
            // is in the middle column of the second block, with its image anchored at row 5.
            int col = 2 * (p % 3);
            int row = 1 + 3 * (p / 3);
            Cell cell = sheet.getCell(col, row);
            assertEquals("photo " + p, cell.getContents());
            // Every description cell must carry the same format: bold Arial 10 in red on yellow,
            // centred both ways, with a medium top border and a hair bottom border.
            CellFormat f = cell.getCellFormat();
            assertEquals("Arial", f.getFont().getName());
            assertEquals(10, f.getFont().getPointSize());
            assertEquals(700, f.getFont().getBoldWeight());
            assertEquals(Colour.RED, f.getFont().getColour());
            assertEquals(Colour.YELLOW2, f.getBackgroundColour());
            assertEquals(Alignment.CENTRE, f.getAlignment());
            assertEquals(VerticalAlignment.CENTRE, f.getVerticalAlignment());
            assertEquals(BorderLineStyle.MEDIUM, f.getBorderLine(Border.TOP));
            assertEquals(BorderLineStyle.HAIR, f.getBorderLine(Border.BOTTOM));
            Image image = sheet.getDrawing(p);
            // Image anchors are doubles, so they are compared with zero tolerance; the image
            // starts in the description's column, one row below it.
            assertEquals(col, image.getColumn(), 0);
            assertEquals(row + 1, image.getRow(), 0);
            // jxl row heights are in twentieths of a point, so 3000 is 150 points; column widths
            // are in 1/256 of a character, so 40 * 256 is 40 characters.
            assertEquals(3000, sheet.getRowView(row + 1).getSize());
            assertEquals(40 * 256, sheet.getColumnView(col).getSize());
        }
    }
}
