/*
 * Binds a cursor of saved locations to item_history rows. newView only inflates the layout, and
 * bindView reads latitude, longitude, address, time, favorite flag and id by column name. It
 * formats the coordinates in degrees and alternates the row background by cursor position. A tap
 * on the favorite button is forwarded to the enclosing ListView as an item click at the stored
 * position, so click handling lives in that list's item-click listener.
 */
package com.map.compass.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.CursorAdapter;

import com.map.compass.app.R;
import com.map.compass.model.MyDataBase;
import com.map.compass.utils.Utilitys;

public class HistoryAdapter extends CursorAdapter {
    private final String TAG ="HistoryAdapter";
    private LayoutInflater mInflater;
    private Context context;
    private Cursor cursor;
    public HistoryAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        this.context=context;
        this.cursor=c;
        mInflater= LayoutInflater.from(context);
    }

    private static class ViewHolder{
        View rootView;
        TextView latLongTv;
        TextView addressTv;
        TextView timeTv;
        ImageButton favoriteBtn;
    }

    /**
     * Runs for every bind, including recycled views, so the holder, the tag and the listener are
     * all set again for the current cursor row.
     */
    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {

        final ViewHolder holder=new ViewHolder();

        holder.rootView=view.findViewById(R.id.root_view);
        holder.latLongTv=view.findViewById(R.id.lat_long_tv);
        holder.addressTv=view.findViewById(R.id.address_tv);

        holder.timeTv=view.findViewById(R.id.time_tv);
        holder.favoriteBtn=view.findViewById(R.id.favorite_btn);
        // The position is stored on the button because the click handler runs later, after the
        // cursor has moved, and must still report this row.
        holder.favoriteBtn.setTag(cursor.getPosition());


        // Forwards the tap as an item click on the parent ListView, passing the button as the view
        // and 0 as the id; this relies on the row's direct parent being that ListView.
        holder.favoriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListView) view.getParent()).performItemClick(v, (int)v.getTag(), 0);
            }
        });

        // Latitude and longitude are read as strings and parsed with Double.valueOf below, so a
        // null or non-numeric value throws when the text is formatted.
        String latitude =cursor.getString(cursor.getColumnIndex(MyDataBase.latitude));
        final String longtitude=cursor.getString(cursor.getColumnIndex(MyDataBase.longitude));
        String address=cursor.getString(cursor.getColumnIndex(MyDataBase.address_name));
        String time=cursor.getString(cursor.getColumnIndex(MyDataBase.time_record));
        int favorite=cursor.getInt(cursor.getColumnIndex(MyDataBase.favorite));
        int id=cursor.getInt(cursor.getColumnIndex(MyDataBase.stt));

        // Only a stored value of exactly 1 shows the red icon; any other value shows grey.
        holder.favoriteBtn.setImageResource(favorite==1?R.drawable.ic_favorite_red:R.drawable.ic_favorite_grey);

        holder.latLongTv.setText(Utilitys.getFormattedLocationInDegree(context, Double.valueOf(latitude) , Double.valueOf(longtitude), false));
        holder.addressTv.setText(address);
        holder.timeTv.setText(time);

        // Even cursor positions get save_bg_1 and odd ones save_bg_2, so rows 0, 2 and 4 share one
        // background.
        holder.rootView.setBackground(ContextCompat.getDrawable(context,cursor.getPosition()%2==0?R.drawable.save_bg_1:R.drawable.save_bg_2));

    }

    /**
     * Only inflates the layout; CursorAdapter calls bindView afterwards to fill in the content.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(R.layout.item_history,parent,false);
    }
}
