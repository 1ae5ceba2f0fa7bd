// Stand-in for the places-autocomplete library's PlacesAutocompleteTextView (outside code, not
// served): an AutoCompleteTextView whose suggestions while typing come from the platform
// android.location.Geocoder (looked up on the filter's background thread); choosing one tells the
// OnPlaceSelectedListener, and getDetailsFor looks the place up again with the Geocoder.
package com.seatgeek.placesautocomplete;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class PlacesAutocompleteTextView extends AutoCompleteTextView {
    private static final int MAX_SUGGESTIONS = 5;
    private static final long LOOKUP_TIMEOUT_SECONDS = 20;
    private static final ExecutorService DETAILS_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "place-details");
        t.setDaemon(true);
        return t;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlacesAdapter adapter;
    private OnPlaceSelectedListener onPlaceSelectedListener;

    public PlacesAutocompleteTextView(Context context) {
        super(context);
        init();
    }

    public PlacesAutocompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Unlike the library, which needs a Google Maps API key set on the view and asks the Places
     * web service for its suggestions, this stub asks for no key and answers every lookup with the
     * platform Geocoder.
     */
    private void init() {
        adapter = new PlacesAdapter(getContext());
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            if (onPlaceSelectedListener != null && position >= 0 && position < adapter.getCount()) {
                onPlaceSelectedListener.onPlaceSelected(adapter.getItem(position));
            }
        });
    }

    public void setOnPlaceSelectedListener(OnPlaceSelectedListener listener) {
        onPlaceSelectedListener = listener;
    }

    /** Looks the place's text up on a background thread; the callback runs on the main thread. */
    public void getDetailsFor(final Place place, final DetailsCallback callback) {
        final Context context = getContext();
        DETAILS_EXECUTOR.execute(() -> {
            try {
                List<Address> found = lookUp(context, place.description, 1);
                if (found.isEmpty()) {
                    throw new IOException("No details found for " + place.description);
                }
                Address address = found.get(0);
                // Unlike the library, which fills PlaceDetails from the Places details service,
                // this stub builds them from the first geocoder match; the name falls back to the
                // suggestion's text when there is no feature name, and formatted_address is the
                // joined address lines.
                final PlaceDetails details = new PlaceDetails(
                        address.getFeatureName() != null ? address.getFeatureName() : place.description,
                        describe(address), address.getLatitude(), address.getLongitude());
                mainHandler.post(() -> callback.onSuccess(details));
            } catch (final Exception e) {
                mainHandler.post(() -> callback.onFailure(e));
            }
        });
    }

    /** Blocking; call off the main thread. Uses the listener form where the platform has it. */
    private static List<Address> lookUp(Context context, String name, int max) throws IOException {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            List<Address> found = geocoder.getFromLocationName(name, max);
            return found != null ? found : new ArrayList<Address>();
        }
        final List<Address> results = new ArrayList<>();
        final String[] error = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        geocoder.getFromLocationName(name, max, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                synchronized (results) {
                    results.addAll(addresses);
                }
                done.countDown();
            }

            @Override
            public void onError(String message) {
                error[0] = message != null ? message : "geocoder failed";
                done.countDown();
            }
        });
        try {
            if (!done.await(LOOKUP_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                throw new IOException("geocoder timed out");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("geocoder interrupted", e);
        }
        if (error[0] != null) {
            throw new IOException(error[0]);
        }
        synchronized (results) {
            return new ArrayList<>(results);
        }
    }

    /** The address lines joined with ", ", or the feature name when there are none. */
    private static String describe(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (address.getAddressLine(i) != null) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(address.getAddressLine(i));
            }
        }
        if (text.length() == 0 && address.getFeatureName() != null) {
            text.append(address.getFeatureName());
        }
        return text.toString();
    }

    /** Suggestions for the typed text, replaced on every filtering. */
    private static final class PlacesAdapter extends ArrayAdapter<Place> {
        private final Context context;
        private final Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Place> places = new ArrayList<>();
                if (constraint != null && constraint.toString().trim().length() > 0) {
                    try {
                        // A geocoder error or timeout here gives an empty suggestion list, with no
                        // error reported.
                        for (Address address : lookUp(context, constraint.toString().trim(), MAX_SUGGESTIONS)) {
                            String description = describe(address);
                            if (description.length() > 0) {
                                places.add(new Place(description));
                            }
                        }
                    } catch (IOException e) {
                        // No suggestions when the geocoder cannot answer.
                    }
                }
                results.values = places;
                results.count = places.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                setNotifyOnChange(false);
                clear();
                if (results.values != null) {
                    addAll((List<Place>) results.values);
                }
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return resultValue instanceof Place ? ((Place) resultValue).description : super.convertResultToString(resultValue);
            }
        };

        PlacesAdapter(Context context) {
            super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<Place>());
            this.context = context.getApplicationContext();
        }

        @Override
        public Filter getFilter() {
            return filter;
        }
    }
}
