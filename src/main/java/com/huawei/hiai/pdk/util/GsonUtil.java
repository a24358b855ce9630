package com.huawei.hiai.pdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Json util,it is use for {@link Gson} to manage
 * {@code plainGson} is use for a normal scene,likes just json covert
 * {@code exposeGson} serializes only fields annotated with the @Expose
 *
 */
public class GsonUtil {
    /**
     * plainGson is use for a normal scene,likes just json covert
     */
    private static Gson plainGson = new Gson();
    /**
     * exposeGson serializes only fields annotated with the @Expose
     */
    private static Gson exposeGson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    /**
     * Both instances are built once and shared. Gson instances are thread-safe, so they may be
     * used from any thread, but they must not be reconfigured per call.
     */
    private GsonUtil() {
    }

    /**
     * Serialize any field annotated with the @Expose
     *
     * @return Gson instance
     */
    public static Gson getExposeGson() {
        return exposeGson;
    }

    /**
     * normal Gson
     *
     * @return Gson instance
     */
    public static Gson getPlainGson() {
        return plainGson;
    }
}
