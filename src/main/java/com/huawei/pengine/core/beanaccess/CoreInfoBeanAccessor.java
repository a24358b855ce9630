package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.location.RoutineCoreData2;
import com.huawei.pengine.util2.UtilException;

/**
 * Accessor for RoutineCoreData2. The property "coreInfo" is written through setCoreData and read
 * through getCoreData, so the key differs from the bean method names.
 */
public final class CoreInfoBeanAccessor implements com.huawei.pengine.access.Reflector
{
  /**
   * timestamp is unboxed to a primitive long, so a null value throws NullPointerException. id may
   * be null.
   */
  @Override
  public void setField(Object paramObject1, String paramString, Object paramObject2) {
    if ("id".equals(paramString)) {
      ((RoutineCoreData2)paramObject1).setId((Long)paramObject2);
    } else if ("timestamp".equals(paramString)) {
      ((RoutineCoreData2)paramObject1).setTimestamp(((Long)paramObject2).longValue());
    } else if ("coreInfo".equals(paramString)) {
      ((RoutineCoreData2)paramObject1).setCoreData((String)paramObject2);
    } else {
      throw new UtilException("property " + paramString + " does not exist");
    }
  }

  /**
   * Long.TYPE for timestamp must stay in step with the unboxing in setField.
   */
  @Override
  public Class loadClass(String paramString) {
    if ("id".equals(paramString))
      return Long.class;
    if ("timestamp".equals(paramString))
      return Long.TYPE;
    if ("coreInfo".equals(paramString))
      return String.class;
    throw new UtilException("property " + paramString + " does not exist");
  }

  @Override
  public Object getField(Object paramObject, String paramString) {
    if ("id".equals(paramString))
      return ((RoutineCoreData2)paramObject).getId();
    if ("timestamp".equals(paramString))
      return Long.valueOf(((RoutineCoreData2)paramObject).getTimestamp());
    if ("coreInfo".equals(paramString))
      return ((RoutineCoreData2)paramObject).getCoreData();
    throw new UtilException("property " + paramString + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new RoutineCoreData2();
  }
}
