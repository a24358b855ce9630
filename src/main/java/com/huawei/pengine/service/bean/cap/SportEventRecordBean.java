/*
 * Maps one sport or workout record onto the generic columns column0 to column12 of the
 * capSystemAppData table through the @Table and @Column annotations, and adds fixed label sets for
 * workout types and body parts. The two label arrays are private and reachable only through static
 * getters that hand out copies, so their shared contents and order stay fixed. Every field has a
 * plain getter and setter pair with no checks, and the storage mapping is left to the annotations
 * and the BaseBean superclass.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "capSystemAppData")
public class SportEventRecordBean extends BaseBean {
    /**
     * 全身
     */
    public static final String BODY_PART_WHOLE_BODY = "全身";

    /**
     * 胸部
     */
    public static final String BODY_PART_CHEST = "胸部";

    /**
     * 背部
     */
    public static final String BODY_PART_BACK = "背部";

    /**
     * 腿部
     */
    public static final String BODY_PART_LEG = "腿部";

    /**
     * 肩部
     */
    public static final String BODY_PART_SHOULDER = "肩部";

    /**
     * 腰腹
     */
    public static final String BODY_PART_WAIST_ABDOMEN = "腰腹";

    /**
     * 臀部
     */
    public static final String BODY_PART_HIP = "臀部";

    /**
     * 手臂
     */
    public static final String BODY_PART_ARM = "手臂";

    public static final long DATA_TYPE_257 = 257L;


    public static final long DATA_TYPE_258 = 258L;


    public static final long DATA_TYPE_259 = 259L;



    public static final long DATA_TYPE_262 = 262L;


    public static final long DATA_TYPE_264 = 264L;

    public static final long DATA_TYPE_1001 = 1001L;

    /**
     * 减脂
     */
    public static final String BODY_BUILDING_TYPE_FAT_LOSS = "减脂";

    /**
     * 塑型
     */
    public static final String BODY_BUILDING_TYPE_SHAPING = "塑型";

    /**
     * 热身
     */
    public static final String BODY_BUILDING_TYPE_WARM_UP = "热身";

    /**
     * 拉伸
     */
    public static final String BODY_BUILDING_TYPE_STRETCH = "拉伸";

    /**
     * 心肺
     */
    public static final String BODY_BUILDING_TYPE_CARDIO = "心肺";

    /**
     * 小器械
     */
    public static final String BODY_BUILDING_TYPE_SMALL_EQUIPMENT = "小器械";

    /**
     * 女生专项
     */
    public static final String BODY_BUILDING_TYPE_WOMEN_SPECIAL = "女生专项";

    /**
     * Order is part of the contract, because callers see the same order in the copies: index 0 is
     * BODY_BUILDING_TYPE_FAT_LOSS, and the array holds 7 entries.
     */
    private static final String[] BODY_BUILDING_TYPES = new String[]{
        BODY_BUILDING_TYPE_FAT_LOSS, BODY_BUILDING_TYPE_SHAPING, BODY_BUILDING_TYPE_WARM_UP, BODY_BUILDING_TYPE_STRETCH,
        BODY_BUILDING_TYPE_CARDIO, BODY_BUILDING_TYPE_SMALL_EQUIPMENT, BODY_BUILDING_TYPE_WOMEN_SPECIAL
    };

    /**
     * Holds 8 entries, with BODY_PART_WHOLE_BODY at index 0 and BODY_PART_ARM at index 7.
     */
    private static final String[] BODY_BUILDING_PARTS = new String[]{
        BODY_PART_WHOLE_BODY, BODY_PART_CHEST, BODY_PART_BACK, BODY_PART_LEG,
        BODY_PART_SHOULDER, BODY_PART_WAIST_ABDOMEN, BODY_PART_HIP, BODY_PART_ARM
    };

    /**
     * Returns a new array on each call, so a caller that writes into the result, for example
     * parts[0] = null, changes only its own copy and leaves BODY_BUILDING_PARTS intact.
     */
    public static String[] getBodyBuildingParts() {
        return BODY_BUILDING_PARTS.clone();
    }

    /**
     * Works like getBodyBuildingParts: clone gives a fresh 7-element copy, so the private list
     * cannot be altered from outside.
     */
    public static String[] getBodyBuildingTypes() {
        return BODY_BUILDING_TYPES.clone();
    }

    /**
     * SystemAccountBean maps the same table and also puts packageName in column0, but for column1
     * it stores a String accountType where this bean stores a long sportType.
     */
    @Column(name = "column0")
    private String packageName;

    /**
     * Primitive long, so a record whose sport type was never set reads back as 0, not null.
     */
    @Column(name = "column1")
    private long sportType;

    /**
     * The start time is kept as text, so any parsing or sorting by time is left to the caller.
     */
    @Column(name = "column2")
    private String sportStartTime;

    @Column(name = "column3")
    private String deviceId;

    @Column(name = "column4")
    private String sportStartGps;

    /**
     * Primitive long like heatQuantity and originTimestamp, so each of them defaults to 0 when
     * unset.
     */
    @Column(name = "column5")
    private long sportDuration;

    @Column(name = "column6")
    private String heartDistribution;

    @Column(name = "column7")
    private String sportSpeedDistribution;

    @Column(name = "column8")
    private long heatQuantity;

    /**
     * Values are meant to come from getBodyBuildingTypes, but setBodyBuildingType accepts any
     * string, including null.
     */
    @Column(name = "column9")
    private String bodyBuildingType;

    /**
     * Values are meant to come from getBodyBuildingParts, and setBodyBuildingPart does not check
     * them against that list either.
     */
    @Column(name = "column10")
    private String bodyBuildingPart;

    /**
     * Boxed Boolean, so besides true and false it can be null; unboxing a null from getIsValid
     * into a boolean throws NullPointerException.
     */
    @Column(name = "column11")
    private Boolean isValid;

    @Column(name = "column12")
    private long originTimestamp;

    public String getBodyBuildingPart() {
        return bodyBuildingPart;
    }

    public String getBodyBuildingType() {
        return bodyBuildingType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getHeartDistribution() {
        return heartDistribution;
    }

    public long getHeatQuantity() {
        return heatQuantity;
    }

    public Boolean getIsValid() {
        return isValid;
    }

    public long getOriginTimestamp() {
        return originTimestamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSportDuration() {
        return sportDuration;
    }

    public String getSportSpeedDistribution() {
        return sportSpeedDistribution;
    }

    public String getSportStartGps() {
        return sportStartGps;
    }

    public String getSportStartTime() {
        return sportStartTime;
    }

    public long getSportType() {
        return sportType;
    }

    public void setBodyBuildingPart(String bodyBuildingPart) {
        this.bodyBuildingPart = bodyBuildingPart;
    }

    public void setBodyBuildingType(String bodyBuildingType) {
        this.bodyBuildingType = bodyBuildingType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHeartDistribution(String heartDistribution) {
        this.heartDistribution = heartDistribution;
    }

    public void setHeatQuantity(long heatQuantity) {
        this.heatQuantity = heatQuantity;
    }

    public void setIsValid(Boolean isValid) {
        this.isValid = isValid;
    }

    public void setOriginTimestamp(long originTimestamp) {
        this.originTimestamp = originTimestamp;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSportDuration(long sportDuration) {
        this.sportDuration = sportDuration;
    }

    public void setSportSpeedDistribution(String sportSpeedDistribution) {
        this.sportSpeedDistribution = sportSpeedDistribution;
    }

    public void setSportStartGps(String sportStartGps) {
        this.sportStartGps = sportStartGps;
    }

    public void setSportStartTime(String sportStartTime) {
        this.sportStartTime = sportStartTime;
    }

    public void setSportType(long sportType) {
        this.sportType = sportType;
    }
}
