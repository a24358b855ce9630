/*
 * Lets a MultiDeviceDataStatusBean be created, read and written by property name. It handles
 * twelve names: id, dateTime and timestamp carry long values, devType, devId, statusType,
 * bluetoothMac and wifiMac carry Strings, and the four tbl status names carry int values.
 * setField, loadClass and getField check the same names in the same order, starting with id, and
 * newInstance gives an empty bean. Any other name throws UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.service.bean.multidevice.MultiDeviceDataStatusBean;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

public final class MultiDeviceDataStatusAccessor implements Reflector {
    @Override
    public void setField(Object bean, String name, Object value) {
        // A value is cast to the wrapper class before its setter runs, so the caller must pass a
        // Long or Integer object of the right kind, such as 7L for id and not Integer 7.
        if ("id".equals(name)) {
            ((MultiDeviceDataStatusBean) bean).setId((Long) value);
            return;
        }
        if ("devType".equals(name)) {
            ((MultiDeviceDataStatusBean) bean).setDevType((String) value);
            return;
        }
        if ("devId".equals(name)) {
            ((MultiDeviceDataStatusBean) bean).setDevId((String) value);
            return;
        }
        if ("dateTime".equals(name)) {
            ((MultiDeviceDataStatusBean) bean).setDateTime((Long) value);
            return;
        }
        if ("statusType".equals(name)) {
            ((MultiDeviceDataStatusBean) bean).setStatusType((String) value);
            return;
        }
        if ("bluetoothMac".equals(name)) {
            ((MultiDeviceDataStatusBean) bean).setBluetoothMac((String) value);
            return;
        }
        if ("wifiMac".equals(name)) {
            ((MultiDeviceDataStatusBean) bean).setWifiMac((String) value);
            return;
        }
        if ("timestamp".equals(name)) {
            ((MultiDeviceDataStatusBean) bean).setTimestamp((Long) value);
            return;
        }
        // The four status names are cast to Integer, so a Long such as 1L throws
        // ClassCastException while Integer 1 is accepted.
        if ("tblCapAppUsageStatus".equals(name)) {
            ((MultiDeviceDataStatusBean) bean).setTblCapAppUsageStatus((Integer) value);
            return;
        }
        if ("tblUserProfilingStatus".equals(name)) {
            ((MultiDeviceDataStatusBean) bean).setTblUserProfilingStatus((Integer) value);
            return;
        }
        if ("tblMidUserProfilingStatus".equals(name)) {
            ((MultiDeviceDataStatusBean) bean).setTblMidUserProfilingStatus((Integer) value);
            return;
        }
        if ("tblHiPlayUserAction2Status".equals(name)) {
            ((MultiDeviceDataStatusBean) bean).setTblHiPlayUserAction2Status((Integer) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#loadClass(String)
     */
    @Override
    public Class loadClass(String name) {
        // The classes here differ in form between names: id returns the wrapper Long.class, but
        // dateTime and timestamp return the primitive long.class and the status names return
        // int.class.
        if ("id".equals(name)) {
            return Long.class;
        }
        if ("devType".equals(name)) {
            return String.class;
        }
        if ("devId".equals(name)) {
            return String.class;
        }
        // A caller that converts a value using long.class or int.class must still hand setField a
        // boxed Long or Integer, since setField casts to the wrapper.
        if ("dateTime".equals(name)) {
            return long.class;
        }
        if ("statusType".equals(name)) {
            return String.class;
        }
        if ("bluetoothMac".equals(name)) {
            return String.class;
        }
        if ("wifiMac".equals(name)) {
            return String.class;
        }
        if ("timestamp".equals(name)) {
            return long.class;
        }
        if ("tblCapAppUsageStatus".equals(name)) {
            return int.class;
        }
        if ("tblUserProfilingStatus".equals(name)) {
            return int.class;
        }
        if ("tblMidUserProfilingStatus".equals(name)) {
            return int.class;
        }
        if ("tblHiPlayUserAction2Status".equals(name)) {
            return int.class;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    @Override
    public Object getField(Object bean, String name) {
        // Returns the getter's result as an Object, so a caller reading dateTime, timestamp or a
        // status name gets a boxed value.
        if ("id".equals(name)) {
            return ((MultiDeviceDataStatusBean) bean).getId();
        }
        if ("devType".equals(name)) {
            return ((MultiDeviceDataStatusBean) bean).getDevType();
        }
        if ("devId".equals(name)) {
            return ((MultiDeviceDataStatusBean) bean).getDevId();
        }
        if ("dateTime".equals(name)) {
            return ((MultiDeviceDataStatusBean) bean).getDateTime();
        }
        if ("statusType".equals(name)) {
            return ((MultiDeviceDataStatusBean) bean).getStatusType();
        }
        if ("bluetoothMac".equals(name)) {
            return ((MultiDeviceDataStatusBean) bean).getBluetoothMac();
        }
        if ("wifiMac".equals(name)) {
            return ((MultiDeviceDataStatusBean) bean).getWifiMac();
        }
        if ("timestamp".equals(name)) {
            return ((MultiDeviceDataStatusBean) bean).getTimestamp();
        }
        if ("tblCapAppUsageStatus".equals(name)) {
            return ((MultiDeviceDataStatusBean) bean).getTblCapAppUsageStatus();
        }
        if ("tblUserProfilingStatus".equals(name)) {
            return ((MultiDeviceDataStatusBean) bean).getTblUserProfilingStatus();
        }
        if ("tblMidUserProfilingStatus".equals(name)) {
            return ((MultiDeviceDataStatusBean) bean).getTblMidUserProfilingStatus();
        }
        if ("tblHiPlayUserAction2Status".equals(name)) {
            return ((MultiDeviceDataStatusBean) bean).getTblHiPlayUserAction2Status();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#newInstance()
     */
    @Override
    public Object newInstance() {
        // A new bean is created on each call, so beans made this way share no state.
        return new MultiDeviceDataStatusBean();
    }
}
