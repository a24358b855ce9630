/*
 * Describes one ability session: a bundle name, an ability name, an integer status, start, exit
 * and last-update times, and a state flag from RoutinePreprocessor. Times and status use -1 as the
 * unset value, and the shorter constructors pass -1 for the parts they omit. The full constructor
 * rejects a blank bundle or ability name with a UtilException before assigning any field, so no
 * half-filled record comes out of it.
 */
package com.huawei.pengine.core.routine;

import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;

public class AbilityRecord {
    private static final String ABILITY_EMPTY_MSG = "ability name is empty";
    private static final String BUNDLE_EMPTY_MSG = "bundle name is empty";
    /**
     * Sentinel for a time that is not set; it matches the -1 defaults of the time fields.
     */
    public static final long NO_TIME = -1;
    private static final String EXIT_TIME_MSG = "ability exit time illegal";
    private static final int UNSET_INT = -1;
    private String bundleName = "";
    private String abilityName = "";
    private int status;
    private long startTime = -1;
    private long exitTime = -1;
    private long lastUpdateTime = -1;
    private RoutinePreprocessor.StateFlag state = RoutinePreprocessor.StateFlag.FALSE;

    private static boolean isBundleNameEmpty(String name) {
        return StringUtils.isNullOrBlank(name);
    }

    private boolean isExitTimeIllegal(long time) {
        // -1 is never illegal, so an unset exit time always passes this check.
        return time != -1 && time < this.startTime;
    }

    private static boolean isAbilityNameEmpty(String name) {
        return StringUtils.isNullOrBlank(name);
    }

    public String getBundleName() {
        return this.bundleName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(RoutinePreprocessor.StateFlag stateFlag) {
        this.state = stateFlag;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getAbilityName() {
        return this.abilityName;
    }

    /**
     * Accepts the exit time only when a start time is set and the exit time lies after it.
     */
    public void updateExitTime(long time) {
        // A rejected call leaves the previous exitTime in place rather than throwing; e.g. with
        // start 100, time 100 is ignored and 101 is accepted.
        if (this.startTime != -1 && time > this.startTime) {
            this.exitTime = time;
        }
    }

    public void setAbilityName(String abilityName) {
        this.abilityName = abilityName;
    }

    public int getStatus() {
        return this.status;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getExitTime() {
        return this.exitTime;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public RoutinePreprocessor.StateFlag getState() {
        return this.state;
    }

    public AbilityRecord(String bundleName, String abilityName, int status, long startTime, long exitTime) {
        // Checks run in the order bundle, ability, exit time, and the first failure decides the
        // exception message.
        if (isBundleNameEmpty(bundleName)) {
            throw new UtilException("bundle name is empty");
        } else if (isAbilityNameEmpty(abilityName)) {
            throw new UtilException("ability name is empty");
        } else if (!isExitTimeIllegal(exitTime)) {
            this.bundleName = bundleName;
            this.abilityName = abilityName;
            this.status = status;
            this.startTime = startTime;
            this.exitTime = exitTime;
        } else {
            throw new UtilException(EXIT_TIME_MSG);
        }
    }

    public AbilityRecord(String bundleName, String abilityName, int status, long startTime) {
        this(bundleName, abilityName, status, startTime, -1);
    }

    public AbilityRecord(String bundleName, String abilityName) {
        // Status, start and exit time all become -1, so updateExitTime ignores every call until
        // setStartTime is called.
        this(bundleName, abilityName, -1, -1, -1);
    }
}
