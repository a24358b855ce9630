// Stand-in for the suggestion app's switch provider (another program): it answers
// get_personal_recommend_switch with the user's personal recommendation switch, which this stand-in
// keeps in Settings.Secure "personal_recommend_switch" (1 = on; off when unset).
package com.huawei.ohos.suggestion;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public class SwitchDataAbility extends ContentProvider {
    public static final String AUTHORITY = "com.huawei.ohos.suggestion.xiaoyirecommender.service.SwitchDataAbility";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"get_personal_recommend_switch".equals(method)) {
            return null;
        }
        Bundle result = new Bundle();
        result.putBoolean("status",
                Settings.Secure.getInt(getContext().getContentResolver(), "personal_recommend_switch", 0) == 1);
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
