/*
 * Holds a user's gender as a list of candidate entries, each pairing a gender string with a
 * confidence and the source that reported it; GenderUp converts it to and from its JSON form.
 */
package com.huawei.pengine.service.bean.userprofiling.userinfo;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class GenderBean {
    @Getter
    @Setter
    private List<GenderSourceBean> genderSourceBeans;

    @NoArgsConstructor
    public static class GenderSourceBean {
        @Getter
        @Setter
        private String gender;
        @Getter
        @Setter
        private double confidence;
        @Getter
        @Setter
        private String source;

        public GenderSourceBean(String gender, double confidence, String source) {
            this.gender = gender;
            this.confidence = confidence;
            this.source = source;
        }
    }
}
