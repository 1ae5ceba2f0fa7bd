// Stand-in for the places-autocomplete library's Place (outside code, not served): one suggestion,
// its text and an id (here the latitude,longitude the geocoder gave for it).
package com.seatgeek.placesautocomplete.model;

public class Place {
    public String description;
    public String place_id;

    public Place(String description, String place_id) {
        this.description = description;
        this.place_id = place_id;
    }

    /** The text the field shows and completes to. */
    @Override
    public String toString() {
        return description;
    }
}
