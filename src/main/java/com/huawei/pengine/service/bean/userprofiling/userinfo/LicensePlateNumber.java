package com.huawei.pengine.service.bean.userprofiling.userinfo;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Holds a user's license plates as a list of NumberPlate entries, each a plate string with its own
 * confidence.
 */
@NoArgsConstructor
public class LicensePlateNumber {
    @Getter
    @Setter
    private List<NumberPlate> numberPlates;

    @NoArgsConstructor
    public static class NumberPlate {
        @Getter
        @Setter
        private double confidence;
        @Getter
        @Setter
        private String plate;
    }
}
