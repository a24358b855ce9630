/*
 * Lets generic code build a MidOwnCarFromBluetoothHistoryBean and move its seven properties in and
 * out by name. ownCar is carried as Boolean, confidence as Double, and count, dataTime, timestamp,
 * dataType and id as Long. A name outside this set makes setField, loadClass or getField throw
 * UtilException. The accessor keeps no state between calls.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidOwnCarFromBluetoothHistoryBean;
import com.huawei.pengine.util2.UtilException;

/**
 *    Reads, writes and creates {@link MidOwnCarFromBluetoothHistoryBean} properties by field name.
 */
public final class MidOwnCarFromBluetoothHistoryBeanAccessor implements Reflector {
   /**
    * @param obj  The object instance
    * @param name The field name
    * @param v    The field value
    */
   @Override
   public void setField(Object obj, String name, Object v) {
      // confidence is cast to Double, so 0.8f (a Float) or 1 (an Integer) fails with
      // ClassCastException, while 0.8 passes. count and dataTime need Long values such as 12L, not
      // Integer.
      if ("ownCar".equals(name)) {
         ((MidOwnCarFromBluetoothHistoryBean)obj).setOwnCar((Boolean)v);
      } else if ("count".equals(name)) {
         ((MidOwnCarFromBluetoothHistoryBean)obj).setCount((Long)v);
      } else if ("confidence".equals(name)) {
         ((MidOwnCarFromBluetoothHistoryBean)obj).setConfidence((Double)v);
      } else if ("dataTime".equals(name)) {
         ((MidOwnCarFromBluetoothHistoryBean)obj).setDataTime((Long)v);
      } else if ("timestamp".equals(name)) {
         ((MidOwnCarFromBluetoothHistoryBean)obj).setTimestamp((Long)v);
      } else if ("dataType".equals(name)) {
         ((MidOwnCarFromBluetoothHistoryBean)obj).setDataType((Long)v);
      } else if ("id".equals(name)) {
         ((MidOwnCarFromBluetoothHistoryBean)obj).setId((Long)v);
      } else {
         throw new UtilException("property " + name + " does not exist");
      }
   }

   /**
    * @param name The field name
    */
   @Override
   public Class loadClass(String name) {
      // ownCar, count, confidence and dataTime report primitive classes, and timestamp, dataType
      // and id report wrapper classes. Values converted to a primitive class are autoboxed when
      // passed as Object, which matches the casts in setField.
      if ("ownCar".equals(name)) {
         return boolean.class;
      }
      if ("count".equals(name)) {
         return long.class;
      }
      if ("confidence".equals(name)) {
         return double.class;
      }
      if ("dataTime".equals(name)) {
         return long.class;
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
      if ("ownCar".equals(name)) {
         // ownCar is read through the is-prefixed accessor rather than a get-prefixed one, so the
         // getter name here differs from the pattern used by every other property.
         return ((MidOwnCarFromBluetoothHistoryBean)obj).isOwnCar();
      }
      if ("count".equals(name)) {
         return ((MidOwnCarFromBluetoothHistoryBean)obj).getCount();
      }
      if ("confidence".equals(name)) {
         return ((MidOwnCarFromBluetoothHistoryBean)obj).getConfidence();
      }
      if ("dataTime".equals(name)) {
         return ((MidOwnCarFromBluetoothHistoryBean)obj).getDataTime();
      }
      if ("timestamp".equals(name)) {
         return ((MidOwnCarFromBluetoothHistoryBean)obj).getTimestamp();
      }
      if ("dataType".equals(name)) {
         return ((MidOwnCarFromBluetoothHistoryBean)obj).getDataType();
      }
      if ("id".equals(name)) {
         return ((MidOwnCarFromBluetoothHistoryBean)obj).getId();
      }
      throw new UtilException("property " + name + " does not exist");
   }

   @Override
   public Object newInstance() {
      // Creates a new bean on every call.
      return new MidOwnCarFromBluetoothHistoryBean();
   }
}
