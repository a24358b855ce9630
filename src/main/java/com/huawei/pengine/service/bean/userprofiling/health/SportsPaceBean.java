/*
 * Holds six pace-bucket segments, each pairing a confidence with a distribution count; Lombok
 * generates all getters and setters.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class SportsPaceBean {
    private SportsPaceSeg eight2nine;

    private SportsPaceSeg five2six;

    private SportsPaceSeg greaterNine;

    private SportsPaceSeg lessFive;

    private SportsPaceSeg seven2eight;

    private SportsPaceSeg six2seven;

    /**
     * SportsPaceSeg.
     */
    @Setter
    @Getter
    public static class SportsPaceSeg {
        private Double confidence;

        /**
         * A distribution of zero is written out as an empty string by SportsPaceUpBean and read
         * back as zero.
         */
        private Long distribution;
    }
}
