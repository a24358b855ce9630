/*
 * Gives name-based access to the five properties of MediaAppBean. setField casts the value and
 * calls the setter, getField calls the getter, loadClass reports the type a value must have, and
 * newInstance supplies the empty bean. Names outside the five throw UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.cap.MediaAppBean;
import com.huawei.pengine.util2.UtilException;

public final class MediaAppBeanAccessor implements com.huawei.pengine.access.Reflector
{
  @Override
  public void setField(Object bean, String name, Object value) {
    // playbackStatus expects an Integer that is unboxed with intValue. Passing a Long such as 1L
    // throws ClassCastException, and passing null throws NullPointerException.
    if ("packageName".equals(name)) {
      ((MediaAppBean)bean).setPackageName((String)value);
    } else if ("playbackStatus".equals(name)) {
      ((MediaAppBean)bean).setPlaybackStatus(((Integer)value).intValue());
    } else if ("timestamp".equals(name)) {
      ((MediaAppBean)bean).setTimestamp((Long)value);
    } else if ("dataType".equals(name)) {
      ((MediaAppBean)bean).setDataType((Long)value);
    } else if ("id".equals(name)) {
      ((MediaAppBean)bean).setId((Long)value);
    } else {
      throw new UtilException("property " + name + " does not exist");
    }
  }

  @Override
  public Class loadClass(String name) {
    if ("packageName".equals(name))
      return String.class;
    // Integer.TYPE marks playbackStatus as a primitive int, the one property here whose value is
    // unboxed.
    if ("playbackStatus".equals(name))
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
    if ("packageName".equals(name))
      return ((MediaAppBean)bean).getPackageName();
    // getPlaybackStatus returns a primitive int, which is boxed with Integer.valueOf for the
    // Object result.
    if ("playbackStatus".equals(name))
      return Integer.valueOf(((MediaAppBean)bean).getPlaybackStatus());
    if ("timestamp".equals(name))
      return ((MediaAppBean)bean).getTimestamp();
    if ("dataType".equals(name))
      return ((MediaAppBean)bean).getDataType();
    if ("id".equals(name))
      return ((MediaAppBean)bean).getId();
    throw new UtilException("property " + name + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new MediaAppBean();
  }
}
