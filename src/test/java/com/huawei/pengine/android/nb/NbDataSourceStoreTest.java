/*
 * Writes and reads typed rows through DataAccess and QueryBuilder, and checks each result with raw
 * SQL on the same stores through DataServiceProxy. The tests cover insert filling in the record id
 * and selectOne by a column condition. They also cover update and delete keyed on that id,
 * deleteWhere with nested and/or conditions over 2006 rows, clearTable, and a HiPlayInfoLoader
 * query with a range, descending order and a limit.
 */
package com.huawei.pengine.android.nb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.android.util.HiPlayInfoLoader;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.MidUserProfiling2;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.service.bean.HiPlayInfoBean;
import com.huawei.pengine.service.columns.DeviceRecordSchema;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.storage.columns.WideTableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * DataAccess through NbDataSource into the data-service stand-in, on the app as it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class NbDataSourceStoreTest {
    private static final String DS = "dsPengineData";

    /**
     * Counts the MidUserProfiling rows that match a raw where clause; passing "1" counts every
     * row.
     */
    private static int count(String where) {
        try (Cursor cursor = DataServiceProxy.rawQuery(DS, "select count(*) from MidUserProfiling where " + where)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private static MidUserProfiling2 mid(long dataType, String timestamp, String column0) {
        MidUserProfiling2 row = new MidUserProfiling2();
        row.setDataType(dataType);
        row.setTimestamp(timestamp);
        row.setColumn0(column0);
        return row;
    }

    @Test
    public void userProfilingIsWrittenAndReadBackByLabel() {
        UserProfiling label = new UserProfiling();
        label.setParent("basicInfo");
        label.setUriKey("HomeCity");
        label.setUriValue("Xi'an");
        label.setTimestamp(1700000000000L);
        label.setSource(2);
        // insert returns the new row id and also sets it on the object, as the next check shows.
        long id = DataAccess.insert(label);
        assertTrue(id > 0);
        assertEquals(Long.valueOf(id), label.getRecordId());

        UserProfiling read = DataAccess.selectOne(QueryBuilder.from(UserProfiling.class)
                .where(UriColumns.uriKey.eq("HomeCity")));
        assertEquals("Xi'an", read.getUriValue());
        assertEquals(1700000000000L, read.getTimestamp());
        assertEquals(2, read.getSource());
        assertEquals(Long.valueOf(id), read.getRecordId());
    }

    @Test
    public void updateRewritesEveryColumnAndDeleteRemovesTheRow() {
        MidUserProfiling2 row = mid(20001L, "100", "a");
        row.setColumn1("x");
        DataAccess.insert(row);
        // A second row equal to the first before the change, so the checks below show that update
        // touches only the row with the record id.
        MidUserProfiling2 other = mid(20001L, "100", "a");
        DataAccess.insert(other);

        row.setColumn0("b");
        // The null in column1 must be written as null, not left at x.
        row.setColumn1(null);
        assertTrue(DataAccess.update(row));
        assertEquals(1, count("column0 = 'b' and column1 is null and id = " + row.getRecordId()));
        assertEquals(1, count("column0 = 'a'"));

        assertTrue(DataAccess.delete(row));
        assertEquals(0, count("id = " + row.getRecordId()));
        // Updating a row that was deleted returns false, and the other row remains.
        assertFalse(DataAccess.update(row));
        assertEquals(1, count("1"));
    }

    @Test
    public void deleteWhereDeletesExactlyTheMatchingRowsPageByPage() {
        // 2001 raw rows of dataType 5 at timestamp 9, all of which match the delete below.
        for (int i = 0; i < 2001; i++) {
            DataServiceProxy.execSql(DS, "insert into MidUserProfiling(dataType, timestamp) values (5, 9)");
        }
        // Against the condition, (5,10) and (5,100) fail timestamp < 10, (6,9,a) matches through
        // column0, (7,9,c) has neither type 5 nor a or b, and (8,50,b) fails the time. So 2002 of
        // the 2006 rows go and 4 remain.
        DataAccess.insertAll(Arrays.asList(mid(5L, "10", null), mid(5L, "100", null), mid(6L, "9", "a"),
                mid(7L, "9", "c"), mid(8L, "50", "b")));

        // timestamp < 10 and (dataType = 5 or column0 in ('a', 'b')): numbers compare as numbers
        DataAccess.deleteWhere(QueryBuilder.from(MidUserProfiling2.class).where(WideTableColumns.timestamp.lt(10L)
                .and(WideTableColumns.dataType.eq(5L).or(WideTableColumns.column0.in(new Object[] {"a", "b"})))));

        assertEquals(4, count("1"));
        assertEquals(2, count("dataType = 5 and timestamp >= 10"));
        assertEquals(2, count("column0 in ('b', 'c')"));

        // clearTable empties the table and returns true.
        assertTrue(DataAccess.clearTable(MidUserProfiling2.class));
        assertEquals(0, count("1"));
    }

    @Test
    public void hiPlayQueryKeepsRangeOrderAndLimit() {
        for (long ts : new long[] {5L, 30L, 7L, 20L}) {
            // Four music rows from a pad at 5, 30, 7 and 20, inserted out of order.
            DataServiceProxy.execSql("dsAiModel",
                    "insert into HiPlayUserAction2(business, device_type, timestamp) values ('music', ?, ?)", "pad", ts);
        }
        // A video row at 10 lies in the range but has the wrong business.
        DataServiceProxy.execSql("dsAiModel", "insert into HiPlayUserAction2(business, timestamp) values ('video', 10)");

        List<HiPlayInfoBean> beans = new HiPlayInfoLoader().queryHiPlayInfo(QueryBuilder.from(HiPlayInfoBean.class)
                .where(DeviceRecordSchema.business.eq("music").and(DeviceRecordSchema.timestamp.ge(6L).lt(30L)))
                .orderBy(new ColumnRef("timestamp"), QueryBuilder.ORDER_DESC).limit(2));
        // The range [6, 30) holds 7 and 20; descending order puts 20 first, and the limit of 2
        // keeps both.
        assertEquals(2, beans.size());
        assertEquals(20L, beans.get(0).getTimestamp());
        assertEquals(7L, beans.get(1).getTimestamp());
        assertEquals("pad", beans.get(0).getDeviceType());
    }
}
