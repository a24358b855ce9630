/*
 * Checks how profile labels reach the engine's RDB table and the local CustomUserProfiling table.
 * Before each test, OtherPrograms.engine installs the engine for the app. One test runs analyze on
 * a phone and then on a device whose build characteristics say car. The other writes an entry into
 * the shared store with IdsDdsSyncer and runs CarSyncIdsTask before and after an account is signed
 * in.
 */
package com.huawei.pengine.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import com.huawei.hiai.pdk.dataservice.rdb.RdbBuilders;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.android.auth.AuthInfo;
import com.huawei.pengine.service.ids.sync.CarSyncIdsTask;
import com.huawei.pengine.start.Device;
import com.huawei.pengine.start.OtherPrograms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The id-sync work of the app against the AI engine's data service (its provider stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class IdsEngineSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installEngine() {
        OtherPrograms.engine(app);
    }

    /**
     * Asks t_ids_rdb_user_profiling for the uriKey column only, so each row compares equal to a
     * one-entry map.
     */
    private List<Map<String, Object>> engineTable() {
        return new RdbBuilders.QueryBuilder().setTableName("t_ids_rdb_user_profiling")
            .setColumns(Collections.singletonList("uriKey")).build().execute(app).get().getResultList();
    }

    @Test
    public void analysisClonesProfilesToTheEngineAndACarWithRecommendationsOffCleansThem() throws Exception {
        Device.analyzing();
        // Both rows belong to hwid other, and only their keys differ.
        String insert = "INSERT INTO UserProfiling(parent, level, uriKey, uriValue, timestamp, hwid) "
            + "VALUES ('p', '3', ?, '{}', 1, 'other')";
        Device.sql(insert, "WorkDay");
        // a car location of an account that is not signed in stays on the device
        Device.sql(insert, "CarHomeGPS");

        Device.analyze();
        List<Map<String, Object>> cloned = engineTable();
        // WorkDay is cloned to the engine and CarHomeGPS is not.
        assertTrue(cloned.contains(Collections.singletonMap("uriKey", "WorkDay")));
        assertFalse(cloned.contains(Collections.singletonMap("uriKey", "CarHomeGPS")));

        // Once the device reports itself as a car, the next analyze leaves the engine table empty.
        ShadowSystemProperties.override("ro.build.characteristics", "car");
        Device.analyze();
        assertEquals(Collections.emptyList(), engineTable());
    }

    @Test
    public void carSyncReadsThePhoneEntriesOfTheSignedInAccountOnly() {
        ShadowSystemProperties.override("ro.build.characteristics", "car");
        // commit writes ReportSwitch to the HiSuggestionHmSwitch preferences before the task reads
        // it.
        app.getSharedPreferences("HiSuggestionHmSwitch", Context.MODE_PRIVATE).edit().putBoolean("ReportSwitch", true)
            .commit();
        // what the phone of account u1 wrote to the shared store
        IdsDdsSyncer.getInstance().syncWrite(Collections.singletonMap("hwid=u1,udid=p", "{\"hwid\":\"u1\","
            + "\"sourceDevice\":1,\"label\":[{\"parent\":\"user\",\"uriKey\":\"HomeGPS\",\"timestamp\":5}]}"));

        // With nobody signed in, the task stores nothing.
        new CarSyncIdsTask().onEvent(null, 0);
        assertEquals("", customProfiles());
        // Signed in as u1, the task reads the entry keyed hwid=u1 and stores HomeGPS with hwid u1.
        HuaweiIdAuthManager.setSignedInAccount(new AuthHuaweiId("u1", "token"));
        try {
            new CarSyncIdsTask().onEvent(null, 0);
        } finally {
            // Signing out and clearing AuthInfo in finally keeps the account from carrying into
            // other tests.
            HuaweiIdAuthManager.setSignedInAccount(null);
            AuthInfo.clear();
        }
        assertEquals("HomeGPS/u1 ", customProfiles());
    }

    /**
     * Lists each CustomUserProfiling row as uriKey/hwid followed by a space, so an empty table
     * gives the empty string.
     */
    private static String customProfiles() {
        StringBuilder rows = new StringBuilder();
        try (Cursor c = DataServiceProxy.rawQuery("dsPengineData", "SELECT uriKey, hwid FROM CustomUserProfiling")) {
            while (c.moveToNext()) {
                rows.append(c.getString(0)).append('/').append(c.getString(1)).append(' ');
            }
        }
        return rows.toString();
    }
}
