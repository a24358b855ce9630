/*
 * Fluent query builder: forClass starts a select for a data class, and each where, connector and
 * order method appends an IdsOrmFilter and returns the same instance so calls chain. Comparisons
 * and AND/OR connectors share one list in call order, and sort keys go to a separate list. Limit
 * and offset page the result; limit starts at 300 and offset at 0. The whole select, filters
 * included, crosses processes as a Parcel, and the private Parcel constructor must read in the
 * order writeToParcel writes.
 */
package com.huawei.hiai.pdk.dataservice.orm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiai.pdk.dataservice.orm.bean.operator.NoElementOperator;
import com.huawei.hiai.pdk.dataservice.orm.bean.operator.SortOrderOperator;
import com.huawei.hiai.pdk.dataservice.orm.bean.operator.TwoElementOperator;
import com.huawei.hiai.pdk.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class IdsSelect<BeanClass> implements Parcelable {
    private static final String TAG = IdsSelect.class.getSimpleName();

    private final Class<BeanClass> dataClass;

    /**
     * Comparisons and connectors are kept in the order they were called. For example,
     * whereEqual("a", 1).addOrOperator().whereEqual("b", 2) leaves three entries: EQUAL on a, OR,
     * EQUAL on b.
     */
    private final List<IdsOrmFilter> ormFilterList;

    /**
     * Sort keys in call order, each a column with ASC or DESC; calling orderByAsc("x") then
     * orderByDesc("y") stores x before y.
     */
    private final List<IdsOrmFilter> sortingOrderFilterList;

    private final List<IdsOrmFilter> groupByFilterList;

    private int offset;

    private int limit;

    private IdsSelect(Class<BeanClass> dataClass) {
        this.dataClass = dataClass;
        ormFilterList = new ArrayList<>();
        sortingOrderFilterList = new ArrayList<>();
        groupByFilterList = new ArrayList<>();
        limit = 300;
        offset = 0;
    }

    public static <T> IdsSelect<T> forClass(Class<T> dataClass) {
        return new IdsSelect<T>(dataClass);
    }

    /**
     * Appends an operator with no column or value, placed between the comparisons added before and
     * after it in ormFilterList.
     */
    public IdsSelect<BeanClass> addAndOperator() {
        IdsOrmFilter idsOrmFilter = new IdsOrmFilter(NoElementOperator.AND);
        ormFilterList.add(idsOrmFilter);
        return this;
    }

    public Class<BeanClass> getDataClass() {
        return dataClass;
    }

    public Class<BeanClass> getBeanClass() {
        return dataClass;
    }

    /**
     * Each list getter returns the backing list itself, so entries added through it become part of
     * this select and of what writeToParcel sends.
     */
    public List<IdsOrmFilter> getGroupByFilters() {
        return groupByFilterList;
    }

    public List<IdsOrmFilter> getOrmFilters() {
        return ormFilterList;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public List<IdsOrmFilter> getSortingOrderFilters() {
        return sortingOrderFilterList;
    }

    /**
     * T is independent of BeanClass. The value's runtime class is stored in the filter, and a null
     * value is kept with no class.
     */
    public <T> IdsSelect<BeanClass> whereGreaterOrEqual(String columnValue, T value) {
        IdsOrmFilter idsOrmFilter = new IdsOrmFilter<>(columnValue, TwoElementOperator.GREATER_OR_EQUAL, value);
        ormFilterList.add(idsOrmFilter);
        return this;
    }

    public <T> IdsSelect<BeanClass> whereGreaterThan(String columnValue, T value) {
        IdsOrmFilter idsOrmFilter = new IdsOrmFilter<>(columnValue, TwoElementOperator.GREATER_THAN, value);
        ormFilterList.add(idsOrmFilter);
        return this;
    }

    /**
     * Values below 1 are logged and ignored, keeping the previous limit; values above 300 are
     * accepted with a warning. For example, setLimit(0) keeps 300, while setLimit(500) sets 500.
     */
    public IdsSelect<BeanClass> setLimit(int limit) {
        if (limit < 1) {
            LogUtil.error(TAG, "limit can not less than :1");
            return this;
        }
        if (limit > 300) {
            LogUtil.warn(TAG, "It is recommended that the limit should not be higher than 300");
        }
        this.limit = limit;
        return this;
    }

    /**
     * Sets Integer.MAX_VALUE directly, without the checks in setLimit.
     */
    public IdsSelect<BeanClass> setNoLimit() {
        this.limit = Integer.MAX_VALUE;
        return this;
    }

    /**
     * A negative offset is logged and ignored, so setOffset(-5) leaves the offset unchanged; 0 is
     * accepted.
     */
    public IdsSelect<BeanClass> setOffset(int offset) {
        if (offset < 0) {
            LogUtil.error(TAG, "offset can not less than 0");
            return this;
        }
        this.offset = offset;
        return this;
    }

    public IdsSelect<BeanClass> addOrOperator() {
        IdsOrmFilter idsOrmFilter = new IdsOrmFilter(NoElementOperator.OR);
        ormFilterList.add(idsOrmFilter);
        return this;
    }

    public <T> IdsSelect<BeanClass> whereSmallerOrEqual(String columnValue, T value) {
        IdsOrmFilter idsOrmFilter = new IdsOrmFilter<>(columnValue, TwoElementOperator.SMALLER_OR_EQUAL, value);
        ormFilterList.add(idsOrmFilter);
        return this;
    }

    public <T> IdsSelect<BeanClass> whereSmallerThan(String columnValue, T value) {
        IdsOrmFilter idsOrmFilter = new IdsOrmFilter<>(columnValue, TwoElementOperator.SMALLER_THAN, value);
        ormFilterList.add(idsOrmFilter);
        return this;
    }

    public IdsSelect<BeanClass> orderByAsc(String columnValue) {
        IdsOrmFilter idsOrmFilter = new IdsOrmFilter(columnValue, SortOrderOperator.ASC);
        sortingOrderFilterList.add(idsOrmFilter);
        return this;
    }

    public IdsSelect<BeanClass> orderByDesc(String columnValue) {
        IdsOrmFilter idsOrmFilter = new IdsOrmFilter(columnValue, SortOrderOperator.DESC);
        sortingOrderFilterList.add(idsOrmFilter);
        return this;
    }

    public <T> IdsSelect<BeanClass> whereEqual(String columnValue, T value) {
        IdsOrmFilter idsOrmFilter = new IdsOrmFilter<>(columnValue, TwoElementOperator.EQUAL, value);
        ormFilterList.add(idsOrmFilter);
        return this;
    }

    @Override
    public String toString() {
        return "IdsSelect{" + "mDataClass=" + dataClass + ", mIdsOrmFilterList=" + ormFilterList
                + ", mSortingOrderFilterList=" + sortingOrderFilterList + ", mGroupByFilterList=" + groupByFilterList
                + ", mOffset=" + offset + ", mLimit=" + limit + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public <T> IdsSelect<BeanClass> whereNotEqual(String columnValue, T value) {
        IdsOrmFilter idsOrmFilter = new IdsOrmFilter<>(columnValue, TwoElementOperator.NOT_EQUAL, value);
        ormFilterList.add(idsOrmFilter);
        return this;
    }

    /**
     * Writes the data class, then the three filter lists, then limit before offset; the Parcel
     * constructor reads them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.dataClass);
        dest.writeList(this.ormFilterList);
        dest.writeList(this.sortingOrderFilterList);
        dest.writeList(this.groupByFilterList);
        dest.writeInt(this.limit);
        dest.writeInt(this.offset);
    }

    /**
     * If the serialized value is not a Class, dataClass becomes null. Each list is created empty
     * and then filled by readList, which uses the IdsOrmFilter loader to rebuild each element
     * through its CREATOR.
     */
    private IdsSelect(Parcel in) {
        Serializable tempDataClass = in.readSerializable();
        if (tempDataClass instanceof Class) {
            this.dataClass = (Class<BeanClass>) tempDataClass;
        } else {
            this.dataClass = null;
        }
        this.ormFilterList = new ArrayList<IdsOrmFilter>();
        in.readList(this.ormFilterList, IdsOrmFilter.class.getClassLoader());
        this.sortingOrderFilterList = new ArrayList<IdsOrmFilter>();
        in.readList(this.sortingOrderFilterList, IdsOrmFilter.class.getClassLoader());
        this.groupByFilterList = new ArrayList<IdsOrmFilter>();
        in.readList(this.groupByFilterList, IdsOrmFilter.class.getClassLoader());
        this.limit = in.readInt();
        this.offset = in.readInt();
    }

    public static final Parcelable.Creator<IdsSelect> CREATOR = new Parcelable.Creator<IdsSelect>() {
        @Override
        public IdsSelect createFromParcel(Parcel source) {
            return new IdsSelect(source);
        }

        @Override
        public IdsSelect[] newArray(int size) {
            return new IdsSelect[size];
        }
    };
}
