package com.huawei.pengine.service.bean.userprofiling.userinfo;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Each address carries its own confidence. The list is null until set.
 */
@NoArgsConstructor
public class EmailAddress {
    @Getter
    @Setter
    private List<Email> emails;

    @NoArgsConstructor
    public static class Email {
        @Getter
        @Setter
        private double confidence;
        @Getter
        @Setter
        private String address;
    }
}
