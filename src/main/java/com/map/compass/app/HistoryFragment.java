/*
 * Shows one page of saved locations as a list backed by a database cursor: all history when the
 * index is 0, favorites when it is 1. newInstance stores the index, onCreate reads it back, and
 * onAttach takes the host activity as SysData, which onViewCreated needs in order to build the
 * adapter. Tapping a row either toggles its favorite flag or sends its coordinates to the
 * activity, and the clear button wipes history at once or wipes favorites after a confirmation
 * dialog. update and updateSearchQuery both re-run the query with the current search key and swap
 * the adapter's cursor.
 */
package com.map.compass.app;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.map.compass.adapter.HistoryAdapter;
import com.map.compass.model.MyDataBase;
import com.map.compass.object.HistoryObject;
import com.map.compass.utils.Utilitys;

import java.util.Observable;
import java.util.Observer;

public class HistoryFragment extends Fragment implements Observer {

    private static final String ARG_HISTORY = "ARG_HISTORY";

    public HistoryFragment() {
    }

    private Context context;
    private ListView history;
    private Button clearHistory;
    /**
     * Stays 0 when no arguments are given; a value of 1 selects the favorite queries and dialog,
     * and 0 selects the plain history button and delete.
     */
    private int fragmentIndex = 0;
    private HistoryAdapter historyAdapter;
    private SysData callback;
    /**
     * Starts empty and is only applied by notifyDataChanged, since onViewCreated loads with the
     * unfiltered queries.
     */
    private String searchKey = "";

    /**
     * Reads the row the cursor is positioned on; latitude and longitude are parsed from strings,
     * so a non-numeric value throws NumberFormatException.
     */
    private HistoryObject getHistoryItem(Cursor c) {

        String latitude = c.getString(c.getColumnIndex(MyDataBase.latitude));
        String longitude = c.getString(c.getColumnIndex(MyDataBase.longitude));
        String address_name = c.getString(c.getColumnIndex(MyDataBase.address_name));
        String time_record = c.getString(c.getColumnIndex(MyDataBase.time_record));
        int favorite = c.getInt(c.getColumnIndex(MyDataBase.favorite));
        int stt = c.getInt(c.getColumnIndex(MyDataBase.stt));
        return new HistoryObject(stt, time_record, address_name, Double.valueOf(latitude), Double.valueOf(longitude), favorite);
    }

    public static HistoryFragment newInstance(int index) {

        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_HISTORY, index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * changeCursor on a CursorAdapter closes the previous cursor. Any exception, such as a null
     * callback or adapter, is swallowed and leaves the list as it was.
     */
    private void notifyDataChanged() {

        try {
            historyAdapter.changeCursor(fragmentIndex == 1 ? callback.getDatabase().getHistoryFavoriteData(searchKey) : callback.getDatabase().getHistoryData(searchKey));
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            // If the activity is not a SysData, the ClassCastException is caught and callback
            // stays null, so the later callback calls will fail.
            callback = (SysData) getActivity();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentIndex = getArguments().getInt(ARG_HISTORY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_full, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        history = view.findViewById(R.id.action_history);
        historyAdapter = new HistoryAdapter(context, fragmentIndex == 1 ? callback.getDatabase().getHistoryFavoriteData() : callback.getDatabase().getHistoryData(), fragmentIndex);
        history.setAdapter(historyAdapter);
        LinearLayout emptyView = view.findViewById(R.id.empty_view);
        history.setEmptyView(emptyView);
        history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long ids) {

                // The adapter's item is its cursor moved to this position, so the row is read
                // before anything else changes it.
                HistoryObject historyObject = getHistoryItem((Cursor) historyAdapter.getItem(position));
                if (view.getId() == R.id.favorite_btn) {

                    // Flips 1 to 0 and 0 to 1; any other stored value becomes 1.
                    int newFavorite = historyObject.getFavorite() == 1 ? 0 : 1;
                    // Only when exactly one row was updated are the local object and both pages
                    // refreshed.
                    if (callback.getDatabase().updateFavoriteData(historyObject, newFavorite) == 1) {

                        historyObject.setFavorite(newFavorite);
                        callback.updateFragments();
                        // On the favorites page an unfavorited row disappears after the refresh,
                        // so a toast names the removed location in degrees.
                        if (fragmentIndex == 1 && newFavorite == 0) {
                            String location = Utilitys.getFormattedLocationInDegree(context, historyObject.getLatitude(), historyObject.getLongitude(), true);
                            Utilitys.showToast(
                                    context,
                                    getString(R.string.remove_favorite_item, location)
                                    , true);
                        }
                    }
                } else {
                    callback.searchNotify(historyObject.getLatitude(), historyObject.getLongitude());
                }
            }
        });

        clearHistory = view.findViewById(R.id.clear_history);
        clearHistory.setText(fragmentIndex == 0 ? R.string.clear_history : R.string.clear_favorite_history);
        clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (fragmentIndex == 0) {
                    // After deleting, the pager moves to page 1 before the fragments refresh.
                    callback.getDatabase().deleteHistory(true);
                    callback.getViewPager().setCurrentItem(1);
                    callback.updateFragments();
                } else {
                    // Deleting favorites asks for confirmation first; Cancel only closes the
                    // dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.dialog_title_delete_favorite)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    callback.getDatabase().deleteFavoriteHistory();
                                    callback.updateFragments();
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes this view's cursor; notifications are ignored until the view is made again.
        historyAdapter.changeCursor(null);
        historyAdapter = null;
    }

    @Override
    public void update(Observable observable, Object o) {

        // Notifications can arrive after onDestroyView has cleared the adapter, and then nothing
        // is re-queried.
        if (historyAdapter != null) {
            notifyDataChanged();
        }
    }

    /**
     * The key is stored before re-querying, so later update calls keep the same filter.
     */
    public void updateSearchQuery(String q) {

        searchKey = q;
        notifyDataChanged();
    }
}
