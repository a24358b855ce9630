package com.huawei.pengine.android.resource;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * annotation for resource version
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceVersion {

    /**
     * the version of this resource
     *
     * @return version code
     */
    int version();

    /**
     * the resId
     *
     * @return res id
     */
    String resId();

}
