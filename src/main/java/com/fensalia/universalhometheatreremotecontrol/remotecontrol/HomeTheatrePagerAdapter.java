/*
 * Feeds a ViewPager with one PowerFragment per remote. Page i takes its name, frequency and
 * durations from index i of three parallel lists, and every page gets the same device. The lists
 * are held by reference, so they must stay the same length and unchanged while the adapter is in
 * use.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per remote of the model: index i of the three lists describes page i.
 */
public class HomeTheatrePagerAdapter extends FragmentPagerAdapter {
    ArrayList<String> fragments, frequencies, mainFrames;
    String device;

    public HomeTheatrePagerAdapter(FragmentManager fragmentManager, ArrayList<String> fragments, ArrayList<String> frequencies, ArrayList<String> mainFrames, String model, String device) {
        super(fragmentManager);
        this.fragments = fragments;
        this.frequencies = frequencies;
        this.mainFrames = mainFrames;
        this.device = device;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return PowerFragment.newInstance(fragments.get(i), frequencies.get(i), mainFrames.get(i), device);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // The remote's name doubles as the tab title, so tab 0 shows fragments.get(0).
        return fragments.get(i);
    }
}
