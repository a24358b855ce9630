/*
 * Maps four property names, eventType, timestamp, dataType and id, onto SceneRecognitionBean, so a
 * caller can create one with newInstance, fill it with setField and read it with getField.
 * loadClass reports String for eventType and boxed Long for the rest.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.cap.SceneRecognitionBean;
import com.huawei.pengine.util2.UtilException;

public final class SceneRecognitionBeanAccessor implements com.huawei.pengine.access.Reflector
{
  @Override
  public void setField(Object bean, String name, Object value) {
    // No property here is primitive, so each value is only cast. A null value reaches the setter,
    // and a value of the wrong class, such as an Integer for timestamp, throws ClassCastException.
    if ("eventType".equals(name)) {
      ((SceneRecognitionBean)bean).setEventType((String)value);
    } else if ("timestamp".equals(name)) {
      ((SceneRecognitionBean)bean).setTimestamp((Long)value);
    } else if ("dataType".equals(name)) {
      ((SceneRecognitionBean)bean).setDataType((Long)value);
    } else if ("id".equals(name)) {
      ((SceneRecognitionBean)bean).setId((Long)value);
    } else {
      throw new UtilException("property " + name + " does not exist");
    }
  }

  @Override
  public Class loadClass(String name) {
    if ("eventType".equals(name))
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
    if ("eventType".equals(name))
      return ((SceneRecognitionBean)bean).getEventType();
    if ("timestamp".equals(name))
      return ((SceneRecognitionBean)bean).getTimestamp();
    if ("dataType".equals(name))
      return ((SceneRecognitionBean)bean).getDataType();
    if ("id".equals(name))
      return ((SceneRecognitionBean)bean).getId();
    // Any other name, null included, ends here with UtilException.
    throw new UtilException("property " + name + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new SceneRecognitionBean();
  }
}
