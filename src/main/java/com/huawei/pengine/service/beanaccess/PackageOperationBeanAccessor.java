/*
 * Maps six property names of PackageOperationBean onto its getters and setters so generic code can
 * create, fill and read the bean. packageName, status and appName are Strings, while timestamp,
 * dataType and id are Longs. All three lookup methods throw UtilException for any other name.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.PackageOperationBean;
import com.huawei.pengine.util2.UtilException;

/**
 *    Reads, writes and creates {@link PackageOperationBean} properties by field name.
 */
public final class PackageOperationBeanAccessor implements Reflector {
   /**
    * @param obj  The object instance
    * @param name The field name
    * @param v    The field value
    */
   @Override
   public void setField(Object obj, String name, Object v) {
      // status is cast to String, so it must arrive as text. A number or enum constant fails with
      // ClassCastException before the setter runs. A null name, or a name in different case,
      // reaches the exception branch.
      if ("packageName".equals(name)) {
         ((PackageOperationBean)obj).setPackageName((String)v);
      } else if ("status".equals(name)) {
         ((PackageOperationBean)obj).setStatus((String)v);
      } else if ("appName".equals(name)) {
         ((PackageOperationBean)obj).setAppName((String)v);
      } else if ("timestamp".equals(name)) {
         ((PackageOperationBean)obj).setTimestamp((Long)v);
      } else if ("dataType".equals(name)) {
         ((PackageOperationBean)obj).setDataType((Long)v);
      } else if ("id".equals(name)) {
         ((PackageOperationBean)obj).setId((Long)v);
      } else {
         throw new UtilException("property " + name + " does not exist");
      }
   }

   /**
    * @param name The field name
    */
   @Override
   public Class loadClass(String name) {
      if ("packageName".equals(name)) {
         return String.class;
      }
      if ("status".equals(name)) {
         return String.class;
      }
      if ("appName".equals(name)) {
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
      // The answers match the casts in setField name for name, so a non-null value converted to
      // the reported class passes those casts.
      throw new UtilException("property " + name + " does not exist");
   }

   /**
    * @param obj  The object instance
    * @param name The field name
    */
   @Override
   public Object getField(Object obj, String name) {
      if ("packageName".equals(name)) {
         return ((PackageOperationBean)obj).getPackageName();
      }
      if ("status".equals(name)) {
         return ((PackageOperationBean)obj).getStatus();
      }
      if ("appName".equals(name)) {
         return ((PackageOperationBean)obj).getAppName();
      }
      if ("timestamp".equals(name)) {
         return ((PackageOperationBean)obj).getTimestamp();
      }
      if ("dataType".equals(name)) {
         return ((PackageOperationBean)obj).getDataType();
      }
      if ("id".equals(name)) {
         return ((PackageOperationBean)obj).getId();
      }
      // Only these six exact names are readable. Any other name, including null, throws instead of
      // returning null.
      throw new UtilException("property " + name + " does not exist");
   }

   @Override
   public Object newInstance() {
      // Returns a new bean on each call, with no instance shared between callers.
      return new PackageOperationBean();
   }
}
