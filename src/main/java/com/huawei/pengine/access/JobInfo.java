package com.huawei.pengine.access;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注释. 用来定义任务的属性.
 *
 */
@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.TYPE})
public @interface JobInfo {
    /**.
     * backtrace
     *
     * @return 回溯类对象
     */
    Class<?> backtrace() default void.class;

    /**.
     * depends
     *
     * @return 依赖任务清单
     */
    String[] depends() default {};

    /**.
     * group
     *
     * @return 任务所属的组
     */
    String group() default "";

    /**.
     * name
     *
     * @return 任务名称
     */
    String name();

    /**.
     * resumeDays
     *
     * @return 恢复天数
     */
    int resumeDays() default 7;

    /**.
     * resumePolicy
     *
     * @return 任务的恢复策略
     */
    ResumePolicy resumePolicy() default ResumePolicy.MIN_LOSS_CONFIG_SWITCH;

    /**.
     * type
     *
     * @return 任务类型
     */
    JobType type() default JobType.NORMAL;

    /**.
     * version
     *
     * @return 任务版本号
     */
    int version() default 0;
}
