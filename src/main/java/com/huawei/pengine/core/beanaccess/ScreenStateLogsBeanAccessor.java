package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.preanalyze.ScreenStateLogsBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Accessor for ScreenStateLogsBean. Five fields are primitive and three are boxed, and this
 * decides both null handling and the types loadClass reports.
 */
public final class ScreenStateLogsBeanAccessor implements com.huawei.pengine.access.Reflector
{
  /**
   * enterTime, exitTime, duration and edgeTime must be Long, and state must be Integer. Each is
   * unboxed, so null throws NullPointerException, and a Long passed for state throws
   * ClassCastException. timestamp, dataType and id accept null.
   */
  @Override
  public void setField(Object paramObject1, String paramString, Object paramObject2) {
    if ("enterTime".equals(paramString)) {
      ((ScreenStateLogsBean)paramObject1).setEnterTime(((Long)paramObject2).longValue());
    } else if ("exitTime".equals(paramString)) {
      ((ScreenStateLogsBean)paramObject1).setExitTime(((Long)paramObject2).longValue());
    } else if ("duration".equals(paramString)) {
      ((ScreenStateLogsBean)paramObject1).setDuration(((Long)paramObject2).longValue());
    } else if ("state".equals(paramString)) {
      ((ScreenStateLogsBean)paramObject1).setState(((Integer)paramObject2).intValue());
    } else if ("edgeTime".equals(paramString)) {
      ((ScreenStateLogsBean)paramObject1).setEdgeTime(((Long)paramObject2).longValue());
    } else if ("timestamp".equals(paramString)) {
      ((ScreenStateLogsBean)paramObject1).setTimestamp((Long)paramObject2);
    } else if ("dataType".equals(paramString)) {
      ((ScreenStateLogsBean)paramObject1).setDataType((Long)paramObject2);
    } else if ("id".equals(paramString)) {
      ((ScreenStateLogsBean)paramObject1).setId((Long)paramObject2);
    } else {
      throw new UtilException("property " + paramString + " does not exist");
    }
  }

  /**
   * The Long.TYPE and Integer.TYPE entries must match the unboxing in setField. Changing one
   * without the other breaks writes.
   */
  @Override
  public Class loadClass(String paramString) {
    if ("enterTime".equals(paramString))
      return Long.TYPE;
    if ("exitTime".equals(paramString))
      return Long.TYPE;
    if ("duration".equals(paramString))
      return Long.TYPE;
    if ("state".equals(paramString))
      return Integer.TYPE;
    if ("edgeTime".equals(paramString))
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
   * The primitive fields are boxed on read, so they never come back as null.
   */
  @Override
  public Object getField(Object paramObject, String paramString) {
    if ("enterTime".equals(paramString))
      return Long.valueOf(((ScreenStateLogsBean)paramObject).getEnterTime());
    if ("exitTime".equals(paramString))
      return Long.valueOf(((ScreenStateLogsBean)paramObject).getExitTime());
    if ("duration".equals(paramString))
      return Long.valueOf(((ScreenStateLogsBean)paramObject).getDuration());
    if ("state".equals(paramString))
      return Integer.valueOf(((ScreenStateLogsBean)paramObject).getState());
    if ("edgeTime".equals(paramString))
      return Long.valueOf(((ScreenStateLogsBean)paramObject).getEdgeTime());
    if ("timestamp".equals(paramString))
      return ((ScreenStateLogsBean)paramObject).getTimestamp();
    if ("dataType".equals(paramString))
      return ((ScreenStateLogsBean)paramObject).getDataType();
    if ("id".equals(paramString))
      return ((ScreenStateLogsBean)paramObject).getId();
    throw new UtilException("property " + paramString + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new ScreenStateLogsBean();
  }
}
