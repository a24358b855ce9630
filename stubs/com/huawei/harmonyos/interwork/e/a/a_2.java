// Stand-in for the interwork SDK: the ability-connection callback (a = disconnected, b = connected with binder).
package com.huawei.harmonyos.interwork.e.a;

import android.os.IBinder;

import com.huawei.harmonyos.interwork.base.bundle.ElementName;

public interface a_2 {
    void a(ElementName element, int resultCode);

    void b(ElementName element, IBinder binder, int resultCode);
}
