// Stand-in for the interwork SDK: the checked exception of its remote calls (the in-tree InterworkException).
package com.huawei.harmonyos.interwork;

public class b_2 extends InterworkException {
    private static final long serialVersionUID = 1L;

    public b_2(String message) {
        super(message);
    }
}
