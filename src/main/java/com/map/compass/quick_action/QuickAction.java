package com.map.compass.quick_action;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small popup list of actions shown under an anchor view. Items added at TOP come first, then
 * the BOTTOM ones, each group in the order added.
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
    private PopupWindow popupWindow;

    /**
     * @param orientation LinearLayout.VERTICAL (1) or LinearLayout.HORIZONTAL (0)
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

    public void show(View anchor) {
        dismiss();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(orientation == LinearLayout.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        List<ActionItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            final ActionItem item = items.get(i);
            final int pos = i;
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextColor(0xFF212121);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setOnClickListener(v -> {
                if (onActionItemClickListener != null) {
                    onActionItemClickListener.onItemClick(QuickAction.this, pos, item.getActionId());
                }
                dismiss();
            });
            list.addView(row);
        }
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private List<ActionItem> getItems() {
        List<ActionItem> items = new ArrayList<>(topItems);
        items.addAll(bottomItems);
        return items;
    }
}
