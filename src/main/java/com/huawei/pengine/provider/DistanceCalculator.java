package com.huawei.pengine.provider;

/**
 * DistanceCalculator, calculate distance between two given Geolocations
 */
public interface DistanceCalculator {
    /**
     * register a route map file with a place batch writer
     * 
     * @param routeMapFile route map file
     * @param reader place batch writer
     */
    void register(String routeMapFile, BatchWriter reader);

    /**
     * given two geolocations, calculate distance between them
     * 
     * @param startLon longitude of start point
     * @param startLat latitude of start point
     * @param endLon longitude of end point
     * @param endLat latitude of end point
     * @return distance between two given position.
     */
    float calculateDistance(double startLon, double startLat, double endLon, double endLat);
}
