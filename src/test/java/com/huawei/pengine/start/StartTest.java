/*
 * Checks in one Robolectric run that the app starts as AppInit with its database ready. It then
 * inserts a UserProfiling row through Device.sql and reads it back with a content query on the
 * profile URI for Gender, made as the suggestion package.
 */
package com.huawei.pengine.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.pengine.android.application.AppInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startConnectsDataAndAnswersLabelQueryFromUserProfiling() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppInit);
        assertTrue(AppInit.isDbReady());

        Device.phone();
        Device.sql("insert into UserProfiling(parent, level, uriKey, uriValue) "
                + "values ('userInfo', '3', 'Gender', ?)", "{\"value\":\"female\"}");
        Uri uri = Device.callAs(Device.PROFILE + "/Gender", Device.SUGGESTION);

        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The stored JSON text comes back exactly as it was inserted, without being unwrapped.
            assertEquals("{\"value\":\"female\"}", cursor.getString(cursor.getColumnIndexOrThrow("uriValue")));
        }
    }
}
