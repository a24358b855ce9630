/*
 * Sets up the process-wide state when the platform creates the application. The module loader runs
 * when the class loads. attachBaseContext stores the context, installs the default exception
 * handler and runs per-process setup, and onCreate then starts screen tracking in the main process
 * only. The current process name is compared with two constants, so the database is opened only in
 * the main process and the app profile is updated only in the profile process. Static fields hold
 * the context, a database-ready flag and the latest screen state, which ScreenBroadcastReceiver
 * reads and writes.
 */
package com.huawei.pengine.android.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.SQLException;
import android.os.PowerManager;

import com.huawei.pengine.android.adapter.ContextHolder;
import com.huawei.pengine.android.bean.ScreenStatusBean;
import com.huawei.pengine.android.nb.NbDataSourceManager;
import com.huawei.pengine.android.util.SystemPropertiesUtil;
import com.huawei.pengine.appprofile.AppProfileManager;
import com.huawei.pengine.common.ioc.ModuleLoader;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.coordination.DeviceCoordinator;
import com.huawei.pengine.database2.DatabaseManagerHolder;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.errors.RecordRepository;

import java.util.List;

public class AppInit extends Application {
    private static Context appContext;
    private static final String PENGINE_PROCESS_NAME = "com.huawei.pengine";
    private static final String APPPROFILE_PROCESS_NAME = "com.huawei.pengine.appprofile";
    private static final String DB_FILE_NAME = "localPengineData.db";
    /**
     * Set to false only when opening the database throws SQLException, and ScreenBroadcastReceiver
     * drops screen events while it is false.
     */
    private static volatile boolean dbReady = true;
    /**
     * Latest known screen state. It stays null until reportScreenStatus or the receiver first sets
     * it, and each change replaces it whole.
     */
    private static ScreenStatusBean screenStatus;
    /**
     * Receivers registered by this instance, kept so that onTerminate can unregister each of them.
     */
    private List<BroadcastReceiver> receivers = CollectionUtil.emptyList();

    static {
        // Runs once when the class is loaded, before attachBaseContext or any other instance
        // method.
        ModuleLoader.getInstance().load();
    }

    private void initAppProfile(Context context) {
        Logger.getInstance().error("initializing app profile");
        AppProfileManager.getInstance(context).updateAppProfile();
    }

    private void initDatabase(Context ctx) {
        Logger.getInstance().error("initializing database sources");
        initDataSources(ctx);
    }

    public static Context getContext() {
        return appContext;
    }

    public static ScreenStatusBean getScreenStatus() {
        return screenStatus;
    }

    private void initDataSources(Context ctx) {
        try {
            // The manager must be set before getManager() is called on the next line. An
            // SQLException from any of the three steps marks the database unavailable instead of
            // stopping startup.
            DatabaseManagerHolder.setManager(new NbDataSourceManager());
            DatabaseManagerHolder.getManager().configure(new ContextHolder(ctx));
            ServiceLocator.get(RecordRepository.class).openDatabase(DB_FILE_NAME);
            dbReady = true;
        } catch (SQLException e) {
            Logger.getInstance().trace("failed to init database connection");
            dbReady = false;
        }
    }

    private void reportScreenStatus() {
        // appContext is only set in attachBaseContext, which the platform calls before onCreate,
        // so this must run from onCreate or later. If the power service is missing or is not a
        // PowerManager, the screen state is left unset.
        PowerManager pm = ClassUtil.castOptional(getContext().getSystemService(Context.POWER_SERVICE), PowerManager.class)
                .orElse(null);
        if (pm == null) {
            Logger.getInstance().trace("failed to init screen status because pm is null");
            return;
        }
        // Reads the screen state at start, since the receiver only reports later changes.
        boolean screenOn = pm.isInteractive();
        ScreenStatusBean bean = new ScreenStatusBean();
        bean.setScreenOn(screenOn);
        bean.setTimestamp(DateUtils.now());
        setScreenStatus(bean);
    }

    public synchronized static boolean isDbReady() {
        return dbReady;
    }

    private void initByProcess(Context ctx, String name) {
        // For example, the name "com.huawei.pengine.appprofile" updates the app profile and opens
        // no database, and any other unknown name is only logged.
        switch (name) {
            case PENGINE_PROCESS_NAME:
                initDatabase(ctx);
                break;
            case APPPROFILE_PROCESS_NAME:
                initAppProfile(ctx);
                break;
            default:
                Logger.getInstance().trace("error process name:" + name);
        }
    }

    private void startMainProcess(String name) {
        // Only the main process registers the receiver and records the initial state, so other
        // processes do not set screenStatus here.
        if (PENGINE_PROCESS_NAME.equals(name)) {
            registerScreenReceiver();
            reportScreenStatus();
        }
    }

    private void registerScreenReceiver() {
        ScreenBroadcastReceiver receiver = new ScreenBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        // Registration lasts until onTerminate unregisters it, and the receiver is kept in
        // receivers for that purpose.
        registerReceiver(receiver, intentFilter);
        receivers.add(receiver);
    }

    public static void setContext(Context ctx) {
        appContext = ctx;
    }

    public static void setDbReady(boolean isReady) {
        AppInit.dbReady = isReady;
    }

    public static void setScreenStatus(ScreenStatusBean statusBean) {
        screenStatus = statusBean;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Stores the Application itself rather than base, so getContext() returns this application
        // object.
        setContext(this);
        // Installed before the later setup steps so that exceptions thrown from them reach the
        // logger. The logger keeps whichever handler was the default before this call.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionLogger());
        DeviceCoordinator.start2(base);

        // When no process name is available, no per-process setup runs at all.
        SystemPropertiesUtil.getProcessName().ifPresent(p -> initByProcess(base, p));
    }

    @Override
    public void onCreate() {
        Logger.getInstance().error("starting pengine");
        SystemPropertiesUtil.getProcessName().ifPresent(this::startMainProcess);
        super.onCreate();
    }

    @Override
    public void onLowMemory() {
        Logger.getInstance().error("System app onLowMemory,this process may be killed.");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        // Unregisters, in registration order, every receiver that registerScreenReceiver added.
        super.onTerminate();
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        Logger.getInstance().error("System app onTrimMemory");
        super.onTrimMemory(level);
    }
}
