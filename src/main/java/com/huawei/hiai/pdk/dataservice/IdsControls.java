/*
 * Describes how one data transfer is to be handled and carries that description between processes
 * as a Parcelable: a mode, a priority level, a count, a resource request duration and an algorithm
 * name. Values are normally fixed through IdsControlsBuilder, and after construction only the name
 * has a setter. The Parcel layout is int, long, int, int, string, and the Parcel constructor must
 * read it in that same sequence.
 */
package com.huawei.hiai.pdk.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单次数据传输中的控制指令，包含处理模式、优先级、次数、资源时长和算法name
 */
public class IdsControls implements Parcelable {
    /**
     * 数据处理模式
     */
    private int mode;

    /**
     * 处理优先级
     */
    private int level;

    /**
     * 处理次数
     */
    private int count;

    /**
     * 资源请求时长
     */
    private long resourceTime = 0l;

    /**
     * 指定算法name
     */
    private String name;

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    public long getResourceTime() {
        return resourceTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // resourceTime is written second, between mode and level, not in declaration order.
        // Because it is an 8-byte long, reading it at any other position would shift every later
        // field.
        dest.writeInt(this.mode);
        dest.writeLong(this.resourceTime);
        dest.writeInt(this.level);
        dest.writeInt(this.count);
        dest.writeString(this.name);
    }

    public static final Creator<IdsControls> CREATOR = new Creator<IdsControls>() {
        @Override
        public IdsControls createFromParcel(Parcel source) {
            return new IdsControls(source);
        }

        @Override
        public IdsControls[] newArray(int size) {
            return new IdsControls[size];
        }
    };

    public IdsControls(IdsControlsBuilder builder) {
        // A null builder is accepted. It leaves the ints and resourceTime at zero and name as
        // null.
        if (builder != null) {
            this.mode = builder.mode;
            this.resourceTime = builder.resourceTime;
            this.level = builder.level;
            this.count = builder.count;
            this.name = builder.name;
        }
    }

    protected IdsControls(Parcel in) {
        this.mode = in.readInt();
        this.resourceTime = in.readLong();
        this.level = in.readInt();
        this.count = in.readInt();
        this.name = in.readString();
    }

    /**
     * Each with* call overwrites one value and returns this, so calls can be chained. build() can
     * be called repeatedly, and each call yields a new object holding the builder's current
     * values.
     */
    public static class IdsControlsBuilder {
        private int mode;

        private int level;

        private int count;

        private String name;

        private long resourceTime = 0l;

        public IdsControls build() {
            return new IdsControls(this);
        }

        public IdsControlsBuilder withMode(int mode) {
            this.mode = mode;
            return this;
        }

        public IdsControlsBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public IdsControlsBuilder withLevel(int level) {
            this.level = level;
            return this;
        }

        public IdsControlsBuilder withCount(int count) {
            this.count = count;
            return this;
        }

        public IdsControlsBuilder withResourceTime(long resourceTime) {
            this.resourceTime = resourceTime;
            return this;
        }
    }
}
