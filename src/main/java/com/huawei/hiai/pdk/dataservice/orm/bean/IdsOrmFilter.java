/*
 * Holds one query condition (a column, an operator and an optional value) and carries it across a
 * Parcel. The three public constructors set the operator kind: a column-operator-value comparison,
 * a bare operator with no column or value, or a column with a sort direction. The last two reuse
 * the three-argument constructor and then overwrite the kind it set. writeToParcel and the Parcel
 * constructor must handle the five fields in the same order, and CREATOR routes unparceling to
 * that constructor.
 */
package com.huawei.hiai.pdk.dataservice.orm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiai.pdk.dataservice.orm.bean.operator.IdsOperator;
import com.huawei.hiai.pdk.dataservice.orm.bean.operator.IdsOperatorType;

import java.io.Serializable;

public class IdsOrmFilter<T> implements Parcelable {
    private static final String TAG = IdsOrmFilter.class.getSimpleName();

    private IdsOperatorType operatorType;

    private String column;

    private IdsOperator operator;

    /**
     * Runtime class of value, recorded so the reader can pick a class loader for it; it stays null
     * whenever value is null, as in the no-element and sort-order forms.
     */
    private Class valueType;

    private T value;

    public IdsOrmFilter(String columnValue, IdsOperator twoElementOperator, T value) {
        this.operatorType = IdsOperatorType.TWO_ELEMENT_OPERATOR;
        this.column = columnValue;
        this.operator = twoElementOperator;
        this.value = value;
        if (value != null) {
            this.valueType = value.getClass();
        }
    }

    public IdsOrmFilter(IdsOperator noElementOperator) {
        // Starts as a two-element filter with a null column and a null value, so valueType stays
        // null, then the kind is relabelled.
        this(null, noElementOperator, null);
        this.operatorType = IdsOperatorType.NO_ELEMENT_OPERATOR;
    }

    public IdsOrmFilter(String columnValue, IdsOperator sortOrderOperator) {
        this(columnValue, sortOrderOperator, null);
        this.operatorType = IdsOperatorType.SORT_ORDER_OPERATOR;
    }

    private IdsOrmFilter() {
    }

    public String getColumn() {
        return column;
    }

    public IdsOperator getOperator() {
        return operator;
    }

    public IdsOperatorType getOperatorType() {
        return operatorType;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "IdsOrmFilter{" + "idsOperatorType=" + operatorType + ", column='" + column + '\'' + ", operator="
                + operator + ", valueType=" + valueType + ", value=" + value + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.operatorType, flags);
        dest.writeString(this.column);
        dest.writeParcelable(this.operator, flags);
        dest.writeSerializable(this.valueType);
        dest.writeValue(this.value);
    }

    /**
     * Reads fields in the order writeToParcel wrote them: kind, column, operator, value class,
     * value. When no Class was written (a null value), the filter's own class supplies the loader
     * used to read the value.
     */
    protected IdsOrmFilter(Parcel in) {
        this.operatorType = in.readParcelable(IdsOperatorType.class.getClassLoader());
        this.column = in.readString();
        this.operator = in.readParcelable(IdsOperator.class.getClassLoader());
        Serializable tempValueType = in.readSerializable();
        if (tempValueType instanceof Class) {
            this.valueType = (Class) tempValueType;
        } else {
            this.valueType = getClass();
        }
        Object tempValue = in.readValue(this.valueType.getClassLoader());
        if (tempValue != null) {
            this.value = (T) tempValue;
        }
    }

    public static final Parcelable.Creator<IdsOrmFilter> CREATOR = new Parcelable.Creator<IdsOrmFilter>() {
        @Override
        public IdsOrmFilter createFromParcel(Parcel source) {
            return new IdsOrmFilter(source);
        }

        @Override
        public IdsOrmFilter[] newArray(int size) {
            return new IdsOrmFilter[size];
        }
    };
}
