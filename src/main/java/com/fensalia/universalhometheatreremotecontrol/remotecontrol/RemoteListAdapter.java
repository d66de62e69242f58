/*
 * Binds MenuItems to rows of whichever item layout the caller names, and reuses recycled row views
 * instead of inflating new ones. The layout must contain a title view; the icon view is optional.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensalia.universalhometheatreremotecontrol.R;

import java.util.ArrayList;

/**
 * Shows MenuItems in the given item layout: the title, and the icon where the layout has one.
 */
public class RemoteListAdapter extends ArrayAdapter<MenuItem> {
    private final int layout;

    public RemoteListAdapter(Context context, ArrayList<MenuItem> items, int layout) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already holds the layout's views, so only their contents are reset.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ((TextView) view.findViewById(R.id.title)).setText(getItem(position).getTitle());
        ImageView icon = view.findViewById(R.id.icon);
        // Layouts without an icon view skip the image instead of failing.
        if (icon != null) {
            icon.setImageResource(getItem(position).getImageId());
        }
        return view;
    }
}
