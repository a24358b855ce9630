package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.cap.MediaAppBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Accessor for MediaAppBean, keyed by exact property name.
 */
public final class MediaAppBeanAccessor implements com.huawei.pengine.access.Reflector
{
  /**
   * playbackStatus is unboxed from Integer, so null throws NullPointerException and a Long value
   * throws ClassCastException. packageName and the Long fields accept null.
   */
  @Override
  public void setField(Object paramObject1, String paramString, Object paramObject2) {
    if ("packageName".equals(paramString)) {
      ((MediaAppBean)paramObject1).setPackageName((String)paramObject2);
    } else if ("playbackStatus".equals(paramString)) {
      ((MediaAppBean)paramObject1).setPlaybackStatus(((Integer)paramObject2).intValue());
    } else if ("timestamp".equals(paramString)) {
      ((MediaAppBean)paramObject1).setTimestamp((Long)paramObject2);
    } else if ("dataType".equals(paramString)) {
      ((MediaAppBean)paramObject1).setDataType((Long)paramObject2);
    } else if ("id".equals(paramString)) {
      ((MediaAppBean)paramObject1).setId((Long)paramObject2);
    } else {
      throw new UtilException("property " + paramString + " does not exist");
    }
  }

  /**
   * Integer.TYPE for playbackStatus must stay in step with the unboxing in setField.
   */
  @Override
  public Class loadClass(String paramString) {
    if ("packageName".equals(paramString))
      return String.class;
    if ("playbackStatus".equals(paramString))
      return Integer.TYPE;
    if ("timestamp".equals(paramString))
      return Long.class;
    if ("dataType".equals(paramString))
      return Long.class;
    if ("id".equals(paramString))
      return Long.class;
    throw new UtilException("property " + paramString + " does not exist");
  }

  /**
   * playbackStatus is boxed with Integer.valueOf, so it is never returned as null.
   */
  @Override
  public Object getField(Object paramObject, String paramString) {
    if ("packageName".equals(paramString))
      return ((MediaAppBean)paramObject).getPackageName();
    if ("playbackStatus".equals(paramString))
      return Integer.valueOf(((MediaAppBean)paramObject).getPlaybackStatus());
    if ("timestamp".equals(paramString))
      return ((MediaAppBean)paramObject).getTimestamp();
    if ("dataType".equals(paramString))
      return ((MediaAppBean)paramObject).getDataType();
    if ("id".equals(paramString))
      return ((MediaAppBean)paramObject).getId();
    throw new UtilException("property " + paramString + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new MediaAppBean();
  }
}
