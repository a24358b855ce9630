/*
 * Supplies the uid from AuthInfo as this TextSupplier's text, reading it again on every getText
 * call.
 */
package com.huawei.pengine.android.util;

import com.huawei.pengine.android.auth.AuthInfo;
import com.huawei.pengine.service.text.TextSupplier;

/**
 * Supplies the uid from {@link AuthInfo}.
 */
public class PlatformInfoProvider implements TextSupplier {
    @Override
    public String getText() {
        return AuthInfo.getUid();
    }
}
