/*
 * Wraps a set of city names that Gson maps to and from the JSON key DepartCities.
 */
package com.huawei.pengine.core.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

/**
 * Bean object for serialization of departCities.
 *
 */
public class DepartCitiesBean {

    /**
     * A Set keeps no duplicate names, and the field is null until it is set or deserialized.
     */
    @SerializedName("DepartCities")
    Set<String> departCities;

    public Set<String> getDepartCities() {
        return departCities;
    }

    public void setDepartCities(Set<String> departCities) {
        this.departCities = departCities;
    }
}
