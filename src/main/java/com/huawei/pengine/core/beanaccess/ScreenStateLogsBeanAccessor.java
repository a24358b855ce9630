/*
 * Gives by-name access to the eight properties of ScreenStateLogsBean, with newInstance producing
 * the empty bean that setField fills and getField reads. loadClass splits the properties into two
 * groups. enterTime, exitTime, duration, state and edgeTime are primitives, while timestamp,
 * dataType and id are boxed Long. setField unboxes the primitive group and getField boxes it back
 * with valueOf. Any other name throws UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.preanalyze.ScreenStateLogsBean;
import com.huawei.pengine.util2.UtilException;

public final class ScreenStateLogsBeanAccessor implements com.huawei.pengine.access.Reflector
{
  @Override
  public void setField(Object bean, String name, Object value) {
    // The four long properties need a non-null Long, and state needs a non-null Integer. For
    // example, setField(bean, "state", 2L) throws ClassCastException because 2L is a Long, while
    // an Integer 2 is stored as the int 2.
    if ("enterTime".equals(name)) {
      ((ScreenStateLogsBean)bean).setEnterTime(((Long)value).longValue());
    } else if ("exitTime".equals(name)) {
      ((ScreenStateLogsBean)bean).setExitTime(((Long)value).longValue());
    } else if ("duration".equals(name)) {
      ((ScreenStateLogsBean)bean).setDuration(((Long)value).longValue());
    } else if ("state".equals(name)) {
      ((ScreenStateLogsBean)bean).setState(((Integer)value).intValue());
    } else if ("edgeTime".equals(name)) {
      ((ScreenStateLogsBean)bean).setEdgeTime(((Long)value).longValue());
    } else if ("timestamp".equals(name)) {
      ((ScreenStateLogsBean)bean).setTimestamp((Long)value);
    } else if ("dataType".equals(name)) {
      ((ScreenStateLogsBean)bean).setDataType((Long)value);
    } else if ("id".equals(name)) {
      ((ScreenStateLogsBean)bean).setId((Long)value);
    } else {
      throw new UtilException("property " + name + " does not exist");
    }
  }

  @Override
  public Class loadClass(String name) {
    // These Long.TYPE and Integer.TYPE entries match the unboxing in setField, where a null value
    // for any of these five names throws NullPointerException.
    if ("enterTime".equals(name))
      return Long.TYPE;
    if ("exitTime".equals(name))
      return Long.TYPE;
    if ("duration".equals(name))
      return Long.TYPE;
    if ("state".equals(name))
      return Integer.TYPE;
    if ("edgeTime".equals(name))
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
    if ("enterTime".equals(name))
      return Long.valueOf(((ScreenStateLogsBean)bean).getEnterTime());
    if ("exitTime".equals(name))
      return Long.valueOf(((ScreenStateLogsBean)bean).getExitTime());
    if ("duration".equals(name))
      return Long.valueOf(((ScreenStateLogsBean)bean).getDuration());
    if ("state".equals(name))
      return Integer.valueOf(((ScreenStateLogsBean)bean).getState());
    if ("edgeTime".equals(name))
      return Long.valueOf(((ScreenStateLogsBean)bean).getEdgeTime());
    if ("timestamp".equals(name))
      return ((ScreenStateLogsBean)bean).getTimestamp();
    if ("dataType".equals(name))
      return ((ScreenStateLogsBean)bean).getDataType();
    if ("id".equals(name))
      return ((ScreenStateLogsBean)bean).getId();
    // This is reached only after all eight comparisons fail.
    throw new UtilException("property " + name + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new ScreenStateLogsBean();
  }
}
