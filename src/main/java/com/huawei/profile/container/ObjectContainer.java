package com.huawei.profile.container;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.pengine.util2.ClassUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * A container for specific type objects
 */
public class ObjectContainer<T> implements MutableContainer<T>, Parcelable {

    /**
     * Creator used for parcelable
     **/
    public static final Parcelable.Creator<ObjectContainer<?>> CREATOR = new Parcelable.Creator<ObjectContainer<?>>() {
        @Override
        public ObjectContainer<?> createFromParcel(Parcel in) {
            return new ObjectContainer<>(in);
        }

        @Override
        public ObjectContainer<?>[] newArray(int size) {
            return new ObjectContainer[size];
        }
    };

    /**
     * Each optional string is preceded by one of these flags, so the reader knows whether a string
     * follows.
     */
    private static final int FLAG_PRESENT = 1;

    private static final int FLAG_ABSENT = 0;

    private Class<T> elementClass;

    private List<T> items;

    private String name;

    private String summary;

    private String detail;

    /**
     * Construct a container not using the specific given list but create a default empty one;
     */
    public ObjectContainer(Class<T> classOfElement) {
        this(classOfElement, new ArrayList<T>());
    }

    /**
     * Construct a container using the given specific list;
     */
    public ObjectContainer(Class<T> classOfElement, List<T> list) {
        // Only the element class is checked. The list is stored by reference, not copied, so later
        // changes through the caller's list show here and the reverse.
        if (classOfElement == null) {
            throw new IllegalArgumentException();
        }
        this.elementClass = classOfElement;
        this.items = list;
    }

    /**
     * Construct a named container using the given specific list;
     */
    public ObjectContainer(Class<T> classOfElement, List<T> list, String name) {
        this(classOfElement, list);
        this.name = name;
    }

    /**
     * Construct a named container with a describe string using the given specific list;
     */
    public ObjectContainer(Class<T> classOfElement, List<T> list, String name, String summary) {
        this(classOfElement, list, name);
        this.summary = summary;
    }

    /**
     * Construct a named container with a summary and detail describe string using the given specific list;
     */
    public ObjectContainer(Class<T> classOfElement, List<T> list, String name, String summary, String detail) {
        this(classOfElement, list, name, summary);
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is class, list, then three flag/string pairs for name, summary and detail.
        // The Parcel constructor reads in exactly this order, so any change must be made in both
        // places.
        dest.writeSerializable(elementClass);
        dest.writeList(items);
        if (name != null) {
            dest.writeInt(FLAG_PRESENT);
            dest.writeString(name);
        } else {
            dest.writeInt(FLAG_ABSENT);
        }

        if (summary != null) {
            dest.writeInt(FLAG_PRESENT);
            dest.writeString(summary);
        } else {
            dest.writeInt(FLAG_ABSENT);
        }

        if (detail != null) {
            dest.writeInt(FLAG_PRESENT);
            dest.writeString(detail);
        } else {
            dest.writeInt(FLAG_ABSENT);
        }
    }

    protected ObjectContainer(Parcel in) {
        // If no class is read, items becomes Collections.emptyList(). That list is immutable, so
        // add or clear on such an instance throws UnsupportedOperationException.
        elementClass = (Class<T>) ClassUtil.cast(in.readSerializable());
        if (elementClass != null) {
            // List elements are loaded with the element class's own class loader.
            items = ClassUtil.cast(in.readArrayList(elementClass.getClassLoader()));
        } else {
            items = Collections.emptyList();
        }
        // Any value other than FLAG_PRESENT counts as absent and leaves the field null.
        if (in.readInt() == FLAG_PRESENT) {
            name = in.readString();
        } else {
            name = null;
        }

        if (in.readInt() == FLAG_PRESENT) {
            summary = in.readString();
        } else {
            summary = null;
        }

        if (in.readInt() == FLAG_PRESENT) {
            detail = in.readString();
        } else {
            detail = null;
        }
    }

    /**
     * Ignores this instance's state and always builds a new container from the parcel.
     */
    public ObjectContainer<T> fromParcel(Parcel parcel) {
        return new ObjectContainer<>(parcel);
    }

    /**
     * discard an item from the container
     */
    @Override
    public boolean discard(T item) {
        // Same result as remove.
        return this.remove(item);
    }

    /**
     * add an item to the container
     */
    @Override
    public boolean add(T item) {
        // Null items are refused with false, and the list is left untouched.
        if (item != null) {
            return this.items.add(item);
        }
        return false;
    }

    /**
     * clear all the items within the container
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * get items of the container
     *
     * @return items
     */
    public List<T> getItems() {
        // Returns the live list, not a copy, so edits by the caller change the container.
        return items;
    }

    @Override
    public void clear() {
        items.clear();
    }

    /**
     * get summary information of this container
     *
     * @return summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * get detail information of this container
     *
     * @return detail
     */
    public String getDetail() {
        return detail;
    }

    /**
     * get name for this container
     *
     * @return container name
     */
    public String getName() {
        return name;
    }

    /**
     * get class of element
     *
     * @return elementClass
     */
    public Class<T> getElementClass() {
        return elementClass;
    }

    /**
     * remove an element from the container
     */
    @Override
    public boolean remove(T item) {
        return items.remove(item);
    }

}
