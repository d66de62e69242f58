/*
 * Starts FragLoadingTempletedActivity with "0" under STRING_I_NEED, the key
 * MyRemoteListHomeTheatre fills with a tapped list position.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class HomeTheatreSettingUp extends AppCompatActivity {
    Intent launchIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchIntent = new Intent(this, FragLoadingTempletedActivity.class);
        launchIntent.putExtra("STRING_I_NEED", "0");
        startActivity(launchIntent);


    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
