/*
 * Carries the entries inserted, updated and deleted in a datastore change across a Binder
 * boundary. The observer stub in DdsDataObserver rebuilds it through CREATOR when a change
 * notification arrives. Each of the three lists holds Entry objects, and each Entry flattens
 * itself as two strings. Because a parcel is read back in the order it was written, writeToParcel
 * and the Parcel constructor must keep the same inserted, updated, deleted order.
 */
package com.huawei.hiai.pdk.dataservice.dds;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulate the Entry that changes in the database, including inserted data, updated data, and deleted data.
 */
public class DdsChangedData implements Parcelable {
    /**
     * Used by the observer stub and by any Parcel that reads this type, and it delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<DdsChangedData> CREATOR = new Parcelable.Creator<DdsChangedData>() {
        @Override
        public DdsChangedData createFromParcel(Parcel in) {
            return new DdsChangedData(in);
        }

        @Override
        public DdsChangedData[] newArray(int size) {
            return new DdsChangedData[size];
        }
    };

    /**
     * The lists start empty in the public constructor, but the setters store whatever list is
     * passed, including null.
     */
    private List<Entry> insertedData;

    private List<Entry> updatedData;

    private List<Entry> deletedData;

    public DdsChangedData() {
        insertedData = new ArrayList<>();
        updatedData = new ArrayList<>();
        deletedData = new ArrayList<>();
    }

    public List<Entry> getDeletedData() {
        return deletedData;
    }

    public List<Entry> getInsertedData() {
        return insertedData;
    }

    public List<Entry> getUpdatedData() {
        return updatedData;
    }

    public void setDeletedData(List<Entry> deletedData) {
        this.deletedData = deletedData;
    }

    public void setInsertedData(List<Entry> insertedData) {
        this.insertedData = insertedData;
    }

    public void setUpdatedData(List<Entry> updatedData) {
        this.updatedData = updatedData;
    }

    @Override
    public String toString() {
        return "DdsChangedData{"
                + "insertedData=" + insertedData
                + ", updatedData=" + updatedData
                + ", deletedData=" + deletedData
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each typed list writes its own length first, so the reader can tell where one list ends
        // and the next begins. A null list is written as a marker rather than an empty list.
        dest.writeTypedList(insertedData);
        dest.writeTypedList(updatedData);
        dest.writeTypedList(deletedData);
    }

    protected DdsChangedData(Parcel in) {
        // The reads follow the same order as writeToParcel. A list written as null comes back as
        // null, not as an empty list.
        insertedData = in.createTypedArrayList(Entry.CREATOR);
        updatedData = in.createTypedArrayList(Entry.CREATOR);
        deletedData = in.createTypedArrayList(Entry.CREATOR);
    }

    /**
     * A changed key-value entry.
     */
    public static class Entry implements Parcelable {
        /**
         * Passed to createTypedArrayList so each list element is rebuilt as an Entry.
         */
        public static final Parcelable.Creator<Entry> CREATOR = new Parcelable.Creator<Entry>() {
            @Override
            public Entry createFromParcel(Parcel in) {
                return new Entry(in);
            }

            @Override
            public Entry[] newArray(int size) {
                return new Entry[size];
            }
        };

        /**
         * Both fields stay null until they are set, because the no-argument constructor leaves
         * them unset.
         */
        private String key;

        private String value;

        public Entry() {
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Entry{"
                    + "key='" + key + '\''
                    + ", value='" + value + '\''
                    + '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The key is written before the value, matching the order of the two readString calls
            // in the Parcel constructor. Null strings round-trip as null.
            dest.writeString(this.key);
            dest.writeString(this.value);
        }

        protected Entry(Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
        }
    }
}
