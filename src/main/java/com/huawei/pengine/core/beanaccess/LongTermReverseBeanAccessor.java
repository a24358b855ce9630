package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.core.bean.shorttermprofiling.LongTermReverseBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Accessor for LongTermReverseBean, keyed by exact property name.
 */
public final class LongTermReverseBeanAccessor implements com.huawei.pengine.access.Reflector
{
  /**
   * needReverse is unboxed from Boolean, so a null or non-Boolean value throws. The Long fields
   * accept null.
   */
  @Override
  public void setField(Object paramObject1, String paramString, Object paramObject2) {
    if ("needReverse".equals(paramString)) {
      ((LongTermReverseBean)paramObject1).setNeedReverse(((Boolean)paramObject2).booleanValue());
    } else if ("timestamp".equals(paramString)) {
      ((LongTermReverseBean)paramObject1).setTimestamp((Long)paramObject2);
    } else if ("dataType".equals(paramString)) {
      ((LongTermReverseBean)paramObject1).setDataType((Long)paramObject2);
    } else if ("id".equals(paramString)) {
      ((LongTermReverseBean)paramObject1).setId((Long)paramObject2);
    } else {
      throw new UtilException("property " + paramString + " does not exist");
    }
  }

  /**
   * Boolean.TYPE for needReverse must match the unboxing in setField.
   */
  @Override
  public Class loadClass(String paramString) {
    if ("needReverse".equals(paramString))
      return Boolean.TYPE;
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
    // The boolean getter is isNeedReverse, not getNeedReverse. Its result is boxed with
    // Boolean.valueOf, so it is never returned as null.
    if ("needReverse".equals(paramString))
      return Boolean.valueOf(((LongTermReverseBean)paramObject).isNeedReverse());
    if ("timestamp".equals(paramString))
      return ((LongTermReverseBean)paramObject).getTimestamp();
    if ("dataType".equals(paramString))
      return ((LongTermReverseBean)paramObject).getDataType();
    if ("id".equals(paramString))
      return ((LongTermReverseBean)paramObject).getId();
    throw new UtilException("property " + paramString + " does not exist");
  }

  @Override
  public Object newInstance() {
    return new LongTermReverseBean();
  }
}
