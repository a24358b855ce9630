package com.huawei.pengine.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Table.
 *
 */
@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.TYPE})
public @interface Table {
    /**.
     * dataSource
     *
     * @return dataSource
     */
    String dataSource() default "dsPengineData";

    /**.
     * name
     *
     * @return name
     */
    String name();
}
