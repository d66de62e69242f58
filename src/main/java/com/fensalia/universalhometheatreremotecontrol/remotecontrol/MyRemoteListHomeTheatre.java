/*
 * Lists the saved remotes from the local fragment_menu_name table, newest row first. When the
 * table is empty, the list stays blank and the hint text and add button stay visible; the button
 * opens MainActivity. Tapping a remote starts FragLoadingTempletedActivity with the tapped list
 * position as STRING_I_NEED.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import android.content.Intent;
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

public class MyRemoteListHomeTheatre extends AppCompatActivity {
    Intent launchIntent;
    SQLiteDatabase database;
    DatabaseHelper dbHelper;
    RemoteListAdapter  adapter;
    Boolean loadedFlag=false;
    Boolean itemClicked=false;
    ArrayList<MenuItem> remoteItems;
    ArrayList remoteNames = new ArrayList();
    ArrayList remoteIds = new ArrayList();
    Boolean selectedFlag=false;
    @Override
    public void onBackPressed() {
        // Finishes this screen, then starts a new MainActivity.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Must run after loadSavedRemotes, since the adapter shows remoteItems as filled then.
     */
    private void setupAdapter() {
        adapter = new RemoteListAdapter(MyRemoteListHomeTheatre.this, remoteItems, R.layout.item_remotelist);
        ListView listView = findViewById(R.id.list_product);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                Log.v(">>>>classname",">>>>"+remoteItems.get(position).getActivityClass());

                itemClicked=true;
                launchIntent = new Intent(MyRemoteListHomeTheatre.this, FragLoadingTempletedActivity.class);
                // The position is the list position, not a row id. Because the list is reversed,
                // position 0 is the table's last row; the third item sends "2".
                launchIntent.putExtra("STRING_I_NEED", ""+position);


                startActivity(launchIntent);

            }
        });
    }
    /**
     * Walks the cursor backwards from its last row, so rows A, B, C give items C, B, A. With zero
     * rows nothing is added and the hint views are not hidden.
     */
    private void loadSavedRemotes() {
        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getWritableDatabase();

        String[] columns = {"_id", "remote_fragment",
                "device"};
        Cursor cursor = database.query("fragment_menu_name" ,columns, "_ID", null, null, null, null);
        if (cursor.getCount()>0) {
            findViewById(R.id.text).setVisibility(View.GONE);
            findViewById(R.id.add).setVisibility(View.GONE);
            cursor.moveToLast();
            remoteItems.add(new MenuItem(cursor.getString(cursor.getColumnIndexOrThrow("remote_fragment")), FragLoadingTempletedActivity.class));
            while (cursor.moveToPrevious()){
                remoteItems.add(new MenuItem(cursor.getString(cursor.getColumnIndexOrThrow("remote_fragment")), FragLoadingTempletedActivity.class));
            }
        }
        cursor.close();
        database.close();
    }
    public MyRemoteListHomeTheatre() {
        loadedFlag=false;
        itemClicked=false;
        remoteNames = new ArrayList();
        remoteIds = new ArrayList();
        selectedFlag=false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_remotelist);
        // The list must be created before loadSavedRemotes adds to it.
        remoteItems = new ArrayList<>();
        loadSavedRemotes();
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchIntent = new Intent(MyRemoteListHomeTheatre.this, MainActivity.class);
                startActivity(launchIntent);
            }
        });
        setupAdapter();

    }


    @Override
    public void onResume() {
        super.onResume();

    }



}
