/*
 * Imports one cloned table from a stream into the database: readFrom first reads a header row of
 * column names, then reads records one at a time, maps each with RecordMapper, and inserts those
 * that pass isImportable in batches. Which records pass is decided per data type by an EntryFilter
 * chosen from the clone policies and cached in handlerCache, so one filter instance sees every
 * record of its type during an import. The header must be read before the mapper is built, since
 * the mapper is given the lowercased column names.
 */
package com.huawei.pengine.android.clone;

import app.stream.collect.tuple.Pair;

import com.google.gson.JsonObject;
import com.huawei.nb.client.DataServiceProxy;
import com.huawei.odmf.core.AManagedObject;
import com.huawei.pengine.android.nb.NbDataSourceManager;
import com.huawei.pengine.database2.DatabaseManagerHolder;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 实现克隆数据导入功能的类
 *
 */
public class CloneDataImporter extends CloneConfig implements StreamReader {
    /**
     * Maximum number of managed objects held before executeInsert is called; 2500 importable
     * records are written as 1000, 1000 and then 500 after the loop.
     */
    private static final int BATCH_SIZE = 1000;
    private Map<Integer, EntryFilter> handlerCache = CollectionUtil.emptyMap();
    private List<String> headColumns;

    /**
     * constructor
     *
     * @param cloneName   name of clone
     * @param cloneConfig config
     */
    public CloneDataImporter(String cloneName, JsonObject cloneConfig) {
        super(cloneName, cloneConfig);
    }

    /**
     * Creates and caches the filter on the first record of a data type; later records of that type
     * reuse it.
     */
    private EntryFilter getHandler(Integer dataType) {
        EntryFilter handler = handlerCache.get(dataType);
        return handler == null ? createHandler(dataType) : handler;
    }

    private EntryFilter createHandler(Integer dataType) {
        // The first policy listing this data type wins; a type that no policy lists defaults to
        // NEW_FIRST.
        Optional<ClonePolicy> policy = getClonePolicies().stream()
            .filter(p -> p.getDataTypes().contains(dataType)).findFirst();

        ClonePolicyType policyType = ClonePolicyType.NEW_FIRST;
        if (policy.isPresent()) {
            policyType = policy.get().getPolicyType();
        }

        switch (policyType) {
            case NEW_FIRST:
                BoundedRecordFilter boundedHandler = new BoundedRecordFilter(getCloneName(), getDataSource(),
                    getDataTypeColumn(), getTimestampColumn());
                handlerCache.put(dataType, boundedHandler);
                return boundedHandler;
            case OLD_REPLACE_NEW:
                DeleteOnceRule deleteRule = new DeleteOnceRule(getCloneName(), getDataTypeColumn());
                handlerCache.put(dataType, deleteRule);
                return deleteRule;
            // Any other policy type aborts the import with a UtilException.
            default:
                throw new UtilException("policy " + policyType + " is not supported");
        }
    }

    private void readHeadColumn(InputStream input) {
        try {
            headColumns = RecordStreamIo.readColumnNames(input);
            if (headColumns == null || headColumns.isEmpty()) {
                Logger.getInstance().debug("file " + getFileName() + " is empty");
                throw new UtilException("failed to read head column");
            }

            // Names are lowercased with Locale.ENGLISH so the result does not vary with the device
            // locale.
            headColumns = headColumns.stream()
                .map(column -> column.toLowerCase(Locale.ENGLISH))
                .collect(Collectors.toList());
        } catch (IOException e) {
            Logger.getInstance().trace("failed to read head column, IOException");
            throw new UtilException("failed to read head column", e);
        }
    }

    private List<Pair<Integer, String>> readRecord(InputStream input) {
        try {
            return RecordStreamIo.readColumnIndexes(input);
        } catch (IOException e) {
            Logger.getInstance().trace("failed to read record, IOException");
            Logger.getInstance().debug("");
            throw new UtilException("failed to read record", e);
        }
    }

    @Override
    public void readFrom(InputStream input) {
        Assert.assertNotNull(input);
        Logger.getInstance().debug("begin to import data into " + getCloneName());
        readHeadColumn(input);

        NbDataSourceManager manager =
            ClassUtil.castOptional(DatabaseManagerHolder.getManager(), NbDataSourceManager.class).orElse(null);
        // When the database manager is not an NbDataSourceManager, the import stops silently with
        // the header already consumed.
        if (manager == null) {
            return;
        }
        DataServiceProxy proxy = manager.getProxy();
        List<AManagedObject> objectList = new ArrayList<>(BATCH_SIZE);

        RecordMapper mapper =
            new RecordMapper(getCloneName(), getDataTypeColumn(), getTimestampColumn(), headColumns);

        Optional<RecordMapper.RecordMap> optRecordMap;
        do {
            List<Pair<Integer, String>> line = readRecord(input);
            // A null line marks the end of the stream; a record that fails to map also stops the
            // import, but the batch gathered so far is still inserted after the loop.
            if (line == null) {
                break;
            }
            optRecordMap = mapper.buildRecords(line);
            RecordMapper.RecordMap recordMap = optRecordMap.orElse(null);
            if (recordMap == null) {
                Logger.getInstance().trace("failed to get record when import data");
                break;
            }

            if (isImportable(recordMap)) {
                AManagedObject entry = buildManagedObject(recordMap).orElse(null);
                if (entry != null) {
                    objectList.add(entry);
                }
            }

            // Checked after every line, so each insert here carries exactly BATCH_SIZE objects and
            // the remainder is flushed after the loop.
            if (objectList.size() >= BATCH_SIZE) {
                Logger.getInstance().debug("commit " + objectList.size() + " records");
                proxy.executeInsert(objectList);
                objectList = new ArrayList<>(BATCH_SIZE);
            }
        } while (true);

        if (!objectList.isEmpty()) {
            Logger.getInstance().debug("commit " + objectList.size() + " records");
            proxy.executeInsert(objectList);
        }
        Logger.getInstance().debug("end of importing data into " + getCloneName());
    }

    /**
     * 将record map 实例化
     *
     * @param record 数据库字段的map
     * @return 实例化后的托管对象
     */
    protected Optional<AManagedObject> buildManagedObject(RecordMapper.RecordMap record) {
        return record.toManagedObject();
    }

    /**
     * 判断记录是否可导
     *
     * @param record recordMap
     * @return 是否可导
     */
    protected boolean isImportable(RecordMapper.RecordMap record) {
        // A record lacking either the data type or the timestamp value is never imported.
        Integer dataType = record.getIntValue().orElse(null);
        Long timestamp = record.getLongValue().orElse(null);
        if (dataType == null || timestamp == null) {
            return false;
        }

        EntryFilter handler = getHandler(dataType);
        return handler.matches(record);
    }
}
