/*
 * Runs device coordination on a simulated phone. Broadcasts first make the phone charging with its
 * screen off, a tablet peer is registered and profiling rows are seeded, then the
 * "deviceCoordination" broadcast to DeviceCoordinatorReceiver starts packing, sending and
 * clearing. The first test polls until the status rows written by background work appear. It then
 * pushes a tablet SyncRequest through a session and checks that the records are stored and that a
 * repeated request is not applied again. The second test turns the smartlearning switch off and
 * checks that the alarm deletes only old rows.
 */
package com.huawei.pengine.coordination;

import static com.huawei.pengine.start.Device.sql;
import static com.huawei.pengine.start.Device.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;
import com.huawei.hwddmp.sessionservice.Session;
import com.huawei.hwddmp.sessionservice.SessionService;
import com.huawei.pengine.coordination.data.DataCoordinator;
import com.huawei.pengine.coordination.receiver.DeviceCoordinatorReceiver;
import com.huawei.pengine.coordination.sync.SyncRequest;
import com.huawei.pengine.coordination.util.DeviceCoordinationUtil;
import com.huawei.pengine.service.bean.multidevice.MultiUserProfilingBean;
import com.huawei.pengine.start.Device;
import com.huawei.pengine.util2.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Collections;

/**
 * J19: the daily alarm on a charging phone with the screen off sends its profiling records to the
 * online tablet; the session loops back, so they arrive here as the peer's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCoordinationSyncTest {
    private final Application app = Device.phone();

    /**
     * Each call opens a new handle on the app's database file, and the caller must close it.
     */
    private SQLiteDatabase localDb() {
        return SQLiteDatabase.openDatabase(app.getDatabasePath("localPengineData.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Device.rows joins the rows with ";", the form the assertions compare and that awaitRows
     * splits.
     */
    private String local(String query) {
        try (SQLiteDatabase db = localDb()) {
            return Device.rows(db.rawQuery(query, null));
        }
    }

    @Test
    public void alarmSendsProfilingRecordsThatArriveAsRows() throws Exception {
        // "net-1" is this phone's id; it is also the network id given to Device.peer and the
        // session target, so records packed here carry devId net-1.
        ShadowSystemProperties.override("ro.serialno", "net-1");
        // A sticky AC-plugged battery intent plus screen off set the charging, screen-off state;
        // idling the main looper delivers both before the alarm.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();

        Device.peer("TABLET-1", "011", "net-1");
        Device.wakeUpService();
        // Two hiplay rows are the records that get packed and sent; looped back, they reappear as
        // multiUserProfiling rows of net-1.
        sql("INSERT INTO UserProfiling(parent, level, uriKey, uriValue, "
                + "timestamp) VALUES ('hiplay', '3', 'HiPlayContextualRoutine', 'routine', 5), "
                + "('hiplay', '3', 'HiPlayFavoriteDevice', 'speaker', 6)");

        DataCoordinator.init();
        try (SQLiteDatabase db = localDb()) {
            // older than 30 days: the alarm's clear task removes it
            db.execSQL("INSERT INTO multiDeviceDataStatus(devId, dateTime, statusType, timestamp) "
                    + "VALUES ('OLD', 1000, 'Send', 0)");
        }
        // the daily alarm, which the receiver arms again
        app.sendBroadcast(new Intent(app, DeviceCoordinatorReceiver.class).setAction("deviceCoordination"));
        // Idling runs the receiver, and the next scheduled alarm it sets is checked right after.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        // ORDER BY 1 sorts by the joined string, so the comparisons below see a fixed order.
        String received = "SELECT devId || ':' || statusType FROM multiDeviceDataStatus ORDER BY 1";
        // Sending and receiving finish off the main looper, so poll for three rows; with the OLD
        // row removed, exactly these three remain.
        awaitRows(received, 3);
        // this phone (net-1) packed and sent to the tablet; looped back, the phone received its own records
        assertEquals("TABLET-1:Send;net-1:Package;net-1:RecvCalc", local(received));
        assertEquals("net-1:HiPlayContextualRoutine:routine;net-1:HiPlayFavoriteDevice:speaker",
                local("SELECT devId || ':' || uriKey || ':' || uriValue FROM multiUserProfiling ORDER BY uriKey"));

        // the tablet sends its records over a session of its own; sent twice, the second is ignored
        MultiUserProfilingBean record = new MultiUserProfilingBean();
        record.setDevId("TABLET-1");
        record.setDevType("011");
        record.setParent("hiplay");
        record.setLevel("3");
        record.setUriKey("HiPlayFavoriteDevice");
        record.setUriValue("tv");
        record.setTimestamp("7");
        SyncRequest request = new SyncRequest();
        request.setDevId("TABLET-1");
        request.setDevType("011");
        request.setTableName("userProfilingRecords");
        request.setTimestamp(DateUtils.startOfToday());
        request.setPayload(new Gson().toJson(Collections.singletonList(record)));
        Session session = SessionService.openSession("tablet-session", "com.huawei.pengine-session", "net-1", "", 2);
        assertEquals(0, session.sendBytes(DeviceCoordinationUtil.toJsonBytes(request).get()));
        assertEquals("TABLET-1:HiPlayFavoriteDevice:tv", local("SELECT devId || ':' || uriKey || ':' || uriValue "
                + "FROM multiUserProfiling WHERE devId = 'TABLET-1'"));
        // After receipt UserProfiling holds only "tv", and the two seeded values are gone.
        assertEquals("tv", value("SELECT group_concat(uriValue) FROM UserProfiling"));
        // Receiving the tablet's records adds a TABLET-1:RecvCalc status row.
        assertEquals("TABLET-1:RecvCalc;TABLET-1:Send;net-1:Package;net-1:RecvCalc", local(received));
        sql("DELETE FROM UserProfiling");
        assertEquals(0, session.sendBytes(DeviceCoordinationUtil.toJsonBytes(request).get()));
        // group_concat over no rows gives NULL, so the repeated request wrote nothing back into
        // the emptied table.
        assertEquals(null, value("SELECT group_concat(uriValue) FROM UserProfiling"));
    }

    @Test
    public void alarmWithTheSwitchOffClearsOnlyOldProfilingRecords() {
        Settings.Global.putInt(app.getContentResolver(), "smartlearning_enabled", 0);
        long day = 86_400_000L;
        try (SQLiteDatabase db = localDb()) {
            // Ages of 120, 100 and 10 days before the start of today; only age10 survives, so the
            // cutoff lies between 10 and 100 days.
            for (int age : new int[] {120, 100, 10}) {
                db.execSQL("INSERT INTO multiUserProfiling(devId, uriKey, timestamp) VALUES ('TABLET-1', ?, ?)",
                        new Object[] {"age" + age, DateUtils.startOfToday() - age * day});
            }
            // A status row 5 days old, within the 30-day window, is kept.
            db.execSQL("INSERT INTO multiDeviceDataStatus(devId, dateTime, statusType, timestamp) VALUES (?, ?, 'Send', 0)",
                    new Object[] {"RECENT", DateUtils.startOfToday() - 5 * day});
        }
        app.sendBroadcast(new Intent(app, DeviceCoordinatorReceiver.class).setAction("deviceCoordination"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("age10", local("SELECT uriKey FROM multiUserProfiling"));
        assertEquals("RECENT", local("SELECT devId FROM multiDeviceDataStatus"));
    }

    /**
     * Polls every 50 ms for up to 30 s and returns without failing on timeout, leaving the
     * assertion to report it; an empty result still splits into one element, so it counts as one
     * row.
     */
    private void awaitRows(String query, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (local(query).split(";").length < count && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }
}
