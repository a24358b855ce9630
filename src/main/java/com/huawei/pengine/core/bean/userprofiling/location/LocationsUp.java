/*
 * Converts between a Locations object and its serialized form, a list of JsonBean entries under
 * the PointOfInterestGPS key. transform writes each location as a two-value string list, longitude
 * first and then latitude, along with its confidence. reverse parses those values back in the same
 * order. Both methods assert that their argument is non-null and build a new object.
 */
package com.huawei.pengine.core.bean.userprofiling.location;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.Arrays;
import java.util.List;

public class LocationsUp implements ProfileBeanOps<Locations, LocationsUp> {
    @SerializedName("PointOfInterestGPS")
    private List<JsonBean> pointOfInterestGps;

    public LocationsUp() {
    }

    public List<JsonBean> getPointOfInterestGps() {
        return pointOfInterestGps;
    }

    public void setPointOfInterestGps(List<JsonBean> pointOfInterestGps) {
        this.pointOfInterestGps = pointOfInterestGps;
    }

    @Override
    public Locations reverse(LocationsUp up) {
        Assert.assertNotNull(up);

        List<JsonBean> jsonBeans = up.getPointOfInterestGps();
        Locations locations = new Locations();

        locations.setLocList(LazyStream.of(jsonBeans).map(jsonBean -> {
            // Loc is an inner class, so each one is created bound to the new Locations instance.
            Locations.Loc loc = locations.new Loc();

            List<String> vals = jsonBean.getValues();

            // The values must hold at least two numeric strings: index 0 is longitude and index 1
            // is latitude, matching transform. A non-numeric value makes Double.parseDouble throw
            // NumberFormatException.
            loc.setLongitude(Double.parseDouble(vals.get(0)));
            loc.setLatitude(Double.parseDouble(vals.get(1)));
            loc.setConfidence(jsonBean.getConfidence());

            return loc;
        }).toList());

        return locations;
    }

    @Override
    public LocationsUp transform(Locations locations) {
        Assert.assertNotNull(locations);

        List<Locations.Loc> locList = locations.getLocList();
        List<JsonBean> jsonBeans = LazyStream.of(locList).map(loc -> {
            JsonBean jsonBean = new JsonBean();

            // Example: longitude 116.4 and latitude 39.9 become ["116.4", "39.9"].
            List<String> vals = Arrays.asList(
                Double.toString(loc.getLongitude()),
                Double.toString(loc.getLatitude())
            );

            jsonBean.setValues(vals);
            jsonBean.setConfidence(loc.getConfidence());

            return jsonBean;
        }).toList();

        LocationsUp locUp = new LocationsUp();
        locUp.setPointOfInterestGps(jsonBeans);

        return locUp;
    }
}
