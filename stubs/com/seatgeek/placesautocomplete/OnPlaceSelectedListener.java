// Stand-in for the places-autocomplete library's OnPlaceSelectedListener (outside code, not
// served): told which suggestion the user chose.
package com.seatgeek.placesautocomplete;

import com.seatgeek.placesautocomplete.model.Place;

public interface OnPlaceSelectedListener {
    void onPlaceSelected(Place place);
}
