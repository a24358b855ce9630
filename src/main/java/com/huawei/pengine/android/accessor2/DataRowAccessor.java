/*
 * Gives name-based access to the 33 properties of CapAppUsageStats2: timestamp, dataType, id and
 * column0 through column29. Each of setField, loadClass and getField tests the name against the
 * same sequence of string constants and stops at the first match, so a lookup costs one equals
 * call per name checked before it. The three methods keep the same name set and the same types, so
 * a value typed by loadClass passes the cast in setField and can be read back with getField. Names
 * outside the set, names in the wrong case, and null all end in UtilException.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.entity.CapAppUsageStats2;
import com.huawei.pengine.util2.UtilException;

/**
 * Holds no fields, so the single instance kept by the registry can serve any number of records.
 */
public final class DataRowAccessor implements Reflector {
    /**
     * Example: setField(stats, "column12", "x") fails 15 comparisons (timestamp, dataType, id,
     * column0 to column11), matches on the 16th and calls setColumn12 with "x". A null value
     * passes any of the casts, so null reaches the setter unchanged.
     */
    @Override
    public void setField(Object instance, String field, Object value) {
        // "timestamp" is a String here, unlike in AppRoutineBeanAccessor, so passing a Long for it
        // throws ClassCastException. "dataType" and "id" take Long, and every column takes String.
        // "id" is the record id (setRecordId).
        if ("timestamp".equals(field)) {
            ((CapAppUsageStats2) instance).setTimestamp((String)value);
        } else if ("dataType".equals(field)) {
            ((CapAppUsageStats2) instance).setDataType((Long)value);
        } else if ("id".equals(field)) {
            ((CapAppUsageStats2) instance).setRecordId((Long)value);
        } else if ("column0".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn0((String)value);
        } else if ("column1".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn1((String)value);
        } else if ("column2".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn2((String)value);
        } else if ("column3".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn3((String)value);
        } else if ("column4".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn4((String)value);
        } else if ("column5".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn5((String)value);
        } else if ("column6".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn6((String)value);
        } else if ("column7".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn7((String)value);
        } else if ("column8".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn8((String)value);
        } else if ("column9".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn9((String)value);
        } else if ("column10".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn10((String)value);
        } else if ("column11".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn11((String)value);
        } else if ("column12".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn12((String)value);
        } else if ("column13".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn13((String)value);
        } else if ("column14".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn14((String)value);
        } else if ("column15".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn15((String)value);
        } else if ("column16".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn16((String)value);
        } else if ("column17".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn17((String)value);
        } else if ("column18".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn18((String)value);
        } else if ("column19".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn19((String)value);
        } else if ("column20".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn20((String)value);
        } else if ("column21".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn21((String)value);
        } else if ("column22".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn22((String)value);
        } else if ("column23".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn23((String)value);
        } else if ("column24".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn24((String)value);
        } else if ("column25".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn25((String)value);
        } else if ("column26".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn26((String)value);
        } else if ("column27".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn27((String)value);
        } else if ("column28".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn28((String)value);
        } else if ("column29".equals(field)) {
            ((CapAppUsageStats2) instance).setColumn29((String)value);
        } else {
            // Reached also for "column30" and higher, since the columns stop at column29, and for
            // names that differ only in case, such as "Column5".
            throw new UtilException("property " + field + " does not exist");
        }
    }

