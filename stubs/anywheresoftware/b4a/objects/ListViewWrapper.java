// Working replacement for B4A's ListViewWrapper: a ListView of two-lines-and-bitmap rows, each keeping a value.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Rows are kept in the items list and shown through the Adapter, which restyles each row from the
 * TwoLinesAndBitmap template whenever it is drawn. Unlike B4A's ListView, it has no
 * SingleLineLayout or TwoLinesLayout.
 */
public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Item> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private TwoLinesAndBitmapStyle twoLinesAndBitmap;

    @Override
    public void setObject(ListView listView) {
        super.setObject(listView);
        listView.setAdapter(adapter);
    }

    /** Wires an item click to "<eventName>_itemclick"(position, value). */
    @Override
    void innerInitialize(BA ba, String eventName) {
        // Only item clicks are wired here. B4A's ListView also raises "<eventName>_ItemLongClick".
        getObject().setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position).value));
    }

    /**
     * This is the only way to add rows in this stub. B4A's ListView also has AddSingleLine,
     * AddTwoLines and AddTwoLinesAndBitmap.
     */
    public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
        items.add(new Item(text1, text2, bitmap, value));
        adapter.notifyDataSetChanged();
    }

    public int getSize() {
        return items.size();
    }

    public Object GetItem(int index) {
        return items.get(index).value;
    }

    public void RemoveAt(int index) {
        items.remove(index);
        adapter.notifyDataSetChanged();
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    /** The row template: every row copies its labels', image's and height's settings when shown. */
    public TwoLinesAndBitmapStyle getTwoLinesAndBitmap() {
        if (twoLinesAndBitmap == null) {
            twoLinesAndBitmap = new TwoLinesAndBitmapStyle(getObject().getContext(), getWidth());
        }
        return twoLinesAndBitmap;
    }

    private static class Item {
        final CharSequence text1;
        final CharSequence text2;
        final Bitmap bitmap;
        final Object value;

        Item(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
            this.text1 = text1;
            this.text2 = text2;
            this.bitmap = bitmap;
            this.value = value;
        }
    }

    /** The row template: an image at the left, a first line and a second line beside it. */
    public static class TwoLinesAndBitmapStyle {
        public final LabelWrapper Label = new LabelWrapper();
        public final LabelWrapper SecondLabel = new LabelWrapper();
        public final ViewWrapper<ImageView> ImageView = new ViewWrapper<>();
        private int itemHeight;

        TwoLinesAndBitmapStyle(Context context, int listWidth) {
            float dip = context.getResources().getDisplayMetrics().density;
            Label.setObject(new TextView(context));
            SecondLabel.setObject(new TextView(context));
            ImageView.setObject(new ImageView(context));
            ImageView.SetLayout((int) (5 * dip), (int) (5 * dip), (int) (50 * dip), (int) (50 * dip));
            Label.SetLayout((int) (60 * dip), (int) (5 * dip), listWidth - (int) (65 * dip), (int) (25 * dip));
            SecondLabel.SetLayout((int) (60 * dip), (int) (30 * dip), listWidth - (int) (65 * dip), (int) (25 * dip));
            itemHeight = (int) (60 * dip);
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position).value;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /** A row: child 0 the image, 1 the first line, 2 the second line, styled as the template is now. */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            BALayout row = (BALayout) convertView;
            if (row == null) {
                row = new BALayout(context);
                row.addView(new ImageView(context));
                row.addView(new TextView(context));
                row.addView(new TextView(context));
            }
            TwoLinesAndBitmapStyle style = getTwoLinesAndBitmap();
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, style.itemHeight));
            ImageView image = (ImageView) row.getChildAt(0);
            ImageView template = style.ImageView.getObject();
            image.setLayoutParams(copy(template.getLayoutParams()));
            image.setScaleType(template.getScaleType());
            Item item = items.get(position);
            image.setImageBitmap(item.bitmap);
            styleLabel(style.Label.getObject(), (TextView) row.getChildAt(1), item.text1);
            styleLabel(style.SecondLabel.getObject(), (TextView) row.getChildAt(2), item.text2);
            return row;
        }

        private void styleLabel(TextView template, TextView label, CharSequence text) {
            label.setLayoutParams(copy(template.getLayoutParams()));
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
            label.setTextColor(template.getTextColors());
            label.setGravity(template.getGravity());
            label.setSingleLine(template.isSingleLine());
            label.setTypeface(template.getTypeface());
            Drawable background = template.getBackground();
            label.setBackground(background == null ? null : background.getConstantState().newDrawable());
            label.setText(text);
        }

        private BALayout.LayoutParams copy(ViewGroup.LayoutParams params) {
            BALayout.LayoutParams p = (BALayout.LayoutParams) params;
            return new BALayout.LayoutParams(p.left, p.top, p.width, p.height);
        }
    }
}
