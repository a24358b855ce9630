/*
 * Reads and writes the four properties of LongTermReverseBean by name. newInstance gives the empty
 * bean, setField and getField send each name to the bean's setter or getter, and loadClass reports
 * the expected type.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.shorttermprofiling.LongTermReverseBean;
import com.huawei.pengine.util2.UtilException;

public final class LongTermReverseBeanAccessor implements com.huawei.pengine.access.Reflector
{
  @Override
  public void setField(Object bean, String name, Object value) {
    // needReverse takes a Boolean and unboxes it, so null or a non-Boolean value fails before the
    // setter runs.
    if ("needReverse".equals(name)) {
      ((LongTermReverseBean)bean).setNeedReverse(((Boolean)value).booleanValue());
    } else if ("timestamp".equals(name)) {
      ((LongTermReverseBean)bean).setTimestamp((Long)value);
    } else if ("dataType".equals(name)) {
      ((LongTermReverseBean)bean).setDataType((Long)value);
    } else if ("id".equals(name)) {
      ((LongTermReverseBean)bean).setId((Long)value);
    } else {
      // Only the four listed names are known; any other name, or null, throws UtilException with
      // the name in the message.
      throw new UtilException("property " + name + " does not exist");
    }
  }

  @Override
  public Class loadClass(String name) {
    if ("needReverse".equals(name))
      return Boolean.TYPE;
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
    // The getter for needReverse is isNeedReverse, and its primitive result is boxed with
    // Boolean.valueOf.
    if ("needReverse".equals(name))
      return Boolean.valueOf(((LongTermReverseBean)bean).isNeedReverse());
    if ("timestamp".equals(name))
      return ((LongTermReverseBean)bean).getTimestamp();
    if ("dataType".equals(name))
      return ((LongTermReverseBean)bean).getDataType();
    if ("id".equals(name))
      return ((LongTermReverseBean)bean).getId();
    throw new UtilException("property " + name + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new LongTermReverseBean();
  }
}
