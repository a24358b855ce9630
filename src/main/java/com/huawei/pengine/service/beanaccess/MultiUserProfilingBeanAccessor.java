/*
 * Reads, writes and creates MultiUserProfilingBean properties by name for generic callers. id is
 * the only Long. The other seven names, including timestamp, are carried as String. setField,
 * loadClass and getField share these eight names and each throws UtilException for any other.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.multidevice.MultiUserProfilingBean;
import com.huawei.pengine.util2.UtilException;

/**
 *    Reads, writes and creates {@link MultiUserProfilingBean} properties by field name.
 */
public final class MultiUserProfilingBeanAccessor implements Reflector {
   /**
    * @param obj  The object instance
    * @param name The field name
    * @param v    The field value
    */
   @Override
   public void setField(Object obj, String name, Object v) {
      // id is checked first here and cast to Long. timestamp is cast to String, so passing a
      // number such as 1000L for it fails with ClassCastException; it must be passed as text such
      // as "1000".
      if ("id".equals(name)) {
         ((MultiUserProfilingBean)obj).setId((Long)v);
      } else if ("devId".equals(name)) {
         ((MultiUserProfilingBean)obj).setDevId((String)v);
      } else if ("devType".equals(name)) {
         ((MultiUserProfilingBean)obj).setDevType((String)v);
      } else if ("parent".equals(name)) {
         ((MultiUserProfilingBean)obj).setParent((String)v);
      } else if ("level".equals(name)) {
         ((MultiUserProfilingBean)obj).setLevel((String)v);
      } else if ("uriKey".equals(name)) {
         ((MultiUserProfilingBean)obj).setUriKey((String)v);
      } else if ("uriValue".equals(name)) {
         ((MultiUserProfilingBean)obj).setUriValue((String)v);
      } else if ("timestamp".equals(name)) {
         ((MultiUserProfilingBean)obj).setTimestamp((String)v);
      } else {
         throw new UtilException("property " + name + " does not exist");
      }
   }

   /**
    * @param name The field name
    */
   @Override
   public Class loadClass(String name) {
      // Reports Long only for id, and String for the other seven names, timestamp included,
      // matching the casts in setField.
      if ("id".equals(name)) {
         return Long.class;
      }
      if ("devId".equals(name)) {
         return String.class;
      }
      if ("devType".equals(name)) {
         return String.class;
      }
      if ("parent".equals(name)) {
         return String.class;
      }
      if ("level".equals(name)) {
         return String.class;
      }
      if ("uriKey".equals(name)) {
         return String.class;
      }
      if ("uriValue".equals(name)) {
         return String.class;
      }
      if ("timestamp".equals(name)) {
         // timestamp is String for this bean, while the other accessors in this package report
         // Long for it. Code shared across beans must ask loadClass rather than assume a type.
         return String.class;
      }
      throw new UtilException("property " + name + " does not exist");
   }

   /**
    * @param obj  The object instance
    * @param name The field name
    */
   @Override
   public Object getField(Object obj, String name) {
      if ("id".equals(name)) {
         return ((MultiUserProfilingBean)obj).getId();
      }
      if ("devId".equals(name)) {
         return ((MultiUserProfilingBean)obj).getDevId();
      }
      if ("devType".equals(name)) {
         return ((MultiUserProfilingBean)obj).getDevType();
      }
      if ("parent".equals(name)) {
         return ((MultiUserProfilingBean)obj).getParent();
      }
      if ("level".equals(name)) {
         return ((MultiUserProfilingBean)obj).getLevel();
      }
      if ("uriKey".equals(name)) {
         return ((MultiUserProfilingBean)obj).getUriKey();
      }
      if ("uriValue".equals(name)) {
         return ((MultiUserProfilingBean)obj).getUriValue();
      }
      if ("timestamp".equals(name)) {
         // Returns the String the getter holds, not a number.
         return ((MultiUserProfilingBean)obj).getTimestamp();
      }
      throw new UtilException("property " + name + " does not exist");
   }

   @Override
   public Object newInstance() {
      // Builds a fresh bean per call for setField to fill.
      return new MultiUserProfilingBean();
   }
}
