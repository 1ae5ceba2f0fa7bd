package com.map.compass.object;

import com.google.android.gms.maps.model.LatLng;

/**
 * One place found by a search: its position and the address text that names it.
 */
public class SearchResult {
    private LatLng position;
    private String address;

    public SearchResult(LatLng position, String address) {
        this.position = position;
        this.address = address;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getAddress() {
        return address;
    }
}
