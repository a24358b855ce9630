/*
 * Keeps one NbDataSource per registered name, and every source shares a single DataServiceManager.
 * The static block registers three names. configure runs once: it connects a new
 * DataServiceManager with the Context from the holder, creates a source for each registered name,
 * and only then marks the manager initialized. getDatabase returns only sources created that way,
 * and getProxy hands the shared proxy to the clone code.
 */
package com.huawei.pengine.android.nb;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.pengine.android.adapter.ContextHolder;
import com.huawei.pengine.android.util.CastUtil;
import com.huawei.pengine.database2.Database;
import com.huawei.pengine.database2.DatabaseManager;
import com.huawei.pengine.provider.Marker;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Natural base data source manager.
 */
public class NbDataSourceManager implements DatabaseManager {
    /**
     * Filled only by the static block; its keys are the only names getOrCreateDataSource accepts.
     */
    private static final Map<String, DataSourceConfig> TABLE_CONFIGS = CollectionUtil.emptyMap();

    static {
        // Key and table name are the same string, and every entry uses version 1.
        registerConfig("dsPengineData", "dsPengineData", 1);
        registerConfig("dsCollectEncrypt", "dsCollectEncrypt", 1);
        registerConfig("dsAiModel", "dsAiModel", 1);
    }

    private DataServiceManager proxyManager;

    private boolean initialized = false;

    /**
     * Entries are added only by getOrCreateDataSource and never removed here.
     */
    private Map<String, Database> dataSources = new ConcurrentHashMap<>(16);

    private static void registerConfig(String key, String tableName, int dbVer) {
        TABLE_CONFIGS.put(key, new DataSourceConfig(tableName, dbVer));
    }

    private Database getOrCreateDataSource(String name) {
        Database source = dataSources.get(name);
        if (source != null) {
            return source;
        }
        DataSourceConfig config = TABLE_CONFIGS.get(name);
        // The config's presence is what gates creation; its fields appear only in the debug log
        // through toString.
        if (config == null) {
            throw new UtilException("NBDataSourceManager, data source " + name + " not defined");
        }
        Logger.getInstance().debug("NBDataSourceManager, config: " + config);
        NbDataSource result = new NbDataSource(proxyManager, name);
        dataSources.put(name, result);
        return result;
    }

    @Override
    public Database getDatabase(String name) {
        Assert.assertNotNull(name);
        if (!initialized) {
            // Even registered names fail before configure has finished.
            throw new UtilException("natural base data source are not isInitialized");
        }
        Database database = dataSources.get(name);
        if (database == null) {
            throw new UtilException("natural base data source " + name + " is null");
        }
        return database;
    }

    @Override
    public void configure(Marker holder) {
        Assert.assertNotNull(holder);
        Logger.getInstance().debug("NBDataSourceManager, init, isInitialized=" + initialized);
        // Later calls return without reconnecting or rebuilding sources.
        if (initialized) {
            return;
        }
        proxyManager = new DataServiceManager();
        // The holder must be a ContextHolder, because the connection needs its Android Context.
        ContextHolder context = CastUtil.castOrThrow(holder, ContextHolder.class);
        proxyManager.connect(context.getContext());
        for (String name : TABLE_CONFIGS.keySet()) {
            getOrCreateDataSource(name);
        }
        // Set last, so if connecting or creating a source throws, the flag stays false and a later
        // configure starts over with a new DataServiceManager.
        initialized = true;
    }

    /**
     * Valid only after configure; before that proxyManager is null.
     */
    public DataServiceProxy getProxy() {
        return proxyManager.awaitProxy();
    }

    private static class DataSourceConfig {
        private String tableName;

        private int version;

        DataSourceConfig(String tableName, int version) {
            this.tableName = tableName;
            this.version = version;
        }

        public String getTableName() {
            return tableName;
        }

        public int getVersion() {
            return version;
        }

        @Override
        public String toString() {
            return "{" + tableName + ", " + version + "}";
        }
    }
}
