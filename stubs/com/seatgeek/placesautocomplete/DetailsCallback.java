// Stand-in for the places-autocomplete library's DetailsCallback (outside code, not served): gets
// the result of PlacesAutocompleteTextView.getDetailsFor on the main thread.
package com.seatgeek.placesautocomplete;

import com.seatgeek.placesautocomplete.model.PlaceDetails;

public interface DetailsCallback {
    void onSuccess(PlaceDetails details);

    void onFailure(Throwable failure);
}
