/*
 * Mines frequent itemsets from rows of string items with an FP-tree and turns the three-item
 * patterns into IdsConstants records. In mine, buildHeaderTable fixes the frequency order, then
 * buildTree inserts every row in that order and links nodes of the same item into chains that
 * start at the header table. minePatterns hands the filled table to mineRecursive, which walks
 * items from least to most frequent, gathers each item's prefix paths, builds a conditional tree
 * with buildConditionalTree and recurses with the item added to a space-separated prefix string.
 * The class holds no state; all maps are passed between calls.
 */
package com.huawei.pengine.core.analysis.frequentpattern;

import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataServiceManager {
    private static final int FIELD_COUNT = 3;
    private static final int INDEX_FIRST = 0;
    private static final int INDEX_SECOND = 1;
    private static final int INDEX_THIRD = 2;
    /**
     * Also serves as the count of the root node and of the prefix node built in minePatterns.
     */
    private static final int NOT_FOUND = -1;
    /**
     * Count given to synthetic nodes that only carry a prefix string into a found pattern.
     */
    private static final int MARKER = -2;

    private DataServiceManager() {
    }

    /**
     * Wraps parse failures in UtilException, so callers of mine see only that type.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new UtilException("number format exception", e);
        }
    }

    /**
     * Each row is cut to its frequent items, sorted by falling global count, and walked from the
     * root: a child with the same item gets its count raised, and otherwise a new child with count
     * 1 starts a branch. For example, rows {a,b} and {a,c} give a→b and a→c, with a counted twice.
     */
    private static FpNode buildTree(List<String[]> rowItems,
                                    Map<String, FpNode> firstEntryMap,
                                    Map<String, Integer> globalFreqItems) {
        FpNode root = new FpNode(null, NOT_FOUND);
        for (String[] transaction : rowItems) {
            String[] sortedItems = sortItems(transaction, globalFreqItems);
            FpNode currentNode = root;
            for (String item : sortedItems) {
                int index = currentNode.indexOfChild(item);
                if (index != NOT_FOUND) {
                    FpNode thisNode = currentNode.getChild(index);
                    thisNode.incrementCount();
                    currentNode = thisNode;
                } else {
                    FpNode newNode = new FpNode(item, 1);
                    currentNode.addChild(newNode);
                    newNode.setParent(currentNode);
                    // A new node goes at the tail of its item's chain; the header entry, left null
                    // by buildHeaderTable, is set by the first node of each item.
                    FpNode existingFirstEntry = firstEntryMap.get(item);
                    if (existingFirstEntry == null) {
                        firstEntryMap.put(item, newNode);
                    } else {
                        while (existingFirstEntry.getNextSameItem() != null) {
                            existingFirstEntry = existingFirstEntry.getNextSameItem();
                        }
                        existingFirstEntry.setNextSameItem(newNode);
                    }
                    currentNode = newNode;
                }
            }
        }
        return root;
    }

    /**
     * Expands each prefix path into as many identical rows as its count, so path [b, a] with count
     * 3 becomes three rows for the ordinary header and tree builders; the threshold rule of
     * buildHeaderTable applies here too.
     */
    private static TreeResult buildConditionalTree(Map<List<String>, Long> prefixPaths, int minSupportCount) {
        List<String[]> formattedPrefixPaths = new ArrayList<>(5);
        for (Map.Entry<List<String>, Long> entry : prefixPaths.entrySet()) {
            for (long i = 0; i < entry.getValue(); i++) {
                formattedPrefixPaths.add(entry.getKey().toArray(new String[0]));
            }
        }
        Map<String, Integer> frequentItems = new LinkedHashMap<>(5);
        Map<String, FpNode> headerTable = buildHeaderTable(formattedPrefixPaths, frequentItems, minSupportCount);
        FpNode rootNode = buildTree(formattedPrefixPaths, headerTable, frequentItems);
        return new TreeResult(rootNode, headerTable);
    }

    /**
     * Returns one IdsConstants per mined itemset whose items split into exactly three fields, read
     * as an integer timestamp and two items, with the itemset's support as count. An empty header
     * table ends mining early with an empty list, and a first field that is not an integer makes
     * toInt throw UtilException.
     */
    public static List<IdsConstants> mine(List<String[]> matrix, int minSupport) {
        Assert.assertNotNull(matrix);
        Logger.getInstance().debug("matrix.size() = " + matrix.size());
        Map<String, Integer> frequentItems = new LinkedHashMap<>(5);
        Map<String, FpNode> headerTable = buildHeaderTable(matrix, frequentItems, minSupport);
        Logger.getInstance().debug("headers.size() = " + headerTable.size());

        if (headerTable.keySet().size() == 0) {
            Logger.getInstance().debug(": can not find frequent item ");
            return Collections.emptyList();
        }
        // fills the header table with the first node of each item
        buildTree(matrix, headerTable, frequentItems);
        Map<Set<FpNode>, Long> frequentItems2 = minePatterns(headerTable, null, minSupport);
        List<IdsConstants> reList = new ArrayList<>(5);
        for (Map.Entry<Set<FpNode>, Long> entry : frequentItems2.entrySet()) {
            StringBuilder stringBuilder = new StringBuilder(5);
            for (FpNode fpNode : entry.getKey()) {
                stringBuilder.append(fpNode.getItem());
                stringBuilder.append(" ");
            }
            // Prefix nodes hold several space-joined items, so the item count comes from splitting
            // the joined string rather than from the set size; an item node "c" plus a prefix node
            // "b a" gives three fields.
            String[] items = stringBuilder.toString().split(" ");
            Logger.getInstance().error("generageFpNode length " + items.length);
            if (items.length == FIELD_COUNT) {
                // A support count beyond int range fails the parse and throws UtilException.
                IdsConstants idsConstants = new IdsConstants(
                        toInt(String.valueOf(items[INDEX_FIRST])),
                        items[INDEX_SECOND], items[INDEX_THIRD],
                        toInt(String.valueOf(entry.getValue())));
                reList.add(idsConstants);
            }
        }
        return reList;
    }

    /**
     * Adds the node to every existing itemset, or starts a one-item set with the node's count when
     * the map is empty. Each key is removed before it changes and put back after, because adding
     * an element changes a set's hash and the map could no longer find it. FpNode defines no
     * equals or hashCode, so sets compare nodes by identity.
     */
    private static Map<Set<FpNode>, Long> addItemToSets(FpNode fpNode, Map<Set<FpNode>, Long> itemSets) {
        if (itemSets.isEmpty()) {
            Set<FpNode> newSet = new HashSet<>(5);
            newSet.add(fpNode);
            itemSets.put(newSet, fpNode.getCount());
        } else {
            Set<Set<FpNode>> oldKeys = new HashSet<>(itemSets.keySet());
            for (Set<FpNode> oldKey : oldKeys) {
                long oldValue = itemSets.get(oldKey);
                itemSets.remove(oldKey);
                oldKey.add(fpNode);
                itemSets.put(oldKey, oldValue);
            }
        }
        return itemSets;
    }

    /**
     * Maps every non-empty subset of the items, chosen by bit mask, to the smallest count in it.
     */
    private static Map<Set<FpNode>, Long> combinationSupports(List<FpNode> items) {
        Map<Set<FpNode>, Long> reMap = new HashMap<>(5);
        final int bit = 1;
        int allOne = bit << items.size();
        for (int i = bit; i < allOne; ++i) {
            Set<FpNode> set = new HashSet<>(5);
            for (int j = 0; j < items.size(); ++j) {
                final int pow = bit << j;
                if ((pow & i) > 0) {
                    set.add(items.get(j));
                }
            }
            long minSupport = Long.MAX_VALUE;
            for (FpNode fpNode : set) {
                if (fpNode.getCount() < minSupport) {
                    minSupport = fpNode.getCount();
                }
            }
            reMap.put(set, minSupport);
        }
        return reMap;
    }

    /**
     * Keeps items seen at least max(floor(minSupport / 10), 2) times: minSupport 35 gives 3 and 15
     * gives 2. An item repeated within one row counts once per occurrence. Kept items are
     * rewritten into frequentItems by falling count, and the header table gets the same keys in
     * the same order with null nodes for buildTree to fill.
     */
    private static Map<String, FpNode> buildHeaderTable(List<String[]> matrix,
                                                        Map<String, Integer> frequentItems, int minSupport) {
        int minSupportThreshold = Math.floorDiv(minSupport, 10);
        if (minSupportThreshold <= 2) {
            minSupportThreshold = 2;
        }
        Map<String, Integer> itemTimes = new HashMap<>(5);
        for (String[] transaction : matrix) {
            for (String item : transaction) {
                if (itemTimes.containsKey(item)) {
                    itemTimes.put(item, itemTimes.get(item) + 1);
                } else {
                    itemTimes.put(item, 1);
                }
            }
        }
        Set<Map.Entry<String, Integer>> itemTimesSet = itemTimes.entrySet();
        for (Map.Entry<String, Integer> entry : itemTimesSet) {
            if (entry.getValue() >= minSupportThreshold) {
                frequentItems.put(entry.getKey(), entry.getValue());
            }
        }
        List<Map.Entry<String, Integer>> sortedEntries = new ArrayList<>(frequentItems.entrySet());
        Collections.sort(sortedEntries, new Comparator<Map.Entry<String, Integer>>() {
            private int compareEntries(Map.Entry<String, Integer> entry1, Map.Entry<String, Integer> entry2) {
                // The subtraction sorts by falling count; counts are positive, so it cannot
                // overflow.
                return entry2.getValue() - entry1.getValue();
            }

            @Override
            public int compare(Map.Entry<String, Integer> entry1, Map.Entry<String, Integer> entry2) {
                return compareEntries(entry1, entry2);
            }
        });
        frequentItems.clear();
        Map<String, FpNode> headerTable = new LinkedHashMap<>(5);
        for (Map.Entry<String, Integer> entry : sortedEntries) {
            headerTable.put(entry.getKey(), null);
            frequentItems.put(entry.getKey(), entry.getValue());
        }
        return headerTable;
    }

    private static Map<Set<FpNode>, Long> minePatterns(Map<String, FpNode> headerTable, String partialRuleSetId,
                                                       int minSupport) {
        Map<Set<FpNode>, Long> reMap = new HashMap<>(5);
        String[] items = headerTable.keySet().toArray(new String[0]);
        // The last header key is the least frequent item; mine returns early on an empty table, so
        // the array has at least one element.
        String thisItem = items[items.length - 1];
        if (isMissingHeader(headerTable, thisItem)) {
            if (thisItem == null) {
                return reMap;
            }

            FpNode currentNode = headerTable.get(thisItem);
            List<FpNode> itemSet = new ArrayList<>(5);
            itemSet.add(currentNode);
            while (currentNode.getParent().getItem() != null) {
                currentNode = currentNode.getParent();
                itemSet.add(currentNode);
            }
            Map<Set<FpNode>, Long> keys = combinationSupports(itemSet);
            reMap = addItemToSets(new FpNode(partialRuleSetId, NOT_FOUND), keys);
        } else {

            mineRecursive(items, headerTable, partialRuleSetId, reMap, minSupport);
        }
        return reMap;
    }

    /**
     * Items run from least to most frequent. For each, the chain from its header gives all its
     * nodes, and each node yields the items on its path up to the root, nearest ancestor first,
     * mapped to that node's count. These prefix paths feed the next conditional tree, whose items
     * are mined with this item placed before the prefix, so prefix "a" and item "b" give "b a".
     */
    private static void mineRecursive(String[] items, Map<String, FpNode> headerTable, String partialRuleSetId,
                                      Map<Set<FpNode>, Long> reMap, int minSupport) {
        for (int i = items.length - 1; i >= 0; --i) {
            String item = items[i];
            List<FpNode> nodes = new ArrayList<>(5);
            FpNode firstItem = headerTable.get(item);
            for (FpNode currentNode = firstItem; currentNode != null; currentNode = currentNode.getNextSameItem()) {
                nodes.add(currentNode);
            }
            Map<List<String>, Long> conditionalPatternBase = new HashMap<>(5);
            // Total count of the item over all its nodes, which becomes the support of the pattern
            // recorded below.
            long counts = 0;
            FpNode temp = null;
            for (FpNode node : nodes) {
                List<String> itemCombination = new ArrayList<>(5);
                FpNode currentItem = node;
                while (currentItem.getParent().getItem() != null) {
                    currentItem = currentItem.getParent();
                    itemCombination.add(currentItem.getItem());
                }
                counts += node.getCount();
                // An item has at most one node directly under the root, since buildTree reuses an
                // existing child; that node has an empty path and is set aside instead of entering
                // the pattern base.
                if (itemCombination.isEmpty()) {

                    temp = node;
                } else {
                    // Each node has its own route from the root, so no two nodes give the same
                    // path and put never overwrites.
                    conditionalPatternBase.put(itemCombination, node.getCount());
                }
            }
            // A pattern is recorded only when the item has a node under the root: that node, plus
            // a MARKER node holding the prefix when there is one, mapped to the summed count.
            if (temp != null) {

                Set<FpNode> tempSet = new HashSet<>(5);
                tempSet.add(temp);
                if (partialRuleSetId != null) {
                    FpNode conditionalFpNode = new FpNode(partialRuleSetId, MARKER);
                    tempSet.add(conditionalFpNode);
                }
                reMap.put(tempSet, counts);
            }

            // An empty conditional header table, when no prefix item reaches the threshold, ends
            // this branch of the recursion.
            TreeResult treeResult = buildConditionalTree(conditionalPatternBase, minSupport);
            if (treeResult.getHeaderTable().size() != 0) {
                Map<String, FpNode> conditionalItemSortedTable = treeResult.getHeaderTable();
                mineRecursive(conditionalItemSortedTable.keySet().toArray(new String[0]),
                        conditionalItemSortedTable,
                        partialRuleSetId == null ? item : item + " " + partialRuleSetId, reMap, minSupport);
            }
        }
    }

    private static boolean isMissingHeader(Map<String, FpNode> headerTable, String item) {
        return headerTable.get(item) == null;
    }

    /**
     * Drops items missing from the count map, removes repeats within the row because the map key
     * is the item, and orders the rest by falling global count; row {c, a, c} with counts a=5 and
     * c=3 becomes [a, c].
     */
    private static String[] sortItems(String[] transaction, Map<String, Integer> firstItemInNode) {
        String[] inSortOrder;
        Map<String, Integer> sortedItemsMap = new HashMap<>(5);

        int index = 0;
        for (String item : transaction) {
            if (firstItemInNode.containsKey(item)) {
                sortedItemsMap.put(item, firstItemInNode.get(item));
            }
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(sortedItemsMap.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            private int compareEntries(Map.Entry<String, Integer> entry1, Map.Entry<String, Integer> entry2) {
                return entry2.getValue() - entry1.getValue();
            }

            @Override
            public int compare(Map.Entry<String, Integer> entry1, Map.Entry<String, Integer> entry2) {
                return compareEntries(entry1, entry2);
            }
        });
        inSortOrder = new String[sortedItemsMap.size()];
        for (Map.Entry<String, Integer> entry : list) {
            inSortOrder[index] = entry.getKey();
            ++index;
        }
        return inSortOrder;
    }

    /**
     * Counts each item over all rows and keeps those seen at least minSupport times.
     */
    public static Map<String, Integer> countFrequentItems(List<String[]> recordRows, int minSupport) {
        Assert.assertNotNull(recordRows);
        Map<String, Integer> frequentItems = new LinkedHashMap<>(5);
        Map<String, Integer> tempMap = new HashMap<>(5);
        for (String[] rowItems : recordRows) {
            for (String item : rowItems) {
                if (tempMap.containsKey(item)) {
                    int existingCount = tempMap.get(item);
                    tempMap.put(item, existingCount + 1);
                } else {
                    tempMap.put(item, 1);
                }
            }
        }
        Set<Map.Entry<String, Integer>> tempEntrySet = tempMap.entrySet();
        for (Map.Entry<String, Integer> entry : tempEntrySet) {
            if (entry.getValue() >= minSupport) {
                frequentItems.put(entry.getKey(), entry.getValue());
            }
        }
        return frequentItems;
    }
}
