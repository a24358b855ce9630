package com.huawei.pengine.beans.bean.disreport;

import java.util.List;

/**
 * UP event bean.
 */
public class UpEventBean {
    private String apkVersion;
    /**
     * This is the only field with no Builder counterpart. It stays null unless setDataController
     * is called.
     */
    private String[] dataController;
    private String deviceType;
    /**
     * Primitive, so it is 0 when neither setter was called.
     */
    private int eventId;
    private List<Object> eventInfo;
    private String eventName;
    private String localRegion;
    private String sysVersion;
    /**
     * Primitive, so it is 0 when never set. No unit is checked here.
     */
    private long timeUnix;
    private String udid;

    /**
     * Leaves every field at its default: null for references and 0 for eventId and timeUnix.
     */
    public UpEventBean() {
    }

    /**
     * Copies every builder field except dataController, which the Builder does not have, so built
     * beans start with it null.
     */
    private UpEventBean(Builder builder) {
        udid = builder.udid;
        eventId = builder.eventId;
        eventName = builder.eventName;
        // Assigns the builder's list reference rather than a copy, so changes to that list show up
        // in every bean built from it.
        eventInfo = builder.eventInfo;
        timeUnix = builder.timeUnix;
        deviceType = builder.deviceType;
        apkVersion = builder.apkVersion;
        localRegion = builder.localRegion;
        sysVersion = builder.sysVersion;
    }

    /**
     * get apk version.
     *
     * @return apk version
     */
    public String getApkVersion() {
        return apkVersion;
    }

    /**
     * get data controller.
     *
     * @return data controller
     */
    public String[] getDataController() {
        return dataController;
    }

    /**
     * get device type.
     *
     * @return device type
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * get event id.
     *
     * @return event id
     */
    public int getEventId() {
        return eventId;
    }

    /**
     * get event info.
     *
     * @return event info
     */
    public List<Object> getEventInfo() {
        return eventInfo;
    }

    /**
     * get event name.
     *
     * @return event name
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * get local region.
     *
     * @return local region
     */
    public String getLocalRegion() {
        return localRegion;
    }

    /**
     * get sys version.
     *
     * @return sys version
     */
    public String getSysVersion() {
        return sysVersion;
    }

    /**
     * get time unix.
     *
     * @return time unix
     */
    public long getTimeUnix() {
        return timeUnix;
    }

    /**
     * get udid.
     *
     * @return udid
     */
    public String getUdid() {
        return udid;
    }

    /**
     * set apk version.
     *
     * @param apkVersion apk version
     */
    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    /**
     * set data controller.
     *
     * @param dataController data controller
     */
    public void setDataController(String[] dataController) {
        // Stores the caller's array reference. Later edits to that array show up here.
        this.dataController = dataController;
    }

    /**
     * set device type.
     *
     * @param deviceType device type
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * set event id.
     *
     * @param eventId event id
     */
    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * set event info.
     *
     * @param eventInfo event info
     */
    public void setEventInfo(List<Object> eventInfo) {
        // Stores the caller's list reference without copying it.
        this.eventInfo = eventInfo;
    }

    /**
     * set event name.
     *
     * @param eventName event name
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * set local region.
     *
     * @param localRegion local region
     */
    public void setLocalRegion(String localRegion) {
        this.localRegion = localRegion;
    }

    /**
     * set sys version.
     *
     * @param sysVersion sys version
     */
    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    /**
     * set time unix.
     *
     * @param timeUnix 时间
     */
    public void setTimeUnix(long timeUnix) {
        this.timeUnix = timeUnix;
    }

    /**
     * set udid.
     *
     * @param udid UDID
     */
    public void setUdid(String udid) {
        this.udid = udid;
    }

    /**
     * UP event builder class.
     */
    public static class Builder {
        /**
         * Unset builder fields pass through as null or 0. build() checks nothing.
         */
        private String apkVersion;
        private String deviceType;
        private int eventId;
        private List<Object> eventInfo;
        private String eventName;
        private String localRegion;
        private String sysVersion;
        private long timeUnix;
        private String udid;

        /**
         * build Up event.
         *
         * @return UpEventBean
         */
        public UpEventBean build() {
            // Each call creates a new bean. Beans from one builder share its eventInfo list.
            return new UpEventBean(this);
        }

        /**
         * set apk version into Up event.
         *
         * @param apkVersion 应用版本
         * @return Builder
         */
        public Builder setApkVersion(String apkVersion) {
            this.apkVersion = apkVersion;
            return this;
        }

        /**
         * set device type into Up event.
         *
         * @param deviceType 设备型号
         * @return Builder
         */
        public Builder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        /**
         * set event id into Up event.
         *
         * @param eventId 事件id
         * @return Builder
         */
        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        /**
         * set event info into Up event.
         *
         * @param eventInfo 事件信息
         * @return Builder
         */
        public Builder setEventInfo(List<Object> eventInfo) {
            this.eventInfo = eventInfo;
            return this;
        }

        /**
         * set event name into Up event.
         *
         * @param eventName eventName字符串
         * @return Builder
         */
        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * set local region into Up event.
         *
         * @param localRegion 地区
         * @return Builder
         */
        public Builder setLocalRegion(String localRegion) {
            this.localRegion = localRegion;
            return this;
        }

        /**
         * set sys version into Up event.
         *
         * @param sysVersion 系统版本
         * @return Builder
         */
        public Builder setSysVersion(String sysVersion) {
            this.sysVersion = sysVersion;
            return this;
        }

        /**
         * set time unix into Up event.
         *
         * @param timeUnix 时间
         * @return Builder
         */
        public Builder setTimeUnix(long timeUnix) {
            this.timeUnix = timeUnix;
            return this;
        }

        /**
         * set udid into Up event.
         *
         * @param udid 设备唯一id
         * @return Builder
         */
        public Builder setUdid(String udid) {
            this.udid = udid;
            return this;
        }
    }
}
