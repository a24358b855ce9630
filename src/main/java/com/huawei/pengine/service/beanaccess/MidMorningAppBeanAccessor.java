/*
 * Reads, writes and creates MidMorningAppBean by property name for generic callers. isWorkingDay
 * is carried as Boolean, packageName as String, the two click counts as Integer, and timestamp,
 * dataType and id as Long. All three lookup methods share the same seven names and throw
 * UtilException for any other, so loadClass can be checked before setField.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidMorningAppBean;
import com.huawei.pengine.util2.UtilException;

/**
 *    Reads, writes and creates {@link MidMorningAppBean} properties by field name.
 */
public final class MidMorningAppBeanAccessor implements Reflector {
   /**
    * @param obj  The object instance
    * @param name The field name
    * @param v    The field value
    */
   @Override
   public void setField(Object obj, String name, Object v) {
      // The two click counts are cast to Integer, so a Long count such as 3L fails with
      // ClassCastException. An int 3 is autoboxed to Integer and passes. isWorkingDay accepts only
      // a Boolean, not a string such as "true".
      if ("isWorkingDay".equals(name)) {
         ((MidMorningAppBean)obj).setIsWorkingDay((Boolean)v);
      } else if ("packageName".equals(name)) {
         ((MidMorningAppBean)obj).setPackageName((String)v);
      } else if ("appClickCounts".equals(name)) {
         ((MidMorningAppBean)obj).setAppClickCounts((Integer)v);
      } else if ("miniProgramsClickCounts".equals(name)) {
         ((MidMorningAppBean)obj).setMiniProgramsClickCounts((Integer)v);
      } else if ("timestamp".equals(name)) {
         ((MidMorningAppBean)obj).setTimestamp((Long)v);
      } else if ("dataType".equals(name)) {
         ((MidMorningAppBean)obj).setDataType((Long)v);
      } else if ("id".equals(name)) {
         ((MidMorningAppBean)obj).setId((Long)v);
      } else {
         throw new UtilException("property " + name + " does not exist");
      }
   }

   /**
    * @param name The field name
    */
   @Override
   public Class loadClass(String name) {
      // The answers mix class kinds: isWorkingDay reports the wrapper Boolean, while both click
      // counts report the primitive int.
      if ("isWorkingDay".equals(name)) {
         return Boolean.class;
      }
      if ("packageName".equals(name)) {
         return String.class;
      }
      if ("appClickCounts".equals(name)) {
         // A caller that converts to int.class and passes the result as Object gets an Integer
         // through autoboxing, which matches the cast in setField.
         return int.class;
      }
      if ("miniProgramsClickCounts".equals(name)) {
         return int.class;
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
      if ("isWorkingDay".equals(name)) {
         return ((MidMorningAppBean)obj).getIsWorkingDay();
      }
      if ("packageName".equals(name)) {
         return ((MidMorningAppBean)obj).getPackageName();
      }
      if ("appClickCounts".equals(name)) {
         // An int returned by the getter comes back boxed as Integer.
         return ((MidMorningAppBean)obj).getAppClickCounts();
      }
      if ("miniProgramsClickCounts".equals(name)) {
         return ((MidMorningAppBean)obj).getMiniProgramsClickCounts();
      }
      if ("timestamp".equals(name)) {
         return ((MidMorningAppBean)obj).getTimestamp();
      }
      if ("dataType".equals(name)) {
         return ((MidMorningAppBean)obj).getDataType();
      }
      if ("id".equals(name)) {
         return ((MidMorningAppBean)obj).getId();
      }
      throw new UtilException("property " + name + " does not exist");
   }

   @Override
   public Object newInstance() {
      // A separate bean for each call, which setField then populates.
      return new MidMorningAppBean();
   }
}
