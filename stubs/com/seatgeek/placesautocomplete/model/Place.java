// Stand-in for the places-autocomplete library's Place (outside code, not served): one suggestion,
// its text.
package com.seatgeek.placesautocomplete.model;

public class Place {
    public String description;

    public Place(String description) {
        this.description = description;
    }

    /** The text the field shows and completes to. */
    @Override
    public String toString() {
        return description;
    }
}
