// Stand-in for the device-profile service SDK: one published profile event.
package com.huawei.profile.subscription.event;

public class EventInfo {
    private final String event;

    public EventInfo(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
