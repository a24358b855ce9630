/*
 * Node of the FP-tree built by DataServiceManager. Each node holds one item and a count of the
 * rows that pass through it, along with its children. A parent link is used to walk prefix paths
 * back to the root, and a nextSameItem link chains all nodes of one item starting from a
 * header-table entry. The root has a null item, and mining stops walking up at a parent whose item
 * is null.
 */
package com.huawei.pengine.core.analysis.frequentpattern;

import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.UtilException;

import java.util.ArrayList;
import java.util.List;

public class FpNode {
    private static final int NO_INDEX = -1;
    private String item;
    private List<FpNode> children;
    /**
     * A long, so counts summed over many rows stay exact; addCount widens its int argument.
     */
    private long count;
    private FpNode nextSameItem;
    private FpNode parent;

    public FpNode(String item, long count) {
        this.item = item;
        this.count = count;
        this.children = new ArrayList<>(5);
        this.nextSameItem = null;
        this.parent = null;
    }

    public String getItem() {
        return item;
    }

    public void addCount(int count) {
        this.count += (long) count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setNextSameItem(FpNode next) {
        nextSameItem = next;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setChildren(List<FpNode> children) {
        this.children = children;
    }

    /**
     * Scans the children in order and compares each one's item with equals, so children need
     * non-null items; the -1 returned when absent matches the NOT_FOUND check in buildTree.
     */
    public int indexOfChild(String item) {
        Assert.assertNotNull(item);
        int size = this.children.size();
        for (int index = 0; index < size; index++) {
            if (this.children.get(index).item.equals(item)) {
                return index;
            }
        }
        return NO_INDEX;
    }

    /**
     * Out-of-range indexes throw UtilException instead of the list's own exception.
     */
    public FpNode getChild(int index) {
        if (index < 0 || index >= this.children.size()) {
            throw new UtilException("index out of range");
        }
        return this.children.get(index);
    }

    public List<FpNode> getChildren() {
        return children;
    }

    public void addChild(FpNode child) {
        Assert.assertNotNull(child);
        this.children.add(child);
    }

    public FpNode getParent() {
        return parent;
    }

    /**
     * Same as setNextSameItem but rejects null, so it cannot end a chain.
     */
    public void setNextSameItemChecked(FpNode next) {
        Assert.assertNotNull(next);
        this.nextSameItem = next;
    }

    public void setParent(FpNode parent) {
        Assert.assertNotNull(parent);
        this.parent = parent;
    }

    public long getCount() {
        return count;
    }

    public void incrementCount() {
        this.count += 1;
    }

    public FpNode getNextSameItem() {
        return nextSameItem;
    }

    @Override
    public String toString() {
        // Shows the item, the count and the number of children.
        return "id: " + item + " count: " + count + " 叶子个数 " + children.size();
    }
}
