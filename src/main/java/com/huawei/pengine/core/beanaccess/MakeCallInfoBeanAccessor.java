/*
 * Binds seven property names of MakeCallInfoBean to its setters and getters, so a generic caller
 * can create an instance with newInstance, fill it through setField and read it back through
 * getField. loadClass returns the type for each name. All seven are reference types, String or
 * Long, so nothing is unboxed here.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.cap.MakeCallInfoBean;
import com.huawei.pengine.util2.UtilException;

public final class MakeCallInfoBeanAccessor implements com.huawei.pengine.access.Reflector
{
  @Override
  public void setField(Object bean, String name, Object value) {
    // The literal "name" is the bean property, while the parameter also called name is whatever
    // the caller asked for.
    if ("name".equals(name)) {
      ((MakeCallInfoBean)bean).setName((String)value);
    } else if ("duration".equals(name)) {
      ((MakeCallInfoBean)bean).setDuration((Long)value);
    } else if ("phoneNumber".equals(name)) {
      ((MakeCallInfoBean)bean).setPhoneNumber((String)value);
    } else if ("contactId".equals(name)) {
      ((MakeCallInfoBean)bean).setContactId((String)value);
    } else if ("timestamp".equals(name)) {
      ((MakeCallInfoBean)bean).setTimestamp((Long)value);
    } else if ("dataType".equals(name)) {
      ((MakeCallInfoBean)bean).setDataType((Long)value);
    } else if ("id".equals(name)) {
      ((MakeCallInfoBean)bean).setId((Long)value);
    } else {
      throw new UtilException("property " + name + " does not exist");
    }
  }

  @Override
  public Class loadClass(String name) {
    if ("name".equals(name))
      return String.class;
    // duration is Long.class rather than Long.TYPE, so setField only casts it without unboxing,
    // and a null duration reaches setDuration.
    if ("duration".equals(name))
      return Long.class;
    if ("phoneNumber".equals(name))
      return String.class;
    if ("contactId".equals(name))
      return String.class;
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
    if ("name".equals(name))
      return ((MakeCallInfoBean)bean).getName();
    if ("duration".equals(name))
      return ((MakeCallInfoBean)bean).getDuration();
    if ("phoneNumber".equals(name))
      return ((MakeCallInfoBean)bean).getPhoneNumber();
    if ("contactId".equals(name))
      return ((MakeCallInfoBean)bean).getContactId();
    if ("timestamp".equals(name))
      return ((MakeCallInfoBean)bean).getTimestamp();
    if ("dataType".equals(name))
      return ((MakeCallInfoBean)bean).getDataType();
    if ("id".equals(name))
      return ((MakeCallInfoBean)bean).getId();
    // This is reached only when none of the seven names matched. A null name also lands here,
    // because every comparison calls equals on the literal.
    throw new UtilException("property " + name + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new MakeCallInfoBean();
  }
}
