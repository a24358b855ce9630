/*
 * Creates AppRelationDictBean instances and reads or writes five properties by name, all of them
 * carried as Long. newInstance supplies the empty bean, setField fills it, and getField reads it
 * back. A name outside the five makes any of these methods throw UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.dict.AppRelationDictBean;
import com.huawei.pengine.util2.UtilException;

/**
 *    Reads, writes and creates {@link AppRelationDictBean} properties by field name.
 */
public final class AppRelationDictBeanAccessor implements Reflector {
   /**
    * @param obj  The object instance
    * @param name The field name
    * @param v    The field value
    */
   @Override
   public void setField(Object obj, String name, Object v) {
      // Every branch casts to Long, so an Integer such as 5 for srcId fails with
      // ClassCastException even though the number fits. Callers must pass 5L, or an int variable
      // widened to long before boxing.
      if ("srcId".equals(name)) {
         ((AppRelationDictBean)obj).setSrcId((Long)v);
      } else if ("dstId".equals(name)) {
         ((AppRelationDictBean)obj).setDstId((Long)v);
      } else if ("timestamp".equals(name)) {
         ((AppRelationDictBean)obj).setTimestamp((Long)v);
      } else if ("dataType".equals(name)) {
         ((AppRelationDictBean)obj).setDataType((Long)v);
      } else if ("id".equals(name)) {
         ((AppRelationDictBean)obj).setId((Long)v);
      } else {
         throw new UtilException("property " + name + " does not exist");
      }
   }

   /**
    * @param name The field name
    */
   @Override
   public Class loadClass(String name) {
      if ("srcId".equals(name)) {
         return Long.class;
      }
      if ("dstId".equals(name)) {
         return Long.class;
      }
      if ("timestamp".equals(name)) {
         return Long.class;
      }
      if ("dataType".equals(name)) {
         return Long.class;
      }
      if ("id".equals(name)) {
         return Long.class;
      }
      // srcId, dstId, timestamp, dataType and id all report Long, the same wrapper setField casts
      // to, so a non-null value converted to this answer passes the cast.
      throw new UtilException("property " + name + " does not exist");
   }

   /**
    * @param obj  The object instance
    * @param name The field name
    */
   @Override
   public Object getField(Object obj, String name) {
      if ("srcId".equals(name)) {
         return ((AppRelationDictBean)obj).getSrcId();
      }
      if ("dstId".equals(name)) {
         return ((AppRelationDictBean)obj).getDstId();
      }
      if ("timestamp".equals(name)) {
         return ((AppRelationDictBean)obj).getTimestamp();
      }
      if ("dataType".equals(name)) {
         return ((AppRelationDictBean)obj).getDataType();
      }
      if ("id".equals(name)) {
         return ((AppRelationDictBean)obj).getId();
      }
      throw new UtilException("property " + name + " does not exist");
   }

   @Override
   public Object newInstance() {
      // Returns a fresh bean on every call. Its properties hold whatever its constructor leaves
      // until setField writes them.
      return new AppRelationDictBean();
   }
}
