// Stand-in for the places-autocomplete library's PlaceDetails (outside code, not served): what a
// details lookup found for a place.
package com.seatgeek.placesautocomplete.model;

public class PlaceDetails {
    public String name;
    public String formatted_address;
    public double lat;
    public double lng;

    public PlaceDetails(String name, String formatted_address, double lat, double lng) {
        this.name = name;
        this.formatted_address = formatted_address;
        this.lat = lat;
        this.lng = lng;
    }
}
