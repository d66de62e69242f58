/*
 * Shows one saved remote and sends its code when Power is pressed. onCreate turns the list
 * position in "STRING_I_NEED" into a row of fragment_menu_name and reads that row's name for the
 * title. It then looks up the code in remote under the same _id, the pairing that
 * PowerFragment.saveRemote writes.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fensalia.universalhometheatreremotecontrol.R;

import localdb.DatabaseHelper;

/**
 * A saved remote. "STRING_I_NEED" is its position in MyRemoteListHomeTheatre's list, which shows
 * the last row first, so "0" is the newest.
 */
public class FragLoadingTempletedActivity extends AppCompatActivity {
    /**
     * Kept in fields because the click handler runs after the cursors and database are closed.
     */
    String frequency, mainFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_remote);
        // A missing or non-numeric extra throws NumberFormatException here.
        int position = Integer.parseInt(getIntent().getStringExtra("STRING_I_NEED"));
        SQLiteDatabase database = new DatabaseHelper(this).getReadableDatabase();
        String[] columns = {"_id", "remote_fragment"};
        Cursor cursor = database.query("fragment_menu_name", columns, "_ID", null, null, null, null);
        // Rows are counted from the end. With 2 rows, position 0 reads index 1, the newest, and
        // position 1 reads index 0.
        cursor.moveToPosition(cursor.getCount() - 1 - position);
        ((TextView) findViewById(R.id.title)).setText(cursor.getString(1));
        // The _id of the name row selects the code row saved with it.
        Cursor code = database.query("remote", new String[]{"frequency", "main_frame"}, "_id = ?", new String[]{cursor.getString(0)}, null, null, null);
        code.moveToFirst();
        frequency = code.getString(0);
        mainFrame = code.getString(1);
        code.close();
        cursor.close();
        database.close();
        findViewById(R.id.power).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PowerFragment.transmit(FragLoadingTempletedActivity.this, frequency, mainFrame);
            }
        });
    }
}
