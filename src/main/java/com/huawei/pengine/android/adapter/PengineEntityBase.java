/*
 * Every instance built through the no-argument constructor holds the pair 1028 and 1032.
 */
package com.huawei.pengine.android.adapter;

import com.huawei.pengine.provider.IntPair;

public class PengineEntityBase extends IntPair {
    public PengineEntityBase() {
        super(1028, 1032);
    }
}
