package com.huawei.pengine.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Index.
 *
 */
@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.TYPE})
public @interface Index {
    /**.
     * columns
     *
     * @return columns
     */
    String[] columns();

    /**.
     * name
     *
     * @return name
     */
    String name();

    /**.
     * unique
     *
     * @return unique
     */
    boolean unique() default false;
}
