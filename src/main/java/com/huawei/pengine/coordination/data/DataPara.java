/*
 * A mutable holder for one received payload: raw bytes, a type label and a length, filled in by
 * setters before it reaches DataReceiver.
 */
package com.huawei.pengine.coordination.data;

public class DataPara {
    private byte[] data;
    private String type;
    /**
     * Kept separate from data.length. DataReceiver only logs it.
     */
    private int length;

    public byte[] getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public int getLength() {
        return length;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
