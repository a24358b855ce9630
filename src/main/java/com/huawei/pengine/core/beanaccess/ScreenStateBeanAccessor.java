package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.ScreenStateBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Accessor for ScreenStateBean. status is a String and the other three fields are boxed Longs, so
 * none of the four properties rejects null.
 */
public final class ScreenStateBeanAccessor implements com.huawei.pengine.access.Reflector
{
  /**
   * A value of the wrong type throws ClassCastException, and an unknown name throws UtilException.
   */
  @Override
  public void setField(Object paramObject1, String paramString, Object paramObject2) {
    if ("status".equals(paramString)) {
      ((ScreenStateBean)paramObject1).setStatus((String)paramObject2);
    } else if ("timestamp".equals(paramString)) {
      ((ScreenStateBean)paramObject1).setTimestamp((Long)paramObject2);
    } else if ("dataType".equals(paramString)) {
      ((ScreenStateBean)paramObject1).setDataType((Long)paramObject2);
    } else if ("id".equals(paramString)) {
      ((ScreenStateBean)paramObject1).setId((Long)paramObject2);
    } else {
      throw new UtilException("property " + paramString + " does not exist");
    }
  }

  /**
   * loadClass tells callers which type setField will cast to, so the two must change together.
   */
  @Override
  public Class loadClass(String paramString) {
    if ("status".equals(paramString))
      return String.class;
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
    if ("status".equals(paramString))
      return ((ScreenStateBean)paramObject).getStatus();
    if ("timestamp".equals(paramString))
      return ((ScreenStateBean)paramObject).getTimestamp();
    if ("dataType".equals(paramString))
      return ((ScreenStateBean)paramObject).getDataType();
    if ("id".equals(paramString))
      return ((ScreenStateBean)paramObject).getId();
    throw new UtilException("property " + paramString + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new ScreenStateBean();
  }
}
