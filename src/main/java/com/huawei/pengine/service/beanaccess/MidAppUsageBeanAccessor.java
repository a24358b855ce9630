/*
 * Exposes the six properties of MidAppUsageBean by name so generic code can create, fill and read
 * the bean. timeFrame and pkgDetailsList are Strings. dataTime, timestamp, dataType and id are
 * cast to Long on write. Any other name makes the called method throw UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageBean;
import com.huawei.pengine.util2.UtilException;

/**
 *    Reads, writes and creates {@link MidAppUsageBean} properties by field name.
 */
public final class MidAppUsageBeanAccessor implements Reflector {
   /**
    * @param obj  The object instance
    * @param name The field name
    * @param v    The field value
    */
   @Override
   public void setField(Object obj, String name, Object v) {
      // dataTime is cast to Long here. A primitive long passed as the Object argument is autoboxed
      // to Long, so a value converted to the long.class that loadClass reports still passes this
      // cast.
      if ("timeFrame".equals(name)) {
         ((MidAppUsageBean)obj).setTimeFrame((String)v);
      } else if ("dataTime".equals(name)) {
         ((MidAppUsageBean)obj).setDataTime((Long)v);
      } else if ("pkgDetailsList".equals(name)) {
         ((MidAppUsageBean)obj).setPkgDetailsList((String)v);
      } else if ("timestamp".equals(name)) {
         ((MidAppUsageBean)obj).setTimestamp((Long)v);
      } else if ("dataType".equals(name)) {
         ((MidAppUsageBean)obj).setDataType((Long)v);
      } else if ("id".equals(name)) {
         ((MidAppUsageBean)obj).setId((Long)v);
      } else {
         throw new UtilException("property " + name + " does not exist");
      }
   }

   /**
    * @param name The field name
    */
   @Override
   public Class loadClass(String name) {
      if ("timeFrame".equals(name)) {
         return String.class;
      }
      // dataTime reports the primitive long.class, while timestamp, dataType and id report the
      // wrapper Long.class. Code that compares the answer against Long.class will therefore not
      // match dataTime.
      if ("dataTime".equals(name)) {
         return long.class;
      }
      if ("pkgDetailsList".equals(name)) {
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
      if ("timeFrame".equals(name)) {
         return ((MidAppUsageBean)obj).getTimeFrame();
      }
      if ("dataTime".equals(name)) {
         // The getter's result comes back as Object, boxed to Long if the getter yields a
         // primitive long.
         return ((MidAppUsageBean)obj).getDataTime();
      }
      if ("pkgDetailsList".equals(name)) {
         return ((MidAppUsageBean)obj).getPkgDetailsList();
      }
      if ("timestamp".equals(name)) {
         return ((MidAppUsageBean)obj).getTimestamp();
      }
      if ("dataType".equals(name)) {
         return ((MidAppUsageBean)obj).getDataType();
      }
      if ("id".equals(name)) {
         return ((MidAppUsageBean)obj).getId();
      }
      throw new UtilException("property " + name + " does not exist");
   }

   @Override
   public Object newInstance() {
      // Returns a new, empty bean on every call.
      return new MidAppUsageBean();
   }
}
