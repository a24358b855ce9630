/*
 * Mutable Parcelable bean: setters fill it, writeToParcel flattens it in one fixed order, and the
 * Parcel constructor reads it back in that same order. An object from the no-argument constructor
 * has null strings and lists and a limit and offset of 0 until they are set. Getters and setters
 * hand over the list objects themselves, so a change made through a returned list changes this
 * object.
 */
package com.huawei.hiai.pdk.dataservice.relationaldb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a relational request addresses: the table, and for queries the columns, conditions
 * (with one and/or flag per condition), order, limit and offset.
 */
public class SearchCriteria implements Parcelable {
    /**
     * Android rebuilds instances through a static field with exactly this name.
     */
    public static final Creator<SearchCriteria> CREATOR = new Creator<SearchCriteria>() {
        @Override
        public SearchCriteria createFromParcel(Parcel source) {
            return new SearchCriteria(source);
        }

        @Override
        public SearchCriteria[] newArray(int size) {
            return new SearchCriteria[size];
        }
    };

    private String tableName;

    private List<String> columns;

    private List<RelationInfo> conditions;

    /**
     * If null is written, readList adds nothing to the fresh list, so the receiver gets an empty
     * list, not null.
     */
    private List<Boolean> andFlags;

    private String orderBy;

    /**
     * Stored as given; nothing here checks the range.
     */
    private int limit;

    private int offset;

    public SearchCriteria() {
    }

    protected SearchCriteria(Parcel in) {
        this.tableName = in.readString();
        // A null list written by writeStringList comes back as null.
        this.columns = in.createStringArrayList();
        // Each condition is rebuilt through RelationInfo.CREATOR, and null entries come back as
        // null.
        this.conditions = in.createTypedArrayList(RelationInfo.CREATOR);
        // readList appends to an existing list, so one must be created before reading.
        this.andFlags = new ArrayList<>();
        in.readList(this.andFlags, Boolean.class.getClassLoader());
        this.orderBy = in.readString();
        this.limit = in.readInt();
        this.offset = in.readInt();
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<String> getColumns() {
        return columns;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public List<RelationInfo> getConditions() {
        return conditions;
    }

    public void setConditions(List<RelationInfo> conditions) {
        this.conditions = conditions;
    }

    public List<Boolean> getAndFlags() {
        return andFlags;
    }

    public void setAndFlags(List<Boolean> andFlags) {
        this.andFlags = andFlags;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tableName);
        dest.writeStringList(columns);
        dest.writeTypedList(conditions);
        dest.writeList(andFlags);
        dest.writeString(orderBy);
        dest.writeInt(limit);
        dest.writeInt(offset);
    }
}
