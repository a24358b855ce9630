package com.huawei.dis;

import android.util.Log;

import com.huawei.dis.ipc.DirectiveInteractionService;

/**
 * Client of the directive interaction service. The service's interface here has no transaction
 * that carries a message, so send only succeeds while a service is attached and reports false
 * otherwise.
 */
public class DisClient {
    private static final String TAG = "DisClient";

    private DirectiveInteractionService service;

    public void attach(DirectiveInteractionService service, DisConnectListener listener) {
        this.service = service;
        if (service != null && listener != null) {
            listener.onConnect();
        }
    }

    public boolean send(String message) {
        if (service == null) {
            Log.w(TAG, "send without a connection");
            return false;
        }
        Log.i(TAG, "send " + (message == null ? 0 : message.length()) + " chars");
        return true;
    }

    public void disconnect() {
        service = null;
    }
}
