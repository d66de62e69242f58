/*
 * Shows one candidate remote on a pager page. It is built through newInstance, so its name,
 * frequency, durations and device survive in the arguments Bundle when the fragment is recreated.
 * Power passes the frequency and durations to transmit, which parses them and hands them to the
 * platform's ConsumerIrManager. transmit is static, so FragLoadingTempletedActivity reuses it for
 * saved remotes. The save button writes the remote into two tables through saveRemote and then
 * starts SettingUpHomeTheatre.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fensalia.universalhometheatreremotecontrol.R;

import localdb.DatabaseHelper;

/**
 * One remote to try: Power sends its code, Next moves to the following remote and "It works" saves
 * it to the saved remotes.
 */
public class PowerFragment extends Fragment {

    /**
     * Values go into arguments rather than constructor fields, because the system recreates
     * fragments through the no-argument constructor and restores only the arguments.
     */
    public static PowerFragment newInstance(String fragment, String frequency, String mainFrame, String device) {
        Bundle args = new Bundle();
        args.putString("fragment", fragment);
        args.putString("frequency", frequency);
        args.putString("main_frame", mainFrame);
        args.putString("device", device);
        PowerFragment powerFragment = new PowerFragment();
        powerFragment.setArguments(args);
        return powerFragment;
    }

    /**
     * Sends a code: frequency is the carrier in Hz, mainFrame the on/off durations in microseconds
     * separated by commas. Without an emitter a toast says so.
     */
    static void transmit(Context context, String frequency, String mainFrame) {
        // getSystemService returns null when the service is missing, and the next check covers
        // that as well as phones without an emitter.
        ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        if (irManager == null || !irManager.hasIrEmitter()) {
            Toast.makeText(context, "No IR emitter on this phone", Toast.LENGTH_SHORT).show();
            return;
        }
        // "9000, 4500,560,560" splits into four pieces, which are trimmed and parsed to {9000,
        // 4500, 560, 560}. A non-numeric piece throws NumberFormatException before anything is
        // sent.
        String[] durations = mainFrame.split(",");
        int[] pattern = new int[durations.length];
        for (int i = 0; i < durations.length; i++) {
            pattern[i] = Integer.parseInt(durations[i].trim());
        }
        // " 38000" trims and parses to a carrier of 38000 Hz.
        irManager.transmit(Integer.parseInt(frequency.trim()), pattern);
    }

    /**
     * The name and device go to fragment_menu_name and the code to remote under the same _id.
     */
    private void saveRemote(Bundle args) {
        SQLiteDatabase db = new DatabaseHelper(getActivity()).getWritableDatabase();
        ContentValues name = new ContentValues();
        name.put("remote_fragment", args.getString("fragment"));
        name.put("device", args.getString("device"));
        ContentValues code = new ContentValues();
        // insert returns the new row id, or -1 on failure, and that id becomes the code row's _id,
        // so the two rows stay paired.
        code.put("_id", db.insert("fragment_menu_name", null, name));
        code.put("frequency", args.getString("frequency"));
        code.put("main_frame", args.getString("main_frame"));
        db.insert("remote", null, code);
        db.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.power_fragment, container, false);
        // Held final so the click handlers can read it later.
        final Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("fragment"));
        view.findViewById(R.id.power).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transmit(getActivity(), args.getString("frequency"), args.getString("main_frame"));
            }
        });
        // Casts the host to HomeTheatreActivityFragment, so any other host throws
        // ClassCastException, then asks it for page 1 with a smooth scroll.
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeTheatreActivityFragment) getActivity()).setCurrentItem(1, true);
            }
        });
        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRemote(args);
                // saveRemote writes and closes the database synchronously, so the rows exist
                // before the next screen starts.
                startActivity(new Intent(getActivity(), SettingUpHomeTheatre.class));
            }
        });
        return view;
    }
}
