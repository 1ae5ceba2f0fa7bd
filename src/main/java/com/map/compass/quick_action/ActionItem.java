package com.map.compass.quick_action;

import android.graphics.drawable.Drawable;

/**
 * One action of a QuickAction: an id, a title and an icon.
 */
public class ActionItem {
    private int actionId;
    private String title;
    private Drawable icon;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId() {
        return actionId;
    }
}
