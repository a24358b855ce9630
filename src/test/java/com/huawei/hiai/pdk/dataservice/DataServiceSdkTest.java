/*
 * Runs the data-service SDK's request builders against the engine that OtherPrograms installs into
 * a Robolectric application. The tests cover a key-value store, a relational table, parcel round
 * trips and the metadata builder. A result code of 0 counts as success in these asserts, and each
 * call goes through the small code helper.
 */
package com.huawei.hiai.pdk.dataservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import com.huawei.hiai.pdk.dataservice.dds.DdsRequests;
import com.huawei.hiai.pdk.dataservice.rdb.RdbBuilders;
import com.huawei.pengine.start.OtherPrograms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data-service SDK's requests and replies, against the engine's provider (stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataServiceSdkTest {
    private static final String STORE = "pengine_ids_kv_storeId";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installEngine() {
        // Runs before each test, so every request finds the engine in place.
        OtherPrograms.engine(app);
    }

    /**
     * Reduces a call to its result code, for the checks that need nothing else from the reply.
     */
    private int code(ServiceCall call) {
        return call.execute(app).get().getResultCode();
    }

    @Test
    public void ddsStoreKeepsEntriesBetweenOpenAndCloseAndAnswersByPrefix() {
        // The store must be opened before puts and reads on it succeed.
        assertEquals(0, code(new DdsRequests.OpenDbBuilder().setRequestId("1").setStoreId(STORE)
            .setOptions(Collections.singletonMap("autoSync", "true")).build()));
        Map<String, Object> entries = new HashMap<>();
        entries.put("hwid_7_tags", "{\"a\":1}");
        entries.put("hwid_8_tags", "{\"b\":2}");
        assertEquals(0, code(new DdsRequests.BatchPutBuilder().setStoreId(STORE).setEntries(entries).build()));

        // A prefix of hwid_7 matches only the first key, so the reply holds just that entry as a
        // one-entry map.
        List<Map<String, Object>> read = new DdsRequests.GetEntriesBuilder().setStoreId(STORE)
            .setKeyPrefix("hwid_7").build().execute(app).get().getResultList();
        assertEquals(Collections.singletonList(Collections.singletonMap("hwid_7_tags", "{\"a\":1}")), read);

        assertEquals(0, code(new DdsRequests.CloseBuilder().setStoreId(STORE).build()));
        // Once the store is closed, the same read gives a non-zero code.
        assertNotEquals(0, code(new DdsRequests.GetEntriesBuilder().setStoreId(STORE).setKeyPrefix("hwid").build()));
        // no store id: refused by the SDK before any call
        assertEquals(-2, code(new DdsRequests.CloseBuilder().build()));
    }

    @Test
    public void rdbDeleteWithWhereKeepsOtherRowsAndQueryReadsThemBack() {
        Map<String, Object> first = new HashMap<>();
        first.put("uriKey", "Home");
        first.put("level", 1);
        Map<String, Object> second = new HashMap<>();
        second.put("uriKey", "Work");
        second.put("level", 2);
        assertEquals(0, code(new RdbBuilders.InsertBuilder().setTableName("t").setValues(Arrays.asList(first, second))
            .setServiceName("com.huawei.pengine").setModule("com.huawei.pengine").build()));
        // The where clause limits the delete to the Home row.
        assertEquals(0, code(new RdbBuilders.DeleteBuilder().setTableName("t")
            .setWhere(new RdbBuilders.WhereBuilder().equalTo("uriKey", "Home")).build()));

        // Only the uriKey column is requested, so each returned row is a one-entry map.
        List<Map<String, Object>> rows = new RdbBuilders.QueryBuilder().setTableName("t")
            .setColumns(Collections.singletonList("uriKey")).build().execute(app).get().getResultList();
        assertEquals(Collections.singletonList(Collections.singletonMap("uriKey", "Work")), rows);
    }

    @Test
    public void requestAndReplyKeepTheirFieldsAcrossAParcel() {
        IdsCommonData common = new IdsCommonData();
        common.setRequestId("req-1");
        common.setTerminalId("t");
        Parcel parcel = Parcel.obtain();
        // The request and then the reply are written one after the other into a single parcel.
        new IdsDdsCommonData.IdsDdsCommonDataBuilder().withCommonData(common).withLabel(STORE)
            .withExtras(Collections.singletonMap("k", "v")).build().writeToParcel(parcel, 0);
        new IdsCommonResponseData(3, "m", Collections.singletonList(Collections.singletonMap("k", 1)))
            .writeToParcel(parcel, 0);
        // The read position goes back to the start. The creators must then read in the same order
        // as the writes, or each would parse the other's bytes.
        parcel.setDataPosition(0);
        IdsDdsCommonData request = IdsDdsCommonData.CREATOR.createFromParcel(parcel);
        IdsCommonResponseData reply = IdsCommonResponseData.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(STORE, request.getLabel());
        assertEquals(Collections.singletonMap("k", "v"), request.getExtras());
        assertEquals(3, reply.getResultCode());
        assertEquals(Collections.singletonList(Collections.singletonMap("k", 1)), reply.getResultList());
    }

    @Test
    public void entitiesMetadataBuilderFillsEachFieldFromItsOwnSetter() {
        IdsEntitiesMetadata metadata = new IdsEntitiesMetadata.IdsEntitiesMetadataBuilder().withUid("uid")
            .withOwnerId("owner").withRequestId("request").withEntityType("CAR").setEntityValue("value").build();
        assertEquals("uid", metadata.getUid());
        assertEquals("owner", metadata.getOwnerId());
        assertEquals("request", metadata.getRequestId());
        assertEquals("value", metadata.getEntityValue());
        assertEquals("CAR", metadata.getEntityType());
        // Calling uid is never set, so it reads back as null.
        assertNull(metadata.getCallingUid());
    }
}
