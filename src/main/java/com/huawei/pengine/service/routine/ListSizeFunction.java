/*
 * Raw-typed ToLongFunction returning a list's size, shared through INSTANCE; a non-List argument
 * fails with ClassCastException.
 */
package com.huawei.pengine.service.routine;

import java.util.List;
import java.util.function.ToLongFunction;

public final class ListSizeFunction implements ToLongFunction {
    public static final ListSizeFunction INSTANCE = new ListSizeFunction();
    private ListSizeFunction() {
    }

    @Override
    public final long applyAsLong(Object t) {
        return ((List) t).size();
    }
}
