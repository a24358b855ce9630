// Stand-in for the vendor framework's system-event reporter: reported events go to the device log.
package com.huawei.android.app;

import android.content.Context;
import android.util.Log;

public class HiViewEx {
    private static final String TAG = "HiView";

    private HiViewEx() {
    }

    public static HiEventEx byContent(int eventId, Context context, String content) {
        HiEventEx event = new HiEventEx(eventId).putAppInfo(context);
        event.setContent(content);
        return event;
    }

    public static int report(HiEventEx event) {
        if (event == null) {
            return -1;
        }
        Log.i(TAG, "event " + event);
        return 0;
    }
}
