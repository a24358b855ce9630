/*
 * Callback interface whose single method, onEvent, receives a Session2 and a long value.
 */
package com.huawei.pengine.callback;

public interface EventListener2 {

    void onEvent(Session2 session, long json);
}
