package com.huawei.hiai.pdk.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiai.pdk.dataservice.relationaldb.bean.SearchCriteria;

import java.util.List;
import java.util.Map;

/**
 * relational data entity holding common data, rows and search criteria
 */

public class IdsRdbCommonData implements Parcelable {
    /**
     * Relational payload of common data, row maps and optional search criteria. The getCommon*
     * accessors read from commonData, so they throw NullPointerException while commonData is null.
     */
    private IdsCommonData commonData;
    private List<Map<String, Object>> rows;
    private SearchCriteria searchCriteria;

    /**
     * override
     *
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * override
     *
     * @param parcel target parcel
     * @param flags write flags
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order must match IdsRdbCommonData(Parcel): commonData, rows, searchCriteria.
        parcel.writeParcelable(this.commonData, flags);
        // Each row value goes through Parcel.writeValue, so it must be a type Parcel can write;
        // other types make writeList throw.
        parcel.writeList(this.rows);
        parcel.writeParcelable(this.searchCriteria, flags);
    }

    /**
     * constructor
     */
    public IdsRdbCommonData() {
    }

    /**
     * constructor
     *
     * @param parcel source parcel
     */
    protected IdsRdbCommonData(Parcel parcel) {
        this.commonData = parcel.readParcelable(this.getClass().getClassLoader());
        this.rows = parcel.readArrayList(this.getClass().getClassLoader());
        this.searchCriteria = parcel.readParcelable(this.getClass().getClassLoader());
    }

    /**
     * Creator
     */
    public static final Creator<IdsRdbCommonData> CREATOR = new Creator<IdsRdbCommonData>() {
        @Override
        public IdsRdbCommonData createFromParcel(Parcel parcel) {
            return new IdsRdbCommonData(parcel);
        }

        @Override
        public IdsRdbCommonData[] newArray(int size) {
            return new IdsRdbCommonData[size];
        }
    };

    /**
     * built is never null when reached through build(). rows and searchCriteria are kept by
     * reference, not copied.
     */
    private IdsRdbCommonData(IdsRdbCommonDataBuilder built) {
        this.commonData = built.commonData;
        this.rows = built.rows;
        this.searchCriteria = built.searchCriteria;
    }

    /**
     * get getCommonName
     *
     * @return {@link String} getEngineId
     */
    public String getCommonName() {
        // Returns the engine id of commonData.
        return this.commonData.getEngineId();
    }

    /**
     * get getCommonType
     *
     * @return {@link String} getTaskId
     */
    public String getCommonType() {
        return this.commonData.getTaskId();
    }

    /**
     * get getCommonKey
     *
     * @return {@link String} getAbilityId
     */
    public String getCommonKey() {
        return this.commonData.getAbilityId();
    }

    /**
     * get getCommonScope
     *
     * @return {@link String} getDeviceName
     */
    public String getCommonScope() {
        return this.commonData.getDeviceName();
    }

    /**
     * get getSearchCriteria
     *
     * @return {@link SearchCriteria} searchCriteria
     */
    public SearchCriteria getSearchCriteria() {
        return this.searchCriteria;
    }

    /**
     * get getCommonOwner
     *
     * @return {@link String} getTerminalId
     */
    public String getCommonOwner() {
        return this.commonData.getTerminalId();
    }

    /**
     * get Rows
     *
     * @return {@link  List<Map<String, Object>>} rows
     */
    public List<Map<String, Object>> getRows() {
        return this.rows;
    }

    /**
     * Creator
     */
    public static class IdsRdbCommonDataBuilder {
        /**
         * build() checks none of these fields; a missing commonData surfaces only when a
         * getCommon* accessor is called.
         */
        private IdsCommonData commonData;
        private List<Map<String, Object>> rows;
        private SearchCriteria searchCriteria;

        /**
         * set CommonData
         *
         * @param commonData must not null
         * @return {@link IdsRdbCommonData}  Builder
         */
        public IdsRdbCommonDataBuilder withCommonData(IdsCommonData commonData) {
            this.commonData = commonData;
            return this;
        }

        /**
         * set Search Criteria
         *
         * @param searchCriteria may be null
         * @return {@link IdsRdbCommonData}  Builder
         */
        public IdsRdbCommonDataBuilder withSearchCriteria(SearchCriteria searchCriteria) {
            this.searchCriteria = searchCriteria;
            return this;
        }

        /**
         * set rows
         *
         * @param rows must not null
         * @return {@link IdsRdbCommonData}  IdsRdbCommonDataBuilder
         */
        public IdsRdbCommonDataBuilder withRows(List<Map<String, Object>> rows) {
            this.rows = rows;
            return this;
        }

        /**
         * build
         *
         * @return {@link IdsRdbCommonData}  IdsRdbCommonData
         */
        public IdsRdbCommonData build() {
            return new IdsRdbCommonData(this);
        }
    }
}
