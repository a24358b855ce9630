/*
 * Lets generic code create, type, write and read WifiAggClusterCache2 records through string
 * property names instead of direct accessor calls. newInstance makes a blank record; loadClass
 * maps a name to its Java type; setField and getField cast the untyped target and value and
 * forward to the matching setter or getter. The accepted names are the same 33 as in
 * RecordRowAccessor, timestamp, dataType, id and column0 to column29, and any other name throws
 * UtilException. Values are cast, never converted, so they must already have the type loadClass
 * returns. No state is kept between calls.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.entity.WifiAggClusterCache2;
import com.huawei.pengine.util2.UtilException;

/**
 * reflective accessor for the properties of WifiAggClusterCache2
 *
 */
public final class RecordRowV2Accessor implements Reflector {
    /**
     * new Instance of class
     *
     * @return object of class
     */
    @Override
    public Object newInstance() {
        // Returns a new record with nothing set by this accessor; properties are assigned later
        // through setField.
        return new WifiAggClusterCache2();
    }

    /**
     * get class of a attribute
     * @param propertyName name of attribute
     * @return class of this attribute
     */
    @Override
    public Class loadClass(String propertyName) {
        // Matching is exact and case-sensitive, tried top to bottom: column3 is found on the
        // seventh comparison. A null name fails every equals call on the literals and ends at the
        // exception instead of a NullPointerException.
        if ("timestamp".equals(propertyName)) {
            // timestamp is handled as a String, so a numeric time value must be turned into text
            // before setField.
            return String.class;
        }
        if ("dataType".equals(propertyName)) {
            // dataType is Long; an Integer or int value will not be widened by the cast in
            // setField and throws ClassCastException.
            return Long.class;
        }
        // The name id maps to the setRecordId and getRecordId accessors, so the property name and
        // the entity accessor differ and must be kept in step across all three methods.
        if ("id".equals(propertyName)) {
            return Long.class;
        }
        // Each of the 30 column names is String; adding or removing one requires the same edit in
        // setField and getField.
        if ("column0".equals(propertyName)) {
            return String.class;
        }
        if ("column1".equals(propertyName)) {
            return String.class;
        }
        if ("column2".equals(propertyName)) {
            return String.class;
        }
        if ("column3".equals(propertyName)) {
            return String.class;
        }
        if ("column4".equals(propertyName)) {
            return String.class;
        }
        if ("column5".equals(propertyName)) {
            return String.class;
        }
        if ("column6".equals(propertyName)) {
            return String.class;
        }
        if ("column7".equals(propertyName)) {
            return String.class;
        }
        if ("column8".equals(propertyName)) {
            return String.class;
        }
        if ("column9".equals(propertyName)) {
            // column9 sits thirteenth in the chain; names outside this exact spelling, such as
            // col9, reach the exception.
            return String.class;
        }
        if ("column10".equals(propertyName)) {
            return String.class;
        }
        if ("column11".equals(propertyName)) {
            return String.class;
        }
        if ("column12".equals(propertyName)) {
            return String.class;
        }
        if ("column13".equals(propertyName)) {
            return String.class;
        }
        if ("column14".equals(propertyName)) {
            return String.class;
        }
        if ("column15".equals(propertyName)) {
            return String.class;
        }
        if ("column16".equals(propertyName)) {
            return String.class;
        }
        if ("column17".equals(propertyName)) {
            return String.class;
        }
        if ("column18".equals(propertyName)) {
            return String.class;
        }
        if ("column19".equals(propertyName)) {
            return String.class;
        }
        // column20 is a literal of its own, so it is never confused with column2.
        if ("column20".equals(propertyName)) {
            return String.class;
        }
        if ("column21".equals(propertyName)) {
            return String.class;
        }
        if ("column22".equals(propertyName)) {
            return String.class;
        }
        if ("column23".equals(propertyName)) {
            return String.class;
        }
        if ("column24".equals(propertyName)) {
            return String.class;
        }
        if ("column25".equals(propertyName)) {
            return String.class;
        }
        if ("column26".equals(propertyName)) {
            return String.class;
        }
        if ("column27".equals(propertyName)) {
            return String.class;
        }
        if ("column28".equals(propertyName)) {
            return String.class;
        }
        if ("column29".equals(propertyName)) {
            // The final accepted name, reached only after 32 failed comparisons.
            return String.class;
        }
        // Any unmatched name ends here; column30 yields the message property column30 does not
        // exist, and a null name yields property null does not exist.
        throw new UtilException("property " + propertyName + " does not exist");
    }

