// Stand-in for the device's geocoding service (a platform service that Robolectric, the host here,
// has nothing behind): a Robolectric shadow of android.location.Geocoder, registered in
// robolectric.properties, that answers from the places data file stubs/webservices/places.tsv.
// By coordinates: the known places within 50 km, nearest first; by name: the places whose name or
// formatted address holds the text, ignoring case. Each is an Address whose line 0 is the
// formatted address and whose locality is the name.
package webservices;

import android.location.Address;
import android.location.Geocoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class LocalGeocoder {
    private static final double RADIUS_METRES = 50000;

    private static List<LocalWebServices.Place> places;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        List<LocalWebServices.Place> near = new ArrayList<>();
        for (LocalWebServices.Place place : places()) {
            if (LocalWebServices.haversine(latitude, longitude, place.lat, place.lng) <= RADIUS_METRES) {
                near.add(place);
            }
        }
        near.sort(Comparator.comparingDouble(place -> LocalWebServices.haversine(latitude, longitude, place.lat, place.lng)));
        return addresses(near, maxResults);
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        try {
            listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
        } catch (IOException e) {
            listener.onError(e.getMessage());
        }
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        String wanted = locationName.trim().toLowerCase(Locale.ROOT);
        List<LocalWebServices.Place> found = new ArrayList<>();
        for (LocalWebServices.Place place : places()) {
            if (place.name.toLowerCase(Locale.ROOT).contains(wanted) || place.address.toLowerCase(Locale.ROOT).contains(wanted)) {
                found.add(place);
            }
        }
        return addresses(found, maxResults);
    }

    @Implementation
    protected void getFromLocationName(String locationName, int maxResults, Geocoder.GeocodeListener listener) {
        try {
            listener.onGeocode(getFromLocationName(locationName, maxResults));
        } catch (IOException e) {
            listener.onError(e.getMessage());
        }
    }

    private static synchronized List<LocalWebServices.Place> places() throws IOException {
        if (places == null) {
            places = LocalWebServices.readPlaces(new File(System.getProperty("user.dir"), LocalWebServices.PLACES_FILE));
        }
        return places;
    }

    private static List<Address> addresses(List<LocalWebServices.Place> found, int maxResults) {
        List<Address> list = new ArrayList<>();
        for (LocalWebServices.Place place : found.subList(0, Math.min(maxResults, found.size()))) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, place.address);
            address.setLocality(place.name);
            address.setLatitude(place.lat);
            address.setLongitude(place.lng);
            list.add(address);
        }
        return list;
    }
}
