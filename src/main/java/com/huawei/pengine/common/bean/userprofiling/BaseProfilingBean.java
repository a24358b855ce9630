package com.huawei.pengine.common.bean.userprofiling;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.ReflectUtils;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;

import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Basic data model class of user profile
 *
 */
public class BaseProfilingBean {
    private String jsonLabel;

    private List<? extends JsonObjInfo> jsonObjInfos;

    private Class<? extends JsonObjInfo> infoClazz;

    /**
     * Fill this object from json
     *
     * @param json The json text
     * @param jsonLabel The key of the data array
     * @param <T> The type of this object
     * @return This object, or empty if parsing fails
     */
    public <T extends BaseProfilingBean> Optional<T> fromJson(String json, String jsonLabel) {
        // Blank json or label returns empty before any parsing and leaves this object unchanged.
        if (StringUtils.isNullOrBlank(json) || StringUtils.isNullOrBlank(jsonLabel)) {
            return Optional.empty();
        }

        try {
            JsonObject jsonObj = new JsonParser().parse(json).getAsJsonObject();
            // A missing label yields null here, and a non-object root fails in getAsJsonObject;
            // both return empty.
            JsonArray jsonObjs = jsonObj.getAsJsonArray(jsonLabel);
            if (jsonObjs == null) {
                return Optional.empty();
            }
            // setInfoClazz must be called first. A class without a no-argument constructor gives
            // empty; a null class throws.
            Constructor<? extends JsonObjInfo> clazz = getInfoClazz().getDeclaredConstructor();
            int size = jsonObjs.size();
            List<JsonObjInfo> jsonObjInfosTemp = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                JsonObjInfo jsonObjInfo =
                    ClassUtil.castOptional(clazz.newInstance(), JsonObjInfo.class)
                        .orElse(null);
                // An instance that does not cast is skipped, so the result can hold fewer entries
                // than the array.
                if (jsonObjInfo == null) {
                    continue;
                }
                JsonElement valueElement = jsonObjs.get(i).getAsJsonObject().get("value");
                JsonElement confidenceElement = jsonObjs.get(i).getAsJsonObject().get("confidence");
                if (valueElement == null || confidenceElement == null) {
                    return Optional.empty();
                }
                JsonArray jsonValues = valueElement.getAsJsonArray();
                int valuesSize = jsonValues.size();
                // Values fill fields by position. Example:
                // {"tags":[{"value":["a","b"],"confidence":0.8}]} with attributes ["x","y"] sets x
                // to "a", y to "b" and confidence to 0.8. More values than attributes returns
                // empty.
                if (valuesSize > jsonObjInfo.getAttributes().length) {
                    return Optional.empty();
                }
                for (int j = 0; j < valuesSize; j++) {
                    // A null value leaves its field unset.
                    if (jsonValues.get(j).isJsonNull()) {
                        continue;
                    }
                    ReflectUtils.setFieldValue(jsonObjInfo,
                        jsonObjInfo.getAttributes()[j],
                        jsonValues.get(j).getAsString());
                }

                double confidence = confidenceElement.getAsDouble();
                jsonObjInfo.setConfidence(confidence);
                jsonObjInfosTemp.add(jsonObjInfo);
            }

            // State changes only after every entry has parsed, so a failure part-way keeps the
            // previous list and label.
            setJsonObjInfos(jsonObjInfosTemp);
            setJsonLabel(jsonLabel);
            // Returns this same object, not a copy, cast to the caller's type.
            return Optional.of(ClassUtil.cast(this));
        } catch (NoSuchMethodException
            | IllegalAccessException
            | InstantiationException
            | InvocationTargetException
            | UtilException
            | IllegalStateException
            | JsonParseException e) {
            return Optional.empty();
        }
    }

    /**
     * Get the class type of the data saver
     *
     * @return The class type of the data saver
     */
    public Class<? extends JsonObjInfo> getInfoClazz() {
        return infoClazz;
    }

    /**
     * Get a list of data saves
     *
     * @return A list of data saves
     */
    public List<? extends JsonObjInfo> getJsonObjInfos() {
        return jsonObjInfos;
    }

    /**
     * Set the class type of the data handler
     *
     * @param infoClazz The class type of the data handler
     */
    public void setInfoClazz(Class<? extends JsonObjInfo> infoClazz) {
        this.infoClazz = infoClazz;
    }

    /**
     * Set up the data tag
     *
     * @param jsonLabel Data tag
     */
    public void setJsonLabel(String jsonLabel) {
        this.jsonLabel = jsonLabel;
    }

    /**
     * Set a list of data preservers
     *
     * @param jsonObjInfos A list of data preservers
     */
    protected void setJsonObjInfos(List<? extends JsonObjInfo> jsonObjInfos) {
        this.jsonObjInfos = jsonObjInfos;
    }

    /**
     * Convert json data to string output
     *
     * @return Convert json data to string output
     */
    public String toJson() {
        JsonObject jsonObj = new JsonObject();
        JsonArray jsonObjs = new JsonArray();
        // No entries gives an empty string, not an empty JSON object.
        if (jsonObjInfos == null || jsonObjInfos.size() == 0) {
            return "";
        }
        int size = jsonObjInfos.size();
        for (int i = 0; i < size; i++) {
            JsonObjInfo jsonObj0 = jsonObjInfos.get(i);
            JsonArray jsonValues = new JsonArray();
            boolean hasValue = false;
            for (String attr : jsonObj0.getAttributes()) {
                try {
                    Object objValue = ReflectUtils.getFieldValue(jsonObj0, attr);
                    if (objValue == null) {
                        // A null value is written as JSON null, so later values keep their places.
                        jsonValues.add(JsonNull.INSTANCE);
                    } else {
                        String value = String.valueOf(objValue);
                        StringReader reader = new StringReader(value);
                        JsonReader jsonReader = new JsonReader(reader);
                        // The parse is lenient, so plain text such as abc reads as a primitive and
                        // its raw string is added. Text that parses as a JSON array is used as the
                        // value array.
                        JsonElement element = new JsonParser().parse(jsonReader);
                        if (element.isJsonArray()) {
                            jsonValues = element.getAsJsonArray();
                            hasValue = jsonValues.size() > 0;
                        } else {
                            jsonValues.add(value);
                            hasValue = true;
                        }
                    }
                } catch (UtilException | JsonParseException e) {
                    // A field that cannot be read is logged and skipped; the other attributes
                    // still contribute.
                    Logger.getInstance().trace("failed to get the value of field");
                }
            }

            // Entries with no non-null values are left out of the output.
            if (hasValue) {
                JsonObject subObj = new JsonObject();
                subObj.add("value", jsonValues);
                subObj.addProperty("confidence", jsonObj0.getConfidence());
                jsonObjs.add(subObj);
            }
        }
        jsonObj.add(jsonLabel, jsonObjs);
        return jsonObj.toString();
    }
}
