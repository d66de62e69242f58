/*
 * Runs Robolectric tests of the model request screen. Typing a model number and pressing the email
 * button builds a SENDTO intent with a mailto URI whose body names the phone and the model. When
 * no app can handle that intent, a toast appears instead. request fills modelNo and clicks email,
 * and ShadowBuild supplies the phone's manufacturer and model.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.fensalia.universalhometheatreremotecontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProvideDeviceHomeTheatreModelNameTest {

    private ProvideDeviceHomeTheatreModelName request(String modelNo) {
        ProvideDeviceHomeTheatreModelName activity = Robolectric.setupActivity(ProvideDeviceHomeTheatreModelName.class);
        ((EditText) activity.findViewById(R.id.modelNo)).setText(modelNo);
        activity.findViewById(R.id.email).performClick();
        return activity;
    }

    @Test
    public void requestGoesToTheEmailAppWithPhoneAndModel() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G960F");
        // Registering an activity with a SENDTO filter for the mailto scheme gives the intent
        // somewhere to resolve, so the screen starts it instead of showing the toast.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(mail);
        packageManager.addIntentFilterForActivity(mail, filter);

        ProvideDeviceHomeTheatreModelName activity = request("HT-J5500");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto", intent.getData().getScheme());
        // The recipient is the R.string.email resource, read as the scheme-specific part of the
        // mailto URI.
        assertEquals(activity.getString(R.string.email), intent.getData().getSchemeSpecificPart());
        assertEquals(activity.getString(R.string.email_title), intent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The lowercase manufacturer set above must appear capitalised in the body, followed by
        // the phone model and the typed model number on separate lines.
        assertEquals("Device Name : Samsung SM-G960F\n\nDevice Model : HT-J5500", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAnEmailAppAToastAsksToConfigureOneAndBackOpensHomeMenu() {
        // No handler is registered in this test, so the intent resolves to nothing and the toast
        // must appear.
        ProvideDeviceHomeTheatreModelName activity = request("HT-J5500");
        assertEquals("Please Configure Your Email", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceNameCapitalisesTheModelWhenItStartsWithTheMaker() {
        // The model already begins with the manufacturer, so the maker is not repeated. Its
        // lowercase second word must come back with a capital first letter.
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Google pixel 8");
        assertEquals("Google Pixel 8", ProvideDeviceHomeTheatreModelName.getDeviceName());
    }
}
