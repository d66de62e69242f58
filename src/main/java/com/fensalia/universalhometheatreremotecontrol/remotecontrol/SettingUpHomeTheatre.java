/*
 * Shows an indeterminate "Preparing Your Remote..." dialog for four seconds, then closes it and
 * starts HomeTheatreSettingUp.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.fensalia.universalhometheatreremotecontrol.R;

public class SettingUpHomeTheatre extends AppCompatActivity {
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // An indeterminate progress dialog with an empty title, closed when the timer ends.
        progressDialog = ProgressDialog.show(this, "",
                "Preparing Your Remote...", true);

        // The interval equals the total time, so onTick has nothing to do and only onFinish
        // matters, 4000 ms after start.
        new CountDownTimer(4000, 4000) {
            @Override
            public void onTick(long l) { }

            @Override
            public void onFinish() {
                // Skipped when the screen is already finishing, so no new screen is started after
                // the user has left.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    startActivity(new Intent(SettingUpHomeTheatre.this, HomeTheatreSettingUp.class));
                }
            }

        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog when the screen goes before the timer ends, so its window is not
        // leaked.
        progressDialog.dismiss();
    }


}
