/*
 * Prepares and opens a cross-device link to the DefWakeUpService of com.huawei.pengine on a remote
 * device. init logs whether a distributed permission is granted, stores the remote device id in
 * the shared deviceId field, and passes that id with a listener to i.c. connectAbility then builds
 * an Intent aimed at that device and hands it to h.e, while disconnectAbility and unInit pass the
 * same connection or listener to h.f and i.e. init must run before connectAbility and unInit,
 * because both read the deviceId it stores.
 */
package com.huawei.pengine.coordination.session;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import com.huawei.harmonyos.interwork.b_2;
import com.huawei.harmonyos.interwork.abilitykit.h;
import com.huawei.harmonyos.interwork.abilitykit.i;
import com.huawei.harmonyos.interwork.base.bundle.ElementName;
import com.huawei.harmonyos.interwork.base.content.Intent;
import com.huawei.harmonyos.interwork.e.a.a_2;
import com.huawei.harmonyos.interwork.e.a.e;
import com.huawei.pengine.util2.Logger;

public class AbilityConnector {
    /**
     * Single shared instance, so deviceId is shared by every caller: a later init with another
     * device redirects all following connect and unInit calls.
     */
    private static final AbilityConnector INSTANCE = new AbilityConnector();

    private String deviceId = "";

    /**
     * Only logs the outcome and never requests anything; whether the permission is missing, denied
     * or granted, init carries on.
     */
    private void checkPermission(Context pContext) {
        String permission = pickDistributedPermission(pContext);
        if (permission == null) {
            Logger.getInstance().trace("Please add DISTRIBUTED permission to your MANIFEST");
            return;
        } else if (pContext.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
            Logger.getInstance().trace("permission " + permission + " is needed!");
            return;
        }
        Logger.getInstance().error("permission " + permission + " is already granted!");
    }

    public static AbilityConnector getInstance() {
        return INSTANCE;
    }

    /**
     * Judge whether the process runs as Process.SYSTEM_UID or is signed with the same signature as the system
     *
     * @param pContext pContext
     * @param pId_ process's userId
     * @return true: system process , false: other process
     */
    private static boolean isSystemUid(Context pContext, int pId_) {
        if (pId_ == Process.SYSTEM_UID) {
            return true;
        }

        PackageManager pPackageManager = pContext.getPackageManager();
        if (pPackageManager == null) {
            return false;
        }

        // Compares the signatures of the packages behind the two uids, so a process with a
        // different uid still counts as system when its signature matches SYSTEM_UID's.
        return pPackageManager.checkSignatures(pId_, Process.SYSTEM_UID) == PackageManager.SIGNATURE_MATCH;
    }

    /**
     * Find the correct distributed permissions from the AndroidManifest
     *
     * @param pContext pContext
     * @return the service bus permission, the distributed data sync permission, or null if none is requested
     */
    private String pickDistributedPermission(Context pContext) {
        String localDdPermission = null;
        boolean pIsSystemUid = isSystemUid(pContext, Process.myUid());
        PackageManager pPackageManager = pContext.getPackageManager();
        try {
            PackageInfo pPkgInfo = pPackageManager.getPackageInfo(pContext.getPackageName(),
                PackageManager.GET_PERMISSIONS);
            // The service bus permission wins only for a system process, and it returns at once;
            // otherwise the first data sync permission is kept. Example: a system app requesting
            // both gets BIND_SERVICE, a normal app requesting both gets DISTRIBUTED_DATASYNC, and
            // an app requesting neither gets null.
            for (int i = 0; i < pPkgInfo.requestedPermissions.length; i++) {
                if (pIsSystemUid
                    && "com.huawei.hwddmp.servicebus.BIND_SERVICE".equals(pPkgInfo.requestedPermissions[i])) {
                    return "com.huawei.hwddmp.servicebus.BIND_SERVICE";
                } else if (localDdPermission == null
                    && "com.huawei.permission.DISTRIBUTED_DATASYNC".equals(pPkgInfo.requestedPermissions[i])) {
                    localDdPermission = "com.huawei.permission.DISTRIBUTED_DATASYNC";
                }
            }
        } catch (PackageManager.NameNotFoundException pE) {
            // getPackageInfo throws before the loop runs, so this path returns null.
            Logger.getInstance().trace("pickDistributedPermission NameNotFoundException");
        }
        return localDdPermission;
    }

    /**
     * Cross-device access to services
     *
     * @param pAbilityConnection the ability connection interface
     */
    public void connectAbility(a_2 pAbilityConnection) {
        Logger.getInstance().error("connectAbility begin");
        // Without a stored device id there is no target, so nothing is attempted and the passed
        // connection gets no callback from here.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.getInstance().trace("initConnection null deviceId");
            return;
        }
        Intent pConnectIntent = new Intent();

        // Targets the remote device by id, together with the fixed package and service class.
        pConnectIntent.j0(new ElementName(
            deviceId, "com.huawei.pengine", "com.huawei.pengine.coordination.service.DefWakeUpService"));

        // Failures are only logged and nothing is returned, so a caller waiting for the connection
        // callback, as DefSessionManager does, relies on its own timeout.
        try {
            h.e(pConnectIntent, pAbilityConnection);
        } catch (b_2 pE) {
            Logger.getInstance().trace("AbilityManager.connectAbility RemoteException");
        } catch (IllegalStateException | IllegalArgumentException pE) {
            Logger.getInstance().trace("connectAbility Exception");
        }
    }

    /**
     * Disconnect
     *
     * @param pConn the ability connection interface
     */
    public void disconnectAbility(a_2 pConn) {
        try {
            h.f(pConn);
        } catch (b_2 pE) {
            Logger.getInstance().trace("disconnect RemoteException");
        } catch (IllegalArgumentException pE) {
            Logger.getInstance().trace("disconnect IllegalArgumentException");
        } catch (IllegalStateException pE) {
            Logger.getInstance().trace("disconnect Exception");
        }

        Logger.getInstance().error("disconnect success");
    }

    /**
     * Distributed Init
     *
     * @param pRemoteDeviceId device id
     * @param pContext context
     * @param pListener Listener
     */
    public void init(String pRemoteDeviceId, Context pContext, e pListener) {
        Logger.getInstance().error("init begin");
        if (pContext == null) {
            Logger.getInstance().trace("null context");
            return;
        }
        checkPermission(pContext);
        // Stored before the empty check, so an empty or null id also replaces the target later
        // read by connectAbility and unInit.
        deviceId = pRemoteDeviceId;
        if (TextUtils.isEmpty(deviceId)) {
            Logger.getInstance().trace("initConnection null deviceId");
            return;
        }
        Logger.getInstance().error("initConnection");
        try {
            // Errors are caught and only logged, so the listener may never be called;
            // DefSessionManager's wait on it is bounded by a timeout.
            i.c(deviceId, pListener);
        } catch (IllegalArgumentException | IllegalStateException | b_2 pE) {
            Logger.getInstance().error("initDistributedEnvironment failed");
        }
    }

    /**
     * Distributed UnInit
     *
     * @param pListener the init result Listener
     */
    public void unInit(e pListener) {
        // Checks for null only, so an empty id stored by init still reaches i.e.
        if (deviceId == null) {
            Logger.getInstance().trace("unInitConnection null deviceId");
            return;
        }
        Logger.getInstance().error("unInitConnection");
        try {
            i.e(deviceId, pListener);
        } catch (IllegalArgumentException | IllegalStateException | b_2 pE) {
            Logger.getInstance().error("unInitDistributedEnvironment failed");
        }
        Logger.getInstance().error("unInitDistributedEnvironment success");
    }
}
