/*
 * Request envelope that carries a target class, an optional record value, an optional IdsSelect
 * query and an optional extra string across a Parcel. Constructors fill either the value, taking
 * classType from its runtime class, or the class plus a query. Setters let callers change any
 * field afterwards. writeToParcel and readFromParcel keep one fixed field order, and the Parcel
 * constructor used by CREATOR delegates to readFromParcel.
 */
package com.huawei.hiai.pdk.dataservice.orm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 请求参数
 *
 */
public class IdsOrmRequest<T extends Parcelable> implements Parcelable {
    /**
     * Written first, so the reader gets it before any other field; it stays 1 unless setVersion
     * changes it.
     */
    private int version = 1;

    private Class classType;

    private T value;

    private IdsSelect<T> idsSelect;

    private String extendedField = null;

    public IdsOrmRequest(Class classType) {
        this(classType, null);
    }

    public IdsOrmRequest() {

    }

    /**
     * A null value leaves classType null, which the reader later replaces with this request's own
     * class when choosing a loader.
     */
    public IdsOrmRequest(T value) {
        this.value = value;
        if (value != null) {
            this.classType = value.getClass();
        }
    }

    public IdsOrmRequest(Class classType, IdsSelect<T> idsSelect) {
        this.classType = classType;
        this.idsSelect = idsSelect;
    }

    /**
     * The order must mirror writeToParcel: version, class, value, query, extended string. The
     * value is read with classType's loader so its Parcelable type can be found. A query is kept
     * only if the object read is an IdsSelect; otherwise idsSelect stays null.
     */
    private void readFromParcel(Parcel in) {
        this.version = in.readInt();
        Serializable tempClassType = in.readSerializable();
        if (tempClassType instanceof Class) {
            this.classType = (Class) tempClassType;
        } else {
            this.classType = getClass();
        }
        Object tempValue = in.readValue(this.classType.getClassLoader());
        if (tempValue != null) {
            this.value = (T) tempValue;
        }
        Object object = in.readValue(IdsSelect.class.getClassLoader());
        if (object instanceof IdsSelect) {
            this.idsSelect = (IdsSelect<T>) object;
        }
        this.extendedField = in.readString();
    }

    @Override
    public String toString() {
        return "IdsOrmRequest{" +
                "version=" + version +
                ", classType=" + classType +
                ", value=" + value +
                ", idsSelect=" + idsSelect +
                ", extendedField='" + extendedField + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.version);
        dest.writeSerializable(this.classType);
        dest.writeValue(this.value);
        dest.writeValue(this.idsSelect);
        dest.writeString(this.extendedField);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Class getClassType() {
        return classType;
    }

    public void setClassType(Class classType) {
        this.classType = classType;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public IdsSelect<T> getIdsSelect() {
        return idsSelect;
    }

    public void setIdsSelect(IdsSelect<T> idsSelect) {
        this.idsSelect = idsSelect;
    }

    public String getExtendedField() {
        return extendedField;
    }

    public void setExtendedField(String extendedField) {
        this.extendedField = extendedField;
    }

    protected IdsOrmRequest(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<IdsOrmRequest> CREATOR = new Parcelable.Creator<IdsOrmRequest>() {
        @Override
        public IdsOrmRequest createFromParcel(Parcel source) {
            return new IdsOrmRequest(source);
        }

        @Override
        public IdsOrmRequest[] newArray(int size) {
            return new IdsOrmRequest[size];
        }
    };
}
