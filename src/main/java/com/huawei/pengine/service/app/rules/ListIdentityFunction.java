/*
 * A single shared Function that casts its argument to a List and returns it unchanged; non-list
 * input throws ClassCastException.
 */
package com.huawei.pengine.service.app.rules;

import java.util.List;
import java.util.function.Function;

public final class ListIdentityFunction implements Function {

    public static final ListIdentityFunction INSTANCE = new ListIdentityFunction();

    private ListIdentityFunction() {
    }

    @Override
    public final Object apply(Object originBeans) {
        List list = (List) originBeans;
        return list;
    }
}