    /**
     * set the value of an attribute
     * @param target object of class
     * @param propertyName attribute name
     * @param value value to set
     */
    @Override
    public void setField(Object target, String propertyName, Object value) {
        // target must be a WifiAggClusterCache2; any other object throws ClassCastException before
        // a field is written.
        if ("timestamp".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setTimestamp((String) value);
            // Return immediately so that a matched property does not continue to the UtilException
            // below.
            return;
        }
        // A null value passes the Long cast and is handed to setDataType as is.
        if ("dataType".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setDataType((Long) value);
            return;
        }
        // id is stored via setRecordId, the counterpart of getRecordId in getField.
        if ("id".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setRecordId((Long) value);
            return;
        }
        // Column values are cast to String, so a Long 7 throws ClassCastException rather than
        // being stored as the text 7.
        if ("column0".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn0((String) value);
            return;
        }
        if ("column1".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn1((String) value);
            return;
        }
        if ("column2".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn2((String) value);
            return;
        }
        if ("column3".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn3((String) value);
            return;
        }
        if ("column4".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn4((String) value);
            return;
        }
        if ("column5".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn5((String) value);
            return;
        }
        if ("column6".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn6((String) value);
            return;
        }
        if ("column7".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn7((String) value);
            return;
        }
        if ("column8".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn8((String) value);
            return;
        }
        // column9 keeps the same position as in loadClass, so the two methods can be compared
        // branch by branch.
        if ("column9".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn9((String) value);
            return;
        }
        if ("column10".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn10((String) value);
            return;
        }
        if ("column11".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn11((String) value);
            return;
        }
        if ("column12".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn12((String) value);
            return;
        }
        if ("column13".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn13((String) value);
            return;
        }
        if ("column14".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn14((String) value);
            return;
        }
        if ("column15".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn15((String) value);
            return;
        }
        if ("column16".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn16((String) value);
            return;
        }
        if ("column17".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn17((String) value);
            return;
        }
        if ("column18".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn18((String) value);
            return;
        }
        if ("column19".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn19((String) value);
            return;
        }
        // From column20 upward the branches differ only in the setter they call.
        if ("column20".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn20((String) value);
            return;
        }
        if ("column21".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn21((String) value);
            return;
        }
        if ("column22".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn22((String) value);
            return;
        }
        if ("column23".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn23((String) value);
            return;
        }
        if ("column24".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn24((String) value);
            return;
        }
        if ("column25".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn25((String) value);
            return;
        }
        if ("column26".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn26((String) value);
            return;
        }
        if ("column27".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn27((String) value);
            return;
        }
        if ("column28".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn28((String) value);
            return;
        }
        // Last branch; any column added after column29 belongs above the throw that follows.
        if ("column29".equals(propertyName)) {
            ((WifiAggClusterCache2) target).setColumn29((String) value);
            return;
        }
        // Thrown only when no name matched, and the target is not modified in that case.
        throw new UtilException("property " + propertyName + " does not exist");
    }

    /**
     * get the value of an attribute
     * @param target object of class
     * @param propertyName attribute name
     * @return attribute value
     */
    @Override
    public Object getField(Object target, String propertyName) {
        // Same names and order as loadClass and setField; each getter's result is returned
        // directly, with no copying or conversion added here.
        if ("timestamp".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getTimestamp();
        }
        if ("dataType".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getDataType();
        }
        if ("id".equals(propertyName)) {
            // id is read through getRecordId, mirroring setField.
            return ((WifiAggClusterCache2) target).getRecordId();
        }
        if ("column0".equals(propertyName)) {
            // Returned as Object; callers cast it to String, the type loadClass reports for
            // column0.
            return ((WifiAggClusterCache2) target).getColumn0();
        }
        if ("column1".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn1();
        }
        if ("column2".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn2();
        }
        if ("column3".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn3();
        }
        if ("column4".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn4();
        }
        if ("column5".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn5();
        }
        if ("column6".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn6();
        }
        if ("column7".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn7();
        }
        if ("column8".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn8();
        }
        if ("column9".equals(propertyName)) {
            // Passing a target of the wrong class fails at this cast with ClassCastException.
            return ((WifiAggClusterCache2) target).getColumn9();
        }
        if ("column10".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn10();
        }
        if ("column11".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn11();
        }
        if ("column12".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn12();
        }
        if ("column13".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn13();
        }
        if ("column14".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn14();
        }
        if ("column15".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn15();
        }
        if ("column16".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn16();
        }
        if ("column17".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn17();
        }
        if ("column18".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn18();
        }
        if ("column19".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn19();
        }
        // column20 is the 24th comparison: three named properties plus column0 to column20.
        if ("column20".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn20();
        }
        if ("column21".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn21();
        }
        if ("column22".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn22();
        }
        if ("column23".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn23();
        }
        if ("column24".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn24();
        }
        if ("column25".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn25();
        }
        if ("column26".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn26();
        }
        if ("column27".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn27();
        }
        if ("column28".equals(propertyName)) {
            return ((WifiAggClusterCache2) target).getColumn28();
        }
        if ("column29".equals(propertyName)) {
            // getField("column29") walks all 33 comparisons before returning.
            return ((WifiAggClusterCache2) target).getColumn29();
        }
        // Unknown or null names throw here as in loadClass and setField, so callers must catch
        // UtilException or use only the 33 names listed above.
        throw new UtilException("property " + propertyName + " does not exist");
    }
}
