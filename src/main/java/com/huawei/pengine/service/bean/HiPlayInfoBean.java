/*
 * Describes one user action row for the HiPlayUserAction2 table in the dsAiModel data source.
 * Unlike the cap beans, it does not extend BaseBean, so it carries its own id and timestamp
 * fields, and its toString lists every field itself with nothing inherited. The fields are filled
 * one by one through the setters, and none of them validates or normalises its input. The two
 * reserver columns are free strings with no fixed meaning in this class.
 */
package com.huawei.pengine.service.bean;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * HiPlay用户行为记录
 *
 */
@Table(dataSource = "dsAiModel", name = "HiPlayUserAction2")
public class HiPlayInfoBean {
    /**
     * Primitive long, so an id that was never set reads as 0 rather than null, and such a row
     * cannot be told apart from one whose id really is 0.
     */
    @Column(name = "id")
    private long id;

    /**
     * 业务
     */
    @Column(name = "business")
    private String business;

    /**
     * 子业务
     */
    @Column(name = "sub_business")
    private String subBusiness;

    /**
     * 内容主类型
     */
    @Column(name = "content_main_type")
    private String contentMainType;

    /**
     * 设备ID
     */
    @Column(name = "device_id")
    private String deviceId;

    /**
     * 设备类型
     */
    @Column(name = "device_type")
    private String deviceType;

    /**
     * 保留信息
     */
    @Column(name = "reserver1")
    private String reserver1;

    /**
     * 保留信息
     */
    @Column(name = "reserver2")
    private String reserver2;

    /**
     * 操作时间戳
     */
    @Column(name = "timestamp")
    private long timestamp;

    public String getBusiness() {
        return business;
    }

    public String getContentMainType() {
        return contentMainType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public long getId() {
        return id;
    }

    public String getReserver1() {
        return reserver1;
    }

    public String getReserver2() {
        return reserver2;
    }

    public String getSubBusiness() {
        return subBusiness;
    }

    /**
     * Also primitive, so it stays 0 until setTimestamp is called; this class does not fix the unit
     * of the stored value.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setContentMainType(String contentMainType) {
        this.contentMainType = contentMainType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReserver1(String reserver1) {
        this.reserver1 = reserver1;
    }

    public void setReserver2(String reserver2) {
        this.reserver2 = reserver2;
    }

    public void setSubBusiness(String subBusiness) {
        this.subBusiness = subBusiness;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // String fields are quoted and the two longs are not, e.g. HiPlayInfoBean{id=5,
        // business='x', ..., timestamp=0}; an unset string prints as 'null' inside the quotes.
        return "HiPlayInfoBean{" +
                "id=" + id +
                ", business='" + business + '\'' +
                ", subBusiness='" + subBusiness + '\'' +
                ", contentMainType='" + contentMainType + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", reserver1='" + reserver1 + '\'' +
                ", reserver2='" + reserver2 + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
