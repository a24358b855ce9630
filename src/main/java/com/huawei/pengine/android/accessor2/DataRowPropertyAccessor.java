/*
 * Maps the same 33 property names as DataRowAltPropertyAccessor (timestamp, dataType, id and
 * column0 through column29) onto the getters and setters of a ClusterEnterExitCache2 row. Generic
 * code can create, fill and read such a row by name alone. setField and getField cast the target
 * and dispatch on the name, and loadClass tells which type setField will cast a value to.
 * newInstance hands out empty rows. The class holds no fields, so its methods can be called in any
 * order on any number of rows.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.entity.ClusterEnterExitCache2;
import com.huawei.pengine.util2.UtilException;

/**
 * Reads, writes and creates {@link ClusterEnterExitCache2} rows by property name.
 */
public final class DataRowPropertyAccessor implements Reflector {

    /**
     * Picks the setter by comparing prop against each known name in turn, exactly and
     * case-sensitively. The first match wins and the rest are skipped. obj must be a
     * ClusterEnterExitCache2, and value must already be a String, or a Long for dataType and id.
     * For example, setField(row, "column3", "abc") calls setColumn3("abc"), while setField(row,
     * "id", "7") fails the Long cast with ClassCastException. Null values are passed to the setter
     * unchanged.
     */
    @Override
    public void setField(Object obj, String prop, Object value) {
        // Calling equals on the literal keeps a null prop from throwing NullPointerException. Such
        // a name simply matches nothing and falls through to the UtilException.
        if ("timestamp".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setTimestamp((java.lang.String) value);
        } else if ("dataType".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setDataType((java.lang.Long) value);
        } else if ("id".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setRecordId((java.lang.Long) value);
        } else if ("column0".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn0((java.lang.String) value);
        } else if ("column1".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn1((java.lang.String) value);
        } else if ("column2".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn2((java.lang.String) value);
        } else if ("column3".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn3((java.lang.String) value);
        } else if ("column4".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn4((java.lang.String) value);
        } else if ("column5".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn5((java.lang.String) value);
        } else if ("column6".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn6((java.lang.String) value);
        } else if ("column7".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn7((java.lang.String) value);
        } else if ("column8".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn8((java.lang.String) value);
        } else if ("column9".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn9((java.lang.String) value);
        } else if ("column10".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn10((java.lang.String) value);
        } else if ("column11".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn11((java.lang.String) value);
        } else if ("column12".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn12((java.lang.String) value);
        } else if ("column13".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn13((java.lang.String) value);
        } else if ("column14".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn14((java.lang.String) value);
        } else if ("column15".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn15((java.lang.String) value);
        } else if ("column16".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn16((java.lang.String) value);
        } else if ("column17".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn17((java.lang.String) value);
        } else if ("column18".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn18((java.lang.String) value);
        } else if ("column19".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn19((java.lang.String) value);
        } else if ("column20".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn20((java.lang.String) value);
        } else if ("column21".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn21((java.lang.String) value);
        } else if ("column22".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn22((java.lang.String) value);
        } else if ("column23".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn23((java.lang.String) value);
        } else if ("column24".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn24((java.lang.String) value);
        } else if ("column25".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn25((java.lang.String) value);
        } else if ("column26".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn26((java.lang.String) value);
        } else if ("column27".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn27((java.lang.String) value);
        } else if ("column28".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn28((java.lang.String) value);
        } else if ("column29".equals(prop)) {
            ((ClusterEnterExitCache2) obj).setColumn29((java.lang.String) value);
        } else {
            // Any name not among the 33, null included, is rejected here without touching the row.
            throw new UtilException("property " + prop + " does not exist");
        }
    }

