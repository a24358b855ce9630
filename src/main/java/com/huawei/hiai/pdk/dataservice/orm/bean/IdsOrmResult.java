/*
 * Outcome of a database operation, moved between processes as a Bundle. A status code sits beside
 * three result slots: an int, a long and a list of Parcelables. Each constructor fills the code
 * and at most one slot, leaving the others at 0 or null. toBundle writes all four under fixed
 * keys, and fromBundle rebuilds an instance by chaining the setters, each of which returns this.
 */
package com.huawei.hiai.pdk.dataservice.orm.bean;

import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.hiai.pdk.util.LogUtil;

import java.util.ArrayList;

/**
 * 数据库操作返回类
 */
public class IdsOrmResult {
    /**
     * 0 marks success and -1 marks failure; fromBundle also returns -1 for a null bundle.
     */
    public static final int SUCCESS_CODE = 0;
    public static final int ERROR_CODE = -1;

    private static final String KEY_RESULT_CODE = "resultCode";
    private static final String KEY_RESULT_INT = "resultInt";
    private static final String KEY_RESULT_LONG = "resultLong";
    private static final String KEY_RESULT_LIST = "resultList";

    private static final String TAG = IdsOrmRequest.class.getSimpleName();

    /**
     * 错误码
     */
    private int resultCode;

    /**
     * 结果
     */
    private int resultInt;

    /**
     * 结果
     */
    private long resultLong;

    /**
     * 结果
     */
    private ArrayList<? extends Parcelable> resultList;

    public IdsOrmResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public IdsOrmResult(int resultCode, int resultInt) {
        this(resultCode);
        this.resultInt = resultInt;
    }

    public IdsOrmResult(int resultCode, long resultLong) {
        this(resultCode);
        this.resultLong = resultLong;
    }

    public IdsOrmResult(int resultCode, ArrayList<? extends Parcelable> resultList) {
        this(resultCode);
        this.resultList = resultList;
    }

    /**
     * A null bundle gives a failure result with nothing else set. Otherwise the class loader is
     * set first so the list's Parcelable elements can be found when unparceled. Keys missing from
     * the bundle read back as 0, so a bundle without resultCode yields 0, the same as
     * SUCCESS_CODE. If reading the list throws ArrayIndexOutOfBoundsException, the error is logged
     * and the result carries a null list.
     */
    public static IdsOrmResult fromBundle(Bundle bundle) {
        if (bundle == null) {
            return new IdsOrmResult(ERROR_CODE);
        }
        bundle.setClassLoader(IdsOrmResult.class.getClassLoader());
        ArrayList<? extends Parcelable> resultList = null;
        try {
            resultList = bundle.getParcelableArrayList(KEY_RESULT_LIST);
        } catch (ArrayIndexOutOfBoundsException e) {
            LogUtil.error(TAG, "ArrayIndexOutOfBoundsException when generate IdsOrmResult from bundle");
        }
        return new IdsOrmResult(
                bundle.getInt(KEY_RESULT_CODE))
                .setResultInt(bundle.getInt(KEY_RESULT_INT))
                .setResultLong(bundle.getLong(KEY_RESULT_LONG))
                .setResultList(resultList);
    }

    /**
     * Writes all four keys every time, including zeros and a null list, so fromBundle finds each
     * one.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_RESULT_CODE, this.resultCode);
        bundle.putInt(KEY_RESULT_INT, this.resultInt);
        bundle.putLong(KEY_RESULT_LONG, this.resultLong);
        bundle.putParcelableArrayList(KEY_RESULT_LIST, resultList);
        return bundle;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getResultInt() {
        return resultInt;
    }

    public ArrayList<? extends Parcelable> getResultList() {
        return resultList;
    }

    public long getResultLong() {
        return resultLong;
    }

    public IdsOrmResult setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public IdsOrmResult setResultInt(int resultInt) {
        this.resultInt = resultInt;
        return this;
    }

    public IdsOrmResult setResultList(ArrayList<? extends Parcelable> resultList) {
        this.resultList = resultList;
        return this;
    }

    public IdsOrmResult setResultLong(long resultLong) {
        this.resultLong = resultLong;
        return this;
    }

    @Override
    public String toString() {
        return "OrmResult{" + "resultCode=" + resultCode + ", resultInt=" + resultInt + ", resultLong=" + resultLong
                + ", resultList=" + resultList + '}';
    }
}
