/*
 * Activity that shows a places autocomplete field. When the user picks a suggestion, it asks the
 * widget for that place's details and logs either the formatted address or the failure, at error
 * level under the tag "test". Nothing else is done with the result.
 */
package com.map.compass.app;

import android.os.Bundle;

import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.OnPlaceSelectedListener;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

public class PlacesAutocompleteActivity extends BaseActivity {
    /**
     * Assigned in onCreate from the inflated layout; it is null before that point.
     */
    PlacesAutocompleteTextView mAutocomplete;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById below; otherwise the autocomplete view would
        // not be found.
        this.setContentView(R.layout.activity_places_autocomplete);
        (this.mAutocomplete = this.findViewById(R.id.autocomplete)).setOnPlaceSelectedListener(new OnPlaceSelectedListener() {
            @Override
            public void onPlaceSelected(final Place place) {
                // The details arrive later through the callback, so the listener returns at once,
                // and the result is only ever logged.
                PlacesAutocompleteActivity.this.mAutocomplete.getDetailsFor(place, new DetailsCallback() {
                    @Override
                    public void onFailure(final Throwable t) {
                        // log is not declared here, so it comes from the BaseActivity hierarchy;
                        // failures are only logged and the user sees nothing.
                        PlacesAutocompleteActivity.this.log.e("test", "failure " + t);
                    }

                    @Override
                    public void onSuccess(final PlaceDetails placeDetails) {
                        // Only formatted_address is read from the details; the other fields of
                        // PlaceDetails go unused.
                        PlacesAutocompleteActivity.this.log.e("test", "details " + placeDetails.formatted_address);
                    }
                });
            }
        });
    }
}
