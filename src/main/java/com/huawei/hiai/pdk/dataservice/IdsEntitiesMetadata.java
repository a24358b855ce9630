/*
 * Describes one entity record and carries it between processes as a Parcelable. The record holds
 * requestId, callingUid, uid, ownerId and devFakeId, a numeric type, and the entity's value, type,
 * package, extra, calling package and data type. Objects are built through
 * IdsEntitiesMetadataBuilder, which starts from PHONE_ENTITY_TYPE and DEFAULT_TYPE, or rebuilt
 * from a Parcel by CREATOR. After construction only entityValue can change. toString prints the
 * five ids and the type but no entity fields.
 */
package com.huawei.hiai.pdk.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * IDS数据传输类，描述实体的元数据
 */
public class IdsEntitiesMetadata implements Parcelable {

    /**
     * 默认类型
     */
    public static final int DEFAULT_TYPE = 1001;

    /**
     * 默认实体类型标识
     */
    public static final String PHONE_ENTITY_TYPE = "PHONE";

    private String ownerId;

    private String uid;

    /**
     * Builder-made objects default to DEFAULT_TYPE (1001). An object made from a null builder
     * keeps 0.
     */
    private int type;

    private String devFakeId;

    private String callingUid;

    private String requestId;

    private String entityValue;

    private String entityType;

    private String entityPackage;

    private String entityExtra;

    private String callingPackage;

    private String dataType;

    public String getEntityType() {
        return entityType;
    }

    public String getEntityPackage() {
        return entityPackage;
    }

    public String getEntityExtra() {
        return entityExtra;
    }

    public String getCallingPackage() {
        return callingPackage;
    }

    public String getDataType() {
        return dataType;
    }

    public String getEntityValue() {
        return entityValue;
    }

    public String getCallingUid() {
        return callingUid;
    }

    public String getDevFakeId() {
        return devFakeId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * This is the only mutator on a built or unparceled object; every other field stays as
     * constructed.
     */
    public void setEntityValue(String entityValue) {
        this.entityValue = entityValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Five strings, then the int type, then the entity strings. The Parcel constructor reads them
     * in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.requestId);
        dest.writeString(this.callingUid);
        dest.writeString(this.uid);
        dest.writeString(this.ownerId);
        dest.writeString(this.devFakeId);
        dest.writeInt(this.type);
        dest.writeString(this.entityValue);
        dest.writeString(this.entityType);
        dest.writeString(this.entityPackage);
        dest.writeString(this.entityExtra);
        dest.writeString(this.callingPackage);
        dest.writeString(this.dataType);
    }

    public static final Creator<IdsEntitiesMetadata> CREATOR = new Creator<IdsEntitiesMetadata>() {
        @Override
        public IdsEntitiesMetadata createFromParcel(Parcel source) {
            return new IdsEntitiesMetadata(source);
        }

        @Override
        public IdsEntitiesMetadata[] newArray(int size) {
            return new IdsEntitiesMetadata[size];
        }
    };

    /**
     * A null builder leaves every string null and type at 0. The builder defaults therefore apply
     * only when a real builder is passed.
     */
    public IdsEntitiesMetadata(IdsEntitiesMetadata.IdsEntitiesMetadataBuilder builder) {
        if (builder != null) {
            this.uid = builder.uid;
            this.ownerId = builder.ownerId;
            this.callingUid = builder.callingUid;
            this.entityValue = builder.entityValue;
            this.requestId = builder.requestId;
            this.devFakeId = builder.devFakeId;
            this.type = builder.type;
            this.entityType = builder.entityType;
            this.entityPackage = builder.entityPackage;
            this.entityExtra = builder.entityExtra;
            this.callingPackage = builder.callingPackage;
            this.dataType = builder.dataType;
        }
    }

