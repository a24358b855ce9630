/*
 * Decides whether a recorded Bluetooth device belongs to a car, and runs the queries that feed
 * that decision. queryWhitelist and queryBlacklist load dictionary rows by serial number.
 * queryBluetoothByTime loads device records in a time window. isCarBluetooth matches a device name
 * against both lists. The two device type codes come from the IntPair in ServiceLocator and are
 * looked up again on every use.
 */
package com.huawei.pengine.util2;

import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.common.bean.BluetoothBean;
import com.huawei.pengine.common.bean.BluetoothDicBean;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.provider.IntPair;
import com.huawei.pengine.storage.columns.DataColumns;
import com.huawei.pengine.storage.columns.PackageDataColumns;

import java.util.List;
import java.util.Locale;

/**
 * BluetoothUtil
 */
public final class BluetoothUtil {
    private BluetoothUtil() {
    }

    /**
     * isCarBluetooth
     *
     * @param bluetoothBean     蓝牙对象
     * @param whitelist         蓝牙白名单
     * @param blacklist         蓝牙黑名单
     * @return 汽车的蓝牙为true
     */
    public static boolean isCarBluetooth(BluetoothBean bluetoothBean, List<BluetoothDicBean> whitelist,
                                         List<BluetoothDicBean> blacklist) {
        // An empty whitelist or blacklist also ends the check here, so even a second-type device
        // is reported as not a car when the blacklist is empty.
        if (Assert.anyNullOrEmpty(bluetoothBean, whitelist, blacklist)) {
            Logger.getInstance().warn("bluetooth parameter is error, can not judge car bluetooth");
            return false;
        } else {
            // A first-type device is a car only if its name contains a whitelist name. A
            // second-type device is a car unless its name contains a blacklist name. Any other
            // type is not a car. Example: "My Car Kit" matches entry "car kit" because both are
            // upper-cased with Locale.ENGLISH before the substring test.
            if (bluetoothBean.getType() == ServiceLocator.get(IntPair.class).getFirst()) {
                for (BluetoothDicBean bluetoothDicBean : whitelist) {
                    if (bluetoothBean.getName().toUpperCase(Locale.ENGLISH).contains(bluetoothDicBean.getBluetoothName()
                            .toUpperCase(Locale.ENGLISH))) {
                        return true;
                    }
                }
            } else if (bluetoothBean.getType() == ServiceLocator.get(IntPair.class).getSecond()) {
                for (BluetoothDicBean bluetoothDicBean : blacklist) {
                    if (bluetoothBean.getName().toUpperCase(Locale.ENGLISH).contains(bluetoothDicBean.getBluetoothName()
                            .toUpperCase(Locale.ENGLISH))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    }

    /**
     * 查询蓝牙设备白名单
     *
     * @return 蓝牙设备白名单列表
     */
    public static List<BluetoothDicBean> queryWhitelist() {
        LogicalExpression dicExpr = PackageDataColumns.dataSerialNumber.eq(TypeIds.TYPE_TWO);
        return BeanDbUtils.queryList(QueryBuilder.from(BluetoothDicBean.class).where(dicExpr));
    }

    /**
     * 根据时间戳询蓝牙设备记录
     *
     * @param timeOfToday 开始时间戳
     * @param timestamp   结束时间戳
     * @return 蓝牙设备记录列表
     */
    public static List<BluetoothBean> queryBluetoothByTime(long timeOfToday, long timestamp) {
        // Keeps rows with this module's data type, timestamps in the half-open range from
        // timeOfToday up to but excluding timestamp, and column2 equal to either IntPair type
        // code.
        LogicalExpression bluetoothExpr = DataColumns.dataType.eq(ModuleIds.MODULE_ID)
                .and(DataColumns.timestamp.ge(timeOfToday)).and(DataColumns.timestamp.lt(timestamp))
                .and(DataColumns.column2.eq(ServiceLocator.get(IntPair.class).getFirst())
                        .or(DataColumns.column2.eq(ServiceLocator.get(IntPair.class).getSecond())));
        return BeanDbUtils.queryList(QueryBuilder.from(BluetoothBean.class).where(bluetoothExpr));
    }

    /**
     * 查询蓝牙设备黑名单
     *
     * @return 蓝牙设备黑名单列表
     */
    public static List<BluetoothDicBean> queryBlacklist() {
        LogicalExpression dicExpr = PackageDataColumns.dataSerialNumber.eq(TypeIds.TYPE_ONE);
        return BeanDbUtils.queryList(QueryBuilder.from(BluetoothDicBean.class).where(dicExpr));
    }
}
