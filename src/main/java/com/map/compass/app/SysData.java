package com.map.compass.app;

import androidx.viewpager.widget.ViewPager;

import com.map.compass.model.MyDataBase;

/**
 * What a HistoryFragment asks of the screen that holds it.
 */
public interface SysData {

    MyDataBase getDatabase();

    /**
     * Refreshes every list shown by the screen.
     */
    void updateFragments();

    ViewPager getViewPager();

    /**
     * Returns the chosen place to the map screen.
     */
    void searchNotify(double lat, double lng);
}
