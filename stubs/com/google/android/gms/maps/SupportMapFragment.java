// Stand-in for the Google Maps SDK's SupportMapFragment (the SDK is a renderer, not had here): an
// AndroidX fragment whose view is a plain empty FrameLayout; getMapAsync hands its one GoogleMap
// to the callback, posted on the main thread.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Must be called on the main thread while the fragment is attached. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        if (map == null) {
            map = new GoogleMap(requireContext());
        }
        final GoogleMap readyMap = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(readyMap));
    }
}
