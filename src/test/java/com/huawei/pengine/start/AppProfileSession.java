package com.huawei.pengine.start;

import org.robolectric.annotation.Config;

/**
 * The app in process com.huawei.pengine.appprofile.
 */
@Config(application = AppProfileProcess.class)
public class AppProfileSession extends MainSession {
}
