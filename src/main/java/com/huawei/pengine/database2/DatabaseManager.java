/*
 * Supplies Database instances by data source name and accepts configuration through a Marker.
 */
package com.huawei.pengine.database2;

import com.huawei.pengine.provider.Marker;

public interface DatabaseManager {

  Database getDatabase(String dataSourceName);

  void configure(Marker provider);
}
