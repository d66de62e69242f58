/*
 * Builds the list of home theatre models from the string array resource and starts the chosen
 * model's remote activity. The device string arrives in the extra "STRING_I_NEED" and is passed on
 * unchanged as "STRING_I_NEED_FOR_DEVICES", next to the clicked model's title under
 * "STRING_I_NEED". Every entry has no icon and opens HomeTheatreActivityFragment.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.fensalia.universalhometheatreremotecontrol.R;

import java.util.ArrayList;

/**
 * Lists the home theatre models. A click opens the model's remotes for the device in
 * "STRING_I_NEED".
 */
public class DevicesList extends AppCompatActivity {
    /**
     * Filled in array order in onCreate, and read by list position in the click handler, so list
     * positions and indexes here always match.
     */
    ArrayList<MenuItem> modelItems = new ArrayList<>();
    String device;

    /**
     * MainActivity finished itself when it opened this list, so it is started again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the home menu layout, whose list has the id gridview.
        setContentView(R.layout.activity_main);
        device = getIntent().getStringExtra("STRING_I_NEED");
        for (String model : getResources().getStringArray(R.array.home_theatre_models)) {
            modelItems.add(new MenuItem(model, HomeTheatreActivityFragment.class));
        }
        ListView listView = findViewById(R.id.gridview);
        listView.setAdapter(new RemoteListAdapter(this, modelItems, R.layout.item_remotelist));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // The intent carries the clicked model's title, not its index.
                Intent launchIntent = new Intent(DevicesList.this, modelItems.get(position).getActivityClass());
                launchIntent.putExtra("STRING_I_NEED", modelItems.get(position).getTitle());
                launchIntent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                startActivity(launchIntent);
            }
        });
    }
}
