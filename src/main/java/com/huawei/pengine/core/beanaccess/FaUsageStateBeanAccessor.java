/*
 * Gives by-name access to the seven properties of FaUsageStateBean. setField casts the supplied
 * Object and calls the matching setter, getField calls the getter and boxes primitive results,
 * loadClass reports each property's expected type, and newInstance supplies an empty bean to fill.
 * The three methods share one list of names, and any other name, null included, ends in a
 * UtilException that names it.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.cap.FaUsageStateBean;
import com.huawei.pengine.util2.UtilException;

public final class FaUsageStateBeanAccessor implements com.huawei.pengine.access.Reflector
{
  @Override
  public void setField(Object bean, String name, Object value) {
    // Each value is cast to exactly the type loadClass reports. For example, setField(bean,
    // "appUid", 5L) fails with ClassCastException because a Long is not an Integer, while an
    // Integer 5 is unboxed and stored as 5.
    if ("bundleName".equals(name)) {
      ((FaUsageStateBean)bean).setBundleName((String)value);
    } else if ("abilityName".equals(name)) {
      ((FaUsageStateBean)bean).setAbilityName((String)value);
    } else if ("flag".equals(name)) {
      ((FaUsageStateBean)bean).setFlag((String)value);
    } else if ("appUid".equals(name)) {
      ((FaUsageStateBean)bean).setAppUid(((Integer)value).intValue());
    } else if ("timestamp".equals(name)) {
      ((FaUsageStateBean)bean).setTimestamp((Long)value);
    } else if ("dataType".equals(name)) {
      ((FaUsageStateBean)bean).setDataType((Long)value);
    } else if ("id".equals(name)) {
      ((FaUsageStateBean)bean).setId((Long)value);
    } else {
      throw new UtilException("property " + name + " does not exist");
    }
  }

  @Override
  public Class loadClass(String name) {
    if ("bundleName".equals(name))
      return String.class;
    if ("abilityName".equals(name))
      return String.class;
    if ("flag".equals(name))
      return String.class;
    // appUid is the only primitive property here, so a null value for it throws
    // NullPointerException in setField, while null for the String and Long properties passes the
    // cast and reaches the setter.
    if ("appUid".equals(name))
      return Integer.TYPE;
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
    if ("bundleName".equals(name))
      return ((FaUsageStateBean)bean).getBundleName();
    if ("abilityName".equals(name))
      return ((FaUsageStateBean)bean).getAbilityName();
    if ("flag".equals(name))
      return ((FaUsageStateBean)bean).getFlag();
    if ("appUid".equals(name))
      return Integer.valueOf(((FaUsageStateBean)bean).getAppUid());
    if ("timestamp".equals(name))
      return ((FaUsageStateBean)bean).getTimestamp();
    if ("dataType".equals(name))
      return ((FaUsageStateBean)bean).getDataType();
    if ("id".equals(name))
      return ((FaUsageStateBean)bean).getId();
    throw new UtilException("property " + name + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new FaUsageStateBean();
  }
}
