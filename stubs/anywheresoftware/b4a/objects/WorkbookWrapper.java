// Working replacement for B4A's WorkbookWrapper: writes .xls workbooks through jxl 2.6.12.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/** Hosts the workbook, sheet, cell and cell format wrappers. */
public class WorkbookWrapper {

    /** A workbook being written to a file. */
    public static class WritableWorkbookWrapper extends AbsObjectWrapper<WritableWorkbook> {
        /** Creates the workbook file dir/fileName (written by Write). */
        public void Initialize(String dir, String fileName) throws Exception {
            setObject(Workbook.createWorkbook(new java.io.File(dir, fileName)));
        }

        public WritableSheetWrapper AddSheet(String name, int index) {
            WritableSheetWrapper sheet = new WritableSheetWrapper();
            sheet.setObject(getObject().createSheet(name, index));
            return sheet;
        }

        public void Write() throws Exception {
            getObject().write();
        }

        public void Close() throws Exception {
            getObject().close();
        }
    }

    public static class WritableSheetWrapper extends AbsObjectWrapper<WritableSheet> {
        /** Sets the height of a row in points (jxl counts 1/20 of a point). */
        public void SetRowHeight(int row, float points) throws Exception {
            getObject().setRowView(row, Math.round(points * 20));
        }

        /** Sets the width of a column in characters. */
        public void SetColumnWidth(int col, int chars) {
            getObject().setColumnView(col, chars);
        }

        public void AddCell(WritableCell cell) throws Exception {
            getObject().addCell(cell);
        }
    }

    public static class WritableCellWrapper extends AbsObjectWrapper<WritableCell> {
        /** Makes a text cell at the given column and row. */
        public void InitializeText(int col, int row, String text) {
            setObject(new Label(col, row, text));
        }

        public void SetCellFormat(WritableCellFormatWrapper format) {
            getObject().setCellFormat(format.getObject());
        }
    }

    public static class WritableCellFormatWrapper extends AbsObjectWrapper<WritableCellFormat> {
        public static final WritableFont.FontName FONT_ARIAL = WritableFont.ARIAL;
        public static final Colour COLOR_RED = Colour.RED;
        public static final Colour COLOR_BLACK = Colour.BLACK;
        public static final Colour COLOR_BLUE = Colour.BLUE;
        public static final Colour COLOR_YELLOW2 = Colour.YELLOW2;
        public static final Alignment HALIGN_CENTRE = Alignment.CENTRE;
        public static final VerticalAlignment VALIGN_CENTRE = VerticalAlignment.CENTRE;
        public static final Border BORDER_ALL = Border.ALL;
        public static final Border BORDER_BOTTOM = Border.BOTTOM;
        public static final BorderLineStyle BORDER_STYLE_MEDIUM = BorderLineStyle.MEDIUM;
        public static final BorderLineStyle BORDER_STYLE_HAIR = BorderLineStyle.HAIR;

        /** Makes a format whose font has the given name, size in points, style and colour. */
        public void Initialize2(WritableFont.FontName fontName, int pointSize, boolean bold, boolean italic,
                boolean underline, Colour colour) {
            setObject(new WritableCellFormat(new WritableFont(fontName, pointSize,
                    bold ? WritableFont.BOLD : WritableFont.NO_BOLD, italic,
                    underline ? UnderlineStyle.SINGLE : UnderlineStyle.NO_UNDERLINE, colour)));
        }

        public void setHorizontalAlignment(Alignment alignment) throws Exception {
            getObject().setAlignment(alignment);
        }

        /** Spelled as the callers spell it. */
        public void setVertivalAlignment(VerticalAlignment alignment) throws Exception {
            getObject().setVerticalAlignment(alignment);
        }

        public void SetBorder(Border border, BorderLineStyle style, Colour colour) throws Exception {
            getObject().setBorder(border, style, colour);
        }

        public void setBackgroundColor(Colour colour) throws Exception {
            getObject().setBackground(colour);
        }
    }
}
