/*
 * Runs Robolectric tests of trying, saving and reopening home theatre remotes. setUp registers an
 * IrEmitter as the consumer IR binder service, writes two remotes into a temporary JSON file named
 * by the cloud.database property, and copies the database. open builds HomeTheatreActivityFragment
 * with model, device and starting page extras and drains the main looper. press clicks a button
 * inside one pager page. started checks the class of the next launched activity and returns its
 * intent.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.IConsumerIrService;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fensalia.universalhometheatreremotecontrol.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import ir.IrEmitter;
import localdb.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeTheatreRemotesTest {
    /**
     * The application changes from test to test, so DatabaseCopier.getInstance builds a new copier
     * each time.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The tests read the last sent frequency and pattern from this object's fields.
     */
    private final IrEmitter emitter = new IrEmitter();

    @Before
    public void setUp() throws Exception {
        // Makes the emitter the binder behind CONSUMER_IR_SERVICE, so ConsumerIrManager calls
        // reach it.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        File cloud = File.createTempFile("cloud", ".json");
        // Two remotes sit under the HomeTheater device, one model and a Power key. The first
        // stores frequency as a string and the second as a number, covering both forms that the
        // two FireBaseDataBaseInformation classes hold.
        Files.writeString(cloud.toPath(), "{'HomeTheatreRemotes': {'HomeTheater': {'Sony': {'Power': {"
                + "'a': {'fragment': 'Sony 1', 'frequency': '38000', 'main_frame': '9000,4500,560,560'},"
                + "'b': {'fragment': 'Sony 2', 'frequency': 40000, 'main_frame': '4500,4500,560,1690'}}}}}}");
        // Points the cloud.database property at the file before any activity starts.
        System.setProperty("cloud.database", cloud.getPath());
        // Copies the asset database so the tables the tests write to and read from exist.
        DatabaseCopier.getInstance(context).createDatabase();
    }

    private ActivityController<HomeTheatreActivityFragment> open(String model, String page) {
        Intent intent = new Intent().putExtra("STRING_I_NEED", model)
                .putExtra("STRING_I_NEED_FOR_DEVICES", "HomeTheater").putExtra("STRING_I_NEED_FOR_LAST_FRAGMENT", page);
        ActivityController<HomeTheatreActivityFragment> controller = Robolectric.buildActivity(HomeTheatreActivityFragment.class, intent).setup();
        // Runs everything queued on the main thread, so the activity has finished building its
        // pages before the test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private void press(HomeTheatreActivityFragment activity, int page, int button) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id, a colon and
        // the position, so this finds the fragment shown on that page.
        activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + page)
                .getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int currentPage(Activity activity) {
        return ((ViewPager) activity.findViewById(R.id.vpPager)).getCurrentItem();
    }

    private Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void remotesOfTheModelAreTriedPageByPageAndLeavingEmptiesPowerTable() {
        // A null page means the extra carries no starting page.
        ActivityController<HomeTheatreActivityFragment> controller = open("Sony", null);
        HomeTheatreActivityFragment activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.pager_header);
        // One tab per remote in the JSON, titled by its fragment name.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Sony 1", tabs.getTabAt(0).getText());
        assertEquals("Sony 2", tabs.getTabAt(1).getText());

        press(activity, 0, R.id.power);
        // The text frequency '38000' reaches the emitter as the int 38000, and the comma string as
        // four ints.
        assertEquals(38000, emitter.frequency);
        assertArrayEquals(new int[]{9000, 4500, 560, 560}, emitter.pattern);
        // Next on page 0 must move the pager to page 1.
        press(activity, 0, R.id.next);
        assertEquals(1, currentPage(activity));
        press(activity, 1, R.id.power);
        // The second remote's numeric frequency 40000 arrives the same way as the text form.
        assertEquals(40000, emitter.frequency);
        assertArrayEquals(new int[]{4500, 4500, 560, 1690}, emitter.pattern);

        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        // A row added to power after loading must be gone once the activity is paused and stopped.
        db.execSQL("insert into power (frequency, main_frame) values ('38000', '1,2')");
        controller.pause().stop();
        assertEquals(0, db.rawQuery("select * from power", null).getCount());
    }

    @Test
    public void givenPageOpensAndSurvivesRecreation() {
        // Page "1" opens on the second remote, and that page must still be current after recreate
        // rebuilds the activity.
        ActivityController<HomeTheatreActivityFragment> controller = open("Sony", "1");
        assertEquals(1, currentPage(controller.get()));
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the pages are rebuilt, so both tabs must be there again.
        assertEquals(2, ((TabLayout) controller.get().findViewById(R.id.pager_header)).getTabCount());
        assertEquals(1, currentPage(controller.get()));
    }

    @Test
    public void modelWithoutRemotesOpensModelRequest() {
        // The JSON has no remotes for this model, so the activity must go straight to the model
        // request screen.
        started(open("Bose", null).get(), ProvideDeviceHomeTheatreModelName.class);
    }

    @Test
    public void noNetworkShowsNetworkErrorDialog() {
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open("Sony", null);
        assertEquals("Network error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void itWorksSavesTheRemoteAndSetsItUp() {
        HomeTheatreActivityFragment activity = open("Sony", null).get();
        // Saving from page 0 writes the first remote and must start SettingUpHomeTheatre.
        press(activity, 0, R.id.save);
        Intent intent = started(activity, SettingUpHomeTheatre.class);

        SettingUpHomeTheatre settingUp = Robolectric.buildActivity(SettingUpHomeTheatre.class, intent).setup().get();
        // Advancing the clock 4 seconds lets the delayed start of the next screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        intent = started(settingUp, HomeTheatreSettingUp.class);
        intent = started(Robolectric.buildActivity(HomeTheatreSettingUp.class, intent).setup().get(), FragLoadingTempletedActivity.class);
        // Position "0" is the newest saved row, the one just written.
        assertEquals("0", intent.getStringExtra("STRING_I_NEED"));
        Activity saved = Robolectric.buildActivity(FragLoadingTempletedActivity.class, intent).setup().get();
        // The saved screen reads the row back from the database and shows its name.
        assertEquals("Sony 1", ((TextView) saved.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void powerWithoutEmitterShowsToast() {
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        press(open("Sony", null).get(), 0, R.id.power);
        assertEquals("No IR emitter on this phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedRemotesListNewestFirstAndOpenOneThatSendsItsCode() {
        HomeTheatreActivityFragment activity = open("Sony", null).get();
        press(activity, 0, R.id.save);
        // The second save comes last, so it becomes the newest row.
        press(activity, 1, R.id.save);
        // createDatabase returns at once when the file exists, so the two saves survive.
        DatabaseCopier.getInstance(context).createDatabase();
        ListView menu = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.gridview);
        // The home menu title counts the saved rows: 2 after two saves.
        assertEquals("(2) Saved Remotes", ((MenuItem) menu.getItemAtPosition(1)).getTitle());

        MyRemoteListHomeTheatre list = Robolectric.setupActivity(MyRemoteListHomeTheatre.class);
        ListView remotes = list.findViewById(R.id.list_product);
        // The list shows the newest first, so the second save is at position 0 and the first at
        // position 1.
        assertEquals("Sony 2", ((MenuItem) remotes.getItemAtPosition(0)).getTitle());
        assertEquals("Sony 1", ((MenuItem) remotes.getItemAtPosition(1)).getTitle());
        // The add button is hidden once any remote is saved.
        assertEquals(View.GONE, list.findViewById(R.id.add).getVisibility());
        // Clicking position 1 opens the older save, whose code must then be sent: 38000 Hz and its
        // four durations.
        shadowOf(remotes).performItemClick(1);
        Activity saved = Robolectric.buildActivity(FragLoadingTempletedActivity.class, started(list, FragLoadingTempletedActivity.class)).setup().get();
        assertEquals("Sony 1", ((TextView) saved.findViewById(R.id.title)).getText().toString());
        saved.findViewById(R.id.power).performClick();
        assertEquals(38000, emitter.frequency);
        assertArrayEquals(new int[]{9000, 4500, 560, 560}, emitter.pattern);
    }

    @Test
    public void emptySavedListShowsItsTextAndAddOpensHomeMenu() {
        MyRemoteListHomeTheatre list = Robolectric.setupActivity(MyRemoteListHomeTheatre.class);
        // With no saved rows, the explanatory text is shown, and add leads back to the home menu.
        assertEquals(View.VISIBLE, list.findViewById(R.id.text).getVisibility());
        list.findViewById(R.id.add).performClick();
        started(list, MainActivity.class);
    }
}
