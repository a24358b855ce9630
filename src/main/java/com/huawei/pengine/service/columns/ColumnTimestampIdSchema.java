/*
 * Names column0, timestamp, dataType and id as static ColumnRef constants.
 */
package com.huawei.pengine.service.columns;

import com.huawei.pengine.database.query.ColumnRef;

public final class ColumnTimestampIdSchema {

  public static final ColumnRef column0 = new ColumnRef("column0");

  /**
   * Timestamp alone is given the "long" type argument.
   */
  public static final ColumnRef timestamp = new ColumnRef("timestamp", "long");

  public static final ColumnRef dataType =  new ColumnRef("dataType");

  public static final ColumnRef id = new ColumnRef("id");
}
