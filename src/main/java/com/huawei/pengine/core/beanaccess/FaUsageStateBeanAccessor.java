package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.cap.FaUsageStateBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Maps the string property names of FaUsageStateBean to its setters and getters. setField,
 * loadClass and getField must list the same seven names, or a property that can be read here could
 * not be written.
 */
public final class FaUsageStateBeanAccessor implements com.huawei.pengine.access.Reflector
{
  /**
   * The value must already have the type that loadClass reports. A wrong type throws
   * ClassCastException, and a null appUid throws NullPointerException when it is unboxed.
   */
  @Override
  public void setField(Object paramObject1, String paramString, Object paramObject2) {
    if ("bundleName".equals(paramString)) {
      ((FaUsageStateBean)paramObject1).setBundleName((String)paramObject2);
    } else if ("abilityName".equals(paramString)) {
      ((FaUsageStateBean)paramObject1).setAbilityName((String)paramObject2);
    } else if ("flag".equals(paramString)) {
      ((FaUsageStateBean)paramObject1).setFlag((String)paramObject2);
    } else if ("appUid".equals(paramString)) {
      ((FaUsageStateBean)paramObject1).setAppUid(((Integer)paramObject2).intValue());
    } else if ("timestamp".equals(paramString)) {
      ((FaUsageStateBean)paramObject1).setTimestamp((Long)paramObject2);
    } else if ("dataType".equals(paramString)) {
      ((FaUsageStateBean)paramObject1).setDataType((Long)paramObject2);
    } else if ("id".equals(paramString)) {
      ((FaUsageStateBean)paramObject1).setId((Long)paramObject2);
    } else {
      // Names are matched exactly and case-sensitively, and a null name also lands here.
      throw new UtilException("property " + paramString + " does not exist");
    }
  }

  /**
   * Integer.TYPE marks appUid as primitive, so it does not accept null. The Long.class fields do
   * accept null.
   */
  @Override
  public Class loadClass(String paramString) {
    if ("bundleName".equals(paramString))
      return String.class;
    if ("abilityName".equals(paramString))
      return String.class;
    if ("flag".equals(paramString))
      return String.class;
    if ("appUid".equals(paramString))
      return Integer.TYPE;
    if ("timestamp".equals(paramString))
      return Long.class;
    if ("dataType".equals(paramString))
      return Long.class;
    if ("id".equals(paramString))
      return Long.class;
    throw new UtilException("property " + paramString + " does not exist");
  }

  @Override
  public Object getField(Object paramObject, String paramString) {
    if ("bundleName".equals(paramString))
      return ((FaUsageStateBean)paramObject).getBundleName();
    if ("abilityName".equals(paramString))
      return ((FaUsageStateBean)paramObject).getAbilityName();
    if ("flag".equals(paramString))
      return ((FaUsageStateBean)paramObject).getFlag();
    if ("appUid".equals(paramString))
      return Integer.valueOf(((FaUsageStateBean)paramObject).getAppUid());
    if ("timestamp".equals(paramString))
      return ((FaUsageStateBean)paramObject).getTimestamp();
    if ("dataType".equals(paramString))
      return ((FaUsageStateBean)paramObject).getDataType();
    if ("id".equals(paramString))
      return ((FaUsageStateBean)paramObject).getId();
    throw new UtilException("property " + paramString + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new FaUsageStateBean();
  }
}
