package com.huawei.pengine.core.common;

/**
 * Constants for location data paths.
 *
 */
public final class LocationPaths {
    /**
     * SCHEMA_VERSION holds the same value as RoutineKeys.SCHEMA_VERSION.
     */
    private LocationPaths() {
        // Utility class. Hide the constructor;
    }

    /** Core data version. */
    public static final String SCHEMA_VERSION = "3";

    /** Identifier : location/home. */
    public static final String HOME_LOCATION_PATH = "location/home";

    /** Identifier : location/company. */
    public static final String COMPANY_LOCATION_PATH = "location/company";
}
