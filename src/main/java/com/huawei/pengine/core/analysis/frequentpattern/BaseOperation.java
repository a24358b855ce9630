/*
 * Groups timestamped item-pair records into operations that each cover one time window. build puts
 * the IdsConstants records into buckets by their two items, sorts each bucket by timestamp and
 * passes it to appendOperations. appendOperations merges runs of records whose successive gaps are
 * at most freqGap into one BaseOperation spanning the run. Each operation keeps the largest count
 * seen in its run and a support of that count divided by dayNum. The remaining members are plain
 * accessors and a one-line display form.
 */
package com.huawei.pengine.core.analysis.frequentpattern;

import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.core.common.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One time window for a pair of items: startTime and endTime are the timestamps of the first and
 * last merged record, and count is the largest record count between them.
 */
public class BaseOperation {
    private String firstItem;
    private String secondItem;
    private int count;
    private double support;
    private String tag;
    private int rank;
    private long startTime;
    private long endTime;
    private static final int DEFAULT_SIZE = 2;

    public BaseOperation(String firstItem, String secondItem) {
        this.startTime = 0;
        this.endTime = 0;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.count = 0;
        this.support = 0;
    }

    private static int compareByTimestamp(IdsConstants first, IdsConstants second) {
        return Long.compare(first.getTimestamp(), second.getTimestamp());
    }

    /**
     * Buckets are visited in HashMap order, so operations of different pairs interleave in no
     * fixed order; within one pair they rise by start time. An empty input or a dayNum of zero or
     * less gives an empty list.
     */
    public static List<BaseOperation> build(List<IdsConstants> idsConstants, int freqGap, int dayNum) {
        Assert.assertNotNull(idsConstants);
        List<BaseOperation> reList = new ArrayList<>(5);
        Map<String, List<IdsConstants>> idsConstantsMap = new HashMap<>(5);
        for (IdsConstants idsConstant : idsConstants) {
            String key = idsConstant.getSecondItem() + "#" + idsConstant.getFirstItem();
            if (idsConstantsMap.containsKey(key)) {
                List<IdsConstants> tmpList = idsConstantsMap.get(key);
                tmpList.add(idsConstant);
            } else {
                List<IdsConstants> tmpList = new ArrayList<>(5);
                tmpList.add(idsConstant);
                idsConstantsMap.put(key, tmpList);
            }
        }
        Set<Map.Entry<String, List<IdsConstants>>> idsConstantSet = idsConstantsMap.entrySet();
        for (Map.Entry<String, List<IdsConstants>> item : idsConstantSet) {
            List<IdsConstants> tmpList = item.getValue();
            // Sorting is required because appendOperations only compares each record with the end
            // of the current run; unsorted records would open extra runs.
            tmpList.sort((one, anotherOne) -> compareByTimestamp(one, anotherOne));
            // Every bucket holds at least one record, so each pair yields at least one operation
            // when dayNum is positive.
            appendOperations(tmpList, reList, freqGap, dayNum);
        }
        return reList;
    }

    /**
     * Merges time-sorted records whose gaps stay within freqGap into operations and appends them.
     */
    private static void appendOperations(List<IdsConstants> tmpList, List<BaseOperation> reList,
                                         int freqGap, int dayNum) {
        // Guards the division below, so a non-positive day count appends nothing.
        if (dayNum <= 0) {
            return;
        }
        long tmpEndTime = 0;
        long tmpStartTime = 0;
        long tmpTimestamp = 0;
        int maxCount = 0;
        String firstItem = "";
        String secondItem = "";
        // Stays true until the first record seeds the run's start, end, items and count.
        boolean idsConstantIsEmpty = true;
        for (IdsConstants idsConstant : tmpList) {
            if (idsConstantIsEmpty) {
                tmpTimestamp = idsConstant.getTimestamp();
                firstItem = idsConstant.getFirstItem();
                secondItem = idsConstant.getSecondItem();
                maxCount = idsConstant.getCount();
                tmpEndTime = tmpTimestamp;
                idsConstantIsEmpty = false;
                tmpStartTime = tmpEndTime;
            } else {
                tmpTimestamp = idsConstant.getTimestamp();
                // Example with freqGap 100 and dayNum 10: timestamps 100, 150, 400 with counts 3,
                // 5, 2 give a run 100–150 with count 5 and support 5/10, then a run 400–400 with
                // count 2 and support 2/10. The gap is measured from the last merged record, so
                // many small steps can stretch one run without limit.
                if ((tmpTimestamp - tmpEndTime) <= freqGap) {
                    tmpEndTime = tmpTimestamp;
                    maxCount = Math.max(idsConstant.getCount(), maxCount);
                } else {
                    // The gap is too large, so the finished run is emitted before a new run starts
                    // at this record.
                    BaseOperation newOperation = new BaseOperation(firstItem, secondItem);
                    newOperation.setStartTime(tmpStartTime);
                    newOperation.setEndTime(tmpEndTime);
                    newOperation.setCount(maxCount);
                    newOperation.setSupport(MathUtils.round((double) maxCount / (double) dayNum, 2));
                    reList.add(newOperation);
                    tmpEndTime = tmpTimestamp;
                    tmpStartTime = tmpEndTime;
                    maxCount = idsConstant.getCount();
                }
            }
        }
        // Emits the last open run, which the loop never emits itself; at this point tmpTimestamp
        // equals tmpEndTime.
        BaseOperation newOperation = new BaseOperation(firstItem, secondItem);
        newOperation.setStartTime(tmpStartTime);
        newOperation.setEndTime(tmpTimestamp);
        newOperation.setCount(maxCount);
        newOperation.setSupport(MathUtils.round((double) maxCount / (double) dayNum, 2));
        reList.add(newOperation);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setSupport(double support) {
        this.support = support;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFirstItem(String firstItem) {
        this.firstItem = firstItem;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getFirstItem() {
        return firstItem;
    }

    public void setSecondItem(String secondItem) {
        this.secondItem = secondItem;
    }

    public String getSecondItem() {
        return secondItem;
    }

    public int getCount() {
        return count;
    }

    public double getSupport() {
        return support;
    }

    public String getTag() {
        return tag;
    }

    public int getRank() {
        return rank;
    }

    /**
     * A colon joins start and end and spaces join the rest, e.g. "100:150 a b 5 0.5".
     */
    public String toDisplayString() {
        return (this.getStartTime() + ":" + this.getEndTime() + " " + this.getFirstItem() + " " + this.getSecondItem()
                + " " + this.getCount() + " " + this.getSupport());
    }
}
