/*
 * Holds the DataServiceProxy that the rest of the package reads once the data service has
 * connected. connect creates a proxy and registers a callback. onConnect publishes that proxy
 * through setProxy, onDisconnect clears it, and each change signals the connected condition.
 * awaitProxy returns the published proxy at once or waits on that condition, so a waiting caller
 * can only get a proxy after connect has been called.
 */
package com.huawei.pengine.android.nb;

import android.content.Context;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.nb.client.ServiceConnectCallback;
import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class is used to manage instance of {@link DataServiceProxy}.
 */
public class DataServiceManager {

    private static final int TIMEOUT_SECONDS = 5;

    /**
     * Volatile so that awaitProxy can read it without the lock; it is written only in setProxy,
     * under the lock.
     */
    private volatile DataServiceProxy proxy;

    private ReentrantLock lock = new ReentrantLock();

    private Condition connected = lock.newCondition();

    /**
     * Construct a {@link DataServiceManager} instance.
     */
    public DataServiceManager() {
    }

    private class ConnectCallback implements ServiceConnectCallback {

        private final DataServiceProxy proxy;

        ConnectCallback(DataServiceProxy proxy) {
            this.proxy = proxy;
        }

        @Override
        public void onConnect() {
            AppInit.setDbReady(true);
            setProxy(proxy);
            Logger.getInstance().error("NBDataSourceManager, up has connected to natural base data service.");
        }

        @Override
        public void onDisconnect() {
            AppInit.setDbReady(false);
            setProxy(null);
            Logger.getInstance().error("NBDataSourceManager, up has disconnected from natural base data service.");
        }
    }

    /**
     * Returns at once if a proxy is set. Otherwise it waits once, for up to five seconds under the
     * lock, and turns a timeout or an interrupt into a UtilException.
     */
    DataServiceProxy awaitProxy() {
        if (proxy != null) {
            return proxy;
        }

        lock.lock();
        try {
            if (proxy == null) {
                boolean timely = connected.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
                if (!timely) {
                    throw new UtilException(
                        "failed to retrieve DataServiceProxy after a wait of " + TIMEOUT_SECONDS + " seconds");
                }
            }
        } catch (InterruptedException e) {
            throw new UtilException("failed to retrieve value because of the operation is interrupted", e);
        } finally {
            lock.unlock();
        }

        // Needed because onDisconnect also signals, which wakes waiters while the proxy is still
        // null.
        if (proxy == null) {
            throw new UtilException("dataServiceProxy is null, maybe natural base data service is NOT available now");
        }
        return proxy;
    }

    void connect(Context context) {
        DataServiceProxy dataServiceProxy = new DataServiceProxy(context);
        dataServiceProxy.connect(new ConnectCallback(dataServiceProxy));
    }

    /**
     * signalAll wakes every thread waiting in awaitProxy, whether the new value is a proxy or
     * null.
     */
    void setProxy(DataServiceProxy proxy) {
        lock.lock();
        try {
            this.proxy = proxy;
            connected.signalAll();
        } finally {
            lock.unlock();
        }
    }
}
