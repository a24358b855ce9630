/*
 * Lets this process be raised to or dropped from foreground priority through the Switchable
 * switch, by calling ActivityManagerEx.setProcessForeground for its own pid with a fresh Binder
 * token.
 */
package com.huawei.pengine.android.util;

import android.os.Binder;
import android.os.RemoteException;

import com.huawei.android.app.ActivityManagerEx;
import com.huawei.pengine.provider.Switchable;
import com.huawei.pengine.util2.Logger;

/**
 * it is used to control priority. Class implements Switchable
 */
public class ForegroundPriorityController implements Switchable {
    /**
     * Remote, permission and any other exception from the call are only traced, so none of them
     * reach setEnabled's caller.
     */
    private void applyForeground(boolean foreground) {
        try {
            ActivityManagerEx.setProcessForeground(new Binder(), android.os.Process.myPid(), foreground);
        } catch (RemoteException e) {
            Logger.getInstance().trace("RemoteException when setting priority");
        } catch (SecurityException e) {
            Logger.getInstance().trace("SecurityException when setting priority");
        } catch (Exception e) {
            Logger.getInstance().trace("ActivityManagerEx setProcessForeground Exception occurs");
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        applyForeground(enabled);
    }
}
