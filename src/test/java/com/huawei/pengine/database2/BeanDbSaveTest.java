/*
 * Writes rows through the BeanDbUtils save and delete helpers, then reads the tables back with raw
 * SQL on the same data source, so each assertion sees what the helpers actually stored. Each query
 * ends with order by or matches a single row, so the expected lists do not depend on insertion
 * order.
 */
package com.huawei.pengine.database2;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.profiling.MidUserProfiling2;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * BeanDbUtils' save-or-update and range delete, through DataAccess into the data service.
 */
@RunWith(RobolectricTestRunner.class)
public class BeanDbSaveTest {
    private static final String DS = "dsPengineData";

    /**
     * Collects the first column of each row as a string, or an empty list when nothing matches;
     * try-with-resources closes the cursor even if reading throws.
     */
    private static List<String> column(String sql, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = DataServiceProxy.rawQuery(DS, sql, args)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    private static UserProfiling profile(String key, String hwid, String value) {
        UserProfiling profiling = new UserProfiling();
        profiling.setParent("health");
        profiling.setUriKey(key);
        profiling.setHwid(hwid);
        profiling.setUriValue(value);
        return profiling;
    }

    @Test
    public void sameParentAndKeyUpdatesTheStoredLabel() {
        BeanDbUtils.saveJsonData("1", "sleep", "Sleep", "{\"Sleep\":1}");
        // A second save with the same parent and key replaces the value, while the Wake key on the
        // same parent adds a second row.
        BeanDbUtils.saveJsonData("1", "sleep", "Sleep", "{\"Sleep\":2}");
        BeanDbUtils.saveJsonData("1", "sleep", "Wake", "{\"Wake\":3}");
        assertEquals(List.of("{\"Sleep\":2}", "{\"Wake\":3}"),
            column("select uriValue from UserProfiling where parent = 'sleep' order by uriKey"));
    }

    @Test
    public void keyedSaveKeepsOneRowPerAccount() {
        BeanDbUtils.saveOrUpdateEntityByKey(profile("Home", "a", "1"));
        BeanDbUtils.saveOrUpdateEntityByKey(profile("Home", "b", "2"));
        // The account id takes part in the match: account a is updated from 1 to 3, and account b
        // keeps its own row.
        BeanDbUtils.saveOrUpdateEntityByKey(profile("Home", "a", "3"));
        assertEquals(List.of("a:3", "b:2"),
            column("select hwid || ':' || uriValue from UserProfiling where uriKey = 'Home' order by hwid"));
    }

    @Test
    public void customProfileMatchesOnParentAndKey() {
        CustomUserProfiling config = new CustomUserProfiling();
        config.setParent("EcommerceAppUsage");
        config.setUriKey("config");
        config.setUriValue("v1");
        BeanDbUtils.saveOrUpdateBean(config);
        CustomUserProfiling again = new CustomUserProfiling();
        again.setParent("EcommerceAppUsage");
        again.setUriKey("config");
        again.setUriValue("v2");
        // Matching is on parent and key only, so this save replaces v1 and one row remains.
        BeanDbUtils.saveOrUpdateBean(again);
        assertEquals(List.of("v2"), column("select uriValue from CustomUserProfiling where uriKey = 'config'"));
    }

    @Test
    public void uncompletedDataIsDeletedInsideTheHalfOpenRangeOnly() {
        long[] stamps = {99L, 100L, 199L, 200L, 300L};
        for (long stamp : stamps) {
            DataServiceProxy.execSql(DS, "insert into MidUserProfiling(timestamp, dataType) values (?, ?)", stamp, 20047L);
        }
        // A row of another data type inside the range must survive the delete.
        DataServiceProxy.execSql(DS, "insert into MidUserProfiling(timestamp, dataType) values (?, ?)", 150L, 20048L);
        // Removes type 20047 rows with 100 <= timestamp < 200: rows 100 and 199 go, while 99, 200
        // and 300 stay.
        BeanDbUtils.deleteUncompletedData(MidUserProfiling2.class, 20047L, 100L, 200L);
        assertEquals(List.of("99:20047", "150:20048", "200:20047", "300:20047"),
            column("select timestamp || ':' || dataType from MidUserProfiling where dataType in (20047, 20048)"
                + " order by timestamp"));
    }
}
