package com.huawei.hiai.pdk.pluginservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 插件请求元信息类，每个插件请求包含如下信息：
 * 1.插件ID。
 * 2.版本号，未设置时为-1。
 * 3.标志位，默认为0。
 * 4.插件请求标签，默认为空字符串。
 **/
public class PluginRequestV2 implements Parcelable {
    /**
     * Defaults for the shorter constructors: version -1 means unset, flags 0 and label an empty
     * string.
     */
    private static final int UNSET_VERSION = -1;
    private static final int DEFAULT_FLAGS = 0;
    private static final String EMPTY_LABEL = "";
    private int pluginId;
    private int version;
    private int flags;
    /**
     * The shorter constructors never leave this null. The four-argument constructor and setLabel
     * store null as given, and the parcel carries it as null.
     */
    private String label;

    /**
     * 构造请求信息
     *
     * @param pluginId 插件ID
     */
    public PluginRequestV2(int pluginId) {
        // Every shorter constructor funnels into the four-argument one, so the defaults live only
        // in the constants above.
        this(pluginId, UNSET_VERSION, DEFAULT_FLAGS, EMPTY_LABEL);
    }

    /**
     * 构造请求信息
     *
     * @param pluginId 插件ID
     * @param version  版本号
     */
    public PluginRequestV2(int pluginId, int version) {
        this(pluginId, version, DEFAULT_FLAGS, EMPTY_LABEL);
    }

    /**
     * 构造请求信息
     *
     * @param pluginId 插件ID
     * @param version  版本号
     * @param flags    flags
     */
    public PluginRequestV2(int pluginId, int version, int flags) {
        this(pluginId, version, flags, EMPTY_LABEL);
    }

    /**
     * 构造请求信息
     *
     * @param pluginId 插件ID
     * @param version  版本号
     * @param flags    flags
     * @param label    插件请求标签
     */
    public PluginRequestV2(int pluginId, int version, int flags, String label) {
        this.pluginId = pluginId;
        this.version = version;
        this.flags = flags;
        this.label = label;
    }

    /**
     * The layout is PluginRequest's two ints plus flags and label, so the two request types are
     * not interchangeable on the wire. The read order must match writeToParcel.
     */
    protected PluginRequestV2(Parcel in) {
        pluginId = in.readInt();
        version = in.readInt();
        flags = in.readInt();
        label = in.readString();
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
     * 获取标志位
     *
     * @return 标志位
     */
    public int getFlags() { return flags; }

    /**
     * 获取标签
     * @return 标签
     */
    public String getLabel() { return label; }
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
     * 设置标志位
     *
     * @param flags flags
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * 设置标签
     *
     * @param label label
     */
    public void setLabel(String label) {
        this.label = label;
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
        dest.writeInt(pluginId);
        dest.writeInt(version);
        // The parameter named flags shadows the field. this.flags sends the request flags, not the
        // parcel write flags.
        dest.writeInt(this.flags);
        dest.writeString(label);
    }

    public static final Creator<PluginRequestV2> CREATOR = new Creator<PluginRequestV2>() {
        @Override
        public PluginRequestV2 createFromParcel(Parcel source) {
            return new PluginRequestV2(source);
        }

        @Override
        public PluginRequestV2[] newArray(int size) {
            return new PluginRequestV2[size];
        }
    };
}
