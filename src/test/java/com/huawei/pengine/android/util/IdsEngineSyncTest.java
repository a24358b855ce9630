package com.huawei.pengine.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.huawei.hiai.engine.EngineDataProvider;
import com.huawei.hiai.pdk.dataservice.rdb.RdbBuilders;
import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.service.ids.IdsManager;
import com.huawei.pengine.service.ids.clone.CloneResultIdsTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * The id-sync work of the app against the AI engine's data service (its provider stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class IdsEngineSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installEngine() {
        PackageInfo engine = EngineDataProvider.packageInfo();
        shadowOf(app.getPackageManager()).installPackage(engine);
        Robolectric.buildContentProvider(EngineDataProvider.class).create(engine.providers[0]);
    }

    private List<Map<String, Object>> engineTable() {
        return new RdbBuilders.QueryBuilder().setTableName("t_ids_rdb_user_profiling")
            .setColumns(Collections.singletonList("uriKey")).build().execute(app).get().getResultList();
    }

    @Test
    public void cloneResultTaskCopiesProfilesToTheEngineAndCleanIdsRemovesThem() {
        String insert = "INSERT INTO UserProfiling(parent, level, uriKey, uriValue, timestamp, hwid) "
            + "VALUES ('p', '3', ?, '{}', 1, 'other')";
        DataServiceProxy.execSql("dsPengineData", insert, "HomeGPS");
        // a car location of an account that is not signed in stays on the device
        DataServiceProxy.execSql("dsPengineData", insert, "CarHomeGPS");

        new CloneResultIdsTask().onEvent(null, 0);
        assertEquals(Collections.singletonList(Collections.singletonMap("uriKey", "HomeGPS")), engineTable());

        IdsManager.cleanIds();
        assertEquals(Collections.emptyList(), engineTable());
    }

    @Test
    public void syncerReadsBackByPrefixWhatItWroteUntilTheStoreIsCleared() {
        IdsDdsSyncer syncer = IdsDdsSyncer.getInstance();
        syncer.syncWrite(Collections.singletonMap("hwid_u1", "{\"sourceDevice\":1}"));
        syncer.syncWrite(Collections.singletonMap("hwid_u2", "{\"sourceDevice\":1}"));

        assertEquals(Optional.of(Collections.singletonList(Collections.singletonMap("hwid_u1", "{\"sourceDevice\":1}"))),
            syncer.syncRead("hwid_u1"));
        syncer.clearDb();
        assertFalse(syncer.syncRead("hwid_u").isPresent());
    }
}
