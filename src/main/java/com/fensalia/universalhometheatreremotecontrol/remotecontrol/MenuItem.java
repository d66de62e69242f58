/*
 * Immutable list entry, read by RemoteListAdapter for display and by click handlers for the
 * activity to start.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

/**
 * One list entry: its title, its icon (0 for none) and the activity that a click opens.
 */
public class MenuItem {
    private final String title;
    private final int imageId;
    private final Class activityClass;

    public MenuItem(String title, int imageId, Class activityClass) {
        this.title = title;
        this.imageId = imageId;
        this.activityClass = activityClass;
    }

    /**
     * Entries built this way have imageId 0, which RemoteListAdapter passes to setImageResource
     * when the layout has an icon view.
     */
    public MenuItem(String title, Class activityClass) {
        this(title, 0, activityClass);
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }

    public Class getActivityClass() {
        return activityClass;
    }
}
