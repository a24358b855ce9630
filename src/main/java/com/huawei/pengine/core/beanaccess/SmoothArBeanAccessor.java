package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.cap.SmoothArBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Accessor for SmoothArBean. startTime, endTime and motionType are primitive longs, while
 * timestamp, dataType and id are boxed.
 */
public final class SmoothArBeanAccessor implements com.huawei.pengine.access.Reflector
{
  /**
   * The primitive fields are unboxed, so null throws NullPointerException. motionType must arrive
   * as a Long even for small values, because an Integer throws ClassCastException.
   */
  @Override
  public void setField(Object paramObject1, String paramString, Object paramObject2) {
    if ("startTime".equals(paramString)) {
      ((SmoothArBean)paramObject1).setStartTime(((Long)paramObject2).longValue());
    } else if ("endTime".equals(paramString)) {
      ((SmoothArBean)paramObject1).setEndTime(((Long)paramObject2).longValue());
    } else if ("motionType".equals(paramString)) {
      ((SmoothArBean)paramObject1).setMotionType(((Long)paramObject2).longValue());
    } else if ("timestamp".equals(paramString)) {
      ((SmoothArBean)paramObject1).setTimestamp((Long)paramObject2);
    } else if ("dataType".equals(paramString)) {
      ((SmoothArBean)paramObject1).setDataType((Long)paramObject2);
    } else if ("id".equals(paramString)) {
      ((SmoothArBean)paramObject1).setId((Long)paramObject2);
    } else {
      // Unknown or null names throw UtilException.
      throw new UtilException("property " + paramString + " does not exist");
    }
  }

  /**
   * The Long.TYPE entries mark the three fields that setField unboxes, so keep both lists in step.
   */
  @Override
  public Class loadClass(String paramString) {
    if ("startTime".equals(paramString))
      return Long.TYPE;
    if ("endTime".equals(paramString))
      return Long.TYPE;
    if ("motionType".equals(paramString))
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
   * The primitive fields are boxed on read and never come back as null.
   */
  @Override
  public Object getField(Object paramObject, String paramString) {
    if ("startTime".equals(paramString))
      return Long.valueOf(((SmoothArBean)paramObject).getStartTime());
    if ("endTime".equals(paramString))
      return Long.valueOf(((SmoothArBean)paramObject).getEndTime());
    if ("motionType".equals(paramString))
      return Long.valueOf(((SmoothArBean)paramObject).getMotionType());
    if ("timestamp".equals(paramString))
      return ((SmoothArBean)paramObject).getTimestamp();
    if ("dataType".equals(paramString))
      return ((SmoothArBean)paramObject).getDataType();
    if ("id".equals(paramString))
      return ((SmoothArBean)paramObject).getId();
    throw new UtilException("property " + paramString + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new SmoothArBean();
  }
}
