package com.huawei.profile.kv;

import android.os.Parcelable;

import java.util.Map;

/**
 * A value model contains some attributes with specific profiles.
 */
public interface ProfileValue extends Parcelable {

    /**
     * @return the attributes of this value as a map
     */
    Map<String, Object> toMap();

    /**
     * @return true if this value is valid
     */
    boolean isValid();

    /**
     * @return true if there is no data in this value
     */
    boolean isEmpty();

    /**
     * @return the id given to this value
     */
    String getId();

    /**
     * @return type of this value
     */
    String getType();

    /**
     * @return true if this value is enabled
     */
    boolean isEnabled();

    /**
     * @return priority value for this instance
     */
    int getPriority();

    /**
     * Object already provides toString, so redeclaring it here does not force implementers to
     * override it.
     */
    @Override
    String toString();
}
