/*
 * Runs the data updaters that refresh database tables from data files, either all in the
 * background or one at a time with a bounded wait. Every run goes through applyUpdate on the
 * shared AppProfileThreadPool. Holding the updater's own lock, applyUpdate opens the data file,
 * lets the updater compare the file's version with the stored one, loads the rows, and saves the
 * new version only when loading returned 0. syncUpdate also blocks its caller on a latch for up to
 * ten seconds.
 */
package com.huawei.pengine.dataupdate;

import com.huawei.pengine.profileutil.IoUtils;
import com.huawei.pengine.appprofile.thread.AppProfileThreadPool;
import com.huawei.pengine.util.ExceptionHelper;
import com.huawei.pengine.util2.Logger;

import java.io.BufferedReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 数据更新单例类 public方法提供三种更新：全部更新、同步更新、异步更新
 *
 */
public class DataUpdateProcessor {
    /**
     * TAG
     */
    private static final String TAG = "DataUpdateProcessor";

    /**
     * Registry keyed by updater class, filled once in the static block below with the two
     * singleton updaters; updateAll walks its values.
     */
    private static final Map<Class, DataUpdater> PROCESSORS = new HashMap<>();

    private static DataUpdateProcessor instance = null;

    private static final Object LOCK = new Object();

    private static final int LATCH_COUNT = 1;

    private static final long SYNC_TIMEOUT_MS = 10 * 1000L;

    static {
        PROCESSORS.put(PresetDataUpdater.class, PresetDataUpdater.getInstance());
        PROCESSORS.put(SceneDataUpdater.class, SceneDataUpdater.getInstance());
    }

    private DataUpdateProcessor() {}

    /**
     * 获取实例
     *
     * @return DataUpdateProcessor
     */
    public static DataUpdateProcessor getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new DataUpdateProcessor();
            }
            return instance;
        }
    }

    /**
     * 执行指定更新任务
     *
     * @param updater 更新项
     */
    private static void applyUpdate(DataUpdater updater) {
        updater.runSynchronized(() -> {
            // When no data file can be opened, the Optional is empty and neither the version check
            // nor the load runs.
            updater.openDataReader().ifPresent(reader -> processReader(updater, reader));
            return 3;
        });
    }

    /**
     * 提交更新任务到线程池进行异步更新
     *
     * @param updater 待更新的类对象
     */
    private static void submitUpdate(DataUpdater updater) {
        AppProfileThreadPool.getThreadPool().execute(() -> applyUpdate(updater));
    }

    /**
     * 同步更新
     *
     * @param updater 待更新的类对象
     */
    public static void syncUpdate(DataUpdater updater) {
        Logger.getInstance().error("data update sync start");
        CountDownLatch latch = new CountDownLatch(LATCH_COUNT);

        // The latch is counted down only after applyUpdate returns normally; if it throws, the
        // caller waits the full timeout.
        AppProfileThreadPool.getThreadPool().execute(() -> {
            applyUpdate(updater);
            latch.countDown();
        });

        // Waits at most 10 * 1000 = 10,000 ms; after a timeout the caller goes on while the update
        // keeps running in the pool.
        awaitUpdate(SYNC_TIMEOUT_MS, latch);

        Logger.getInstance().error("data update sync end");
    }

    /**
     * 同步更新等待超时处理
     *
     * @param timeoutMillis 超时时间
     * @param latch 锁
     */
    private static void awaitUpdate(long timeoutMillis, CountDownLatch latch) {
        try {
            if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                Logger.getInstance().error("update data to db time out");
            }
        } catch (InterruptedException exp) {
            Logger.getInstance().error("update data to db has exception: "
                    + ExceptionHelper.getSafeMessage(exp));
        }
    }

    /**
     * 异步更新所有数据
     */
    public void updateAll() {
        // HashMap values come in no fixed order, and each updater is submitted as its own task, so
        // the preset and scene updates can run at the same time, each under its own lock.
        for (DataUpdater updateProcessor : PROCESSORS.values()) {
            submitUpdate(updateProcessor);
        }
    }

    /**
     * 处理读取的数据文件，包括版本号比较、入库、更新版本号
     *
     * @param updater 更新项
     * @param reader 数据文件的读流
     */
    private static void processReader(DataUpdater updater, BufferedReader reader) {
        // needsUpdate has already consumed the file's first (version) line, so sinkData reads only
        // the data lines after it.
        if (!updater.needsUpdate(reader)) {
            Logger.getInstance().debug("no need update this data");
            IoUtils.closeQuietly(reader, TAG, "updateData close reader failed!");
            return;
        }

        // The version is saved only when sinkData reports 0 (RESULT_SUCCESS), so a failed load
        // keeps the old version and the next run tries again.
        if (updater.sinkData(reader) == 0) {
            updater.updateVersion();
        }

        IoUtils.closeQuietly(reader, TAG, "updateData close reader failed!");
    }
}
