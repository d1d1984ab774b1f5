/*
 * Lets the user compose a caption in an edit box and returns it to the editor as an image. The
 * edit box is styled through three panels: sample phrases, colors and fonts. onCreate wires one
 * adapter and item-click listener to each panel, and every click changes userText directly. The
 * three header views share one click listener that switches panels. Choosing save in the menu
 * draws userText into a bitmap, stores it in the static MirrorEditor.userText, sets RESULT_OK and
 * finishes.
 */
package com.telmebex.mirrorphotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

public class TextActivity extends AppCompatActivity {
    private GridView mColorGridView = null;
    private GridView mTextFontGridView = null;
    private ListView mSampleTextList = null;
    private EditText userText = null;
    /**
     * Patterns for android.text.format.DateFormat.format, used in loadText. For example, "hh:mm a"
     * gives 12-hour time with an AM/PM marker, while "HH:mm:ss" gives 24-hour time with seconds.
     */
    private String TIME_AM = "hh:mm a";
    private String TIME_S = "HH:mm:ss";
    private String TIME = "HH:mm";
    private String DATE_D = "dd/MM/yyyy";
    private String DATE_FR = "dd MMMM yyyy";
    private String DATE_M = "MM/dd/yyyy";
    private String DATE_US = "MMM dd, yyyy";
    private String DATE_US1 = "MMMM dd, yyyy";
    private String DAY_WEEK1 = "EEE";
    private String DAY_WEEK2 = "EEEE";

    private TextView mSampleTextView = null;
    private TextView mStyleTextView = null;
    private TextView mColorTextView = null;

    /**
     * The same list is given to SampleTextAdapter and indexed by the list click listener, so both
     * rely on one shared order.
     */
    private ArrayList<String> mSampleText = new ArrayList<String>();

    /**
     * Dispatches by view id to the three header views set up in onCreate; any other id reaches
     * default and does nothing.
     */
    private View.OnClickListener OnTextOptionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sample_textview: {
                    showSampleTab();
                    break;
                }
                case R.id.color_textview: {
                    showColorTab();
                    break;
                }
                case R.id.style_textview: {
                    showStyleTab();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_activity_one);

        // The up arrow's press arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before SampleTextAdapter is built, because the adapter receives this list. The
        // date and time entries are fixed at creation and not refreshed while the screen stays
        // open.
        mSampleText = loadText();

