/*
 * Lets callers build and read a LastCellInfoBean by property name. newInstance gives a blank bean,
 * setField and getField send each of five names to its setter or getter, and loadClass tells which
 * type a value must have. Unknown names throw UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.shorttermprofiling.LastCellInfoBean;
import com.huawei.pengine.util2.UtilException;

public final class LastCellInfoBeanAccessor implements com.huawei.pengine.access.Reflector
{
  @Override
  public void setField(Object bean, String name, Object value) {
    // cellTime is stored through longValue, so it needs a non-null Long. The other four properties
    // let null through their casts and hand it to the setter.
    if ("cellsInfo".equals(name)) {
      ((LastCellInfoBean)bean).setCellsInfo((String)value);
    } else if ("cellTime".equals(name)) {
      ((LastCellInfoBean)bean).setCellTime(((Long)value).longValue());
    } else if ("timestamp".equals(name)) {
      ((LastCellInfoBean)bean).setTimestamp((Long)value);
    } else if ("dataType".equals(name)) {
      ((LastCellInfoBean)bean).setDataType((Long)value);
    } else if ("id".equals(name)) {
      ((LastCellInfoBean)bean).setId((Long)value);
    } else {
      throw new UtilException("property " + name + " does not exist");
    }
  }

  @Override
  public Class loadClass(String name) {
    if ("cellsInfo".equals(name))
      return String.class;
    // Long.TYPE marks cellTime as primitive, unlike the boxed Long.class of timestamp, dataType
    // and id.
    if ("cellTime".equals(name))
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
    if ("cellsInfo".equals(name))
      return ((LastCellInfoBean)bean).getCellsInfo();
    // The primitive cellTime is boxed with Long.valueOf so it can be returned as an Object.
    if ("cellTime".equals(name))
      return Long.valueOf(((LastCellInfoBean)bean).getCellTime());
    if ("timestamp".equals(name))
      return ((LastCellInfoBean)bean).getTimestamp();
    if ("dataType".equals(name))
      return ((LastCellInfoBean)bean).getDataType();
    if ("id".equals(name))
      return ((LastCellInfoBean)bean).getId();
    throw new UtilException("property " + name + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new LastCellInfoBean();
  }
}
