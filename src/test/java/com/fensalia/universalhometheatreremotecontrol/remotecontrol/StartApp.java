/*
 * Boots the app under Robolectric with a fake IR service registered, lets the splash screen hand
 * off to the main screen, and prints each home-menu entry's trimmed title.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.widget.ListView;

import com.fensalia.universalhometheatreremotecontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.time.Duration;

import ir.IrEmitter;

/**
 * Starts the app in Robolectric, as a phone with an IR emitter would, and prints the home menu:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Registered before any activity starts, so a consumer-IR service lookup during startup
        // gets this emitter.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, new IrEmitter());
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Runs main-looper tasks due within one second, so a delayed start of the next screen
        // fires before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Builds the main screen from the intent the splash screen started, so that intent's
        // extras reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ListView menu = main.findViewById(R.id.gridview);
        for (int i = 0; i < menu.getCount(); i++) {
            System.out.println(((MenuItem) menu.getItemAtPosition(i)).getTitle().trim());
        }
    }
}