    /**
     * Mirrors writeToParcel slot by slot: the five id strings, then the int type in the sixth
     * slot, then six entity strings. A new field must go at the same position in both methods.
     */
    protected IdsEntitiesMetadata(Parcel in) {
        this.requestId = in.readString();
        this.callingUid = in.readString();
        this.uid = in.readString();
        this.ownerId = in.readString();
        this.devFakeId = in.readString();
        this.type = in.readInt();
        this.entityValue = in.readString();
        this.entityType = in.readString();
        this.entityPackage = in.readString();
        this.entityExtra = in.readString();
        this.callingPackage = in.readString();
        this.dataType = in.readString();
    }

    /**
     * Only the five ids and the type are included, so the returned string never contains
     * entityValue or any other entity field.
     */
    @Override
    public String toString() {
        return "IdsEntitiesMetadata{"
            + "mRequestId='" + requestId + '\''
            + ", mCallingUid='" + callingUid + '\''
            + ", mUid='" + uid + '\''
            + ", mOwnerId='" + ownerId + '\''
            + ", mDevFakeId='" + devFakeId + '\''
            + ", mType=" + type + '}';
    }

    /**
     * Setters use two prefixes. set* covers the entity value, package, extra, calling package and
     * data type, and with* covers the rest. Both kinds store the value and return this so calls
     * chain. Strings that are never set stay null.
     */
    public static class IdsEntitiesMetadataBuilder {

        private String uid;

        private String devFakeId;

        private String requestId;

        /**
         * Defaults to "PHONE". withEntityType replaces it, including with null.
         */
        private String entityType = PHONE_ENTITY_TYPE;

        private String callingUid;

        private String ownerId;

        /**
         * Starts at DEFAULT_TYPE, so calling build() without withType yields type 1001.
         */
        private int type = IdsEntitiesMetadata.DEFAULT_TYPE;

        private String entityValue;

        private String entityPackage;

        private String entityExtra;

        private String callingPackage;

        private String dataType;

        /**
         * Lets a caller read back the entity value already staged before building. No other
         * builder field has a getter.
         */
        public String getEntityValue() {
            return entityValue;
        }

        public IdsEntitiesMetadata.IdsEntitiesMetadataBuilder setEntityValue(String entityValue) {
            this.entityValue = entityValue;
            return this;
        }

        public IdsEntitiesMetadata.IdsEntitiesMetadataBuilder setEntityPackage(String entityPackage) {
            this.entityPackage = entityPackage;
            return this;
        }

        public IdsEntitiesMetadata.IdsEntitiesMetadataBuilder setEntityExtra(String entityExtra) {
            this.entityExtra = entityExtra;
            return this;
        }

        public IdsEntitiesMetadata.IdsEntitiesMetadataBuilder setCallingPackage(String callingPackage) {
            this.callingPackage = callingPackage;
            return this;
        }

        public IdsEntitiesMetadata.IdsEntitiesMetadataBuilder setDataType(String dataType) {
            this.dataType = dataType;
            return this;
        }


        /**
         * Each call creates a new object from the current values. One builder can therefore
         * produce several objects, and later builder changes do not reach objects already built.
         */
        public IdsEntitiesMetadata build() {
            return new IdsEntitiesMetadata(this);
        }

        public IdsEntitiesMetadata.IdsEntitiesMetadataBuilder withUid(String uid) {
            this.uid = uid;
            return this;
        }

        public IdsEntitiesMetadata.IdsEntitiesMetadataBuilder withCallingUid(String callingUid) {
            this.callingUid = callingUid;
            return this;
        }

        public IdsEntitiesMetadata.IdsEntitiesMetadataBuilder withDevFakeId(String devFakeId) {
            this.devFakeId = devFakeId;
            return this;
        }

        public IdsEntitiesMetadata.IdsEntitiesMetadataBuilder withEntityType(String entityType) {
            this.entityType = entityType;
            return this;
        }

        public IdsEntitiesMetadata.IdsEntitiesMetadataBuilder withOwnerId(String ownerId) {
            this.ownerId = ownerId;
            return this;
        }

        public IdsEntitiesMetadata.IdsEntitiesMetadataBuilder withType(int type) {
            this.type = type;
            return this;
        }

        public IdsEntitiesMetadata.IdsEntitiesMetadataBuilder withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

    }
}
