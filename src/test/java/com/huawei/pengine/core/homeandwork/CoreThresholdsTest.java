package com.huawei.pengine.core.homeandwork;

import static org.junit.Assert.assertEquals;

import com.huawei.pengine.common.ioc.ModuleLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home/work thresholds come from conf/parameter.json: a missing or misnamed key reads as 0.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreThresholdsTest {
    @Test
    public void confidenceIsRaisedByTheConfiguredDegreeAndDays() {
        ModuleLoader.getInstance().load();
        // 0.5 * 1.1^3
        assertEquals(0.6655, HomeAndWorkplaceCommonUtil.raiseConfidence(0.5), 1e-9);
    }
}
