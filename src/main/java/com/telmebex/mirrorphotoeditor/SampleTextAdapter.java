/*
 * Lists the given sample strings with the platform's single-text row layout, one string per row in
 * list order.
 */
package com.telmebex.mirrorphotoeditor;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows the sample texts one row each, in the order of the list it is given.
 */
public class SampleTextAdapter extends ArrayAdapter<String> {
    public SampleTextAdapter(Context context, ArrayList<String> sampleText) {
        super(context, android.R.layout.simple_list_item_1, sampleText);
    }
}
