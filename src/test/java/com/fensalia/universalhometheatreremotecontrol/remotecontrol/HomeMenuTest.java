/*
 * Runs Robolectric tests of navigation from the home menu: entry titles and icons, which activity
 * each click starts and with which extras. They also check that screens reached from the menu
 * start MainActivity again on back. click performs a list item click and checks the next started
 * activity's class. backOpensHomeMenu checks the back behaviour shared by DevicesList, the privacy
 * screen and its subclass.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fensalia.universalhometheatreremotecontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    /**
     * Returns the intent so callers can check its extras.
     */
    private Intent click(Activity activity, int list, int position, Class<?> expected) {
        shadowOf((ListView) activity.findViewById(list)).performItemClick(position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void backOpensHomeMenu(Activity activity) {
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeMenuShowsFourEntriesWithIconsAndOpensTheChosenOne() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView menu = main.findViewById(R.id.gridview);
        // The 0 in the saved remotes title expects an empty saved list in a fresh test
        // application. Titles are compared trimmed, so surrounding spaces do not matter.
        String[] titles = {"Home Theatre Models", "(0) Saved Remotes", "Privacy", "Info"};
        int[] icons = {R.drawable.hometheater, R.drawable.ic_settings_remote_black_24dp, R.drawable.ic_data_usage_black_24dp, R.drawable.ic_label_black_24dp};
        for (int i = 0; i < titles.length; i++) {
            // getView with a null convertView inflates a new row, and its drawable is checked by
            // the resource id it was created from.
            ImageView icon = menu.getAdapter().getView(i, null, menu).findViewById(R.id.icon);
            assertEquals(titles[i], ((MenuItem) menu.getItemAtPosition(i)).getTitle().trim());
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals("HomeTheater", click(main, R.id.gridview, 0, DevicesList.class).getStringExtra("STRING_I_NEED"));
        // The home menu finishes itself when it opens an entry, which is why the other screens
        // restart it on back.
        assertTrue(main.isFinishing());
    }

    @Test
    public void modelListOpensTheRemotesOfTheChosenModel() {
        DevicesList models = Robolectric.buildActivity(DevicesList.class, new Intent().putExtra("STRING_I_NEED", "HomeTheater")).setup().get();
        // 10 is the expected number of strings in the models array resource.
        assertEquals(10, ((ListView) models.findViewById(R.id.gridview)).getCount());
        // Position 1 is the second model in the array. The device given to the list must come back
        // as STRING_I_NEED_FOR_DEVICES.
        Intent intent = click(models, R.id.gridview, 1, HomeTheatreActivityFragment.class);
        assertEquals("Sony", intent.getStringExtra("STRING_I_NEED"));
        assertEquals("HomeTheater", intent.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
        backOpensHomeMenu(models);
    }

    @Test
    public void privacyAndInfoShowTheirText() {
        Intent intent = click(Robolectric.setupActivity(MainActivity.class), R.id.gridview, 2, HomeTheatrePrivacyPolicy.class);
        Activity privacy = Robolectric.buildActivity(HomeTheatrePrivacyPolicy.class, intent).setup().get();
        // Only a phrase of each text is checked, so other wording in the resource can change
        // freely.
        assertTrue(((TextView) privacy.findViewById(R.id.title)).getText().toString().contains("Saved remotes stay on your phone"));
        backOpensHomeMenu(privacy);

        intent = click(Robolectric.setupActivity(MainActivity.class), R.id.gridview, 3, ProcesstoUseHomeTheatre.class);
        Activity info = Robolectric.buildActivity(ProcesstoUseHomeTheatre.class, intent).setup().get();
        assertTrue(((TextView) info.findViewById(R.id.title)).getText().toString().contains("Press Power on each remote"));
        backOpensHomeMenu(info);
    }
}
