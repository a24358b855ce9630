/*
 * Records a user name, an action type, a delay and two actions, each with a time, a location and a
 * match value. All are strings, spread over nine midUserProfiling columns. This class sets no data
 * type.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of real name from booking context short-term data.
 *
 */
@Table(name = "midUserProfiling")
public class MidRealNameFromBookingContextBean extends BaseBean {
    /**
     * Every field is a String, times and the delay included, so no parsing, ordering or unit
     * checks happen here, and callers own the format.
     */
    @Column(name = "column0")
    private String actionType;

    @Column(name = "column1")
    private String userName;

    /**
     * actionTime, actionLocation and actionMatch in columns 2 to 4 form the first action; columns
     * 6 to 8 repeat the same trio for the second action.
     */
    @Column(name = "column2")
    private String actionTime;

    @Column(name = "column3")
    private String actionLocation;

    @Column(name = "column4")
    private String actionMatch;

    /**
     * delayTime sits in column5, between the two trios; nothing here ties its value to the two
     * action times.
     */
    @Column(name = "column5")
    private String delayTime;

    /**
     * The second-action fields stay null until set, so a bean may carry only the first action.
     */
    @Column(name = "column6")
    private String secondActionTime;

    @Column(name = "column7")
    private String secondActionLocation;

    @Column(name = "column8")
    private String secondActionMatch;


    public String getActionLocation() {
        return actionLocation;
    }

    public String getActionMatch() {
        return actionMatch;
    }

    public String getActionTime() {
        return actionTime;
    }

    public String getActionType() {
        return actionType;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public String getSecondActionLocation() {
        return secondActionLocation;
    }

    public String getSecondActionMatch() {
        return secondActionMatch;
    }

    public String getSecondActionTime() {
        return secondActionTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setActionLocation(String actionLocation) {
        this.actionLocation = actionLocation;
    }

    public void setActionMatch(String actionMatch) {
        this.actionMatch = actionMatch;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public void setSecondActionLocation(String secondActionLocation) {
        this.secondActionLocation = secondActionLocation;
    }

    public void setSecondActionMatch(String secondActionMatch) {
        this.secondActionMatch = secondActionMatch;
    }

    public void setSecondActionTime(String secondActionTime) {
        this.secondActionTime = secondActionTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
