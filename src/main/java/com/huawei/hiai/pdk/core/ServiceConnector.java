/*
 * Contract for binding to a service through an IBinder and later releasing or unbinding it.
 */
package com.huawei.hiai.pdk.core;

import android.content.Context;
import android.os.IBinder;

public interface ServiceConnector {
   int bind(IBinder binder, Context context);

   void release();

   IBinder getBinder();

   void unbind();

   int getVersion();
}
