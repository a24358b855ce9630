/*
 * Sends device events through HiViewEx. Each public method first requires a non-null context and
 * an enabled user-experience setting from AiEngineSettings, and sends only when
 * EmuiVersion.isEmuiAtLeast25 holds. An event goes out either bare (the id plus app info) or with
 * a text body. reportEventByKey first resolves the id from a bizname/eventname table. That table
 * is read lazily from the conf/hiEventId.json asset and kept in a static field for the life of the
 * process. It then reports a small JSON result body through reportEventWithContent.
 */
package com.huawei.pengine.android.util;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.android.app.HiEventEx;
import com.huawei.android.app.HiViewEx;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * report event to cloud
 */
public abstract class EventReporter {
    /**
     * event id from 1 to 13
     */
    public static final int EVENT_ID_1 = 991630001;
    public static final int EVENT_ID_2 = 991630002;
    public static final int EVENT_ID_3 = 991630003;
    public static final int EVENT_ID_4 = 991630004;
    public static final int EVENT_ID_5 = 991630005;
    public static final int EVENT_ID_6 = 991630006;
    public static final int EVENT_ID_7 = 991630007;
    public static final int EVENT_ID_8 = 991630008;
    public static final int EVENT_ID_9 = 991630129;
    public static final int EVENT_ID_10 = 991630131;
    public static final int EVENT_ID_11 = 991630133;
    public static final int EVENT_ID_12 = 991630136;
    public static final int EVENT_ID_13 = 991630138;

    /**
     * Sentinel that lookupEventId returns for every failure; reportEventByKey stops when it sees
     * it.
     */
    private static final int NO_EVENT_ID = -1;

    private static final String SWITCH_ON = "on";

    private static final String SWITCH_OFF = "off";

    /**
     * Parsed asset table keyed "bizname/eventname". It stays null until a load succeeds and is
     * volatile, so a table set by one thread is seen by other threads.
     */
    private static volatile JsonObject eventIdTable;

    private static final String EVENT_ID_FILE = "conf/hiEventId.json";

    /**
     * Builds the body for reportSwitchEvent: "package" only when packageName is non-null, then
     * "switch" as "on" or "off". For example, (null, true) gives {"switch":"on"}. A JSONException
     * is logged and the partly filled object is returned; the caller detects this by the object's
     * length.
     */
    private static JSONObject buildSwitchJson(String packageName, boolean newStatus) {
        JSONObject msgJsonObj = new JSONObject();
        try {
            if (null != packageName) {
                msgJsonObj.put("package", packageName);
            }

            msgJsonObj.put("switch", newStatus ? SWITCH_ON : SWITCH_OFF);
        } catch (JSONException e) {
            Logger.getInstance().trace("failed to construct package and switch json");
        }
        return msgJsonObj;
    }

    private static int lookupEventId(Context context, String bizname, String eventname) {
        loadEventIds(context);
        if (eventIdTable == null) {
            Logger.getInstance().trace("get eventId.json failure");
            return NO_EVENT_ID;
        }

        int eventId = NO_EVENT_ID;
        try {
            // The key is bizname, a slash, then eventname; for example, ("cam", "open") looks up
            // "cam/open". An absent key returns null here.
            JsonElement jsonEventId = eventIdTable.get(bizname + '/' + eventname);
            if (jsonEventId == null) {
                Logger.getInstance().trace("get eventId failed");
                return NO_EVENT_ID;
            }
            // getAsInt on a non-numeric value throws NumberFormatException, which the catch below
            // turns into NO_EVENT_ID.
            eventId = jsonEventId.getAsInt();
        } catch (JsonParseException | NumberFormatException e) {
            Logger.getInstance().trace("get eventId with error");
            return NO_EVENT_ID;
        }
        return eventId;
    }

