/*
 * Maps three property names, "id", "timestamp" and "coreInfo", onto getters and setters of
 * RoutineCoreData2, so a caller can create, fill and read such a bean by name alone. loadClass
 * reports the type each name expects, which is the type setField casts the value to.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.location.RoutineCoreData2;
import com.huawei.pengine.util2.UtilException;

public final class CoreInfoBeanAccessor implements com.huawei.pengine.access.Reflector
{
  @Override
  public void setField(Object bean, String name, Object value) {
    // The "coreInfo" property goes through setCoreData, so the property name differs from the bean
    // method. timestamp is unboxed with longValue, so a null value for it throws
    // NullPointerException, while a null "id" passes the cast and reaches setId.
    if ("id".equals(name)) {
      ((RoutineCoreData2)bean).setId((Long)value);
    } else if ("timestamp".equals(name)) {
      ((RoutineCoreData2)bean).setTimestamp(((Long)value).longValue());
    } else if ("coreInfo".equals(name)) {
      ((RoutineCoreData2)bean).setCoreData((String)value);
    } else {
      throw new UtilException("property " + name + " does not exist");
    }
  }

  @Override
  public Class loadClass(String name) {
    if ("id".equals(name))
      return Long.class;
    // Long.TYPE is the primitive long class, which matches the unboxing in setField and the
    // Long.valueOf boxing in getField.
    if ("timestamp".equals(name))
      return Long.TYPE;
    if ("coreInfo".equals(name))
      return String.class;
    throw new UtilException("property " + name + " does not exist");
  }

  @Override
  public Object getField(Object bean, String name) {
    if ("id".equals(name))
      return ((RoutineCoreData2)bean).getId();
    if ("timestamp".equals(name))
      return Long.valueOf(((RoutineCoreData2)bean).getTimestamp());
    if ("coreInfo".equals(name))
      return ((RoutineCoreData2)bean).getCoreData();
    throw new UtilException("property " + name + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new RoutineCoreData2();
  }
}
