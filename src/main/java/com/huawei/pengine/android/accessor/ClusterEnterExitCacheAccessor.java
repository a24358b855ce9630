/*
 * Gives generic code name-based access to ClusterEnterExitCache records: reading a field, writing
 * a field and creating an empty record. Lookup runs through a chain of three switches. setField
 * and getField cover id, timestamp, column0 to column9 and dataType. They then fall back to a
 * helper for column10 to column19, which falls back to one for column20 to column29. That last
 * helper alone throws UtilException, so only a name missing from all 33 cases fails. Nothing is
 * stored on the accessor between calls.
 */
package com.huawei.pengine.android.accessor;

import com.huawei.nb.model.pengine.ClusterEnterExitCache;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.UtilException;

import java.util.Locale;

/**
 * Reads, writes and creates ClusterEnterExitCache records by field name.
 */
public class ClusterEnterExitCacheAccessor extends AbstractNbAdapter {
    /**
     * End of the read chain: getField and getColumn10To19 have both missed before control gets
     * here. Matching uses String equals, so case and surrounding spaces count, and "COLUMN21" is
     * treated as unknown.
     */
    private String getColumn20To29(ClusterEnterExitCache clusterEnterExitCache, String fieldName) {
        switch (fieldName) {
            case "column20":
                return clusterEnterExitCache.getColumn20();
            case "column21":
                return clusterEnterExitCache.getColumn21();
            case "column22":
                return clusterEnterExitCache.getColumn22();
            case "column23":
                return clusterEnterExitCache.getColumn23();
            case "column24":
                return clusterEnterExitCache.getColumn24();
            case "column25":
                return clusterEnterExitCache.getColumn25();
            case "column26":
                return clusterEnterExitCache.getColumn26();
            case "column27":
                return clusterEnterExitCache.getColumn27();
            case "column28":
                return clusterEnterExitCache.getColumn28();
            case "column29":
                return clusterEnterExitCache.getColumn29();
            default:
                // Reached for any name none of the three switches knows, such as "column30" or an
                // empty string; the message then reads "property column30 does not exist",
                // formatted with a fixed English locale rather than the device default.
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", fieldName));
        }
    }

    /**
     * Second link of the read chain: returns column10 to column19 directly and hands every other
     * name, untouched, to getColumn20To29.
     */
    private String getColumn10To19(ClusterEnterExitCache clusterEnterExitCache, String fieldName) {
        switch (fieldName) {
            case "column10":
                return clusterEnterExitCache.getColumn10();
            case "column11":
                return clusterEnterExitCache.getColumn11();
            case "column12":
                return clusterEnterExitCache.getColumn12();
            case "column13":
                return clusterEnterExitCache.getColumn13();
            case "column14":
                return clusterEnterExitCache.getColumn14();
            case "column15":
                return clusterEnterExitCache.getColumn15();
            case "column16":
                return clusterEnterExitCache.getColumn16();
            case "column17":
                return clusterEnterExitCache.getColumn17();
            case "column18":
                return clusterEnterExitCache.getColumn18();
            case "column19":
                return clusterEnterExitCache.getColumn19();
            default:
                return getColumn20To29(clusterEnterExitCache, fieldName);
        }
    }

    /**
     * End of the write chain. The name is the only thing checked here, because the value was
     * already cast to String in setField; an unmatched name throws without modifying the record.
     */
    private void setColumn20To29(ClusterEnterExitCache clusterEnterExitCache, String fieldName, String value) {
        switch (fieldName) {
            case "column20":
                clusterEnterExitCache.setColumn20(value);
                break;
            case "column21":
                clusterEnterExitCache.setColumn21(value);
                break;
            case "column22":
                clusterEnterExitCache.setColumn22(value);
                break;
            case "column23":
                clusterEnterExitCache.setColumn23(value);
                break;
            case "column24":
                clusterEnterExitCache.setColumn24(value);
                break;
            case "column25":
                clusterEnterExitCache.setColumn25(value);
                break;
            case "column26":
                clusterEnterExitCache.setColumn26(value);
                break;
            case "column27":
                clusterEnterExitCache.setColumn27(value);
                break;
            case "column28":
                clusterEnterExitCache.setColumn28(value);
                break;
            case "column29":
                clusterEnterExitCache.setColumn29(value);
                break;
            default:
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", fieldName));
        }
    }

