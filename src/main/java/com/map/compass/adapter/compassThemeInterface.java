/*
 * Callback that passes the index of a selected compass theme.
 */
package com.map.compass.adapter;

public interface compassThemeInterface {
    void indexCompassTheme(int index);
}
