/*
 * Opens TextActivity for a result as soon as it is created, and on RESULT_OK shows the text bitmap
 * that TextActivity left in the shared static field as its whole content. The result Intent's data
 * is never read, so the static field alone carries the image.
 */
package com.telmebex.mirrorphotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

public class MirrorEditor extends AppCompatActivity {
    /**
     * This request code ties the returning result back to the text screen.
     */
    private static final int TEXT_REQUEST = 1;

    /**
     * The text image that TextActivity leaves here before it returns RESULT_OK.
     */
    public static Bitmap userText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set here, so the screen stays empty until a successful result
        // arrives.
        startActivityForResult(new Intent(this, TextActivity.class), TEXT_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one for another request, leaves the screen as it is.
        if (requestCode == TEXT_REQUEST && resultCode == RESULT_OK) {
            ImageView textImage = new ImageView(this);
            textImage.setImageBitmap(userText);
            // Each successful result replaces the whole content with a new image view.
            setContentView(textImage);
        }
    }
}