        mColorGridView = findViewById(R.id.colorgrid);
        ColorAdapter adapter = new ColorAdapter(this);
        mColorGridView.setAdapter(adapter);
        userText = findViewById(R.id.edittext);
        mColorGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                    long id) {
                // Reads the color from the clicked cell's background, so every ColorAdapter cell
                // must have a ColorDrawable background. Any other drawable type makes this cast
                // throw ClassCastException.
                ColorDrawable draw = (ColorDrawable)v.getBackground();
                userText.setTextColor(draw.getColor());
            }});

        mTextFontGridView = findViewById(R.id.fontgrid);
        FontAdapter fontAdapter = new FontAdapter(TextActivity.this);
        mTextFontGridView.setAdapter(fontAdapter);
        mTextFontGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                // Copies the typeface already applied to the clicked cell, so FontAdapter cells
                // must be TextViews.
                TextView fName = (TextView) v;
                Typeface myfont = fName.getTypeface();
                userText.setTypeface(myfont);
            }
        });

        mSampleTextList = findViewById(R.id.sample_text_list);
        SampleTextAdapter sampleTextAdapter = new SampleTextAdapter(TextActivity.this, mSampleText);
        mSampleTextList.setAdapter(sampleTextAdapter);
        mSampleTextList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                    long id) {
                // The position indexes mSampleText directly, which is correct only while the
                // adapter shows the list in the same order.
                userText.setText(mSampleText.get(position));
            }});

        mSampleTextView = findViewById(R.id.sample_textview);
        mColorTextView = findViewById(R.id.color_textview);
        mStyleTextView = findViewById(R.id.style_textview);
        mSampleTextView.setOnClickListener(OnTextOptionListener);
        mColorTextView.setOnClickListener(OnTextOptionListener);
        mStyleTextView.setOnClickListener(OnTextOptionListener);
        // Only the header is highlighted here; panel visibility is left as the layout defines it,
        // unlike showSampleTab, which also sets it.
        mSampleTextView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Each show*Tab method sets all three headers and all three panels, so exactly one of each is
     * active whatever tab was shown before. GONE also frees the hidden panels' layout space.
     */
    private void showColorTab() {
        mSampleTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mColorTextView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mStyleTextView.setBackgroundColor(getResources().getColor(R.color.transparent));

        mColorGridView.setVisibility(View.VISIBLE);
        mTextFontGridView.setVisibility(View.GONE);
        mSampleTextList.setVisibility(View.GONE);
    }

    private void showStyleTab() {
        mSampleTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mColorTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mStyleTextView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        mColorGridView.setVisibility(View.GONE);
        mTextFontGridView.setVisibility(View.VISIBLE);
        mSampleTextList.setVisibility(View.GONE);
    }

    private void showSampleTab() {
        mSampleTextView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mColorTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mStyleTextView.setBackgroundColor(getResources().getColor(R.color.transparent));

        mColorGridView.setVisibility(View.GONE);
        mTextFontGridView.setVisibility(View.GONE);
        mSampleTextList.setVisibility(View.VISIBLE);
    }

    private void saveText() {
        // Removes editing visuals such as the background, cursor, error icon and composing
        // underline, so they do not appear in the captured image.
        userText.setBackgroundColor(this.getResources().getColor(R.color.transparent));
        userText.setCursorVisible(false);
        userText.setSelectAllOnFocus(false);
        userText.setError(null);
        userText.setSelected(false);
        userText.clearComposingText();

        // Uses userText's current size, so the view must already be laid out, since a zero width
        // or height makes createBitmap throw. ARGB_8888 keeps alpha, so the transparent background
        // stays transparent in the result.
        Bitmap bitmap = Bitmap.createBitmap(userText.getWidth(), userText.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Places the view at the origin so draw() paints it from the canvas's top-left corner.
        userText.layout(0, 0, userText.getWidth(), userText.getHeight());
        userText.draw(c);
        // The result travels through this static field rather than the intent, which carries no
        // extras. The copy is mutable.
        MirrorEditor.userText =  bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Intent intent = new Intent(this, MirrorEditor.class);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds 18 entries: eight fixed phrases at indices 0 to 7, then ten date and time strings at
     * 8 to 17. All ten are formatted from one captured instant, so they agree with each other.
     * DATE_D and DATE_M differ only in day and month order, for example 05/03/… versus 03/05/….
     * Each add uses the next free index, so it acts like a plain append.
     */
    private ArrayList<String> loadText() {
        ArrayList<String> sampleText = new ArrayList<String>();

        long now = System.currentTimeMillis();
        String time = DateFormat.format(TIME, new Date(now)).toString();
        String time_am = DateFormat.format(TIME_AM, new Date(now)).toString();
        String time_s = DateFormat.format(TIME_S, new Date(now)).toString();
        String date_d = DateFormat.format(DATE_D, new Date(now)).toString();
        String date_m = DateFormat.format(DATE_M, new Date(now)).toString();
        String date_us = DateFormat.format(DATE_US, new Date(now)).toString();
        String date_us1 = DateFormat.format(DATE_US1, new Date(now)).toString();
        String date_fr = DateFormat.format(DATE_FR, new Date(now)).toString();
        String day_week1 = DateFormat.format(DAY_WEEK1, new Date(now)).toString();
        String day_week2 = DateFormat.format(DAY_WEEK2, new Date(now)).toString();

        sampleText.add(0, "Happy birthday");
        sampleText.add(1, "Merry Christmas");
        sampleText.add(2, "I love you");
        sampleText.add(3, "Chat With You Later");
        sampleText.add(4, "See You Later");
        sampleText.add(5, "Check your Email");
        sampleText.add(6, "See You Online");
        sampleText.add(7, "See You Tomorrow");
        sampleText.add(8, time);
        sampleText.add(9, time_am);
        sampleText.add(10, time_s);
        sampleText.add(11, date_d);
        sampleText.add(12, date_m);
        sampleText.add(13, date_us);
        sampleText.add(14, date_us1);
        sampleText.add(15, date_fr);
        sampleText.add(16, day_week1);
        sampleText.add(17, day_week2);

        return sampleText;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.text_menu, menu);
        // Returning true makes the inflated menu, including the save item, appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaves without setting a result, so the caption is discarded.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.save:
                // saveText sets the result and finishes the activity itself.
                saveText();
                return true;
            default:
                // Any other item is passed to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }
}
