package com.huawei.pengine.appprofile.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库表名称注解类，写在JavaBean中表示表名称
 * 表名称注解，在JavaBean处于类名修饰位置
 *
 *
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface ProfileStorage {
    /**
     * 数据库名称
     *
     * @return 表名称
     */
    String dataSource() default "appProfileData";

    /**
     * 表名称
     *
     * @return 表名称
     */
    String name();
}
