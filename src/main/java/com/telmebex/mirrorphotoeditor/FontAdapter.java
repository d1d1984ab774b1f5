/*
 * Supplies the font-picker cells: six built-in typefaces back the adapter, and each cell is a
 * centred TextView showing the same word. Since the word, size and padding are the same for every
 * cell, only the typeface tells the cells apart.
 */
package com.telmebex.mirrorphotoeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * One cell a typeface: a TextView showing a short word set in it.
 */
public class FontAdapter extends ArrayAdapter<Typeface> {
    private static final Typeface[] FONTS = {Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE,
            Typeface.DEFAULT_BOLD, Typeface.defaultFromStyle(Typeface.ITALIC),
            Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)};

    public FontAdapter(Context context) {
        super(context, 0, FONTS);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are assumed to be this adapter's TextViews, and size, padding and word
        // are set once, when a cell is created.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            // The int overload takes scaled pixels, so 24 follows the user's font-size setting.
            cell.setTextSize(24);
            // Padding is in raw pixels, unlike the text size.
            cell.setPadding(0, 24, 0, 24);
            cell.setText("Text");
        }
        // This is reapplied on every call, since a recycled cell keeps the typeface of the
        // position it last showed.
        cell.setTypeface(getItem(position));
        return cell;
    }
}
