package com.huawei.pengine.analyze;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JsonBag
 */
public class JsonBag {
    private JsonObject jsonObject;

    public JsonBag() {
        this.jsonObject = new JsonObject();
    }

    /**
     * The root of the text must be a JSON object. Gson throws on malformed text or on a non-object
     * root such as an array.
     */
    static JsonBag fromJson(String json) {
        JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
        JsonBag bag = new JsonBag();
        bag.jsonObject = obj;
        return bag;
    }

    /**
     * get long value by key in json object
     *
     * @param key the key
     * @return the long value
     */
    public long getLong(String key) {
        JsonElement jsonElement = this.jsonObject.get(key);
        // A missing key reads as 0, so an absent key and a stored 0 look the same.
        if (jsonElement == null) {
            return 0L;
        }

        return jsonElement.getAsLong();
    }

    /**
     * 写入Long类型的值
     *
     * @param key   json对应的key
     * @param value 写入的数字
     */
    public void putLong(String key, long value) {
        this.jsonObject.addProperty(key, value);
    }

    /**
     * toJson
     *
     * @return json
     */
    String toJsonString() {
        return this.jsonObject.toString();
    }

}
