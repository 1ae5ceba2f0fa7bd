/*
 * Builds the rows of a fixed navigation drawer list from three static tables indexed by position,
 * holding the row type, the string resource and the icon resource. getView picks a layout for each
 * row type, reuses convertView through a ViewHolder stored as its tag, and then fills in text and
 * icon. One special row is hidden when the stored pro flag is set, unless the ad_debug resource is
 * true. The trailing empty row takes its height from marginBottom. refreshLeftMenu and
 * setMarginBottom invalidate the data set so the list rebinds rows with the current preference and
 * margin.
 */
package com.map.compass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.map.compass.app.MainActivity;
import com.map.compass.app.R;
import com.map.compass.model.MySharedPreferences;

public class DrawerListAdapter extends BaseAdapter {
    private final String TAG = "DrawerListAdapter";
    /**
     * Row type codes; each value used in TYPE_AT_POSITION must be below TOTAL, because
     * getViewTypeCount returns TOTAL and the list uses these codes as recycling bucket indices.
     */
    private static final int ID_TEXT_SEPARATOR = 0;
    private static final int ID_DIVIDER = 1;
    private static final int ID_ITEM = 2;
    private static final int ID_SMALL_ITEM = 3;
    private static final int ID_EMPTY = 4;
    private static final int ID_UNIT_CONFIG = 5;
    private static final int ID_ITEM_SPECIAL = 6;
    private static final int TOTAL = 7;
    /**
     * Height applied to the trailing empty row's text view; it starts at 0, so that row has no
     * height until setMarginBottom is called.
     */
    private int marginBottom = 0;
    /**
     * Row type per position, and its length is the row count; STRING_AT_POSITION and
     * ICON_AT_POSITION must match it in length and order. For example, position 10 is
     * ID_ITEM_SPECIAL, paired with remove_ad_title and ic_flower.
     */
    private static final int[] TYPE_AT_POSITION = new int[]{ID_TEXT_SEPARATOR, ID_ITEM, ID_DIVIDER,
            ID_ITEM, ID_ITEM, ID_ITEM, ID_ITEM, ID_DIVIDER, ID_ITEM, ID_TEXT_SEPARATOR, ID_ITEM_SPECIAL, ID_SMALL_ITEM, ID_SMALL_ITEM, ID_ITEM, ID_SMALL_ITEM, ID_EMPTY};
    /**
     * A 0 entry marks a divider or empty row, and those row types never call setText, so the 0 is
     * never used as a resource.
     */
    private static final int[] STRING_AT_POSITION = new int[]{R.string.app_name,
            R.string.map_type, 0,
            R.string.share_my_location,
            R.string.history,
            R.string.measure_map,
            R.string.compass, 0,
            R.string.setting, R.string.more,
            R.string.remove_ad_title,
            R.string.send_feedback,
            R.string.check_update,
            R.string.annotation,
            R.string.moreapps, 0};
    /**
     * A 0 entry falls only on separator, divider and empty rows; the item branch also skips
     * setImageResource when it sees 0.
     */
    private static final int[] ICON_AT_POSITION = new int[]{0, R.drawable.ic_map_setting, 0,
            R.drawable.pin_4_map,
            R.drawable.ic_history,
            R.drawable.ic_meaure,
            R.drawable.ic_compass, 0,
            R.drawable.ic_setting_2, 0,
            R.drawable.ic_flower,
            R.drawable.ic_email_2,
            R.drawable.ic_like_black,
            R.drawable.ic_help,
            R.drawable.ic_store,
            0
    };
    /**
     * Hosting activity, used as the Context for inflation, colors, resources and preferences.
     */
    private final MainActivity map;
    private final LayoutInflater mInflater;

