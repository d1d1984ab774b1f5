/*
 * Supplies the colour-picker cells: a fixed palette of eight colours backs the adapter, and each
 * cell is an ImageView filled with its colour, so a cell's background colour is also the colour it
 * stands for.
 */
package com.telmebex.mirrorphotoeditor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * One cell a colour: an ImageView whose background is a ColorDrawable of that colour.
 */
public class ColorAdapter extends ArrayAdapter<Integer> {
    /**
     * Array order fixes the positions, so index 2 is red and index 4 is blue.
     */
    private static final Integer[] COLORS = {Color.BLACK, Color.GRAY, Color.RED, Color.GREEN,
            Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    public ColorAdapter(Context context) {
        // getView below builds its cells itself, so it doesn't use the layout resource id 0.
        super(context, 0, COLORS);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be one of this adapter's ImageViews, and cell setup runs
        // only for new cells.
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            cell = new ImageView(getContext());
            // The 48 density-independent pixels are turned into pixels; at density 2.0 this gives
            // 96.
            cell.setMinimumHeight((int) (48 * getContext().getResources().getDisplayMetrics().density));
        }
        // This is set on every call because a recycled cell still carries the colour of the
        // position it showed before.
        cell.setBackgroundColor(getItem(position));
        return cell;
    }
}
