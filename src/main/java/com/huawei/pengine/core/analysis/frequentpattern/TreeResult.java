/*
 * Pairs the root of a conditional FP-tree with its header table so buildConditionalTree can return
 * both; mineRecursive reads only the header table.
 */
package com.huawei.pengine.core.analysis.frequentpattern;

import java.util.Map;

class TreeResult {
    private final FpNode root;
    private final Map<String, FpNode> headerTable;

    TreeResult(FpNode root, Map<String, FpNode> headerTable) {
        this.root = root;
        this.headerTable = headerTable;
    }

    public FpNode getRoot() {
        return root;
    }

    public Map<String, FpNode> getHeaderTable() {
        return headerTable;
    }
}
