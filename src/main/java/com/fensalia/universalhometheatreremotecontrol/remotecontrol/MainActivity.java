/*
 * Home menu of the app. onCreate copies and opens the local database, then fills a list with four
 * entries. The second entry's label carries the number of rows in fragment_menu_name. Tapping an
 * entry starts that entry's activity and finishes this one; the Home Theatre entry also passes
 * "HomeTheater" as STRING_I_NEED.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.fensalia.universalhometheatreremotecontrol.R;

import java.util.ArrayList;

import localdb.DatabaseHelper;

public class MainActivity extends AppCompatActivity {

    ArrayList<MenuItem> menuItems;
    Cursor cursor;
    Intent launchIntent;
    SQLiteDatabase database;
    DatabaseHelper dbHelper;
    /**
     * False until the first back press; reset only when a new instance is built.
     */
    private boolean exitPending;
    int remoteCount;

    public MainActivity() {
        menuItems = new ArrayList<>();
        exitPending = false;
        remoteCount = 0;
    }

    /**
     * Logs the "Activity" preference value that HomeTheatreActivityFragment.ActivityNull clears.
     * It also queries the local "remote" table, but the cursor is closed without reading any row.
     */
    public void queryRemotes(){
        SharedPreferences sharedPreferences;
        sharedPreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
        String a= sharedPreferences.getString("", null);

        Log.v("MainActivity","This is the Activity " + a);

        dbHelper = new DatabaseHelper(MainActivity.this);
        database  = dbHelper.getReadableDatabase();
        String[] columns = {"_id", "frequency", "main_frame" };
        Cursor cursor = database.query("remote" ,columns, "_ID", null, null, null, null);
        database.close();
        cursor.close();
    }

    /**
     * Counts the rows of fragment_menu_name and returns the count as text; three saved rows give
     * "3", shown as "(3) Saved Remotes". The count is taken once in onCreate and is not refreshed
     * later.
     */
    public String countSavedRemotes() {
        dbHelper = new DatabaseHelper(MainActivity.this);
        database = dbHelper.getReadableDatabase();
        String[] columns = {"_id", "remote_fragment","device"};
        cursor = database.query("fragment_menu_name" ,columns, "_ID", null, null, null, null);
        remoteCount = cursor.getCount();
        database.close();
        cursor.close();
        return String.valueOf(remoteCount);
    }

    /**
     * Every press sends the task to the background. The first press only sets exitPending; a later
     * press on the same instance finishes it.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
        if (exitPending) {
            finish();
        } else {
            exitPending = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        /*To create local database*/
        DatabaseCopier databaseCopier =  DatabaseCopier.getInstance(this);
        databaseCopier.createDatabase();
        databaseCopier.openDatabase();
        queryRemotes();
        // The adapter receives the menuItems list itself before the items are added; they still
        // show because the list is shared and notifyDataSetChanged follows setAdapter.
        RemoteListAdapter arrayAdapter = new RemoteListAdapter(MainActivity.this, menuItems, R.layout.grade_dvd);
        ListView gridview = findViewById(R.id.gridview);
        menuItems.add(new MenuItem("Home Theatre Models     ",R.drawable.hometheater,DevicesList.class));

        menuItems.add(new MenuItem("("+countSavedRemotes()+") Saved Remotes",R.drawable.ic_settings_remote_black_24dp,MyRemoteListHomeTheatre.class));

        menuItems.add(new MenuItem("Privacy       ",R.drawable.ic_data_usage_black_24dp,HomeTheatrePrivacyPolicy.class));
        menuItems.add(new MenuItem("Info           ",R.drawable.ic_label_black_24dp,ProcesstoUseHomeTheatre.class));


        gridview.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                launchIntent = new Intent(MainActivity.this, menuItems.get(position).getActivityClass());

                // The Home Theatre entry is found by its image id rather than by its position.
                if (menuItems.get(position).getImageId()==R.drawable.hometheater){
                    launchIntent.putExtra("STRING_I_NEED", "HomeTheater");

                }
                Log.v(">>>>>>>>device",menuItems.get(position).getTitle());

                startActivity(launchIntent);

                // This menu finishes; screens such as MyRemoteListHomeTheatre start a new
                // MainActivity on back.
                finish();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }



}