    /**
     * Second link of the write chain, the setter counterpart of getColumn10To19: handles column10
     * to column19 and forwards other names with their value to setColumn20To29.
     */
    private void setColumn10To19(ClusterEnterExitCache clusterEnterExitCache, String fieldName, String value) {
        switch (fieldName) {
            case "column10":
                clusterEnterExitCache.setColumn10(value);
                break;
            case "column11":
                clusterEnterExitCache.setColumn11(value);
                break;
            case "column12":
                clusterEnterExitCache.setColumn12(value);
                break;
            case "column13":
                clusterEnterExitCache.setColumn13(value);
                break;
            case "column14":
                clusterEnterExitCache.setColumn14(value);
                break;
            case "column15":
                clusterEnterExitCache.setColumn15(value);
                break;
            case "column16":
                clusterEnterExitCache.setColumn16(value);
                break;
            case "column17":
                clusterEnterExitCache.setColumn17(value);
                break;
            case "column18":
                clusterEnterExitCache.setColumn18(value);
                break;
            case "column19":
                clusterEnterExitCache.setColumn19(value);
                break;
            default:
                setColumn20To29(clusterEnterExitCache, fieldName, value);
                break;
        }
    }

    /**
     * Stores a value under a field name. The expected runtime types are Integer for id and
     * dataType, Long for timestamp and String for all 30 columns; any other type raises
     * ClassCastException at the cast, so the setter is never reached.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        // Runs ahead of the cast and the switch; switching on a null fieldName would throw
        // NullPointerException.
        Assert.assertNotNull2(target, fieldName);
        // All branches below use this typed reference, so the target has to be a
        // ClusterEnterExitCache.
        ClusterEnterExitCache clusterEnterExitCache = ClassUtil.cast(target);

        // The 13 names handled in this switch; the default branch starts the helper chain for
        // column10 and above.
        switch (fieldName) {
            case "id":
                clusterEnterExitCache.setId((Integer) ClassUtil.cast(value));
                break;
            case "timestamp":
                clusterEnterExitCache.setTimestamp((Long) ClassUtil.cast(value));
                break;
            case "column0":
                clusterEnterExitCache.setColumn0((String) ClassUtil.cast(value));
                break;
            case "column1":
                clusterEnterExitCache.setColumn1((String) ClassUtil.cast(value));
                break;
            case "column2":
                clusterEnterExitCache.setColumn2((String) ClassUtil.cast(value));
                break;
            case "column3":
                clusterEnterExitCache.setColumn3((String) ClassUtil.cast(value));
                break;
            case "column4":
                clusterEnterExitCache.setColumn4((String) ClassUtil.cast(value));
                break;
            case "column5":
                clusterEnterExitCache.setColumn5((String) ClassUtil.cast(value));
                break;
            case "column6":
                clusterEnterExitCache.setColumn6((String) ClassUtil.cast(value));
                break;
            case "column7":
                clusterEnterExitCache.setColumn7((String) ClassUtil.cast(value));
                break;
            case "column8":
                clusterEnterExitCache.setColumn8((String) ClassUtil.cast(value));
                break;
            case "column9":
                clusterEnterExitCache.setColumn9((String) ClassUtil.cast(value));
                break;
            case "dataType":
                clusterEnterExitCache.setDataType((Integer) ClassUtil.cast(value));
                break;
            default:
                // The String cast happens before the helpers look at the name, so an unknown name
                // with, say, an Integer value fails on this cast rather than with UtilException; a
                // known name such as "column27" passes through setColumn10To19 to setColumn20To29,
                // which calls setColumn27.
                setColumn10To19(clusterEnterExitCache, fieldName, (String) ClassUtil.cast(value));
                break;
        }
    }

    /**
     * Fetches a field's value by name and hands back the getter's result as Object; the caller
     * must cast it to the type that setField expects for the same name.
     */
    @Override
    public Object getField(Object target, String fieldName) {
        // Called before the switch, since a switch on a null name would throw
        // NullPointerException.
        Assert.assertNotNull2(target, fieldName);
        ClusterEnterExitCache clusterEnterExitCache = ClassUtil.cast(target);

        switch (fieldName) {
            case "id":
                return clusterEnterExitCache.getId();
            case "timestamp":
                return clusterEnterExitCache.getTimestamp();
            case "column0":
                return clusterEnterExitCache.getColumn0();
            case "column1":
                return clusterEnterExitCache.getColumn1();
            case "column2":
                return clusterEnterExitCache.getColumn2();
            case "column3":
                return clusterEnterExitCache.getColumn3();
            case "column4":
                return clusterEnterExitCache.getColumn4();
            case "column5":
                return clusterEnterExitCache.getColumn5();
            case "column6":
                return clusterEnterExitCache.getColumn6();
            case "column7":
                return clusterEnterExitCache.getColumn7();
            case "column8":
                return clusterEnterExitCache.getColumn8();
            case "column9":
                return clusterEnterExitCache.getColumn9();
            case "dataType":
                return clusterEnterExitCache.getDataType();
            default:
                // Example: "column12" misses every case above and is answered by getColumn10To19
                // via getColumn12(); "column22" goes one stage further, to getColumn20To29.
                return getColumn10To19(clusterEnterExitCache, fieldName);
        }
    }

    /**
     * Creates a new ClusterEnterExitCache on each call; no instance is reused or shared.
     */
    @Override
    public Object newInstance() {
        return new ClusterEnterExitCache();
    }
}
