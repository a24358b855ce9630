/*
 * Lets callers create a ScreenStateBean, set and get its four properties by name, and learn each
 * property's type. status is a String, and timestamp, dataType and id are boxed Long. Names are
 * matched case-sensitively, so "Status" is treated as unknown.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.ScreenStateBean;
import com.huawei.pengine.util2.UtilException;

public final class ScreenStateBeanAccessor implements com.huawei.pengine.access.Reflector
{
  @Override
  public void setField(Object bean, String name, Object value) {
    // Every value is only cast, never unboxed. A null value passes to the setter, while a
    // mismatched class throws ClassCastException before the bean changes.
    if ("status".equals(name)) {
      ((ScreenStateBean)bean).setStatus((String)value);
    } else if ("timestamp".equals(name)) {
      ((ScreenStateBean)bean).setTimestamp((Long)value);
    } else if ("dataType".equals(name)) {
      ((ScreenStateBean)bean).setDataType((Long)value);
    } else if ("id".equals(name)) {
      ((ScreenStateBean)bean).setId((Long)value);
    } else {
      throw new UtilException("property " + name + " does not exist");
    }
  }

  @Override
  public Class loadClass(String name) {
    if ("status".equals(name))
      return String.class;
    if ("timestamp".equals(name))
      return Long.class;
    if ("dataType".equals(name))
      return Long.class;
    if ("id".equals(name))
      return Long.class;
    // An unknown or null name throws UtilException naming the property.
    throw new UtilException("property " + name + " does not exist");
  }

  @Override
  public Object getField(Object bean, String name) {
    if ("status".equals(name))
      return ((ScreenStateBean)bean).getStatus();
    if ("timestamp".equals(name))
      return ((ScreenStateBean)bean).getTimestamp();
    if ("dataType".equals(name))
      return ((ScreenStateBean)bean).getDataType();
    if ("id".equals(name))
      return ((ScreenStateBean)bean).getId();
    throw new UtilException("property " + name + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new ScreenStateBean();
  }
}
