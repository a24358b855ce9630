package com.huawei.pengine.service.bean.userprofiling.userinfo;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Plain holder for one real name and the confidence attached to it.
 */
@NoArgsConstructor
public class RealNameBean {
    @Getter
    @Setter
    private String realName;

    @Getter
    @Setter
    private double confidence;
}