    private static void loadEventIds(Context context) {
        // Once a table is set it is never reloaded. While the field is null, every call tries the
        // asset again.
        if (eventIdTable != null) {
            return;
        }

        try (InputStream is = context.getAssets().open(EVENT_ID_FILE)) {
            // try-with-resources closes the asset stream after parsing. Only IOException, from a
            // missing or unreadable asset, is caught here.
            eventIdTable = new JsonParser().parse(new InputStreamReader(is, "UTF-8")).getAsJsonObject();
        } catch (IOException e) {
            Logger.getInstance().trace("eventId file doest not exist");
        }
    }

    /**
     * 2 params
     *
     * @param context context
     * @param eventId event ID
     */
    public static void reportEvent(Context context, int eventId) {
        Assert.assertNotNull(context);
        if (!AiEngineSettings.isUserExperienceInvolved(context)) {
            Logger.getInstance().error("reportToCloud(2params), bdreport eventId is " + eventId
                    + ". But user experience switch is off");
            return;
        }

        // This is logged before the version check, so the line appears even when nothing is sent.
        Logger.getInstance().error("reportToCloud(2params), bdreport eventId is " + eventId);
        if (!EmuiVersion.isEmuiAtLeast25()) {
            return;
        }

        // A bare event carries only the id plus the app info that putAppInfo takes from the
        // context.
        HiEventEx event = new HiEventEx(eventId);
        event.putAppInfo(context);
        HiViewEx.report(event);
    }

    /**
     * 3 params
     *
     * @param context context
     * @param eventId eventId
     * @param msg msg
     */
    public static void reportEventWithContent(Context context, int eventId, String msg) {
        Assert.assertNotNull(context);
        if (!AiEngineSettings.isUserExperienceInvolved(context)) {
            Logger.getInstance().error("User experience switch is off, could not report Event ID " + eventId + " "
                    + msg);
            return;
        }

        if (!EmuiVersion.isEmuiAtLeast25()) {
            return;
        }

        // Unlike reportEvent, the message string becomes the event body through byContent.
        HiViewEx.report(HiViewEx.byContent(eventId, context, msg));
    }

    /**
     * 4 params
     *
     * @param context context
     * @param eventId eventId
     * @param packageName package name
     * @param newStatus newStatus
     */
    public static void reportSwitchEvent(Context context, int eventId, String packageName, boolean newStatus) {
        Assert.assertNotNull(context);
        if (!AiEngineSettings.isUserExperienceInvolved(context)) {
            Logger.getInstance().error("reportToCloud(4params), bdreport eventId is " + eventId
                    + ". But user experience switch is off");
            return;
        }

        JSONObject msgJsonObj = buildSwitchJson(packageName, newStatus);
        // An empty object means buildSwitchJson failed before it stored any key; that case is
        // logged instead of sent.
        if (msgJsonObj.length() > 0) {
            Logger.getInstance().error("reportToCloud(4param), bdreport eventId is " + eventId);
            Logger.getInstance().debug(" msg is " + msgJsonObj.toString());
            if (!EmuiVersion.isEmuiAtLeast25()) {
                return;
            }

            HiViewEx.report(HiViewEx.byContent(eventId, context, msgJsonObj.toString()));
        } else {
            Logger.getInstance().trace("failed to report event. reportToCloud(4params), bdreport eventId is " + eventId);
        }
    }

    /**
     * look up eventId at first, then report it
     *
     * @param context context
     * @param bizname biz name
     * @param eventname event name
     * @param newStatus newStatus
     */
    public static void reportEventByKey(Context context, String bizname, String eventname, boolean newStatus) {
        Assert.assertNotNull3(context, bizname, eventname);

        // A missing asset, an unknown key or a non-numeric id all yield NO_EVENT_ID, and nothing
        // is reported.
        int eventId = lookupEventId(context, bizname, eventname);
        if (eventId == NO_EVENT_ID) {
            return;
        }
        // The body carries the negation of newStatus: newStatus true gives {"result":false}. It is
        // passed to reportEventWithContent, so the user-experience and version checks there still
        // apply.
        String msg = String.format(Locale.ENGLISH, "{\"result\":%b}", !newStatus);
        reportEventWithContent(context, eventId, msg);
    }
}
