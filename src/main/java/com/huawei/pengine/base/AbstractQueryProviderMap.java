/*
 * Maps integer query types to QueryExecutor classes and builds a new executor instance on each
 * create call. Subclasses fill the map through registerProvider, and merge copies another map's
 * registrations into this one, so create sees whatever was registered or merged before it runs.
 */
package com.huawei.pengine.base;

import com.huawei.pengine.util.ExceptionHelper;
import com.huawei.pengine.common.ioc.Mergeable;
import com.huawei.pengine.provider.ProviderFactory;
import com.huawei.pengine.provider.QueryExecutor;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Abstract ProviderMap that holds provider classes by their integer type
 *
 */
public abstract class AbstractQueryProviderMap implements ProviderFactory, Mergeable {

    /**
     * map of registered provider classes
     */
    private Map<Integer, Class<? extends QueryExecutor>> providerTypes;

    /**
     * constructor
     */
    public AbstractQueryProviderMap() {
        providerTypes = new HashMap<>(16);
    }

    @Override
    public Optional<QueryExecutor> create(Integer type) {
        // An unregistered type, including a null key, gives an empty Optional rather than an
        // error.
        Class providerClass = providerTypes.get(type);
        if (providerClass == null) {
            return Optional.empty();
        }
        try {
            // Class.newInstance needs an accessible no-argument constructor, and each call builds
            // a fresh executor; an exception thrown by that constructor itself passes through,
            // since only the two reflection exceptions are caught.
            return Optional.ofNullable((QueryExecutor) providerClass.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            Logger.getInstance().trace("failed to create provider instance, caused by "
                    + ExceptionHelper.getSafeMessage(e));
            // The UtilException carries no cause, so the original exception's detail survives only
            // in the trace log line above.
            throw new UtilException("failed to create provider");
        }
    }

    @Override
    public Mergeable merge(Mergeable other) {
        // A null argument also fails this instanceof test, so it throws rather than merging
        // nothing.
        if (!(other instanceof AbstractQueryProviderMap)) {
            throw new UtilException("AbstractQueryProviderMap, type mismatch, can not merge");
        }
        // For a type present in both maps, the class from other replaces this map's entry.
        providerTypes.putAll(((AbstractQueryProviderMap) other).providerTypes);
        return this;
    }

    /**
     * register a provider to the map
     *
     * @param type type of the provider
     * @param providerClass the class of the provider
     */
    protected void registerProvider(Integer type, Class<? extends QueryExecutor> providerClass) {
        providerTypes.put(type, providerClass);
    }
}
