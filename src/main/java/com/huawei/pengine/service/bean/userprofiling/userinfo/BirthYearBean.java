/*
 * Holds a user's birth year as a list of candidate entries, each pairing a birth-year string with
 * a confidence and the source that reported it; BirthYearUp converts it to and from its JSON form.
 */
package com.huawei.pengine.service.bean.userprofiling.userinfo;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class BirthYearBean {
    @Getter
    @Setter
    private List<BirthYearSourceBean> birthYearSourceBeans;

    @NoArgsConstructor
    public static class BirthYearSourceBean {
        @Getter
        @Setter
        private String birthYear;
        @Getter
        @Setter
        private double confidence;
        @Getter
        @Setter
        private String source;

        public BirthYearSourceBean(String birthYear, double confidence, String source) {
            this.birthYear = birthYear;
            this.confidence = confidence;
            this.source = source;
        }
    }
}