    /**
     * Gives the expected value class for a property name, using the same 33 names and order as
     * setField and getField. Two names, dataType and id, map to Long; the other 31 map to String.
     * Callers can use it to convert raw input before calling setField, so the casts there succeed.
     */
    @Override
    public Class loadClass(String prop) {
        if ("timestamp".equals(prop)) {
            // timestamp is typed as String here and cast to String in setField, so it holds text
            // rather than a number.
            return java.lang.String.class;
        } else if ("dataType".equals(prop)) {
            // dataType is one of only two Long-typed properties, matching its Long cast in
            // setField.
            return java.lang.Long.class;
        } else if ("id".equals(prop)) {
            // "id" is typed Long, like dataType, and is stored through setRecordId rather than a
            // setter named after the property.
            return java.lang.Long.class;
        } else if ("column0".equals(prop)) {
            return java.lang.String.class;
        } else if ("column1".equals(prop)) {
            return java.lang.String.class;
        } else if ("column2".equals(prop)) {
            return java.lang.String.class;
        } else if ("column3".equals(prop)) {
            return java.lang.String.class;
        } else if ("column4".equals(prop)) {
            return java.lang.String.class;
        } else if ("column5".equals(prop)) {
            return java.lang.String.class;
        } else if ("column6".equals(prop)) {
            return java.lang.String.class;
        } else if ("column7".equals(prop)) {
            return java.lang.String.class;
        } else if ("column8".equals(prop)) {
            return java.lang.String.class;
        } else if ("column9".equals(prop)) {
            return java.lang.String.class;
        } else if ("column10".equals(prop)) {
            return java.lang.String.class;
        } else if ("column11".equals(prop)) {
            return java.lang.String.class;
        } else if ("column12".equals(prop)) {
            return java.lang.String.class;
        } else if ("column13".equals(prop)) {
            return java.lang.String.class;
        } else if ("column14".equals(prop)) {
            return java.lang.String.class;
        } else if ("column15".equals(prop)) {
            return java.lang.String.class;
        } else if ("column16".equals(prop)) {
            return java.lang.String.class;
        } else if ("column17".equals(prop)) {
            return java.lang.String.class;
        } else if ("column18".equals(prop)) {
            return java.lang.String.class;
        } else if ("column19".equals(prop)) {
            return java.lang.String.class;
        } else if ("column20".equals(prop)) {
            return java.lang.String.class;
        } else if ("column21".equals(prop)) {
            return java.lang.String.class;
        } else if ("column22".equals(prop)) {
            return java.lang.String.class;
        } else if ("column23".equals(prop)) {
            return java.lang.String.class;
        } else if ("column24".equals(prop)) {
            return java.lang.String.class;
        } else if ("column25".equals(prop)) {
            return java.lang.String.class;
        } else if ("column26".equals(prop)) {
            return java.lang.String.class;
        } else if ("column27".equals(prop)) {
            return java.lang.String.class;
        } else if ("column28".equals(prop)) {
            return java.lang.String.class;
        } else if ("column29".equals(prop)) {
            // column29 is the final branch; every earlier name is tested first, so this lookup
            // costs 33 string comparisons.
            return java.lang.String.class;
        } else {
            // Unknown names fail the same way as in the other two methods, keeping the set of
            // accepted names identical across all three.
            throw new UtilException("property " + prop + " does not exist");
        }
    }

    /**
     * Returns the value of one property by calling the getter matched through the name chain. The
     * result comes back as Object, and the class loadClass reports for the name tells the caller
     * what to cast it to. The target must be a ClusterEnterExitCache2, or the cast throws
     * ClassCastException.
     */
    @Override
    public Object getField(Object obj, String prop) {
        if ("timestamp".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getTimestamp();
        } else if ("dataType".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getDataType();
        } else if ("id".equals(prop)) {
            // "id" is read through getRecordId, the counterpart of the setRecordId branch in
            // setField.
            return ((ClusterEnterExitCache2) obj).getRecordId();
        } else if ("column0".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn0();
        } else if ("column1".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn1();
        } else if ("column2".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn2();
        } else if ("column3".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn3();
        } else if ("column4".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn4();
        } else if ("column5".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn5();
        } else if ("column6".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn6();
        } else if ("column7".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn7();
        } else if ("column8".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn8();
        } else if ("column9".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn9();
        } else if ("column10".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn10();
        } else if ("column11".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn11();
        } else if ("column12".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn12();
        } else if ("column13".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn13();
        } else if ("column14".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn14();
        } else if ("column15".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn15();
        } else if ("column16".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn16();
        } else if ("column17".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn17();
        } else if ("column18".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn18();
        } else if ("column19".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn19();
        } else if ("column20".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn20();
        } else if ("column21".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn21();
        } else if ("column22".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn22();
        } else if ("column23".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn23();
        } else if ("column24".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn24();
        } else if ("column25".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn25();
        } else if ("column26".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn26();
        } else if ("column27".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn27();
        } else if ("column28".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn28();
        } else if ("column29".equals(prop)) {
            return ((ClusterEnterExitCache2) obj).getColumn29();
        } else {
            // An unknown or null name throws UtilException rather than returning null. A null
            // result therefore always comes from a getter, never from a missing property.
            throw new UtilException("property " + prop + " does not exist");
        }
    }

    /**
     * Supplies an empty row for a caller to fill through setField. Each call returns a distinct
     * object built by the no-argument constructor.
     */
    @Override
    public Object newInstance() {
        return new ClusterEnterExitCache2();
    }

}
