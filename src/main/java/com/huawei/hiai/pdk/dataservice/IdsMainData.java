/*
 * Carries one named record between processes as a Parcelable: a name, a string map of extras, a
 * DatabusKeys and an EntitiesCommonKeys key holder, and one IdsDataValues entry. Each type writes
 * its fields to a Parcel in a fixed order and reads them back in the same order in a Parcel
 * constructor reached through its CREATOR, so writer and reader must always change together.
 * IdsDataValues moves a value of 160000 or more characters through a MemoryFile. setValue writes
 * the bytes and keeps a duplicated descriptor, and writeToParcel sends that descriptor with a
 * callback binder. getValue on the receiving copy reads the bytes back and calls the callback, so
 * the writing copy closes its MemoryFile. The key holders and PublicDataNameSpace are made by
 * fluent builders whose build copies the builder's fields into a new object.
 */
package com.huawei.hiai.pdk.dataservice;

import android.os.MemoryFile;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

import com.huawei.hiai.pdk.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * IdsMainData carries the data exchanged with IDS: a name, extras, keys
 * and the data values {@link IdsDataValues IdsDataValues }
 */
public class IdsMainData implements Parcelable {
    private String name;
    private DatabusKeys databusKeys;
    private EntitiesCommonKeys commonKeys;
    /**
     * Sent with Parcel.writeMap and read back with readHashMap, so a copy rebuilt from a parcel
     * holds a HashMap whatever map type was set here.
     */
    private Map<String, String> extras;
    /**
     * Written as a nested Parcelable; when it holds a large value, its shared-memory descriptor
     * and callback binder travel inside this same parcel.
     */
    private IdsDataValues dataValues;
    private ArrayList<PublicDataNameSpace> nameSpaces;

    /**
     * Getter
     *
     * @return {@link String name}
     */
    public String getName() {
        return name;
    }

    /**
     * Getter
     *
     * @return {@link DatabusKeys databusKeys}
     */
    public DatabusKeys getDatabusKeys() {
        return databusKeys;
    }

    /**
     * Getter
     *
     * @return {@link EntitiesCommonKeys commonKeys}
     */
    public EntitiesCommonKeys getCommonKeys() {
        return commonKeys;
    }

    /**
     * Getter
     *
     * @return {@link Map<String, String> extras}
     */
    public Map<String, String> getExtras() {
        // Returns the stored map itself, not a copy, so changes made through it show up in this
        // object and in what writeToParcel sends next.
        return extras;
    }

    /**
     * Getter
     *
     * @return {@link IdsDataValues dataValues}
     */
    public IdsDataValues getDataValues() {
        return dataValues;
    }

    /**
     * Getter
     *
     * @return {@link ArrayList<PublicDataNameSpace> nameSpaces}
     */
    public ArrayList<PublicDataNameSpace> getNameSpaces() {
        return nameSpaces;
    }

    /**
     * Setter
     *
     * @param name 设置name参数
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setter
     *
     * @param databusKeys 设置databusKeys参数
     */
    public void setDatabusKeys(DatabusKeys databusKeys) {
        this.databusKeys = databusKeys;
    }

    /**
     * Setter
     *
     * @param commonKeys 设置commonKeys参数
     */
    public void setCommonKeys(EntitiesCommonKeys commonKeys) {
        this.commonKeys = commonKeys;
    }

    /**
     * Setter
     *
     * @param extras 设置extras参数
     */
    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    /**
     * Setter
     *
     * @param dataValues 设置dataValues参数
     */
    public void setDataValues(IdsDataValues dataValues) {
        this.dataValues = dataValues;
    }

