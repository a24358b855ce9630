// Stand-in for the interwork SDK: the distributed-environment init callback (a = failure, b = success).
package com.huawei.harmonyos.interwork.e.a;

public interface e {
    void a(String deviceId, int errorCode);

    void b(String deviceId);
}
