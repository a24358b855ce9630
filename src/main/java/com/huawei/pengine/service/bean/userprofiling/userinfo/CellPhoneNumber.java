package com.huawei.pengine.service.bean.userprofiling.userinfo;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Each number carries its own confidence. The list is null until set.
 */
@NoArgsConstructor
public class CellPhoneNumber {
    @Getter
    @Setter
    private List<PhoneNumber> phoneNumbers;

    @NoArgsConstructor
    public static class PhoneNumber {
        @Getter
        @Setter
        private double confidence;
        @Getter
        @Setter
        private String number;
    }
}
