package com.huawei.pengine.dataupdate;

import com.huawei.pengine.util2.Logger;

import java.io.BufferedReader;
import java.util.Optional;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Supplier;

/**
 * 数据更新抽象类
 *
 */
public abstract class DataUpdater {
    // 更新操作锁
    private ReentrantLock lock = new ReentrantLock();

    /**
     * 检查数据文件是否包含版本号、版本号是否大于数据库中的版本号
     *
     * @param reader BufferedReader包装文件流
     * @return true: 需要更新； false: 不需要更新
     */
    public abstract boolean needsUpdate(BufferedReader reader);

    /**
     * 打开数据文件流
     *
     * @return dataReader
     */
    public abstract Optional<BufferedReader> openDataReader();

    /**
     * 将数据文件导入数据库
     *
     * @param reader 数据文件流
     * @return 结果
     */
    public abstract int sinkData(BufferedReader reader);

    /**
     * 更新数据库中版本号
     *
     * @return true: 更新成功；false : 更新失败
     */
    public abstract boolean updateVersion();

    /**
     * 执行同步操作
     *
     * @param supplier 需要同步执行的方法
     */
    void runSynchronized(Supplier supplier) {
        // A null supplier is ignored without taking the lock.
        if (supplier == null) {
            return;
        }
        // Serializes every run on this updater instance, so the open, compare, sink and version
        // steps of one run never interleave with another run on the same updater.
        lock.lock();
        Logger.getInstance().debug("runInSynchronized lock:" + lock.toString());

        try {
            supplier.get();
        } finally {
            lock.unlock();
        }
    }
}
