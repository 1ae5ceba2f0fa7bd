package com.map.compass.quick_action;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of actions with the listeners that answer them. Items added at TOP come first, then the
 * BOTTOM ones, each group in the order added.
 */
public class QuickAction {
    public enum Position {
        TOP, BOTTOM
    }

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final int orientation;
    private final List<ActionItem> topItems = new ArrayList<>();
    private final List<ActionItem> bottomItems = new ArrayList<>();
    private OnActionItemClickListener onActionItemClickListener;
    private OnDismissListener onDismissListener;

    /**
     * @param orientation 1 for a vertical list, 0 for a horizontal one
     */
    public QuickAction(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    public void addActionItem(ActionItem item, Position position) {
        if (position == Position.TOP) {
            topItems.add(item);
        } else {
            bottomItems.add(item);
        }
    }

    /**
     * @param index position in the shown list
     */
    public ActionItem getActionItem(int index) {
        List<ActionItem> items = getItems();
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.onActionItemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    private List<ActionItem> getItems() {
        List<ActionItem> items = new ArrayList<>(topItems);
        items.addAll(bottomItems);
        return items;
    }
}