    /**
     * Answers from the name alone without touching any record; the result is the boxed type
     * setField casts to for the same name, so a caller can use it to build a value that passes
     * that cast.
     */
    @Override
    public Class loadClass(String field) {
        // String here matches the String cast in setField, so a value built from this type is
        // accepted.
        if ("timestamp".equals(field)) {
            return String.class;
        } else if ("dataType".equals(field)) {
            // dataType and id are the only properties reported as Long; every other one is String.
            return Long.class;
        } else if ("id".equals(field)) {
            return Long.class;
        } else if ("column0".equals(field)) {
            // column0 to column29 all report String; numbering starts at 0, so there are 30 of
            // them.
            return String.class;
        } else if ("column1".equals(field)) {
            return String.class;
        } else if ("column2".equals(field)) {
            return String.class;
        } else if ("column3".equals(field)) {
            return String.class;
        } else if ("column4".equals(field)) {
            return String.class;
        } else if ("column5".equals(field)) {
            return String.class;
        } else if ("column6".equals(field)) {
            return String.class;
        } else if ("column7".equals(field)) {
            return String.class;
        } else if ("column8".equals(field)) {
            return String.class;
        } else if ("column9".equals(field)) {
            return String.class;
        } else if ("column10".equals(field)) {
            return String.class;
        } else if ("column11".equals(field)) {
            return String.class;
        } else if ("column12".equals(field)) {
            return String.class;
        } else if ("column13".equals(field)) {
            return String.class;
        } else if ("column14".equals(field)) {
            return String.class;
        } else if ("column15".equals(field)) {
            return String.class;
        } else if ("column16".equals(field)) {
            return String.class;
        } else if ("column17".equals(field)) {
            return String.class;
        } else if ("column18".equals(field)) {
            return String.class;
        } else if ("column19".equals(field)) {
            return String.class;
        } else if ("column20".equals(field)) {
            return String.class;
        } else if ("column21".equals(field)) {
            return String.class;
        } else if ("column22".equals(field)) {
            return String.class;
        } else if ("column23".equals(field)) {
            return String.class;
        } else if ("column24".equals(field)) {
            return String.class;
        } else if ("column25".equals(field)) {
            return String.class;
        } else if ("column26".equals(field)) {
            return String.class;
        } else if ("column27".equals(field)) {
            return String.class;
        } else if ("column28".equals(field)) {
            return String.class;
        } else if ("column29".equals(field)) {
            // Last known name; a name that reaches the else branch has failed all 33 tests.
            return String.class;
        } else {
            // Same message as in setField and getField, so an unknown name fails the same way
            // whichever method sees it first.
            throw new UtilException("property " + field + " does not exist");
        }
    }

    /**
     * Reads one property from a record; the returned object comes straight from the getter, and
     * loadClass gives the type expected for the same name.
     */
    @Override
    public Object getField(Object instance, String field) {
        // Each property reads through the getter of the same name; "id" reads getRecordId.
        if ("timestamp".equals(field)) {
            // The cast throws ClassCastException if instance is not a CapAppUsageStats2; a null
            // instance passes the cast and fails with NullPointerException at the getter call.
            return ((CapAppUsageStats2) instance).getTimestamp();
        } else if ("dataType".equals(field)) {
            return ((CapAppUsageStats2) instance).getDataType();
        } else if ("id".equals(field)) {
            return ((CapAppUsageStats2) instance).getRecordId();
        } else if ("column0".equals(field)) {
            // Example: getField(stats, "column0") matches on the fourth test, after timestamp,
            // dataType and id, and returns getColumn0().
            return ((CapAppUsageStats2) instance).getColumn0();
        } else if ("column1".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn1();
        } else if ("column2".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn2();
        } else if ("column3".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn3();
        } else if ("column4".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn4();
        } else if ("column5".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn5();
        } else if ("column6".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn6();
        } else if ("column7".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn7();
        } else if ("column8".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn8();
        } else if ("column9".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn9();
        } else if ("column10".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn10();
        } else if ("column11".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn11();
        } else if ("column12".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn12();
        } else if ("column13".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn13();
        } else if ("column14".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn14();
        } else if ("column15".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn15();
        } else if ("column16".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn16();
        } else if ("column17".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn17();
        } else if ("column18".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn18();
        } else if ("column19".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn19();
        } else if ("column20".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn20();
        } else if ("column21".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn21();
        } else if ("column22".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn22();
        } else if ("column23".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn23();
        } else if ("column24".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn24();
        } else if ("column25".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn25();
        } else if ("column26".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn26();
        } else if ("column27".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn27();
        } else if ("column28".equals(field)) {
            return ((CapAppUsageStats2) instance).getColumn28();
        } else if ("column29".equals(field)) {
            // column29 is the 33rd and final test, the slowest name to reach through this chain.
            return ((CapAppUsageStats2) instance).getColumn29();
        } else {
            // Like setField, this throws for an unknown name rather than returning null, so a null
            // result here can only come from a getter.
            throw new UtilException("property " + field + " does not exist");
        }
    }

    /**
     * Returns a new record on each call; nothing is cached between calls.
     */
    @Override
    public Object newInstance() {
        // Uses the no-argument constructor, so every property holds the record's own default until
        // setField assigns it.
        return new CapAppUsageStats2();
    }
}
