package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fensalia.universalhometheatreremotecontrol.R;

/**
 * Shows how to use the app.
 */
public class ProcesstoUseHomeTheatre extends AppCompatActivity {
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
        setContentView(R.layout.item_remotelist);
        ((TextView) findViewById(R.id.title)).setText(R.string.how_to_use);
    }
}
