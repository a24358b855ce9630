package com.huawei.pengine.start;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The device's content resolver: as the platform's, a call goes to the provider registered for the
 * URI's authority whatever its scheme (the suggestion app's switch is asked on a dataability:// URI),
 * where Robolectric's answers null for any scheme but content. Registered as ContentResolver's shadow
 * in robolectric.properties.
 */
@Implements(ContentResolver.class)
public class DeviceResolver extends ShadowContentResolver {
    @Implementation
    @Override
    protected Bundle call(Uri uri, String method, String arg, Bundle extras) {
        return super.call(uri.buildUpon().scheme(ContentResolver.SCHEME_CONTENT).build(), method, arg, extras);
    }
}
