/*
 * Exercises the record repository from ServiceLocator on the local database. Inserting sets the
 * new row id on the bean, updating rewrites the row by that id, and deleteWhere removes the rows a
 * query matches. A second test writes the same row through a Database opened by DatabaseManager
 * and reads it back through the repository. The helper label builds beans that differ only in
 * device, key and value, and byDevice reads one device's rows sorted so tests can index them.
 */
package com.huawei.pengine.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.pengine.android.database.DatabaseManager;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database2.Database;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.service.bean.multidevice.MultiUserProfilingBean;
import com.huawei.pengine.service.errors.RecordRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The local SQLite repository (localPengineData.db) that the app opens at start.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDataAccessStoreTest {
    /**
     * Fixes devType at "pad" and timestamp at "100", so the devType check after the update shows
     * that columns the test never touched keep their values.
     */
    private static MultiUserProfilingBean label(String devId, String uriKey, String value) {
        MultiUserProfilingBean bean = new MultiUserProfilingBean();
        bean.setDevId(devId);
        bean.setDevType("pad");
        bean.setUriKey(uriKey);
        bean.setUriValue(value);
        bean.setTimestamp("100");
        return bean;
    }

    /**
     * Sorts ascending by uriKey, so for d1 "HomeCity" comes before "Work" and index 0 is the row
     * that was updated.
     */
    private static List<MultiUserProfilingBean> byDevice(RecordRepository repository, String devId) {
        return repository.queryList(QueryBuilder.from(MultiUserProfilingBean.class)
                .where(new ColumnRef("devId").eq(devId)).orderBy(new ColumnRef("uriKey"), QueryBuilder.ORDER_ASC));
    }

    @Test
    public void insertUpdateByIdQueryAndDeleteWhere() {
        RecordRepository repository = ServiceLocator.get(RecordRepository.class);
        MultiUserProfilingBean home = label("d1", "HomeCity", "A");
        // The id returned by insert is also set on the bean; update relies on that id to find the
        // row.
        long id = repository.insert(home);
        assertTrue(id > 0);
        assertEquals(Long.valueOf(id), home.getId());
        assertEquals(2L, repository.insertAll(Arrays.asList(label("d1", "Work", "B"), label("d2", "HomeCity", "C"))));

        // update writes the bean's columns into the row with its id
        home.setUriValue("Z");
        assertTrue(repository.update(home));
        List<MultiUserProfilingBean> d1 = byDevice(repository, "d1");
        // Still two rows for d1, HomeCity and Work, so the update rewrote the existing row and
        // added none.
        assertEquals(2, d1.size());
        assertEquals("Z", d1.get(0).getUriValue());
        assertEquals(Long.valueOf(id), d1.get(0).getId());
        assertEquals("pad", d1.get(0).getDevType());

        // The condition matches HomeCity on every device: d1 keeps only Work (1 row) and d2, which
        // had only HomeCity, is left with 0 rows.
        assertTrue(repository.deleteWhere(QueryBuilder.from(MultiUserProfilingBean.class)
                .where(new ColumnRef("uriKey").eq("HomeCity"))));
        assertEquals(1, byDevice(repository, "d1").size());
        assertEquals(0, byDevice(repository, "d2").size());
    }

    @Test
    public void databaseUpdateKeepsTheRowWithTheNewValues() {
        RecordRepository repository = ServiceLocator.get(RecordRepository.class);
        MultiUserProfilingBean home = label("d3", "HomeCity", "A");
        assertTrue(repository.insert(home) > 0);
        // A separate manager opens the same file by name; updating through the table name
        // "multiUserProfiling" and reading back through the repository shows both reach the same
        // table.
        DatabaseManager manager = new DatabaseManager();
        manager.initDatabase("localPengineData.db");
        Database database = manager.getDatabase("localPengineData.db");

        home.setUriValue("Z");
        assertTrue(database.update("multiUserProfiling", home));
        List<MultiUserProfilingBean> d3 = byDevice(repository, "d3");
        // A single row, so the update did not insert a copy.
        assertEquals(1, d3.size());
        assertEquals("Z", d3.get(0).getUriValue());
    }
}
