/*
 * Records a package name and an integer playback status in capMediaApp, with constants 0 and 1
 * named stopped and playing.
 */
package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

/**
 * Media playback status
 *
 */
@Table(name = "capMediaApp")
public class MediaAppBean extends BaseBean {
    public static final int statusStopped = 0;
    public static final int statusPlaying = 1;
    @Column(name = "column0")
    private String packageName;

    @Column(name = "column1", type = "integer")
    private int playbackStatus = statusPlaying;

    public String getPackageName() {
        return packageName;
    }

    public int getPlaybackStatus() {
        return playbackStatus;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlaybackStatus(int playbackStatus) {
        this.playbackStatus = playbackStatus;
    }

    @Override
    public String toString() {
        return "MediaAppBean{" + "packageName='" + packageName + '\'' + ", playbackStatus=" + playbackStatus + '}';
    }
}
