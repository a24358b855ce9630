/*
 * Maps field names onto the typed getters and setters of a CellAggClusterCache record, so generic
 * code can read, write and create these records without knowing the class. setField and getField
 * each resolve a name in three stages. Their own switch handles id, timestamp, column0 to column9
 * and dataType. Its default passes the name to the column10 to column19 helper, whose default
 * passes it to the column20 to column29 helper. Only that last stage throws, so a name is rejected
 * only after all 33 known names have been tried. The accessor keeps no state; each call touches
 * only the record it is given.
 */
package com.huawei.pengine.android.accessor;

import com.huawei.nb.model.pengine.CellAggClusterCache;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.UtilException;

import java.util.Locale;

/**
 * Reads, writes and creates CellAggClusterCache records by field name.
 */
public class CellAggClusterCacheAccessor extends AbstractNbAdapter {
    /**
     * Final stage of the read chain, reached only after getField and getColumn10To19 found no
     * match. A String switch compares with equals, so matching is exact and case-sensitive:
     * "Column20" or "column20 " fall to the default and throw.
     */
    private String getColumn20To29(CellAggClusterCache cellAggClusterCache, String fieldName) {
        switch (fieldName) {
            case "column20":
                return cellAggClusterCache.getColumn20();
            case "column21":
                return cellAggClusterCache.getColumn21();
            case "column22":
                return cellAggClusterCache.getColumn22();
            case "column23":
                return cellAggClusterCache.getColumn23();
            case "column24":
                return cellAggClusterCache.getColumn24();
            case "column25":
                return cellAggClusterCache.getColumn25();
            case "column26":
                return cellAggClusterCache.getColumn26();
            case "column27":
                return cellAggClusterCache.getColumn27();
            case "column28":
                return cellAggClusterCache.getColumn28();
            case "column29":
                return cellAggClusterCache.getColumn29();
            default:
                // Any name outside the 33 known ones ends here; "column30", for example, gives
                // "property column30 does not exist". The fixed English locale keeps the text
                // independent of the device's default locale.
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", fieldName));
        }
    }

    /**
     * Middle stage of the read chain: answers column10 to column19 itself and forwards every other
     * name unchanged to getColumn20To29, passing its result or exception straight back.
     */
    private String getColumn10To19(CellAggClusterCache cellAggClusterCache, String fieldName) {
        switch (fieldName) {
            case "column10":
                return cellAggClusterCache.getColumn10();
            case "column11":
                return cellAggClusterCache.getColumn11();
            case "column12":
                return cellAggClusterCache.getColumn12();
            case "column13":
                return cellAggClusterCache.getColumn13();
            case "column14":
                return cellAggClusterCache.getColumn14();
            case "column15":
                return cellAggClusterCache.getColumn15();
            case "column16":
                return cellAggClusterCache.getColumn16();
            case "column17":
                return cellAggClusterCache.getColumn17();
            case "column18":
                return cellAggClusterCache.getColumn18();
            case "column19":
                return cellAggClusterCache.getColumn19();
            default:
                return getColumn20To29(cellAggClusterCache, fieldName);
        }
    }

    /**
     * Final stage of the write chain. setField has already cast the value to String, so only the
     * name is checked here, and an unknown name throws before anything on the record changes.
     */
    private void setColumn20To29(CellAggClusterCache cellAggClusterCache, String fieldName, String value) {
        switch (fieldName) {
            case "column20":
                cellAggClusterCache.setColumn20(value);
                break;
            case "column21":
                cellAggClusterCache.setColumn21(value);
                break;
            case "column22":
                cellAggClusterCache.setColumn22(value);
                break;
            case "column23":
                cellAggClusterCache.setColumn23(value);
                break;
            case "column24":
                cellAggClusterCache.setColumn24(value);
                break;
            case "column25":
                cellAggClusterCache.setColumn25(value);
                break;
            case "column26":
                cellAggClusterCache.setColumn26(value);
                break;
            case "column27":
                cellAggClusterCache.setColumn27(value);
                break;
            case "column28":
                cellAggClusterCache.setColumn28(value);
                break;
            case "column29":
                cellAggClusterCache.setColumn29(value);
                break;
            default:
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", fieldName));
        }
    }

