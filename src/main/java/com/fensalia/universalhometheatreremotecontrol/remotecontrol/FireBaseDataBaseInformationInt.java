/*
 * Holds the same three fields as FireBaseDataBaseInformation, except that frequency is an int, for
 * records whose frequency is stored as a number rather than text.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

/**
 * One remote in the cloud database whose frequency is stored as a number.
 */
public class FireBaseDataBaseInformationInt {
    private String fragment;
    private int frequency;
    private String main_frame;

    public String getFragment() {
        return fragment;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getMain_frame() {
        return main_frame;
    }
}