    /**
     * Setter
     *
     * @param nameSpaces 设置nameSpaces参数
     */
    public void setNameSpaces(ArrayList<PublicDataNameSpace> nameSpaces) {
        this.nameSpaces = nameSpaces;
    }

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
     * @param i write flags
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parcel carries no field tags, so the order name, extras, databusKeys, dataValues,
        // commonKeys must match the Parcel constructor exactly; swapping two writes makes the
        // reader fill the wrong fields or fail.
        parcel.writeString(this.name);
        parcel.writeMap(this.extras);
        // writeParcelable stores the class name before the contents, and a null field is written
        // as null and read back as null.
        parcel.writeParcelable(this.databusKeys, i);
        parcel.writeParcelable(this.dataValues, i);
        parcel.writeParcelable(this.commonKeys, i);
    }

    /**
     * Constructor
     */
    public IdsMainData() {
    }

    /**
     * Constructor
     *
     * @param parcel parcel
     */
    protected IdsMainData(Parcel parcel) {
        // The class's own loader is passed so readHashMap and readParcelable can resolve the
        // nested classes by the names the writer stored.
        this.name = parcel.readString();
        this.extras = parcel.readHashMap(this.getClass().getClassLoader());
        this.databusKeys = parcel.readParcelable(this.getClass().getClassLoader());
        this.dataValues = parcel.readParcelable(this.getClass().getClassLoader());
        this.commonKeys = parcel.readParcelable(this.getClass().getClassLoader());
    }

    /**
     * Creator
     */
    public static final Creator<IdsMainData> CREATOR = new Creator<IdsMainData>() {
        @Override
        public IdsMainData createFromParcel(Parcel parcel) {
            // Android calls this when unmarshalling; it delegates to the Parcel constructor so the
            // read order is kept in one place.
            return new IdsMainData(parcel);
        }

        @Override
        public IdsMainData[] newArray(int size) {
            return new IdsMainData[size];
        }
    };

    /**
     * IDS_Main data
     */
    public static class IdsDataValues implements Parcelable {
        private static final String TAG = IdsDataValues.class.getSimpleName();
        /**
         * Local stub whose onMemoryFileReady closes this object's MemoryFile. Its binder is sent
         * next to the descriptor so the receiving copy can report when it has copied the bytes
         * out. In a copy built from a Parcel this field is replaced by the interface for the
         * received binder.
         */
        private DataServiceMemoryFileCallback callback =
                new DataServiceMemoryFileCallback.DataServiceMemoryFileCallbackStub(){
            @Override
            public void onMemoryFileReady() throws RemoteException  {
                LogUtil.debug(TAG, "IDataServiceMemoryFileCallback onResult");
                // memoryFile is assigned only in writeToMemoryFile, so on an object that never
                // stored a large value the callback only logs.
                if (memoryFile != null) {
                    LogUtil.debug(TAG, "onResult memory close");
                    memoryFile.close();
                }

            }
        };
        /**
         * Held so the callback can close it once the reader is done; it is assigned even when a
         * later step of writeToMemoryFile fails.
         */
        private MemoryFile memoryFile;
        /**
         * Inline text. It is null on the writing side while the text sits in shared memory, and it
         * is filled from the descriptor by the first getValue on a state 102 object.
         */
        private String value;
        private int dataType;
        private long timestamp;
        private String key;
        /**
         * 101 means value holds the text; 102 means the text is in shared memory behind
         * parcelFileDescriptor and not yet read. It is 0 when setValue was never called, and
         * getValue treats that like 101.
         */
        private int state;
        /**
         * Byte count of the UTF-8 encoding, not the character count; for example, 160000
         * characters that each take three UTF-8 bytes give 480000. It stays 0 for values kept
         * inline.
         */
        private int length;
        /**
         * On the writing side, a duplicate of the MemoryFile descriptor; on the receiving side,
         * the descriptor read from the parcel. It is non-null only on the shared-memory path.
         */
        private ParcelFileDescriptor parcelFileDescriptor;

        /**
         * constructor
         */
        public IdsDataValues() {
        }

        /**
         * readMemoryFile
         *
         * @return String
         * @param parcelFileDescriptor descriptor of the shared memory
         * @param length number of bytes to read
         */
        private String readMemoryFile(ParcelFileDescriptor parcelFileDescriptor, int length) {
            LogUtil.debug(TAG, "getMemoryFile is called");
            // Any non-positive count, such as the 0 sent for an inline value, returns an empty
            // string without touching the descriptor.
            if (length <= 0) {
                LogUtil.error(TAG, "getMemoryFile invalid error");
                return "";
            }
            if (parcelFileDescriptor != null) {
                FileDescriptor memoryFileDescriptor = parcelFileDescriptor.getFileDescriptor();
                try (FileInputStream inputStream = new FileInputStream(memoryFileDescriptor);
                     ByteArrayOutputStream shareData = new ByteArrayOutputStream()) {
                    // The buffer is capped at 8192 bytes, and each read asks for no more than what
                    // remains. For length 20000 the usual reads are 8192, 8192 and then 3616
                    // bytes, after which remaining reaches 0.
                    byte[] buffer = new byte[Math.min(length, 8192)];
                    int remaining = length;
                    while (remaining > 0) {
                        // read may return fewer bytes than asked, so remaining drops by the actual
                        // count rather than by the buffer size.
                        int count = inputStream.read(buffer, 0, Math.min(buffer.length, remaining));
                        // End of stream before length bytes ends the loop early, and whatever was
                        // collected so far is still used.
                        if (count == -1) {
                            break;
                        }
                        shareData.write(buffer, 0, count);
                        remaining -= count;
                    }
                    // A descriptor that yields no bytes is reported as an empty string, the same
                    // result as the other failures.
                    if (shareData.size() == 0) {
                        LogUtil.error(TAG, "getMemoryFile shareData error");
                        return "";
                    }
                    // Decoded as UTF-8, the encoding writeToMemoryFile used to produce the bytes.
                    return new String(shareData.toByteArray(), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    // After logging, control falls through to the final empty-string return, which
                    // a null descriptor also reaches.
                    LogUtil.error(TAG, "getMemoryFile IOException");
                }
            } else {
                LogUtil.error(TAG, "getMemoryFile parcelFileDescriptor is null");
            }
            return "";
        }

        /**
         * notify MemoryFile Callback
         *
         * @throws  RemoteException if the callback fails
         */
        private void notifyMemoryFileCallback() throws RemoteException {
            LogUtil.debug(TAG, "memoryFileResponse is called");
            // On a copy rebuilt from a Parcel, callback is what asInterface returned for the
            // writer's binder, so the call goes back to the writer's stub. On the writing object
            // itself it is the local stub, which closes the MemoryFile directly.
            if (this.callback != null) {
                this.callback.onMemoryFileReady();
            }
        }

        /**
         * writeToMemoryFile
         *
         * @param data value to store in shared memory
         * @return ParcelFileDescriptor
         */
        private ParcelFileDescriptor writeToMemoryFile(String data) {
            ParcelFileDescriptor parcelFileDescriptor = null;
            // Starts empty so length has a defined value of 0 even if encoding fails.
            byte[] dataBuff = new byte[0];
            try {
                // UTF-8 is a charset every Java platform must support, so the catch branch is not
                // expected to run.
                dataBuff = data.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtil.error(TAG, "getMemoryFile UnsupportedEncodingException");
            }
            // Bytes rather than characters; this is the count writeToParcel sends and
            // readMemoryFile reads on the other side.
            this.length = dataBuff.length;
            try {
                // The region is sized to exactly the encoded bytes and filled from offset 0.
                this.memoryFile = new MemoryFile("IdsDataValue", this.length);
                this.memoryFile.writeBytes(dataBuff, 0, 0, dataBuff.length);
                // getFileDescriptor is looked up by reflection because MemoryFile does not offer
                // it in its public API; a missing method lands in the NoSuchMethodException
                // branch.
                Method m = MemoryFile.class.getDeclaredMethod("getFileDescriptor");
                Object obj = m.invoke(this.memoryFile);
                FileDescriptor fileDescriptor;
                if (obj instanceof FileDescriptor) {
                    fileDescriptor = (FileDescriptor) obj;
                } else {
                    fileDescriptor = null;
                }
                // dup makes a separate descriptor for the same region, and that descriptor is the
                // one kept and later written to the parcel.
                parcelFileDescriptor = ParcelFileDescriptor.dup(fileDescriptor);
            } catch (IOException e) {
                LogUtil.error(TAG, "getMemoryFile IOException");
            } catch (NoSuchMethodException e) {
                LogUtil.error(TAG, "getMemoryFile NoSuchMethodException");
            } catch (IllegalAccessException e) {
                LogUtil.error(TAG, "getMemoryFile IllegalAccessException");
            } catch (InvocationTargetException e) {
                LogUtil.error(TAG, "getMemoryFile InvocationTargetException");
            }
            return parcelFileDescriptor;
        }

        /**
         * Getter
         *
         * @return {@link int dataType}
         */
        public int getDataType() {
            return this.dataType;
        }

        /**
         * Getter
         *
         * @return {@link String key}
         */
        public String getKey() {
            return this.key;
        }

        /**
         * Getter
         *
         * @return {@link long timestamp}
         */
        public long getTimestamp() {
            return this.timestamp;
        }

        /**
         * Getter
         *
         * @return {@link String value}
         */
        public String getValue() {
            // The first call on a state 102 object reads length bytes from the descriptor, caches
            // the text in value and sets state to 101. Later calls return the cached text, so the
            // callback runs at most once per object.
            if (this.state == 102) {
                // A failed read yields an empty string, which is still cached with state 101 and
                // still triggers the callback.
                this.value = readMemoryFile(this.parcelFileDescriptor, this.length);
                this.state = 101;
                LogUtil.info(TAG, "big data");
                try {
                    // Reports that the bytes have been copied out so the writer can close its
                    // MemoryFile; a RemoteException is logged, and the text is returned anyway.
                    notifyMemoryFileCallback();
                } catch (RemoteException e) {
                    LogUtil.error(TAG, "getValue memoryFileCallback RemoteException");
                }
            }
            return this.value;
        }

        /**
         * Setter
         *
         * @param dataType 设置dataType参数
         */
        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        /**
         * Setter
         *
         * @param key 设置key参数
         */
        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Setter
         *
         * @param timestamp 设置timestamp参数
         */
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Setter
         *
         * @param value 设置value参数
         */
        public void setValue(String value) {
            // large values are passed through shared memory instead of the parcel
            if (value != null && value.length() >= 160000) {
                // The threshold counts UTF-16 chars, so a 159999-character string stays inline
                // however many bytes it encodes to.
                LogUtil.info(TAG, "big data");
                this.parcelFileDescriptor = writeToMemoryFile(value);
                // state 102 tells getValue on the reading side to fetch the text from the
                // descriptor; without a descriptor the text stays inline.
                this.state = this.parcelFileDescriptor != null ? 102 : 101;
                // value is cleared when shared memory holds it, so writeToParcel sends no inline copy.
                this.value = this.parcelFileDescriptor != null ? null : value;
            } else {
                // Null and values under 160000 characters are kept inline with state 101.
                this.state = 101;
                this.value = value;
            }
        }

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
            // The order value, dataType, timestamp, key, state, length, flag, then the optional
            // descriptor and the binder must match the Parcel constructor.
            parcel.writeString(this.value);
            parcel.writeInt(this.dataType);
            parcel.writeLong(this.timestamp);
            parcel.writeString(this.key);
            // state and length travel together so the receiving getValue knows whether to read
            // from the descriptor and how many bytes to take.
            parcel.writeInt(this.state);
            parcel.writeInt(this.length);
            // The 1 or 0 flag tells the reader whether a descriptor follows. A binder slot is
            // written in both branches, so the reader always reads exactly one after the flag.
            if (this.parcelFileDescriptor != null) {
                parcel.writeInt(1);
                parcel.writeFileDescriptor(this.parcelFileDescriptor.getFileDescriptor());
                // The callback binder goes with the descriptor so the receiver can tell this
                // object when to close its MemoryFile.
                parcel.writeStrongBinder(this.callback.asBinder());
            } else {
                parcel.writeInt(0);
                parcel.writeStrongBinder(null);
            }
        }

        /**
         * Constructor
         *
         * @param parcel source parcel
         */
        protected IdsDataValues(Parcel parcel) {
            this.value = parcel.readString();
            this.dataType = parcel.readInt();
            this.timestamp = parcel.readLong();
            this.key = parcel.readString();
            this.state = parcel.readInt();
            this.length = parcel.readInt();
            // A descriptor is read only when the flag is 1, which keeps the following binder read
            // aligned with what was written.
            if (parcel.readInt() == 1) {
                this.parcelFileDescriptor = parcel.readFileDescriptor();
            }
            // Replaces the locally created stub with the interface for the binder from the parcel,
            // so notifyMemoryFileCallback on this copy reaches the object that wrote it.
            this.callback = DataServiceMemoryFileCallback.DataServiceMemoryFileCallbackStub.
                    asInterface(parcel.readStrongBinder());
        }

        /**
         * Creator
         */
        public static final Creator<IdsDataValues> CREATOR = new Creator<IdsDataValues>() {
            @Override
            public IdsDataValues createFromParcel(Parcel parcel) {
                // Besides readParcelable in IdsMainData, this creator is passed to
                // createTypedArrayList when IdsResponseData rebuilds its list of values.
                return new IdsDataValues(parcel);
            }

            @Override
            public IdsDataValues[] newArray(int size) {
                return new IdsDataValues[size];
            }
        };
    }

    /**
     * IDS_Main nameSpaces
     */
    public static class PublicDataNameSpace implements Parcelable {
        /**
         * It has no public constructor; instances come from PublicDataNameSpaceBuilder or from a
         * Parcel.
         */
        private String name;
        /**
         * Each map holds one record of string pairs; after a parcel round trip the list comes back
         * as an ArrayList from readArrayList.
         */
        private List<Map<String, String>> records;

        /**
         * Getter
         *
         * @return {@link String name}
         */
        public String getName() {
            return this.name;
        }

        /**
         * Getter
         *
         * @return {@link List<Map<String, String>> } records
         */
        public List<Map<String, String>> getRecords() {
            return this.records;
        }

        /**
         * Compares name and records
         *
         * @param prog object to compare
         * @return {@link boolean} ret
         */
        @Override
        public boolean equals(Object prog) {
            // Equality is by value: name and records are compared with Objects.equals, so two null
            // names or two null lists count as equal, and the lists compare element by element in
            // order.
            if (this == prog) {
                return true;
            }
            if (prog == null || !(prog instanceof PublicDataNameSpace)) {
                return false;
            }
            PublicDataNameSpace that = (PublicDataNameSpace) prog;
            return Objects.equals(this.name, that.name) && Objects.equals(this.records, that.records);
        }

        /**
         * Hash of name and records
         *
         * @return {@link int } ret
         */
        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal instances share a hash
            // code and work as set elements or map keys.
            return Objects.hash(this.name, this.records);
        }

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
         * @param i write flags
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // name then records, matching the read order of the Parcel constructor.
            parcel.writeString(this.name);
            parcel.writeList(this.records);
        }

        /**
         * Constructor
         *
         * @param parcel source parcel
         */
        protected PublicDataNameSpace(Parcel parcel) {
            this.name = parcel.readString();
            this.records = parcel.readArrayList(this.getClass().getClassLoader());
        }

        private PublicDataNameSpace(PublicDataNameSpaceBuilder built) {
            // Copies the builder's references, so the records list is shared with the builder
            // rather than copied; a null builder leaves both fields null.
            if (built != null) {
                this.name = built.name;
                this.records = built.records;
            }
        }

        /**
         * Creator
         */
        public static final Creator<PublicDataNameSpace> CREATOR = new Creator<PublicDataNameSpace>() {
            @Override
            public PublicDataNameSpace createFromParcel(Parcel parcel) {
                return new PublicDataNameSpace(parcel);
            }

            @Override
            public PublicDataNameSpace[] newArray(int size) {
                return new PublicDataNameSpace[size];
            }
        };

        /**
         * Creator of nameSpaces
         */
        public static class PublicDataNameSpaceBuilder {
            /**
             * Held until build, and build can be called again to make further instances with the
             * same values.
             */
            private String name;
            private List<Map<String, String>> records;

            /**
             * Setter
             *
             * @param name set name parameter
             * @return {@link PublicDataNameSpaceBuilder} ret
             */
            public PublicDataNameSpaceBuilder withName(String name) {
                // Returns this so calls chain, as in new
                // PublicDataNameSpaceBuilder().withName(n).withRecords(r).build().
                this.name = name;
                return this;
            }

            /**
             * Setter
             *
             * @param records set list records parameter
             * @return {@link PublicDataNameSpaceBuilder} ret
             */
            public PublicDataNameSpaceBuilder withRecords(List<Map<String, String>> records) {
                this.records = records;
                return this;
            }

            /**
             * build
             *
             * @return {@link PublicDataNameSpace} ret
             */
            public PublicDataNameSpace build() {
                // Each call makes a new PublicDataNameSpace from the builder's current fields.
                return new PublicDataNameSpace(this);
            }
        }
    }

    /**
     * EntitiesCommonKeys
     */
    public static class EntitiesCommonKeys implements Parcelable {
        private static final String TAG = EntitiesCommonKeys.class.getSimpleName();
        private String entityId;
        private String entityName;
        private String entityKey;
        private String entityType;
        private String domain;
        private String clientId;
        private String locale;
        private String region;

        /**
         * With the fields private and no setters, this constructor and the Parcel constructor are
         * the only ways to fill them; a null builder yields an object with all eight fields null.
         */
        public EntitiesCommonKeys(EntitiesCommonKeysBuilder builder) {
            if (builder != null) {
                this.clientId = builder.clientId;
                this.entityId = builder.entityId;
                this.entityType = builder.entityType;
                this.entityName = builder.entityName;
                this.entityKey = builder.entityKey;
                this.domain = builder.domain;
                this.locale = builder.locale;
                this.region = builder.region;
            }
        }

        /**
         * get domain
         *
         * @return {@link String } domain
         */
        public String getDomain() {
            return this.domain;
        }

        /**
         * Getter
         *
         * @return {@link String entityType}
         */
        public String getEntityType() {
            return this.entityType;
        }

        /**
         * Getter
         *
         * @return {@link String entityName}
         */
        public String getEntityName() {
            return this.entityName;
        }

        /**
         * get entityKey
         *
         * @return {@link String } entityKey
         */
        public String getEntityKey() {
            return this.entityKey;
        }

        /**
         * Getter
         *
         * @return {@link String clientId}
         */
        public String getClientId() {
            return this.clientId;
        }

        /**
         * get locale
         *
         * @return {@link String } locale
         */
        public String getLocale() {
            return this.locale;
        }

        /**
         * Getter
         *
         * @return {@link String region}
         */
        public String getRegion() {
            return this.region;
        }

        /**
         * Getter
         *
         * @return {@link String entityId}
         */
        public String getEntityId() {
            return this.entityId;
        }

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
         * @param i write flags
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order is clientId, entityId, entityType, entityName, entityKey, domain,
            // locale, region, which differs from the field declarations. The Parcel constructor
            // follows this same order, so a change to one must be made in the other.
            parcel.writeString(this.clientId);
            parcel.writeString(this.entityId);
            parcel.writeString(this.entityType);
            parcel.writeString(this.entityName);
            parcel.writeString(this.entityKey);
            parcel.writeString(this.domain);
            parcel.writeString(this.locale);
            parcel.writeString(this.region);
        }

        /**
         * Constructor
         *
         * @param parcel source parcel
         */
        protected EntitiesCommonKeys(Parcel parcel) {
            // Reads in writeToParcel's order; a null written by writeString comes back as null.
            this.clientId = parcel.readString();
            this.entityId = parcel.readString();
            this.entityType = parcel.readString();
            this.entityName = parcel.readString();
            this.entityKey = parcel.readString();
            this.domain = parcel.readString();
            this.locale = parcel.readString();
            this.region = parcel.readString();
        }

        /**
         * Creator
         */
        public static final Creator<EntitiesCommonKeys> CREATOR = new Creator<EntitiesCommonKeys>() {
            @Override
            public EntitiesCommonKeys createFromParcel(Parcel parcel) {
                return new EntitiesCommonKeys(parcel);
            }

            @Override
            public EntitiesCommonKeys[] newArray(int size) {
                return new EntitiesCommonKeys[size];
            }
        };

        /**
         * Creator of EntitiesCommonKeys
         */
        public static class EntitiesCommonKeysBuilder {
            /**
             * Mirror the eight outer fields; any left unset stay null in the built object.
             */
            private String entityId;
            private String entityName;
            private String entityKey;
            private String entityType;
            private String domain;
            private String clientId;
            private String locale;
            private String region;

            /**
             * Setter
             *
             * @param domain 设置domain参数
             * @return {@link EntitiesCommonKeysBuilder} ret
             */
            public EntitiesCommonKeysBuilder withDomain(String domain) {
                // Each with-method stores one value and returns the builder for chaining; setting
                // the same field twice keeps the last value.
                this.domain = domain;
                return this;
            }

            /**
             * Setter
             *
             * @param entityType 设置entityType参数
             * @return {@link EntitiesCommonKeysBuilder} ret
             */
            public EntitiesCommonKeysBuilder withEntityType(String entityType) {
                this.entityType = entityType;
                return this;
            }

            /**
             * Setter
             *
             * @param entityName 设置entityName参数
             * @return {@link EntitiesCommonKeysBuilder} ret
             */
            public EntitiesCommonKeysBuilder withEntityName(String entityName) {
                this.entityName = entityName;
                return this;
            }

            /**
             * Setter
             *
             * @param entityKey 设置entityKey参数
             * @return {@link EntitiesCommonKeysBuilder} ret
             */
            public EntitiesCommonKeysBuilder withEntityKey(String entityKey) {
                this.entityKey = entityKey;
                return this;
            }

            /**
             * Setter
             *
             * @param clientId 设置clientId参数
             * @return {@link EntitiesCommonKeysBuilder} ret
             */
            public EntitiesCommonKeysBuilder withClientId(String clientId) {
                this.clientId = clientId;
                return this;
            }

            /**
             * Setter
             *
             * @param locale 设置locale参数
             * @return {@link EntitiesCommonKeysBuilder} ret
             */
            public EntitiesCommonKeysBuilder withLocale(String locale) {
                this.locale = locale;
                return this;
            }

            /**
             * Setter
             *
             * @param region 设置region参数
             * @return {@link EntitiesCommonKeysBuilder} ret
             */
            public EntitiesCommonKeysBuilder withRegion(String region) {
                this.region = region;
                return this;
            }

            /**
             * Setter
             *
             * @param entityId 设置entityId参数
             * @return {@link EntitiesCommonKeysBuilder} ret
             */
            public EntitiesCommonKeysBuilder withEntityId(String entityId) {
                this.entityId = entityId;
                return this;
            }

            /**
             * builder
             *
             * @return {@link EntitiesCommonKeys} ret
             */
            public EntitiesCommonKeys build() {
                // Copies the current values into a new object, so later calls on the builder leave
                // objects already built unchanged.
                return new EntitiesCommonKeys(this);
            }
        }
    }

    /**
     * DatabusKeys
     */
    public static class DatabusKeys implements Parcelable {
        private String eventKey;
        private String channelId;
        private String topic;
        private String partition;
        private String offset;
        private String source;
        private String target;

        /**
         * A null builder leaves all seven fields null, since there are no setters to fill them
         * later.
         */
        public DatabusKeys(DatabusKeysBuilder builder) {
            if (builder != null) {
                this.channelId = builder.channelId;
                this.topic = builder.topic;
                this.partition = builder.partition;
                this.offset = builder.offset;
                this.eventKey = builder.eventKey;
                this.source = builder.source;
                this.target = builder.target;
            }
        }

        /**
         * get eventKey
         *
         * @return {@link String } eventKey
         */
        public String getEventKey() {
            return this.eventKey;
        }

        /**
         * Getter
         *
         * @return {@link String topic}
         */
        public String getTopic() {
            return this.topic;
        }

        /**
         * Getter
         *
         * @return {@link String partition}
         */
        public String getPartition() {
            return this.partition;
        }

        /**
         * Getter
         *
         * @return {@link String offset}
         */
        public String getOffset() {
            return this.offset;
        }

        /**
         * Getter
         *
         * @return {@link String channelId}
         */
        public String getChannelId() {
            return this.channelId;
        }

        /**
         * Getter
         *
         * @return {@link String source}
         */
        public String getSource() {
            return this.source;
        }

        /**
         * Getter
         *
         * @return {@link String target}
         */
        public String getTarget() {
            return this.target;
        }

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
         * @param i write flags
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order is channelId, topic, partition, offset, eventKey, source, target,
            // which does not follow the field declarations; the Parcel constructor must read in
            // exactly this order.
            parcel.writeString(this.channelId);
            parcel.writeString(this.topic);
            parcel.writeString(this.partition);
            parcel.writeString(this.offset);
            parcel.writeString(this.eventKey);
            parcel.writeString(this.source);
            parcel.writeString(this.target);
        }

        /**
         * Constructor
         *
         * @param parcel source parcel
         */
        protected DatabusKeys(Parcel parcel) {
            // Mirrors writeToParcel's order field for field; reordering either side alone shifts
            // every value that follows.
            this.channelId = parcel.readString();
            this.topic = parcel.readString();
            this.partition = parcel.readString();
            this.offset = parcel.readString();
            this.eventKey = parcel.readString();
            this.source = parcel.readString();
            this.target = parcel.readString();
        }

        /**
         * Creator
         */
        public static final Creator<DatabusKeys> CREATOR = new Creator<DatabusKeys>() {
            @Override
            public DatabusKeys createFromParcel(Parcel parcel) {
                return new DatabusKeys(parcel);
            }

            @Override
            public DatabusKeys[] newArray(int size) {
                return new DatabusKeys[size];
            }
        };

        /**
         * DatabusKeys builder
         */
        public static class DatabusKeysBuilder {
            /**
             * Values left unset stay null in the DatabusKeys that build produces.
             */
            private String eventKey;
            private String channelId;
            private String topic;
            private String partition;
            private String offset;
            private String source;
            private String target;

            /**
             * Setter
             *
             * @param eventKey set eventKey parameter
             * @return {@link DatabusKeysBuilder} ret
             */
            public DatabusKeysBuilder withEventKey(String eventKey) {
                // Each with-method returns this so calls chain; calling one twice keeps the last
                // value.
                this.eventKey = eventKey;
                return this;
            }

            /**
             * Setter
             *
             * @param topic  set topic parameter
             * @return {@link DatabusKeysBuilder} ret
             */
            public DatabusKeysBuilder withTopic(String topic) {
                this.topic = topic;
                return this;
            }

            /**
             * Setter
             *
             * @param partition 设置partition参数
             * @return {@link DatabusKeysBuilder} ret
             */
            public DatabusKeysBuilder withPartition(String partition) {
                this.partition = partition;
                return this;
            }

            /**
             * Setter
             *
             * @param offset set offset parameter
             * @return {@link DatabusKeysBuilder} ret
             */
            public DatabusKeysBuilder withOffset(String offset) {
                this.offset = offset;
                return this;
            }

            /**
             * Setter
             *
             * @param channelId set channelId parameter
             * @return {@link DatabusKeysBuilder}  ret
             */
            public DatabusKeysBuilder withChannelId(String channelId) {
                this.channelId = channelId;
                return this;
            }

            /**
             * Setter
             *
             * @param source set source parameter
             * @return {@link DatabusKeysBuilder}  ret
             */
            public DatabusKeysBuilder withSource(String source) {
                this.source = source;
                return this;
            }

            /**
             * Setter
             *
             * @param target set target parameter
             * @return {@link DatabusKeysBuilder}  ret
             */
            public DatabusKeysBuilder withTarget(String target) {
                this.target = target;
                return this;
            }

            /**
             * builder
             *
             * @return {@link DatabusKeys}  ret
             */
            public DatabusKeys build() {
                // Copies the builder's current values into a new DatabusKeys, so the builder can
                // be changed and reused without affecting earlier results.
                return new DatabusKeys(this);
            }
        }
    }
}
