package com.huawei.pengine.service.bean.userprofiling.shooting;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Each shooting content carries its own confidence. The list is null until set.
 */
@NoArgsConstructor
public class ShootingContent {
    @Getter
    @Setter
    private List<Content> contents;

    @NoArgsConstructor
    public static class Content {
        @Getter
        @Setter
        private double confidence;
        @Getter
        @Setter
        private String cont;
    }
}
