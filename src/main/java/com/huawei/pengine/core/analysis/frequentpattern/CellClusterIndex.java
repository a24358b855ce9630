/*
 * Loads every stored cell-cluster row and turns each into a CellUsageRecord keyed by cell id, MNC,
 * MCC and LAC joined with '#'. Each record carries a cluster id that is kept only when well
 * formed. toClusterMap then folds such records into a lookup from each record's package name to
 * its cluster id.
 */
package com.huawei.pengine.core.analysis.frequentpattern;

import app.stream.collect.SeqStream;

import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.core.bean.preanalyze.CellClusterBean;
import com.huawei.pengine.core.frequentpattern.CellUsageRecord;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class CellClusterIndex {
    private static final int EXPECTED_PARTS = 4;

    private CellClusterIndex() {
    }

    private static CellUsageRecord buildEntry(CellClusterBean clusterBean) {
        String key = clusterBean.getCellId()
                + "#" + clusterBean.getMnc()
                + "#" + clusterBean.getMcc()
                + "#" + clusterBean.getLac();
        CellUsageRecord entry = new CellUsageRecord(0L, key);
        entry.setClusterId(normalizeCluster(clusterBean.getClusterId()));
        return entry;
    }

    /**
     * A cluster id passes only when splitting on '#' gives exactly four parts: "a#b#c#d" is kept,
     * while null, "a#b" or "a#b#c#" (String.split drops the trailing empty field) become
     * "INVALID".
     */
    private static String normalizeCluster(String clusterId) {
        if (clusterId == null) {
            return "INVALID";
        }
        String[] parts = clusterId.split("#");
        if (parts.length != EXPECTED_PARTS) {
            return "INVALID";
        }
        return clusterId;
    }

    /**
     * The first record with a given name wins and later duplicates are ignored; records with a
     * null name are skipped.
     */
    public static HashMap<String, String> toClusterMap(List<CellUsageRecord> entries) {
        HashMap<String, String> clusterMap = new HashMap<>(5);
        for (CellUsageRecord entry : entries) {
            String key = entry.getPackageName();
            if (key != null && !clusterMap.containsKey(key)) {
                clusterMap.put(key, entry.getClusterId());
            }
        }
        return clusterMap;
    }

    public static List<CellUsageRecord> loadEntries() {
        List<CellClusterBean> beans = BeanDbUtils.queryList(QueryBuilder.from(CellClusterBean.class));
        // A null or empty query result yields an empty immutable list.
        if (beans == null || beans.isEmpty()) {
            return Collections.emptyList();
        }
        return SeqStream.ofIterable(beans).<CellUsageRecord>map(bean -> toEntry(bean)).toList();
    }

    private static CellUsageRecord toEntry(CellClusterBean bean) {
        return buildEntry(bean);
    }
}
