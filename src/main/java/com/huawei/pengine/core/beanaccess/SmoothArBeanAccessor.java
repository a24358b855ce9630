/*
 * Maps six property names of SmoothArBean to its setters and getters. newInstance gives an empty
 * bean, setField casts each value and calls the setter, getField calls the getter, and loadClass
 * reports the type each name expects. Unknown names throw UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.cap.SmoothArBean;
import com.huawei.pengine.util2.UtilException;

public final class SmoothArBeanAccessor implements com.huawei.pengine.access.Reflector
{
  @Override
  public void setField(Object bean, String name, Object value) {
    // startTime, endTime and motionType are primitive long, so each value must be a non-null Long.
    // An Integer such as 3 fails with ClassCastException even though it fits, and only a Long 3 is
    // stored as 3.
    if ("startTime".equals(name)) {
      ((SmoothArBean)bean).setStartTime(((Long)value).longValue());
    } else if ("endTime".equals(name)) {
      ((SmoothArBean)bean).setEndTime(((Long)value).longValue());
    } else if ("motionType".equals(name)) {
      ((SmoothArBean)bean).setMotionType(((Long)value).longValue());
    } else if ("timestamp".equals(name)) {
      ((SmoothArBean)bean).setTimestamp((Long)value);
    } else if ("dataType".equals(name)) {
      ((SmoothArBean)bean).setDataType((Long)value);
    } else if ("id".equals(name)) {
      ((SmoothArBean)bean).setId((Long)value);
    } else {
      throw new UtilException("property " + name + " does not exist");
    }
  }

  @Override
  public Class loadClass(String name) {
    // The three Long.TYPE entries line up with the unboxing in setField. timestamp, dataType and
    // id stay boxed as Long.class, so a null value for them passes the cast.
    if ("startTime".equals(name))
      return Long.TYPE;
    if ("endTime".equals(name))
      return Long.TYPE;
    if ("motionType".equals(name))
      return Long.TYPE;
    if ("timestamp".equals(name))
      return Long.class;
    if ("dataType".equals(name))
      return Long.class;
    if ("id".equals(name))
      return Long.class;
    throw new UtilException("property " + name + " does not exist");
  }

  @Override
  public Object getField(Object bean, String name) {
    // The primitive getters are boxed with Long.valueOf so getField can return them as Object.
    if ("startTime".equals(name))
      return Long.valueOf(((SmoothArBean)bean).getStartTime());
    if ("endTime".equals(name))
      return Long.valueOf(((SmoothArBean)bean).getEndTime());
    if ("motionType".equals(name))
      return Long.valueOf(((SmoothArBean)bean).getMotionType());
    if ("timestamp".equals(name))
      return ((SmoothArBean)bean).getTimestamp();
    if ("dataType".equals(name))
      return ((SmoothArBean)bean).getDataType();
    if ("id".equals(name))
      return ((SmoothArBean)bean).getId();
    throw new UtilException("property " + name + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new SmoothArBean();
  }
}