    public DrawerListAdapter(MainActivity map) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.map = map;
        mInflater = (LayoutInflater) map.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return TYPE_AT_POSITION.length;
    }

    /**
     * Rows carry no data object, so callers work from the position, which getItemId also returns.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Must cover every code in TYPE_AT_POSITION (0 to 6 here), since the list keeps one recycling
     * heap per view type.
     */
    public int getViewTypeCount() {
        return TOTAL;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_AT_POSITION[position];
    }

    /**
     * Ids are the positions themselves, and they stay stable because the row tables are static.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * The list hands back a convertView only for a row of the same view type, so casting its tag
     * to ViewHolder matches the layout chosen for this position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = null;
        ViewHolder holder;
        switch (getItemViewType(position)) {
            case ID_TEXT_SEPARATOR:
                if (convertView == null) {
                    holder = new ViewHolder();
                    // Inflate a new view
                    rowView = mInflater.inflate(R.layout.listitem_separator, parent, false);
                    holder.titleText = rowView.findViewById(R.id.separator);
                    rowView.setTag(holder);
                } else {
                    rowView = convertView;
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.titleText.setText(STRING_AT_POSITION[position]);
                break;
            case ID_ITEM:
            case ID_SMALL_ITEM:
            case ID_ITEM_SPECIAL:
                if (convertView == null) {
                    holder = new ViewHolder();
                    // Inflate a new view
                    switch (getItemViewType(position)){
                        case ID_ITEM:
                            rowView = mInflater.inflate(R.layout.listitem_item, parent, false);
                            holder.titleText = rowView.findViewById(R.id.item);
                            holder.iconImg = rowView.findViewById(R.id.icon_img);
                            break;
                        case ID_ITEM_SPECIAL :
                            rowView = mInflater.inflate(R.layout.listitem_item, parent, false);
                            holder.titleText = rowView.findViewById(R.id.item);
                            holder.titleText.setTextColor(ContextCompat.getColor(map, R.color.pro_text));
                            holder.iconImg = rowView.findViewById(R.id.icon_img);
                            break;
                        case ID_SMALL_ITEM:
                            rowView = mInflater.inflate(R.layout.listitem_small_item, parent, false);
                            holder.titleText = rowView.findViewById(R.id.smallitem);
                            holder.iconImg = rowView.findViewById(R.id.icon_img);
                            break;
                        default:
                            rowView = null;
                    }

                    rowView.setTag(holder);
                } else {
                    rowView = convertView;
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.titleText.setText(STRING_AT_POSITION[position]);
                if (ICON_AT_POSITION[position] != 0)
                    holder.iconImg.setImageResource(ICON_AT_POSITION[position]);
                // Visibility is decided on every bind. The stored pro flag hides the row, but
                // ad_debug forces it visible. If neither applies, the row keeps the visibility the
                // view already had.
                if(getItemViewType(position)==ID_ITEM_SPECIAL){
                    if(MySharedPreferences.getInstance(map).getProVersion()) {
                        rowView.setVisibility(View.GONE);
                    }
                    if (map.getResources().getBoolean(R.bool.ad_debug)) {
                        rowView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Dividers have no content that depends on position, so the cached view is returned
            // unchanged.
            case ID_DIVIDER:
                if (convertView == null) {
                    holder = new ViewHolder();
                    // Inflate a new view
                    rowView = mInflater.inflate(R.layout.listitem_divider, parent, false);
                    holder.iconImg = rowView.findViewById(R.id.divider_img);
                    rowView.setTag(holder);
                } else {
                    rowView = convertView;
                    holder = (ViewHolder) convertView.getTag();
                }
                break;
            case ID_EMPTY:
                if (convertView == null) {
                    holder = new ViewHolder();
                    // Inflate a new view
                    rowView = mInflater.inflate(R.layout.listitem_empty, parent, false);
                    holder.titleText = rowView.findViewById(R.id.empty);
                    rowView.setTag(holder);
                } else {
                    rowView = convertView;
                    holder = (ViewHolder) convertView.getTag();
                }
                // Sets the filler row to exactly marginBottom pixels, for example 0 before
                // setMarginBottom has been called.
                holder.titleText.setHeight(marginBottom);
                break;
        }
        return rowView;
    }

    public void refreshLeftMenu() {
        // Invalidating makes the list rebuild its rows, so getView reads the pro flag again for
        // the special row.
        notifyDataSetInvalidated();
    }

    /**
     * Stores the new height and invalidates, so the empty row is rebound with it.
     */
    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        notifyDataSetInvalidated();
    }

    /**
     * Child views cached in each row's tag; fields that a row type doesn't use stay null.
     */
    public static class ViewHolder {
        public TextView titleText;
        public ImageView iconImg;
    }
}
