/*
 * Plain holder of six int charging settings, three battery levels or increments and three weights,
 * with Lombok accessors and no checks on their ranges.
 */
package com.huawei.pengine.service.bean.userprofiling.userinfo;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class ChargingConfigParam {
    @Getter
    @Setter
    private int highBattery;
    @Getter
    @Setter
    private int highIncrement;
    @Getter
    @Setter
    private int highWeight;
    @Getter
    @Setter
    private int incrementWeight;
    @Getter
    @Setter
    private int lowBattery;
    @Getter
    @Setter
    private int lowWeight;
}
