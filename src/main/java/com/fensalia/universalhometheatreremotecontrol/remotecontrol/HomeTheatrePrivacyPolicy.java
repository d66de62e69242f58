/*
 * Shows one string resource in the title view of the list item layout and, on back, starts the
 * home menu again. Subclasses change only the text field, in their constructor, before onCreate
 * reads it.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fensalia.universalhometheatreremotecontrol.R;

/**
 * Shows what the app keeps and sends.
 */
public class HomeTheatrePrivacyPolicy extends AppCompatActivity {
    /** The text shown. */
    int text = R.string.privacy_policy;

    /**
     * MainActivity finished itself when it opened this screen, so it is started again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item layout is enough, since only its title view is used.
        setContentView(R.layout.item_remotelist);
        ((TextView) findViewById(R.id.title)).setText(text);
    }
}
