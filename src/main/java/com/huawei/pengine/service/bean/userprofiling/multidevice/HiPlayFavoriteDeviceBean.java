/*
 * Collects HiPlayFavoriteBean entries serialized under the HiPlayFavoriteDevice key. Both adding
 * and setting skip empty input: a bean with no periods is not added, and an empty list never
 * replaces the current one. setTimeWindow stamps the same window on each held bean, and
 * sortHiPlayFavoriteBeans orders the beans by category.
 */
package com.huawei.pengine.service.bean.userprofiling.multidevice;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * HiPlayFavoriteDeviceBean.
 */
public class HiPlayFavoriteDeviceBean {
    @SerializedName("HiPlayFavoriteDevice")
    private List<HiPlayFavoriteBean> hiPlayFavoriteBeanList = new ArrayList<>();

    public void addHiPlayFavoriteBean(HiPlayFavoriteBean hiPlayFavoriteBean) {
        if (hiPlayFavoriteBean.isEmpty()) {
            return;
        }
        hiPlayFavoriteBeanList.add(hiPlayFavoriteBean);
    }

    public Set<String> getCategorySet() {
        // Duplicate categories collapse to one element, and a null category is kept as a null
        // element.
        return hiPlayFavoriteBeanList.stream().map(HiPlayFavoriteBean::getCategory).collect(Collectors.toSet());
    }

    public List<HiPlayFavoriteBean> getHiPlayFavoriteBeanList() {
        return hiPlayFavoriteBeanList;
    }

    public boolean isEmpty() {
        return hiPlayFavoriteBeanList.isEmpty();
    }

    /**
     * Search business according to the business name.
     *
     * @param category business to be searched
     * @return the details of the business
     */
    public Optional<HiPlayFavoriteBean> searchBusiness(String category) {
        // Returns the first bean in list order whose category equals the argument. category must
        // be non-null, since equals is called on it.
        return hiPlayFavoriteBeanList.stream().filter(temp -> category.equals(temp.getCategory()))
            .findFirst();
    }

    public void setHiPlayFavoriteBeanList(List<HiPlayFavoriteBean> hiPlayFavoriteBeanList) {
        if (hiPlayFavoriteBeanList.isEmpty()) {
            return;
        }
        this.hiPlayFavoriteBeanList = hiPlayFavoriteBeanList;
    }

    /**
     * Set time window to all the HiPlayFavorite beans.
     *
     * @param timeWindow time window of the data
     */
    public void setTimeWindow(int timeWindow) {
        if (hiPlayFavoriteBeanList.isEmpty()) {
            return;
        }
        for (HiPlayFavoriteBean hiPlayFavoriteBean : hiPlayFavoriteBeanList) {
            hiPlayFavoriteBean.setTimeWindow(timeWindow);
        }
    }

    public void sortHiPlayFavoriteBeans() {
        // Sorts by natural String order on category. A bean with a null category makes the sort
        // throw NullPointerException.
        hiPlayFavoriteBeanList.sort(Comparator.comparing(HiPlayFavoriteBean::getCategory));
    }
}
