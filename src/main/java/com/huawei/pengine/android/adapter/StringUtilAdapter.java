/*
 * Implements ConfigReader by passing a JSON string and a key to ParameterManager. There is one
 * typed getter each for string, long, double, int and float. Parsing and the result for a missing
 * key are left to ParameterManager.
 */
package com.huawei.pengine.android.adapter;

import com.huawei.pengine.android.util.ParameterManager;
import com.huawei.pengine.provider.ConfigReader;
import com.huawei.pengine.util2.Assert;

/**
 * string parameter tools
 *
 */
public class StringUtilAdapter implements ConfigReader {
    @Override
    public String getString(String json, String key) {
        // Both json and key go through Assert.assertNotNull2 before the lookup. The same guard
        // appears in every getter of this class.
        Assert.assertNotNull2(json, key);
        return ParameterManager.getString(json, key);
    }

    @Override
    public long getLong(String json, String key) {
        Assert.assertNotNull2(json, key);
        return ParameterManager.getLong(json, key);
    }

    @Override
    public double getDouble(String json, String key) {
        Assert.assertNotNull2(json, key);
        return ParameterManager.getDouble(json, key);
    }

    @Override
    public int getInt(String json, String key) {
        Assert.assertNotNull2(json, key);
        return ParameterManager.getInt(json, key);
    }

    @Override
    public float getFloat(String json, String key) {
        Assert.assertNotNull2(json, key);
        return ParameterManager.getFloat(json, key);
    }
}
