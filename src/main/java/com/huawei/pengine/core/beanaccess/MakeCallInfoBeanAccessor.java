package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.cap.MakeCallInfoBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Accessor for MakeCallInfoBean with seven properties. Each name must appear in setField,
 * loadClass and getField.
 */
public final class MakeCallInfoBeanAccessor implements com.huawei.pengine.access.Reflector
{
  /**
   * duration is cast to Long rather than unboxed, so it may be null like timestamp, dataType and
   * id. An Integer duration throws ClassCastException.
   */
  @Override
  public void setField(Object paramObject1, String paramString, Object paramObject2) {
    if ("name".equals(paramString)) {
      ((MakeCallInfoBean)paramObject1).setName((String)paramObject2);
    } else if ("duration".equals(paramString)) {
      ((MakeCallInfoBean)paramObject1).setDuration((Long)paramObject2);
    } else if ("phoneNumber".equals(paramString)) {
      ((MakeCallInfoBean)paramObject1).setPhoneNumber((String)paramObject2);
    } else if ("contactId".equals(paramString)) {
      ((MakeCallInfoBean)paramObject1).setContactId((String)paramObject2);
    } else if ("timestamp".equals(paramString)) {
      ((MakeCallInfoBean)paramObject1).setTimestamp((Long)paramObject2);
    } else if ("dataType".equals(paramString)) {
      ((MakeCallInfoBean)paramObject1).setDataType((Long)paramObject2);
    } else if ("id".equals(paramString)) {
      ((MakeCallInfoBean)paramObject1).setId((Long)paramObject2);
    } else {
      // Names are compared exactly, so "Duration" or "phone_number" land here.
      throw new UtilException("property " + paramString + " does not exist");
    }
  }

  /**
   * phoneNumber and contactId are both reported as String, so callers must not pass numbers for
   * them.
   */
  @Override
  public Class loadClass(String paramString) {
    if ("name".equals(paramString))
      return String.class;
    if ("duration".equals(paramString))
      return Long.class;
    if ("phoneNumber".equals(paramString))
      return String.class;
    if ("contactId".equals(paramString))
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
    if ("name".equals(paramString))
      return ((MakeCallInfoBean)paramObject).getName();
    if ("duration".equals(paramString))
      return ((MakeCallInfoBean)paramObject).getDuration();
    if ("phoneNumber".equals(paramString))
      return ((MakeCallInfoBean)paramObject).getPhoneNumber();
    if ("contactId".equals(paramString))
      return ((MakeCallInfoBean)paramObject).getContactId();
    if ("timestamp".equals(paramString))
      return ((MakeCallInfoBean)paramObject).getTimestamp();
    if ("dataType".equals(paramString))
      return ((MakeCallInfoBean)paramObject).getDataType();
    if ("id".equals(paramString))
      return ((MakeCallInfoBean)paramObject).getId();
    throw new UtilException("property " + paramString + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new MakeCallInfoBean();
  }
}
