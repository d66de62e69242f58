/*
 * Holds one remote record read from the cloud database: its name, its carrier frequency as text
 * and its comma-separated durations. It has only getters and the default constructor.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

/**
 * One remote in the cloud database whose frequency is stored as a string.
 */
public class FireBaseDataBaseInformation {
    private String fragment;
    private String frequency;
    private String main_frame;

    public String getFragment() {
        return fragment;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getMain_frame() {
        return main_frame;
    }
}
