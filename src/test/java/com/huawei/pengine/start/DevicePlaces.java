package com.huawei.pengine.start;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the device's place search (the platform geocoder): it finds the places that a run
 * or a test put in by their exact name. Registered as Geocoder's shadow in robolectric.properties.
 */
@Implements(Geocoder.class)
public class DevicePlaces {
    private static final Map<String, double[]> PLACES = new ConcurrentHashMap<>();

    /** Puts a named place on this device's map. */
    public static void put(String name, double latitude, double longitude) {
        PLACES.put(name, new double[] {latitude, longitude});
    }

    /** Forgets every place, as a fresh device. */
    public static void clear() {
        PLACES.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        double[] point = PLACES.get(name);
        if (point != null && maxResults > 0) {
            Address address = new Address(Locale.getDefault());
            address.setFeatureName(name);
            address.setLatitude(point[0]);
            address.setLongitude(point[1]);
            found.add(address);
        }
        return found;
    }
}
