package com.huawei.pengine.android.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.provider.BatchWriter;
import com.huawei.pengine.provider.Place;
import com.huawei.pengine.util2.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Location tools: distance between two points and the search of a place by its name.
 */
public abstract class LocationUtil {
    private static final int MAX_RESULTS = 5;

    /**
     * get the distance between two points
     *
     * @param startLon start longitude
     * @param startLat start latitude
     * @param endLon end longitude
     * @param endLat end latitude
     * @return distance in meters
     */
    public static float getDistance(double startLon, double startLat, double endLon, double endLat) {
        float[] results = new float[1];
        Location.distanceBetween(startLat, startLon, endLat, endLon, results);
        return results[0];
    }

    /**
     * Searches the places named key with the platform geocoder. The found places go to
     * closure.write (an empty list when none is found); a failed search calls closure.flush.
     *
     * @param key place name
     * @param closure receiver of the places
     */
    public static void register(String key, BatchWriter closure) {
        Context context = AppInit.getContext();
        if (context == null || !Geocoder.isPresent()) {
            Logger.getInstance().trace("geocoder is not available");
            closure.flush();
            return;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocationName(key, MAX_RESULTS);
            List<Place> places = new ArrayList<>();
            if (addresses != null) {
                for (Address address : addresses) {
                    if (address.hasLatitude() && address.hasLongitude()) {
                        Place place = new Place();
                        place.setName(key);
                        place.setLatitude(address.getLatitude());
                        place.setLongitude(address.getLongitude());
                        places.add(place);
                    }
                }
            }
            closure.write(places);
        } catch (IOException | IllegalArgumentException e) {
            Logger.getInstance().trace("search place failed");
            closure.flush();
        }
    }
}
