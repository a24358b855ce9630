package com.huawei.pengine.provider;

import java.util.List;

/**
 * place batch writer, used to write a series of Place and flush them
 *
 */
public interface BatchWriter {
    /**
     * write list of places
     * 
     * @param places list of places going to write
     */
    void write(List<Place> places);

    /**
     * flush written place items
     */
    void flush();
}
