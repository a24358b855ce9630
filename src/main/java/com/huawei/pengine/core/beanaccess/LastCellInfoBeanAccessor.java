package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.shorttermprofiling.LastCellInfoBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Accessor for LastCellInfoBean, keyed by property name. Every name must appear in setField,
 * loadClass and getField alike.
 */
public final class LastCellInfoBeanAccessor implements com.huawei.pengine.access.Reflector
{
  /**
   * cellTime is unboxed, so null there throws NullPointerException. The other Long fields are
   * passed boxed and may be null. A value of the wrong type throws ClassCastException.
   */
  @Override
  public void setField(Object paramObject1, String paramString, Object paramObject2) {
    if ("cellsInfo".equals(paramString)) {
      ((LastCellInfoBean)paramObject1).setCellsInfo((String)paramObject2);
    } else if ("cellTime".equals(paramString)) {
      ((LastCellInfoBean)paramObject1).setCellTime(((Long)paramObject2).longValue());
    } else if ("timestamp".equals(paramString)) {
      ((LastCellInfoBean)paramObject1).setTimestamp((Long)paramObject2);
    } else if ("dataType".equals(paramString)) {
      ((LastCellInfoBean)paramObject1).setDataType((Long)paramObject2);
    } else if ("id".equals(paramString)) {
      ((LastCellInfoBean)paramObject1).setId((Long)paramObject2);
    } else {
      throw new UtilException("property " + paramString + " does not exist");
    }
  }

  /**
   * cellTime reports Long.TYPE, while timestamp, dataType and id report Long.class. This matches
   * which setters take a primitive.
   */
  @Override
  public Class loadClass(String paramString) {
    if ("cellsInfo".equals(paramString))
      return String.class;
    if ("cellTime".equals(paramString))
      return Long.TYPE;
    if ("timestamp".equals(paramString))
      return Long.class;
    if ("dataType".equals(paramString))
      return Long.class;
    if ("id".equals(paramString))
      return Long.class;
    throw new UtilException("property " + paramString + " does not exist");
  }

  /**
   * cellTime is boxed with Long.valueOf, so it is never returned as null.
   */
  @Override
  public Object getField(Object paramObject, String paramString) {
    if ("cellsInfo".equals(paramString))
      return ((LastCellInfoBean)paramObject).getCellsInfo();
    if ("cellTime".equals(paramString))
      return Long.valueOf(((LastCellInfoBean)paramObject).getCellTime());
    if ("timestamp".equals(paramString))
      return ((LastCellInfoBean)paramObject).getTimestamp();
    if ("dataType".equals(paramString))
      return ((LastCellInfoBean)paramObject).getDataType();
    if ("id".equals(paramString))
      return ((LastCellInfoBean)paramObject).getId();
    throw new UtilException("property " + paramString + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new LastCellInfoBean();
  }
}
