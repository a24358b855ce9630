/*
 * Keeps the HiPlayFavoriteDeviceInfo records for one location, serialized under value. addBaseBean
 * skips null and empty records. Calling sortBaseBeans and then limitBaseBeans keeps the top-ranked
 * records. Limiting first keeps the earliest records in insertion order instead.
 */
package com.huawei.pengine.service.bean.userprofiling.multidevice;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.util2.CollectionUtil;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * SpecificLocationBean.
 */
public class SpecificLocationBean {
    @SerializedName("value")
    private List<HiPlayFavoriteDeviceInfo> hiPlayFavoriteDeviceInfoList = CollectionUtil.emptyList();

    public void addBaseBean(HiPlayFavoriteDeviceInfo hiPlayFavoriteDeviceInfo) {
        if (hiPlayFavoriteDeviceInfo == null || hiPlayFavoriteDeviceInfo.isEmpty()) {
            return;
        }
        hiPlayFavoriteDeviceInfoList.add(hiPlayFavoriteDeviceInfo);
    }

    public List<HiPlayFavoriteDeviceInfo> getHiPlayFavoriteDeviceInfo() {
        return hiPlayFavoriteDeviceInfoList;
    }

    public boolean isEmpty() {
        return hiPlayFavoriteDeviceInfoList.isEmpty();
    }

    /**
     * Keep at most the given number of device infos.
     *
     * @param number number of max devices mutual
     */
    public void limitBaseBeans(long number) {
        // Keeps the first number entries in their current order. number must not be negative,
        // since Stream.limit throws IllegalArgumentException on a negative count.
        hiPlayFavoriteDeviceInfoList =
            hiPlayFavoriteDeviceInfoList.stream().limit(number).collect(Collectors.toList());
    }

    public void setFavoriteDeviceBaseBeans(List<HiPlayFavoriteDeviceInfo> hiPlayFavoriteDeviceInfoList) {
        this.hiPlayFavoriteDeviceInfoList = hiPlayFavoriteDeviceInfoList;
    }

    /**
     * Sort the data by source and metric, both descending.
     */
    public void sortBaseBeans() {
        // Orders by source descending in String order, then by metric descending among equal
        // sources. For example, ("b",1) comes before ("a",9), which comes before ("a",3). The list
        // must be modifiable for the in-place sort.
        hiPlayFavoriteDeviceInfoList.sort(Comparator.comparing(HiPlayFavoriteDeviceInfo::getSource,
            Comparator.reverseOrder())
            .thenComparing(HiPlayFavoriteDeviceInfo::getMetric, Comparator.reverseOrder()));
    }
}
