package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.cap.SceneRecognitionBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Accessor for SceneRecognitionBean. All four properties are reference types, so any of them may
 * be set to null. Only an unknown name or a value of the wrong type fails.
 */
public final class SceneRecognitionBeanAccessor implements com.huawei.pengine.access.Reflector
{
  /**
   * Unknown names, including null, throw UtilException instead of being ignored.
   */
  @Override
  public void setField(Object paramObject1, String paramString, Object paramObject2) {
    if ("eventType".equals(paramString)) {
      ((SceneRecognitionBean)paramObject1).setEventType((String)paramObject2);
    } else if ("timestamp".equals(paramString)) {
      ((SceneRecognitionBean)paramObject1).setTimestamp((Long)paramObject2);
    } else if ("dataType".equals(paramString)) {
      ((SceneRecognitionBean)paramObject1).setDataType((Long)paramObject2);
    } else if ("id".equals(paramString)) {
      ((SceneRecognitionBean)paramObject1).setId((Long)paramObject2);
    } else {
      throw new UtilException("property " + paramString + " does not exist");
    }
  }

  @Override
  public Class loadClass(String paramString) {
    if ("eventType".equals(paramString))
      return String.class;
    if ("timestamp".equals(paramString))
      return Long.class;
    if ("dataType".equals(paramString))
      return Long.class;
    if ("id".equals(paramString))
      return Long.class;
    throw new UtilException("property " + paramString + " does not exist");
  }

  /**
   * Every getter here already returns a reference type, so no boxing is needed and the values are
   * returned as the bean gives them.
   */
  @Override
  public Object getField(Object paramObject, String paramString) {
    if ("eventType".equals(paramString))
      return ((SceneRecognitionBean)paramObject).getEventType();
    if ("timestamp".equals(paramString))
      return ((SceneRecognitionBean)paramObject).getTimestamp();
    if ("dataType".equals(paramString))
      return ((SceneRecognitionBean)paramObject).getDataType();
    if ("id".equals(paramString))
      return ((SceneRecognitionBean)paramObject).getId();
    throw new UtilException("property " + paramString + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new SceneRecognitionBean();
  }
}
