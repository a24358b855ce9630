package com.huawei.pengine.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app in process com.huawei.pengine: Robolectric creates AppInit from the manifest and installs
 * its providers; the shell then reads commands from standard input.
 */
@RunWith(RobolectricTestRunner.class)
public class MainSession {
    @Test
    public void run() throws Exception {
        new Shell(System.in, System.out).run();
    }
}
