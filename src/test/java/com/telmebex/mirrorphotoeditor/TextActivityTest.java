/*
 * Drives the app under Robolectric from its launcher entry: MirrorEditor starts TextActivity for a
 * result, and each test opens that text screen and then works its tabs, grids and menu the way a
 * user would. openTextScreen keeps the editor and the intent it fired, so a test can later feed a
 * result back to that editor. tap builds an adapter cell and clicks it, then returns the cell so
 * that its colour, typeface or text can be compared with the edit field.
 */
package com.telmebex.mirrorphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    private MirrorEditor editor;
    private Intent textScreenIntent;

    /** Starts the app as its launcher does and returns the text screen that MirrorEditor opens. */
    private TextActivity openTextScreen() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MirrorEditor.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so MirrorEditor's onCreate has already sent its
        // request by the time get() returns.
        editor = Robolectric.buildActivity(MirrorEditor.class, launch).setup().get();
        // The recorded request intent is kept so that receiveResult can later answer it as that
        // same request.
        textScreenIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(TextActivity.class.getName(), textScreenIntent.getComponent().getClassName());
        return Robolectric.buildActivity(TextActivity.class, textScreenIntent).setup().get();
    }

    /**
     * The cell is built detached, by the panel's own adapter, and clicked at the same position, so
     * the click listener and the returned cell describe the same item.
     */
    private static View tap(AdapterView<?> panel, int position) {
        View cell = panel.getAdapter().getView(position, null, panel);
        panel.performItemClick(cell, position, panel.getItemIdAtPosition(position));
        return cell;
    }

    /**
     * This throws ClassCastException unless the background is a ColorDrawable, which is how
     * highlighted tabs and colour cells are told apart.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void launcherOpensTextScreen() {
        TextActivity text = openTextScreen();
        assertFalse(text.isFinishing());
    }

    @Test
    public void saveHandsTheTextImageToMirrorEditor() {
        TextActivity text = openTextScreen();
        EditText field = text.findViewById(R.id.edittext);
        field.setText("Hello");
        assertTrue(shadowOf(text).clickMenuItem(R.id.save));

        // The saved bitmap must match the field's measured size, so the whole field is captured.
        assertEquals(field.getWidth(), MirrorEditor.userText.getWidth());
        assertEquals(field.getHeight(), MirrorEditor.userText.getHeight());
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertEquals(MirrorEditor.class.getName(),
                shadowOf(text).getResultIntent().getComponent().getClassName());

        ViewGroup content = editor.findViewById(android.R.id.content);
        // A cancelled result must leave the editor's content empty; only RESULT_OK adds the image
        // view.
        shadowOf(editor).receiveResult(textScreenIntent, Activity.RESULT_CANCELED, null);
        assertEquals(0, content.getChildCount());
        shadowOf(editor).receiveResult(textScreenIntent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        ImageView shown = (ImageView) content.getChildAt(0);
        // assertSame requires the very bitmap left in the static field to be the one shown.
        assertSame(MirrorEditor.userText, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void upGoesToMirrorEditor() {
        TextActivity text = openTextScreen();
        // Up must be handled by the activity, and the declared parent must be MirrorEditor.
        assertTrue(text.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals(MirrorEditor.class.getName(), NavUtils.getParentActivityName(text));
    }

    @Test
    public void opensOnTheSampleTab() {
        TextActivity text = openTextScreen();
        int highlight = text.getResources().getColor(R.color.colorPrimary);
        assertEquals(highlight, color(text.findViewById(R.id.sample_textview)));
        // Unselected tabs must not carry a flat colour drawable at all, not merely a different
        // colour.
        assertFalse(text.findViewById(R.id.color_textview).getBackground() instanceof ColorDrawable);
        assertFalse(text.findViewById(R.id.style_textview).getBackground() instanceof ColorDrawable);
        AdapterView<?> samples = text.findViewById(R.id.sample_text_list);
        assertEquals(View.VISIBLE, samples.getVisibility());
        assertEquals(18, samples.getCount());
        assertEquals(View.GONE, text.findViewById(R.id.colorgrid).getVisibility());
        assertEquals(View.GONE, text.findViewById(R.id.fontgrid).getVisibility());
    }

    @Test
    public void eachTabShowsItsOwnPanelAlone() {
        TextActivity text = openTextScreen();
        int highlight = text.getResources().getColor(R.color.colorPrimary);
        int[] tabs = {R.id.color_textview, R.id.style_textview, R.id.sample_textview};
        int[] panels = {R.id.colorgrid, R.id.fontgrid, R.id.sample_text_list};
        // Tabs are clicked in the order colour, style, sample, so the last pass also checks
        // returning to the starting tab after another was chosen.
        for (int tab = 0; tab < tabs.length; tab++) {
            text.findViewById(tabs[tab]).performClick();
            for (int other = 0; other < tabs.length; other++) {
                // After each click every tab is highlighted exactly when it is the clicked one,
                // and only its panel is VISIBLE while the others are GONE.
                assertEquals(tab == other, color(text.findViewById(tabs[other])) == highlight);
                assertEquals(tab == other ? View.VISIBLE : View.GONE,
                        text.findViewById(panels[other]).getVisibility());
            }
        }
    }

    @Test
    public void pickingASamplePutsItsRowInTheField() {
        // Opens the screen at half past two in the afternoon, whatever the time of day here.
        TimeZone zone = TimeZone.getDefault();
        // The milliseconds since UTC midnight are subtracted from 14:30, giving an offset that
        // puts local time at 14:30; at 09:00 UTC that is 52200000 - 32400000 = 19800000 ms (+5.5
        // h), and at 20:00 UTC it is -19800000 ms.
        long halfPastTwoPm = 14 * 3600000 + 1800000 - System.currentTimeMillis() % 86400000;
        TimeZone.setDefault(new SimpleTimeZone((int) halfPastTwoPm, "afternoon"));
        TextActivity text;
        try {
            text = openTextScreen();
        } finally {
            // The zone is restored in finally, so a failed launch cannot leak the made-up zone
            // into later tests; the sample rows must therefore be built while the screen opens.
            TimeZone.setDefault(zone);
        }
        EditText field = text.findViewById(R.id.edittext);
        AdapterView<?> samples = text.findViewById(R.id.sample_text_list);
        tap(samples, 1);
        assertEquals("Merry Christmas", field.getText().toString());
        // Row 10's displayed text must be copied verbatim into the field, whatever it shows.
        TextView timeRow = (TextView) tap(samples, 10);
        assertEquals(timeRow.getText().toString(), field.getText().toString());
        // At 14:30 row 9 must show the hour in 12-hour form, so its text begins with 02:.
        assertTrue(((TextView) tap(samples, 9)).getText().toString().startsWith("02:"));
    }

    @Test
    public void pickingAColourColoursTheField() {
        TextActivity text = openTextScreen();
        text.findViewById(R.id.color_textview).performClick();
        EditText field = text.findViewById(R.id.edittext);
        AdapterView<?> colors = text.findViewById(R.id.colorgrid);
        // The expected colours are read from the tapped cells themselves, so the test does not
        // rely on the palette order.
        int first = color(tap(colors, 2));
        assertEquals(first, field.getCurrentTextColor());
        int second = color(tap(colors, 4));
        // A second, different colour shows that the field follows every pick, not just the first.
        assertNotEquals(first, second);
        assertEquals(second, field.getCurrentTextColor());
    }

    @Test
    public void pickingAFontSetsTheFieldsTypeface() {
        TextActivity text = openTextScreen();
        text.findViewById(R.id.style_textview).performClick();
        EditText field = text.findViewById(R.id.edittext);
        Typeface before = field.getTypeface();
        TextView cell = (TextView) tap(text.findViewById(R.id.fontgrid), 1);
        // The picked font must differ from the field's starting typeface, or the assertSame below
        // would pass without any change.
        assertNotEquals(before, cell.getTypeface());
        assertSame(cell.getTypeface(), field.getTypeface());
    }
}
