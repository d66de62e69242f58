/*
 * Loads one home-theatre model's remote pages from the cloud database and shows them as tabs in a
 * ViewPager. onCreate takes the model, device and last page index from the launching extras or
 * from saved state, then calls HomeTheatreCheckDatabaseFirebase. That method attaches a value
 * listener to the model's Power node. Each callback refills three parallel lists (fragment name,
 * frequency, main frame) and rebuilds the pager adapter from them. The listener is detached in
 * onDestroy. onStop empties the local "power" table, and back returns to MainActivity after
 * clearing the "Activity" preference key.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fensalia.universalhometheatreremotecontrol.R;

import java.util.ArrayList;

import cloud.CloudDatabase;
import cloud.DataNode;
import cloud.DataReference;
import cloud.ProguardKeepWhole;
import cloud.ReadError;
import cloud.ValueListener;
import localdb.DatabaseHelper;
import setup.ActivitySetup;

@ProguardKeepWhole
@Keep
public class HomeTheatreActivityFragment extends AppCompatActivity {
    /**
     * The pager view.
     */
    ViewPager vpPager;
    /**
     * Parallel lists: index i of each holds the fragment name, frequency and main frame of the
     * same child node. Each loop pass adds to all three, so they always have the same length.
     */
    ArrayList<String> fraghometheatre, mainFramehometheatre, freqhometheatre;
    TabLayout tabLayout;
    /**
     * Page index kept as a string; onCreate replaces null with "0", and onSaveInstanceState writes
     * the current item, so it parses as an int.
     */
    String fragmentPosition = "";
    HomeTheatrePagerAdapter adapterViewPager;
    SQLiteDatabase db;
    int pagerPosition;
    DataReference myRef;
    ValueListener valueListener;
    String device, model;


    public DatabaseHelper mDbHelper;
    /**
     * Set when extras or saved state supply values, so only the first data callback after creation
     * jumps to fragmentPosition; it is then cleared so later updates leave the page alone.
     */
    Boolean  onetimeCheck= false;
    /**
     * Needs the three lists and device/model set first, as onCreate does. Without a network it
     * only shows the retry dialog and leaves myRef null. With one, it shows a progress dialog and
     * keeps the listener in valueListener so onDestroy can detach it.
     */
    private void HomeTheatreCheckDatabaseFirebase() {
        if (isNetworkAvailable()) {
            // Joins the firebase string resource, device, model and "Power" with slashes; with
            // device "HomeTheater" and model "X1" the tail is "/HomeTheater/X1/Power".
            String path = getString(R.string.firebase) + "/" + device + "/" + model + "/Power";
            Log.v(">>>firebase", ">>" + path);
             myRef = CloudDatabase.getInstance().getReference(path);


            final ProgressDialog progressDialog = new ProgressDialog(HomeTheatreActivityFragment.this);

            progressDialog.setMessage("Loading Data...");
            progressDialog.show();


            valueListener = myRef.addValueListener(new ValueListener() {
                @Override
                public void onDataChange(DataNode dataSnapshot) {
                    // Each call brings the whole node again, so the pages are read afresh.
                    fraghometheatre.clear();
                    freqhometheatre.clear();
                    mainFramehometheatre.clear();

                    for (DataNode snapshot1 : dataSnapshot.getChildren()) {

                        FireBaseDataBaseInformation fb;

                        // Each child is first mapped to the class with a string frequency; if that
                        // throws, it is mapped to the int-frequency class and the number is turned
                        // into a String so all three lists stay String lists.
                        try {
                            fb = snapshot1.getValue(FireBaseDataBaseInformation.class);
                            fraghometheatre.add(fb.getFragment());
                            freqhometheatre.add(fb.getFrequency());
                            mainFramehometheatre.add(fb.getMain_frame());
                        } catch (Exception e) {
                            FireBaseDataBaseInformationInt fbInt = snapshot1.getValue(FireBaseDataBaseInformationInt.class);
                            fraghometheatre.add(fbInt.getFragment());
                            freqhometheatre.add(String.valueOf(fbInt.getFrequency()));
                            mainFramehometheatre.add(fbInt.getMain_frame());
                        }
                    }

                    // True only when the node had no children. The model-name request screen is
                    // opened, but the code below still runs and installs an adapter with no pages.
                    if ((fraghometheatre.size() == 0) && (freqhometheatre.size() == 0) && (mainFramehometheatre.size() == 0)) {
                        Intent launchIntent = new Intent(HomeTheatreActivityFragment.this, ProvideDeviceHomeTheatreModelName.class);

                        startActivity(launchIntent);

                        Log.v("not found>>>>>>>>>", "Data not found");
                    }

                    progressDialog.hide();
                    progressDialog.dismiss();

                    vpPager = findViewById(R.id.vpPager);
                    tabLayout = findViewById(R.id.pager_header);

                    // Read before the adapter is replaced, since setting a new adapter resets the
                    // pager.
                    pagerPosition = vpPager.getCurrentItem();

                    // A new adapter is built on every callback because the lists were refilled in
                    // place.
                    adapterViewPager = new HomeTheatrePagerAdapter(getSupportFragmentManager(), fraghometheatre, freqhometheatre, mainFramehometheatre, model, device);
                    vpPager.setAdapter(adapterViewPager);
                    tabLayout.setupWithViewPager(vpPager);

                    if(onetimeCheck){
                        Log.v(">>>>>>>>Postion",fragmentPosition);
                        // parseInt needs a numeric string; fragmentPosition defaults to "0" when
                        // null.
                        vpPager.setCurrentItem(Integer.parseInt(fragmentPosition), true);
                        onetimeCheck=false;

                    }


                }


                // On a read error the failure is logged and the loading dialog closed.
                @Override
                public void onError(ReadError error) {
                    // Failed to read value
                    Log.v("TAG>>>>>>>>>>", "Failed to read value.", error.toException());
                    progressDialog.dismiss();
                }
            });


        } else {
            noConnectionDialog();


        }

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so both checks are
        // needed.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Writes null under the empty-string key of the "Activity" preferences, which removes it.
     * MainActivity.queryRemotes reads and logs that same key.
     */
    public void ActivityNull() {
        SharedPreferences sharedpreferences;
        sharedpreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("", null);
        editor.apply();
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. "Wifi Settings" opens the
     * system settings and leaves this screen beneath it; "Cancel" starts MainActivity.
     */
    public void noConnectionDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(HomeTheatreActivityFragment.this);
        builder.setTitle("Network error");
        builder.setCancelable(false);
        builder.setMessage("There seems to be a connection problem. Please check your network connection and try again");
        builder.setPositiveButton("Wifi Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent launchIntent = new Intent(HomeTheatreActivityFragment.this, MainActivity.class);
                startActivity(launchIntent);

            }
        });
        builder.show();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; a new MainActivity is then started.
        super.onBackPressed();
        Intent myIntent = new Intent(HomeTheatreActivityFragment.this, MainActivity.class);
        ActivityNull();

        startActivity(myIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists must exist before HomeTheatreCheckDatabaseFirebase, because its listener
        // clears and fills them.
        fraghometheatre = new ArrayList<>();
        freqhometheatre = new ArrayList<>();
        mainFramehometheatre = new ArrayList<>();
        setContentView(R.layout.power_activity_fragment);
        ActivitySetup.apply(this);
        // First creation: values come from the intent. With no extras, model is null, device stays
        // null and no page jump is requested.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                model = null;
            } else {
                model = extras.getString("STRING_I_NEED");
                device = extras.getString("STRING_I_NEED_FOR_DEVICES");
                fragmentPosition = extras.getString("STRING_I_NEED_FOR_LAST_FRAGMENT");
                onetimeCheck=true;
            }
        } else {
            // Recreation: reads back the three values stored by onSaveInstanceState under the same
            // keys as the extras.
            model = (String) savedInstanceState.getSerializable("STRING_I_NEED");
            device = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
            fragmentPosition = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_LAST_FRAGMENT");
            onetimeCheck=true;
        }

        if(fragmentPosition==null){
            fragmentPosition="0";
        }

        HomeTheatreCheckDatabaseFirebase();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("STRING_I_NEED", model);
        outState.putSerializable("STRING_I_NEED_FOR_DEVICES", device);
        // The current page is stored as a string, e.g. page 2 becomes "2", so onCreate treats it
        // like the extra.
        outState.putSerializable("STRING_I_NEED_FOR_LAST_FRAGMENT", "" + ((ViewPager) findViewById(R.id.vpPager)).getCurrentItem());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myRef is null when onCreate found no network; otherwise the listener is detached so no
        // callback reaches a destroyed activity.
        if (myRef != null) {
            myRef.removeValueListener(valueListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();



    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each time the screen stops, every row of the local "power" table is deleted.
        mDbHelper = new DatabaseHelper(this);
        db = mDbHelper.getWritableDatabase();
        String sql = "delete from " + "power" ;
        db.execSQL(sql);
        db.close();
    }

    /**
     * offset counts from the current page; it is not an absolute index.
     */
    public void setCurrentItem(int offset, boolean smoothScroll) {

        // With the pager on page 2, offset -1 moves to page 1 and offset 1 moves to page 3.
        vpPager.setCurrentItem(vpPager.getCurrentItem() + offset, smoothScroll);
    }
}
