/*
 * Startup screen. It clears the "counter" preferences once their stored expiry time has passed and
 * copies the local database. On first detection it records whether the device has an IR emitter
 * ("IrC") and stores an ad flag ("Ads"). It then plays the window background animation and opens
 * MainActivity after one second. Any exception in that sequence records "no emitter" and opens
 * MainActivity at once.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class SplashActivity extends AppCompatActivity {
    /**
     * Bounds for randomDelay, which nextInt(2) + 2 makes 2 or 3.
     */
    int minDelay = 2;
    int maxDelay = 3;
    int randomDelay;
    ConsumerIrManager irManager;

    static Boolean falseFlag =false ,initFlag=false;

    SharedPreferences adsPrefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = getSharedPreferences("counter", Context.MODE_PRIVATE);
        // -1 is returned when no expiry is stored, so the clear branch runs on first launch.
        long a=sharedPreferences.getLong("Expireddate", -1);
        int c;
        if(a>System.currentTimeMillis()) {
            c = getSharedPreferences("counter", Context.MODE_PRIVATE).getInt("count", 0);
        }
        else{
            SharedPreferences.Editor editor=sharedPreferences.edit();
            // Removes every key in "counter", including "count", once the expiry time is not in
            // the future.
            editor.clear();
            editor.apply();
        }


        // True only after an earlier launch found an emitter; detection is then skipped entirely.
        Boolean emitterFound=getSharedPreferences("IrC", Context.MODE_PRIVATE).getBoolean("nmmber",false );
        try {
            /*To create local database*/
            DatabaseCopier databaseCopier = DatabaseCopier.getInstance(this);
            databaseCopier.createDatabase();
            databaseCopier.openDatabase();


            adsPrefs = getSharedPreferences("Ads", MODE_PRIVATE);

            // 0 when never stored. It is written only while still 0: 1 when an emitter is found, 2
            // when none is found or the IR service is missing. So the first result is kept.
            int adFlag = adsPrefs.getInt("nmmber", 0);


            irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
            if (!emitterFound) {
                // getSystemService can return null on devices without the consumer IR service;
                // that case is handled like having no emitter.
                if (irManager != null) {
                    if (irManager.hasIrEmitter()) {
                        SharedPreferences adsPrefs;
                        adsPrefs = getSharedPreferences("IrC", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = adsPrefs.edit();
                        editor.putBoolean("nmmber", true);
                        editor.apply();

                        if (adFlag == 0) {

                            adsPrefs = getSharedPreferences("Ads", MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = adsPrefs.edit();
                            editor2.putInt("nmmber", 1);
                            editor2.apply();
                        }

                    } else {

                        SharedPreferences adsPrefs;
                        adsPrefs = getSharedPreferences("IrC", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = adsPrefs.edit();
                        editor.putBoolean("nmmber", false);
                        editor.apply();

                        randomDelay = (new Random()).nextInt((maxDelay - minDelay) + 1) + minDelay;
                        if (adFlag == 0) {
                            adsPrefs = getSharedPreferences("Ads", MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = adsPrefs.edit();
                            editor2.putInt("nmmber", 2);
                            editor2.apply();
                        }

                    }
                } else {
                    SharedPreferences adsPrefs;
                    adsPrefs = getSharedPreferences("IrC", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = adsPrefs.edit();
                    editor.putBoolean("nmmber", false);
                    editor.apply();

                    randomDelay = (new Random()).nextInt((maxDelay - minDelay) + 1) + minDelay;
                    if (adFlag == 0) {

                        adsPrefs = getSharedPreferences("Ads", MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = adsPrefs.edit();
                        editor2.putInt("nmmber", 2);
                        editor2.apply();
                    }

                }
            }
            // The cast needs the window background to be an AnimationDrawable. A different or
            // missing background throws, and the catch below opens MainActivity without the
            // one-second delay.
            AnimationDrawable animationDrawable = (AnimationDrawable) getWindow().getDecorView().getBackground();
            animationDrawable.start();
            // After 1000 ms MainActivity is started and the splash is finished, so back does not
            // return to it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }, 1000);
        } catch (Exception e) {
            SharedPreferences sharedPreferences2 = getSharedPreferences("IrC", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences2.edit();
            // Recording false keeps emitterFound false, so the next launch runs detection again.
            editor.putBoolean("nmmber", false);
            editor.apply();
            Intent mainIntent=new Intent(this,MainActivity.class);
            startActivity(mainIntent);
            finish();

        }


    }




}
