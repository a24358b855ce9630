// Stand-in for the vendor framework's system-event record (one event id with its content).
package com.huawei.android.app;

import android.content.Context;

public class HiEventEx {
    private final int eventId;

    private String content = "";

    private String appInfo = "";

    public HiEventEx(int eventId) {
        this.eventId = eventId;
    }

    public HiEventEx putAppInfo(Context context) {
        if (context != null) {
            appInfo = context.getPackageName();
        }
        return this;
    }

    void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    int getEventId() {
        return eventId;
    }

    @Override
    public String toString() {
        return eventId + " " + appInfo + " " + content;
    }
}
