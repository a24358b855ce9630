/*
 * Records app-to-app transitions: apply casts both arguments to package names, passes the pair and
 * the shared map to store.recordAppClick, and returns the second name, so in a left-to-right
 * reduction each call receives the previous one's package as its first argument.
 */
package com.huawei.pengine.service.app.rules;

import java.util.Map;
import java.util.function.BinaryOperator;

public final class MapMergeOperator implements BinaryOperator
{
    public final MorningAppShortTermRule store;
    public final Map values;

    public MapMergeOperator(MorningAppShortTermRule store, Map values)
    {
        this.store = store;
        this.values = values;
    }

    @Override
    public final Object apply(Object o, Object o2)
    {
        String prePackage = (String)o;
        String nextPackage = (String)o2;
        store.recordAppClick(values, prePackage, nextPackage);
        return nextPackage;
    }
}
