package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.cap.NameEntitySmsBean;
import com.huawei.pengine.util2.UtilException;

/**
 *    Reads, writes and creates {@link NameEntitySmsBean} properties by field name.
 */
public final class NameEntitySmsBeanAccessor implements Reflector {
   /**
    * @param obj  The object instance
    * @param name The field name
    * @param v    The field value
    */
   @Override
   public void setField(Object obj, String name, Object v) {
      // names takes a single String and the other three take Long. A mismatched type fails the
      // cast with ClassCastException before the setter runs.
      if ("names".equals(name)) {
         ((NameEntitySmsBean)obj).setNames((String)v);
      } else if ("timestamp".equals(name)) {
         ((NameEntitySmsBean)obj).setTimestamp((Long)v);
      } else if ("dataType".equals(name)) {
         ((NameEntitySmsBean)obj).setDataType((Long)v);
      } else if ("id".equals(name)) {
         ((NameEntitySmsBean)obj).setId((Long)v);
      } else {
         // Null or unknown names end here instead of being skipped.
         throw new UtilException("property " + name + " does not exist");
      }
   }

   /**
    * @param name The field name
    */
   @Override
   public Class loadClass(String name) {
      // Must list the same four names as setField and getField, with matching types.
      if ("names".equals(name)) {
         return String.class;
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
      throw new UtilException("property " + name + " does not exist");
   }

   /**
    * @param obj  The object instance
    * @param name The field name
    */
   @Override
   public Object getField(Object obj, String name) {
      if ("names".equals(name)) {
         return ((NameEntitySmsBean)obj).getNames();
      }
      if ("timestamp".equals(name)) {
         return ((NameEntitySmsBean)obj).getTimestamp();
      }
      if ("dataType".equals(name)) {
         return ((NameEntitySmsBean)obj).getDataType();
      }
      if ("id".equals(name)) {
         return ((NameEntitySmsBean)obj).getId();
      }
      throw new UtilException("property " + name + " does not exist");
   }

   @Override
   public Object newInstance() {
      // Each call returns a new bean.
      return new NameEntitySmsBean();
   }
}
