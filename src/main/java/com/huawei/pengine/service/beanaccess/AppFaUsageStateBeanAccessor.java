/*
 * Lets generic code create an AppFaUsageStateBean and read or write its twelve properties by name
 * instead of calling its getters and setters directly. Nine names carry String values, and
 * timestamp, dataType and id carry Long. newInstance gives an empty bean, setField fills it, and
 * getField reads it back. loadClass tells a caller which type to convert a raw value into before
 * setting it. The accessor holds no state, so one instance can serve any number of beans.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.cap.AppFaUsageStateBean;
import com.huawei.pengine.util2.UtilException;

/**
 *    Reads, writes and creates {@link AppFaUsageStateBean} properties by field name.
 */
public final class AppFaUsageStateBeanAccessor implements Reflector {
   /**
    * @param obj  The object instance
    * @param name The field name
    * @param v    The field value
    */
   @Override
   public void setField(Object obj, String name, Object v) {
      // Names are matched with String.equals, so matching is exact and case-sensitive:
      // "PackageName" reaches the exception. Each value is cast to the type loadClass reports for
      // that name, so a Boolean for hasIcon, or an Integer for timestamp, fails with
      // ClassCastException before the setter runs. A null value passes the cast. A null obj also
      // passes the cast but fails with NullPointerException on the setter call.
      if ("packageName".equals(name)) {
         ((AppFaUsageStateBean)obj).setPackageName((String)v);
      } else if ("appName".equals(name)) {
         ((AppFaUsageStateBean)obj).setAppName((String)v);
      } else if ("activityName".equals(name)) {
         ((AppFaUsageStateBean)obj).setActivityName((String)v);
      } else if ("appType".equals(name)) {
         ((AppFaUsageStateBean)obj).setAppType((String)v);
      } else if ("hasIcon".equals(name)) {
         ((AppFaUsageStateBean)obj).setHasIcon((String)v);
      } else if ("appUid".equals(name)) {
         ((AppFaUsageStateBean)obj).setAppUid((String)v);
      } else if ("moduleName".equals(name)) {
         ((AppFaUsageStateBean)obj).setModuleName((String)v);
      } else if ("installationFree".equals(name)) {
         ((AppFaUsageStateBean)obj).setInstallationFree((String)v);
      } else if ("mainAbility".equals(name)) {
         ((AppFaUsageStateBean)obj).setMainAbility((String)v);
      } else if ("timestamp".equals(name)) {
         ((AppFaUsageStateBean)obj).setTimestamp((Long)v);
      } else if ("dataType".equals(name)) {
         ((AppFaUsageStateBean)obj).setDataType((Long)v);
      } else if ("id".equals(name)) {
         ((AppFaUsageStateBean)obj).setId((Long)v);
      } else {
         // Any unlisted name ends here, including null, because equals(null) is false; the message
         // then reads "property null does not exist".
         throw new UtilException("property " + name + " does not exist");
      }
   }

   /**
    * @param name The field name
    */
   @Override
   public Class loadClass(String name) {
      // Uses the same twelve names as setField and getField. A property added to one chain must be
      // added to all three, or the methods will disagree about whether it exists.
      if ("packageName".equals(name)) {
         return String.class;
      }
      if ("appName".equals(name)) {
         return String.class;
      }
      if ("activityName".equals(name)) {
         return String.class;
      }
      if ("appType".equals(name)) {
         return String.class;
      }
      if ("hasIcon".equals(name)) {
         return String.class;
      }
      if ("appUid".equals(name)) {
         return String.class;
      }
      if ("moduleName".equals(name)) {
         return String.class;
      }
      if ("installationFree".equals(name)) {
         return String.class;
      }
      if ("mainAbility".equals(name)) {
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
      // The getter's result is returned as Object, boxed if the getter yields a primitive, so its
      // runtime type follows the getter.
      if ("packageName".equals(name)) {
         return ((AppFaUsageStateBean)obj).getPackageName();
      }
      if ("appName".equals(name)) {
         return ((AppFaUsageStateBean)obj).getAppName();
      }
      if ("activityName".equals(name)) {
         return ((AppFaUsageStateBean)obj).getActivityName();
      }
      if ("appType".equals(name)) {
         return ((AppFaUsageStateBean)obj).getAppType();
      }
      if ("hasIcon".equals(name)) {
         return ((AppFaUsageStateBean)obj).getHasIcon();
      }
      if ("appUid".equals(name)) {
         return ((AppFaUsageStateBean)obj).getAppUid();
      }
      if ("moduleName".equals(name)) {
         return ((AppFaUsageStateBean)obj).getModuleName();
      }
      if ("installationFree".equals(name)) {
         return ((AppFaUsageStateBean)obj).getInstallationFree();
      }
      if ("mainAbility".equals(name)) {
         return ((AppFaUsageStateBean)obj).getMainAbility();
      }
      if ("timestamp".equals(name)) {
         return ((AppFaUsageStateBean)obj).getTimestamp();
      }
      if ("dataType".equals(name)) {
         return ((AppFaUsageStateBean)obj).getDataType();
      }
      if ("id".equals(name)) {
         return ((AppFaUsageStateBean)obj).getId();
      }
      throw new UtilException("property " + name + " does not exist");
   }

   @Override
   public Object newInstance() {
      // Each call builds a separate bean through the no-argument constructor, and nothing is
      // cached between calls.
      return new AppFaUsageStateBean();
   }
}
