/*
 * Plain data holder for one shooting mode name and the confidence attached to it.
 */
package com.huawei.pengine.service.bean.userprofiling.shooting;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class ShootingMode {
    @Setter
    @Getter
    private double confidence;
    @Setter
    @Getter
    private String topShootingMode;
}
