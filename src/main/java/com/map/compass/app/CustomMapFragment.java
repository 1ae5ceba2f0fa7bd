package com.map.compass.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * The map fragment of the main screen. Its view is wrapped in a MapWrapperLayout, so the end of
 * every user touch on the map reaches MainActivity.onUpdateMapAfterUserInterection.
 */
public class CustomMapFragment extends SupportMapFragment {
    private View mOriginalContentView;
    private MapWrapperLayout mMapWrapperLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        mOriginalContentView = super.onCreateView(inflater, parent, savedInstanceState);
        mMapWrapperLayout = new MapWrapperLayout(getActivity());
        mMapWrapperLayout.addView(mOriginalContentView);
        return mMapWrapperLayout;
    }
}
