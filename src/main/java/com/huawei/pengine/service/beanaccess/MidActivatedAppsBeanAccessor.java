/*
 * Gives name-based creation, reads and writes for MidActivatedAppsBean. activatedList is carried
 * as a String, and timestamp, dataType and id as Long. The three lookup methods agree on these
 * four names and throw UtilException for any other, so a caller can check a name with loadClass
 * before setting it.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidActivatedAppsBean;
import com.huawei.pengine.util2.UtilException;

/**
 *    Reads, writes and creates {@link MidActivatedAppsBean} properties by field name.
 */
public final class MidActivatedAppsBeanAccessor implements Reflector {
   /**
    * @param obj  The object instance
    * @param name The field name
    * @param v    The field value
    */
   @Override
   public void setField(Object obj, String name, Object v) {
      // activatedList is cast to String, so a list or array object passed here fails with
      // ClassCastException. Any encoding into one string has to happen before the call.
      if ("activatedList".equals(name)) {
         ((MidActivatedAppsBean)obj).setActivatedList((String)v);
      } else if ("timestamp".equals(name)) {
         ((MidActivatedAppsBean)obj).setTimestamp((Long)v);
      } else if ("dataType".equals(name)) {
         ((MidActivatedAppsBean)obj).setDataType((Long)v);
      } else if ("id".equals(name)) {
         ((MidActivatedAppsBean)obj).setId((Long)v);
      } else {
         throw new UtilException("property " + name + " does not exist");
      }
   }

   /**
    * @param name The field name
    */
   @Override
   public Class loadClass(String name) {
      // Uses the same four names as setField and getField. Adding a property means extending all
      // three chains.
      if ("activatedList".equals(name)) {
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
      if ("activatedList".equals(name)) {
         return ((MidActivatedAppsBean)obj).getActivatedList();
      }
      if ("timestamp".equals(name)) {
         return ((MidActivatedAppsBean)obj).getTimestamp();
      }
      if ("dataType".equals(name)) {
         return ((MidActivatedAppsBean)obj).getDataType();
      }
      if ("id".equals(name)) {
         return ((MidActivatedAppsBean)obj).getId();
      }
      throw new UtilException("property " + name + " does not exist");
   }

   @Override
   public Object newInstance() {
      // Builds a new bean on each call, ready for setField to fill.
      return new MidActivatedAppsBean();
   }
}
