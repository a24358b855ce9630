/*
 * Holds a plugin ID and a version number and flattens them to a Parcel so a request can cross a
 * Binder call. The version is UNSET_VERSION when only an ID is given. The deprecated Compat
 * accessors delegate to the plain getters and setters.
 */
package com.huawei.hiai.pdk.pluginservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 插件请求元信息类，每个插件请求包含如下信息：
 * 1.插件ID。
 * 2.版本号，未设置时为-1。
 */
public class PluginRequest implements Parcelable {
    /**
     * Marker for no requested version; new PluginRequest(7) carries version -1 and is parcelled as
     * the ints 7 then -1.
     */
    private static final int UNSET_VERSION = -1;
    private int pluginId;
    private int version;

    /**
     * 构造请求信息
     *
     * @param pluginId 插件ID
     */
    public PluginRequest(int pluginId) {
        this(pluginId, UNSET_VERSION);
    }

    /**
     * 获取插件ID
     *
     * @return 插件ID
     */
    public int getPluginId() {
        return pluginId;
    }

    /**
     * 获取插件ID
     *
     * @return 插件ID
     */
    @Deprecated
    public int getPluginIdCompat() {
        return getPluginId();
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public int getVersion() {
        return version;
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    @Deprecated
    public int getVersionCompat() {
        return getVersion();
    }

    /**
     * 设置插件ID
     *
     * @param pluginId 插件ID
     */
    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }

    /**
     * 设置插件ID
     *
     * @param pluginId 插件ID
     */
    @Deprecated
    public void setPluginIdCompat(int pluginId) {
        setPluginId(pluginId);
    }

    /**
     * 设置版本号
     *
     * @param version 版本号
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * 设置版本号
     *
     * @param version 版本号
     */
    @Deprecated
    public void setVersionCompat(int version) {
        setVersion(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor, which reads pluginId first and version
        // second; swapping one side swaps the two values on receipt.
        dest.writeInt(pluginId);
        dest.writeInt(version);
    }

    /**
     * 构造请求信息
     *
     * @param pluginId 插件ID
     * @param version  版本号
     */
    public PluginRequest(int pluginId, int version) {
        this.pluginId = pluginId;
        this.version = version;
    }

    /**
     * Called by CREATOR to rebuild a request from the two ints written by writeToParcel.
     */
    protected PluginRequest(Parcel in) {
        pluginId = in.readInt();
        version = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR; createTypedArrayList in the service Stub uses it to
     * rebuild each list element.
     */
    public static final Parcelable.Creator<PluginRequest> CREATOR = new Parcelable.Creator<PluginRequest>() {
        @Override
        public PluginRequest createFromParcel(Parcel source) {
            return new PluginRequest(source);
        }

        @Override
        public PluginRequest[] newArray(int size) {
            return new PluginRequest[size];
        }
    };
}
