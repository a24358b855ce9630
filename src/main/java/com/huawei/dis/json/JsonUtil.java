/*
 * Parses a JSON string into a Gson JsonObject and returns an empty object instead of null or an
 * exception when input is unusable.
 */
package com.huawei.dis.json;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

/**
 * JSON parsing helper.
 */
public class JsonUtil {
    private static final String TAG = "DisClient::JsonUtil";
    private static final String EMPTY_STRING = "";
    private static final JsonParser PARSER = new JsonParser();

    private JsonUtil() {
    }

    /**
     * Null or empty input, malformed JSON, and valid JSON whose top level is not an object all
     * yield an empty JsonObject. For example, "[1]" makes getAsJsonObject throw
     * IllegalStateException.
     */
    public static JsonObject parseObject(String jsonStr) {
        JsonObject jsonObject = new JsonObject();
        if (TextUtils.isEmpty(jsonStr)) {
            Log.w(TAG, "Input string is empty.");
            return jsonObject;
        }

        try {
            JsonElement jsonElement = PARSER.parse(jsonStr);
            jsonObject = jsonElement.getAsJsonObject();
        } catch (IllegalStateException | JsonSyntaxException e) {
            Log.e(TAG, "Get json object got error.");
        }

        return jsonObject;
    }
}
