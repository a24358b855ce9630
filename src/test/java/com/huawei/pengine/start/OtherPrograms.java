/*
 * Installs the packages whose providers the app calls and creates those providers, so that
 * resolver calls to their authorities reach them. install does this for the suggestion switch
 * through register, which builds the application, provider and package records by hand, and for
 * the engine through engine, which takes a ready package record from its provider class.
 */
package com.huawei.pengine.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;

import com.huawei.hiai.engine.EngineDataProvider;
import com.huawei.ohos.suggestion.SwitchDataAbility;

import org.robolectric.Robolectric;

/**
 * Installs the other programs whose providers the app calls, from their stand-ins in stubs/, as
 * system apps of the device.
 */
public final class OtherPrograms {
    private OtherPrograms() {
    }

    public static void install(Application app) {
        register(app, SwitchDataAbility.class, SwitchDataAbility.AUTHORITY, "com.huawei.ohos.suggestion");
        engine(app);
    }

    /** The AI engine, whose data service provider the id-sync work calls. */
    public static void engine(Application app) {
        // Creation uses providers[0] of this record, so the engine's provider has to be the first
        // entry of its provider list.
        PackageInfo engine = EngineDataProvider.packageInfo();
        shadowOf(app.getPackageManager()).installPackage(engine);
        Robolectric.buildContentProvider(EngineDataProvider.class).create(engine.providers[0]);
    }

    private static void register(Application app, Class<? extends ContentProvider> type, String authority,
            String packageName) {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = packageName;
        // Marks the package as a system app of the device.
        applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        ProviderInfo providerInfo = new ProviderInfo();
        providerInfo.authority = authority;
        providerInfo.name = type.getName();
        providerInfo.packageName = packageName;
        providerInfo.applicationInfo = applicationInfo;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = applicationInfo;
        packageInfo.providers = new ProviderInfo[] {providerInfo};
        // Installing only makes the package manager know the package; building the provider with
        // this ProviderInfo is what registers it under the authority, where
        // ShadowContentResolver.getProvider finds it.
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        Robolectric.buildContentProvider(type).create(providerInfo);
    }
}
