/*
 * Runs Robolectric tests of the start screen's effects on shared preferences, the database file
 * and navigation. With an emitter, the splash records true under IrC, sets Ads to 1, removes an
 * expired count from counter, copies the database and starts MainActivity after one second.
 * Without one, it records false, sets Ads to 2 and leaves an unexpired count alone. A later start
 * with an emitter changes IrC but not Ads, so the first start's Ads value is kept.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.IConsumerIrService;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.time.Duration;

import ir.IrEmitter;
import localdb.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens the named preferences of the test application in private mode.
     */
    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void startWithEmitterRecordsItClearsExpiredCounterAndOpensHomeMenuAfterOneSecond() {
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, new IrEmitter());
        // Expireddate one second in the past marks the stored count 3 as expired, so the splash
        // must remove it.
        prefs("counter").edit().putLong("Expireddate", System.currentTimeMillis() - 1000).putInt("count", 3).commit();

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        assertTrue(prefs("IrC").getBoolean("nmmber", false));
        assertEquals(1, prefs("Ads").getInt("nmmber", 0));
        assertFalse(prefs("counter").contains("count"));
        // The splash must have copied the database file before any later screen needs it.
        assertTrue(context.getDatabasePath(DatabaseHelper.DATABASE_NAME).exists());
        // The window background must be an animation drawable.
        assertTrue(splash.getWindow().getDecorView().getBackground() instanceof AnimationDrawable);
        // At 900 ms nothing has started yet. The further 100 ms reaches the one-second delay, when
        // MainActivity must start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithoutEmitterRecordsNoneKeepsLiveCounterAndLaterStartsKeepFirstAdsValue() {
        // Turns off the consumer IR service, so no emitter is found.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        // Expireddate a minute ahead keeps the count of 3 alive.
        prefs("counter").edit().putLong("Expireddate", System.currentTimeMillis() + 60000).putInt("count", 3).commit();

        Robolectric.setupActivity(SplashActivity.class);

        assertFalse(prefs("IrC").getBoolean("nmmber", true));
        assertEquals(2, prefs("Ads").getInt("nmmber", 0));
        assertEquals(3, prefs("counter").getInt("count", 0));

        // The second start gets the service back, with an emitter behind it.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, true);
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, new IrEmitter());
        Robolectric.setupActivity(SplashActivity.class);

        assertTrue(prefs("IrC").getBoolean("nmmber", false));
        // Ads stays at the first start's 2 although an emitter is now present.
        assertEquals(2, prefs("Ads").getInt("nmmber", 0));
    }
}
