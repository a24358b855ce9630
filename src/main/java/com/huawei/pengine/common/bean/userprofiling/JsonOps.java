package com.huawei.pengine.common.bean.userprofiling;

import app.stream.collect.LazyStream;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.CollectionUtil;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * The json operation class
 *
 */
public final class JsonOps {
    // When this character is used as a splitter, the backslash is used as a prefix
    private static final String REGEX_NEW_LINE = "\\n";

    private JsonOps() {
    }

    /**
     * Resolving json data to obtain a new substitute object
     *
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        Assert.assertNotNull2(json, clazz);
        // HTML escaping is off, so characters such as < > & = ' stay literal in output. A new Gson
        // is built on every call.
        return new GsonBuilder().disableHtmlEscaping().create().fromJson(sanitize(json), clazz);
    }

    // Rejoins the split lines with the platform line separator
    private static String sanitize(String json) {
        // Splitting drops trailing empty pieces, and the rejoin uses System.lineSeparator().
        // Example: "{", newline, "}", newline becomes "{" + separator + "}". An escaped \n inside
        // a JSON string is two characters and is not split.
        List<String> lines = Arrays.asList(json.split(REGEX_NEW_LINE));
        return LazyStream.of(lines).collect(CollectionUtil.newStringBuilder(), LineJoiner.INSTANCE).toString();
    }

    /**
     * Convert an object to json
     *
     * @param <T> The object type
     * @param primitive The object
     * @return The json text
     */
    public static <T> String toJson(T primitive) {
        // A null argument serializes to the text null.
        return new GsonBuilder().disableHtmlEscaping().create().toJson(primitive);
    }

    /**
     * Mapper converts complex objects to json objects
     *
     * @param <T>
     * @param <U>
     * @param instance
     * @param mapper
     * @return
     */
    public static <T, U> String toJson(T instance, Function<? super T, ? extends U> mapper) {
        // instance is not checked, so mapper must accept null.
        Assert.assertNotNull(mapper);
        return new GsonBuilder().disableHtmlEscaping().create().toJson(mapper.apply(instance));
    }

    /**
     * Json parses to complex objects
     *
     * @param <T>
     * @param <U>
     * @param json
     * @param clazz
     * @param mapper
     * @return
     */
    public static <T, U> T fromJson(String json, Class<U> clazz, Function<? super U, ? extends T> mapper) {
        Assert.assertNotNull3(json, clazz, mapper);
        // Empty or whitespace-only text parses to null, and that null is handed to mapper.
        return mapper.apply(new GsonBuilder().disableHtmlEscaping()
            .create()
            .fromJson(sanitize(json), clazz));
    }

    /**
     * Mapper and json serializers convert complex objects to json objects
     *
     * @param <T>
     * @param <U>
     * @param instance
     * @param typeOfInstance
     * @param serializer
     * @param mapper
     * @return
     */
    public static <T, U> String toJson(T instance,
        Class<U> typeOfInstance,
        JsonSerializer<U> serializer,
        Function<? super T, ? extends U> mapper) {
        Assert.assertNotNull(mapper);
        // The serializer applies only to values of exactly typeOfInstance; other types use Gson
        // defaults.
        return new GsonBuilder().registerTypeAdapter(typeOfInstance, serializer)
            .disableHtmlEscaping()
            .create()
            .toJson(mapper.apply(instance));
    }

    /**
     * Parses json with a deserializer and maps the result to a complex object
     *
     * @param <T>
     * @param <U>
     * @param json
     * @param typeOfInstance
     * @param deserializer
     * @param mapper
     * @return
     */
    public static <T, U> T fromJson(String json, Class<U> typeOfInstance,
        JsonDeserializer<U> deserializer,
        Function<? super U, ? extends T> mapper) {
        Assert.assertNotNull4(json, typeOfInstance, deserializer, mapper);
        // The deserializer applies only to typeOfInstance. Empty text still reaches mapper as
        // null.
        return mapper.apply(new GsonBuilder().registerTypeAdapter(typeOfInstance, deserializer)
            .disableHtmlEscaping()
            .create()
            .fromJson(sanitize(json), typeOfInstance));
    }

    /**
     * Json Parsing
     *
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String json, Type clazz) {
        Assert.assertNotNull2(json, clazz);
        return new GsonBuilder().disableHtmlEscaping().create().fromJson(sanitize(json), clazz);
    }

    /**
     * Json parses to complex objects
     *
     * @param <T>
     * @param <U>
     * @param json
     * @param type
     * @param mapper
     * @return
     */
    public static <T, U> T fromJson(String json, Type type, Function<? super U, ? extends T> mapper) {
        Assert.assertNotNull3(json, type, mapper);
        return mapper.apply(new GsonBuilder().disableHtmlEscaping()
            .create()
            .fromJson(sanitize(json), type));
    }

    /**
     * Parses json with a deserializer and maps the result to a complex object
     *
     * @param <T>
     * @param <U>
     * @param json
     * @param type
     * @param deserializer
     * @param mapper
     * @return
     */
    public static <T, U> T fromJson(String json, Type type,
        JsonDeserializer<U> deserializer,
        Function<? super U, ? extends T> mapper) {
        Assert.assertNotNull4(json, type, deserializer, mapper);
        return mapper.apply(new GsonBuilder().registerTypeAdapter(type, deserializer)
            .disableHtmlEscaping()
            .create()
            .fromJson(sanitize(json), type));
    }
}