    /**
     * Middle stage of the write chain, mirroring getColumn10To19: sets column10 to column19 and
     * passes any other name, with the same String value, on to setColumn20To29.
     */
    private void setColumn10To19(CellAggClusterCache cellAggClusterCache, String fieldName, String value) {
        switch (fieldName) {
            case "column10":
                cellAggClusterCache.setColumn10(value);
                break;
            case "column11":
                cellAggClusterCache.setColumn11(value);
                break;
            case "column12":
                cellAggClusterCache.setColumn12(value);
                break;
            case "column13":
                cellAggClusterCache.setColumn13(value);
                break;
            case "column14":
                cellAggClusterCache.setColumn14(value);
                break;
            case "column15":
                cellAggClusterCache.setColumn15(value);
                break;
            case "column16":
                cellAggClusterCache.setColumn16(value);
                break;
            case "column17":
                cellAggClusterCache.setColumn17(value);
                break;
            case "column18":
                cellAggClusterCache.setColumn18(value);
                break;
            case "column19":
                cellAggClusterCache.setColumn19(value);
                break;
            default:
                setColumn20To29(cellAggClusterCache, fieldName, value);
                break;
        }
    }

    /**
     * Writes one named field. id and dataType take an Integer, timestamp a Long and every column a
     * String; a value of another runtime type fails with ClassCastException at the cast, before
     * its setter runs.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        // Called before the cast and the switch; a String switch on a null fieldName would throw
        // NullPointerException.
        Assert.assertNotNull2(target, fieldName);
        // Every branch below calls typed setters on this reference, so the target must be a
        // CellAggClusterCache.
        CellAggClusterCache cellAggClusterCache = ClassUtil.cast(target);

        // Names handled directly: id, timestamp, column0 to column9 and dataType; any other name
        // goes down the helper chain in the default branch.
        switch (fieldName) {
            case "id":
                cellAggClusterCache.setId((Integer) ClassUtil.cast(value));
                break;
            case "timestamp":
                cellAggClusterCache.setTimestamp((Long) ClassUtil.cast(value));
                break;
            case "column0":
                cellAggClusterCache.setColumn0((String) ClassUtil.cast(value));
                break;
            case "column1":
                cellAggClusterCache.setColumn1((String) ClassUtil.cast(value));
                break;
            case "column2":
                cellAggClusterCache.setColumn2((String) ClassUtil.cast(value));
                break;
            case "column3":
                cellAggClusterCache.setColumn3((String) ClassUtil.cast(value));
                break;
            case "column4":
                cellAggClusterCache.setColumn4((String) ClassUtil.cast(value));
                break;
            case "column5":
                cellAggClusterCache.setColumn5((String) ClassUtil.cast(value));
                break;
            case "column6":
                cellAggClusterCache.setColumn6((String) ClassUtil.cast(value));
                break;
            case "column7":
                cellAggClusterCache.setColumn7((String) ClassUtil.cast(value));
                break;
            case "column8":
                cellAggClusterCache.setColumn8((String) ClassUtil.cast(value));
                break;
            case "column9":
                cellAggClusterCache.setColumn9((String) ClassUtil.cast(value));
                break;
            case "dataType":
                cellAggClusterCache.setDataType((Integer) ClassUtil.cast(value));
                break;
            default:
                // The value is cast to String before the name is looked up, so an unknown name
                // paired with a non-String value fails on that cast instead of with the helpers'
                // UtilException; column10 to column29 reach their setters through setColumn10To19
                // and then setColumn20To29.
                setColumn10To19(cellAggClusterCache, fieldName, (String) ClassUtil.cast(value));
                break;
        }
    }

    /**
     * Reads one named field and returns whatever the record's getter returns, typed as Object, so
     * callers cast it back themselves; unknown names throw UtilException from the end of the
     * helper chain.
     */
    @Override
    public Object getField(Object target, String fieldName) {
        Assert.assertNotNull2(target, fieldName);
        CellAggClusterCache cellAggClusterCache = ClassUtil.cast(target);

        switch (fieldName) {
            case "id":
                return cellAggClusterCache.getId();
            case "timestamp":
                return cellAggClusterCache.getTimestamp();
            case "column0":
                return cellAggClusterCache.getColumn0();
            case "column1":
                return cellAggClusterCache.getColumn1();
            case "column2":
                return cellAggClusterCache.getColumn2();
            case "column3":
                return cellAggClusterCache.getColumn3();
            case "column4":
                return cellAggClusterCache.getColumn4();
            case "column5":
                return cellAggClusterCache.getColumn5();
            case "column6":
                return cellAggClusterCache.getColumn6();
            case "column7":
                return cellAggClusterCache.getColumn7();
            case "column8":
                return cellAggClusterCache.getColumn8();
            case "column9":
                return cellAggClusterCache.getColumn9();
            case "dataType":
                return cellAggClusterCache.getDataType();
            default:
                // Example: "column25" matches nothing above, passes through getColumn10To19
                // unmatched and is answered by getColumn25() inside getColumn20To29; an unknown
                // name goes through all three switches before the exception.
                return getColumn10To19(cellAggClusterCache, fieldName);
        }
    }

    /**
     * Factory for fresh records; each call builds a new CellAggClusterCache, so callers never
     * share an instance through this method.
     */
    @Override
    public Object newInstance() {
        return new CellAggClusterCache();
    }
}
