package com.huawei.pengine.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start: runs the app under Robolectric, as a device would create it, and then reads device
 * shell lines from standard input (see {@link Shell}). With the argument {@code appprofile} the app
 * starts as process com.huawei.pengine.appprofile, otherwise as com.huawei.pengine.
 */
public final class DeviceShell {
    private DeviceShell() {
    }

    public static void main(String[] args) {
        boolean appProfile = args.length > 0 && "appprofile".equals(args[0]);
        Result result = JUnitCore.runClasses(appProfile ? AppProfileSession.class : MainSession.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
