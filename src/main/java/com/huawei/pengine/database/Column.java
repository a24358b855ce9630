package com.huawei.pengine.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Column.
 *
 */
@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.FIELD})
public @interface Column {
    /**.
     * id
     *
     * @return id
     */
    boolean id() default false;

    /**.
     * name
     *
     * @return name
     */
    String name() default "";

    /**.
     * nullable
     *
     * @return nullable
     */
    boolean nullable() default true;

    /**.
     * type
     *
     * @return type
     */
    String type() default "text";
}
