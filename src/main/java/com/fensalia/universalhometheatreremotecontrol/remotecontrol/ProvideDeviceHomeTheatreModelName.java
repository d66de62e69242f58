/*
 * Lets the user ask by email for a missing model. The send button builds a mailto intent to the
 * app's email resource, with the typed model number and a device name taken from Build. A toast
 * appears when no app can handle it.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fensalia.universalhometheatreremotecontrol.R;

public class ProvideDeviceHomeTheatreModelName extends AppCompatActivity {


    /**
     * A letter is uppercased when it is the first letter after the start or after whitespace;
     * non-letters in between keep the flag set. "1st item" becomes "1St Item". A null or empty
     * phrase comes back as given.
     */
    private static String capitalizeWords(String phrase){
        if (TextUtils.isEmpty(phrase)) return phrase;

        final char[] chars = phrase.toCharArray();
        final StringBuilder result = new StringBuilder();

        boolean capitalizeNext = true;
        for (final char c : chars) {
            if (capitalizeNext && Character.isLetter(c)) {
                result.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            result.append(c);
        }
        return result.toString();
    }
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive. Manufacturer "maker" with model "M1" gives "Maker M1";
        // model "maker M1" already starts with it and gives "Maker M1" without repeating the name.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen is not finished and MainActivity is started on top
        // of it.
        startActivity(new Intent(this,MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_device_model_name);

        findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText e = findViewById(R.id.modelNo);
                String modelNo=e.getText().toString();
                Intent intent = new Intent(Intent.ACTION_SENDTO,

                        Uri.fromParts("mailto",getString(R.string.email), null));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_title));
                intent.putExtra(Intent.EXTRA_TEXT, "Device Name : " + getDeviceName() + "\n\n" + "Device Model : " + modelNo);

                // resolveActivity returns null when no installed app handles mailto; startActivity
                // is then skipped, so no ActivityNotFoundException is thrown.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else { Toast.makeText(ProvideDeviceHomeTheatreModelName.this, "Please Configure Your Email",Toast.LENGTH_SHORT).show(); }
            }
        });



    }


}
