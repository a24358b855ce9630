package com.huawei.pengine.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.android.application.AppInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentProvider;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startConnectsDataAndAnswersLabelQueryFromUserProfiling() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppInit);
        assertTrue(AppInit.isDbReady());

        Settings.Global.putInt(app.getContentResolver(), "smartlearning_enabled", 1);
        ShadowSystemProperties.override("ro.build.characteristics", "default");
        DataServiceProxy.execSql("dsPengineData", "insert into UserProfiling(parent, level, uriKey, uriValue) "
                + "values ('userInfo', '3', 'Gender', ?)", "{\"value\":\"female\"}");
        Uri uri = Uri.parse("content://com.huawei.pengine.UserProfileProvider/Gender");
        ((ShadowContentProvider) Shadow.extract(ShadowContentResolver.getProvider(uri)))
                .setCallingPackage("com.huawei.ohos.suggestion");

        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("{\"value\":\"female\"}", cursor.getString(cursor.getColumnIndexOrThrow("uriValue")));
        }
    }
}
