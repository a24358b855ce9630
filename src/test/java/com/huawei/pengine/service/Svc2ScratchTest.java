package com.huawei.pengine.service;

import android.database.Cursor;

import com.huawei.nb.client.DataServiceProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Svc2ScratchTest extends ServiceJobTestSupport {
    static void dump(String q) {
        try (Cursor c = DataServiceProxy.rawQuery("dsPengineData", q)) {
            while (c.moveToNext()) {
                StringBuilder b = new StringBuilder("ROW ");
                for (int i = 0; i < c.getColumnCount(); i++) b.append(c.getColumnName(i)).append('=').append(c.getString(i)).append(' ');
                System.out.println(b);
            }
        }
    }

    @Test
    public void charging() throws Exception {
        ShadowLog.stream = System.out;
        sql("INSERT INTO CapSystemEvent(dataType, timestamp, column0) VALUES (?, ?, ?)", 1015, yesterdayNoon - 4 * HOUR, "20");
        sql("INSERT INTO CapSystemEvent(dataType, timestamp, column0) VALUES (?, ?, ?)", 1024, yesterdayNoon - 2 * HOUR, "100");
        sql("INSERT INTO CapSystemEvent(dataType, timestamp, column0) VALUES (?, ?, ?)", 1016, yesterdayNoon + 2 * HOUR, "100");
        sql("INSERT INTO CapSystemEvent(dataType, timestamp, column0, column1, column2) VALUES (1017, ?, "
                + "'00:11:22:33:44:55', ?, ?)", yesterdayNoon, "My CAR-KIT 7", 1028);
        long today = com.huawei.pengine.util2.DateUtils.startOfDayOf(System.currentTimeMillis(), 0);
        java.util.List<com.huawei.pengine.service.bean.cap.ChargeInfoBean> l = com.huawei.pengine.util2.BeanDbUtils.queryList(
            com.huawei.pengine.database2.QueryBuilder.from(com.huawei.pengine.service.bean.cap.ChargeInfoBean.class)
            .where(com.huawei.pengine.service.data.columns.ChargeInfoColumns.timestamp.ge(today - 86400000L).lt(today)
            .and(com.huawei.pengine.service.data.columns.ChargeInfoColumns.dataType.eq(1015L).or(com.huawei.pengine.service.data.columns.ChargeInfoColumns.dataType.eq(1016L)))));
        System.out.println("CHARGE " + l.size() + " " + (l.isEmpty() ? "" : l.get(0).getDataType() + " " + l.get(0).getTimestamp()));
        System.out.println("SQL " + com.huawei.pengine.database2.QueryBuilder.from(com.huawei.pengine.service.bean.cap.ChargeInfoBean.class)
            .where(com.huawei.pengine.service.data.columns.ChargeInfoColumns.timestamp.ge(today - 86400000L).lt(today)
            .and(com.huawei.pengine.service.data.columns.ChargeInfoColumns.dataType.eq(1015L).or(com.huawei.pengine.service.data.columns.ChargeInfoColumns.dataType.eq(1016L)))).toSql());
        new com.huawei.pengine.service.rule.ChargingConvenienceStRule().onEvent(null, today);
        new com.huawei.pengine.service.ownCar.BluetoothOwnCarRule().onEvent(null, today);
        System.out.println("BT " + com.huawei.pengine.util2.BluetoothUtil.queryBluetoothByTime(today - 86400000L, today).size()
            + " " + com.huawei.pengine.util2.BluetoothUtil.queryWhitelist().size() + " " + com.huawei.pengine.util2.BluetoothUtil.queryBlacklist().size());
        dump("SELECT * FROM MidUserProfiling WHERE dataType IN (20115, 20035)");
        analyze();
        dump("SELECT taskName, status FROM UpTaskInstance WHERE taskName LIKE '%harg%' OR taskName LIKE '%wnCar%' OR taskName LIKE '%luetooth%'");
        dump("SELECT * FROM MidUserProfiling");
        dump("SELECT uriKey, uriValue FROM UserProfiling WHERE uriKey IN ('ChargingHabit','ChargingConvenience','OwnCar')");
        dump("SELECT * FROM FilterList WHERE dataSerialNumber IN (1, 2)");
    }
}
