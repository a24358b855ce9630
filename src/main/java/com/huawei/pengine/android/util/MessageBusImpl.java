package com.huawei.pengine.android.util;

import com.huawei.pengine.provider.Enablable;

/**
 * Enablable backed by the personalized recommendation switch; the job guard stops car jobs while
 * it is off.
 */
public class MessageBusImpl implements Enablable {
    @Override
    public boolean isEnabled() {
        return PersonalizationUtils.isPersonalizedRecEnabled();
    }
}
