/*
 * Maps string column names onto the getters and setters of a DictApp record for callers that work
 * through the Reflector interface. The three lookup methods share one if-else chain of 33 names:
 * timestamp, dataType, id and column0 through column29. newInstance supplies the empty DictApp
 * that setField fills and getField reads, both casting obj to DictApp. loadClass tells a caller
 * which type each name takes. A name outside the set, null included, ends in a UtilException from
 * whichever method is called, so adding or renaming a column means changing all three chains
 * together.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.android.entity.DictApp;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

/**
 * Keeps no fields, and every call works only on its arguments, so one instance can be shared
 * across records.
 */
public final class RecordPropertyAccessor3 implements Reflector {
    /**
     * Matches column by exact, case-sensitive equals in the order listed, and casts value to that
     * column's type before calling the setter. A wrong type, such as a Long for timestamp, throws
     * ClassCastException and leaves obj unchanged. A null value passes the cast and reaches the
     * setter as null. The chain stops at the first match, so column29, the last entry, costs 33
     * comparisons, and an unknown name costs all 33 before the exception.
     */
    @Override
    public void setField(Object obj, String column, Object value) {
        // timestamp comes first and is stored as a String here, unlike the Integer timestamp of
        // FilterList, so code that fills both record types must convert it differently.
        if ("timestamp".equals(column)) {
            ((DictApp) obj).setTimestamp((String) value);
        } else if ("dataType".equals(column)) {
            ((DictApp) obj).setDataType((Long) value);
        } else if ("id".equals(column)) {
            ((DictApp) obj).setRecordId((Long) value);
        } else if ("column0".equals(column)) {
            ((DictApp) obj).setColumn0((String) value);
        } else if ("column1".equals(column)) {
            ((DictApp) obj).setColumn1((String) value);
        } else if ("column2".equals(column)) {
            ((DictApp) obj).setColumn2((String) value);
        } else if ("column3".equals(column)) {
            ((DictApp) obj).setColumn3((String) value);
        } else if ("column4".equals(column)) {
            ((DictApp) obj).setColumn4((String) value);
        } else if ("column5".equals(column)) {
            ((DictApp) obj).setColumn5((String) value);
        } else if ("column6".equals(column)) {
            ((DictApp) obj).setColumn6((String) value);
        } else if ("column7".equals(column)) {
            ((DictApp) obj).setColumn7((String) value);
        } else if ("column8".equals(column)) {
            ((DictApp) obj).setColumn8((String) value);
        } else if ("column9".equals(column)) {
            ((DictApp) obj).setColumn9((String) value);
        } else if ("column10".equals(column)) {
            ((DictApp) obj).setColumn10((String) value);
        } else if ("column11".equals(column)) {
            ((DictApp) obj).setColumn11((String) value);
        } else if ("column12".equals(column)) {
            ((DictApp) obj).setColumn12((String) value);
        } else if ("column13".equals(column)) {
            ((DictApp) obj).setColumn13((String) value);
        } else if ("column14".equals(column)) {
            ((DictApp) obj).setColumn14((String) value);
        } else if ("column15".equals(column)) {
            ((DictApp) obj).setColumn15((String) value);
        } else if ("column16".equals(column)) {
            ((DictApp) obj).setColumn16((String) value);
        } else if ("column17".equals(column)) {
            ((DictApp) obj).setColumn17((String) value);
        } else if ("column18".equals(column)) {
            ((DictApp) obj).setColumn18((String) value);
        } else if ("column19".equals(column)) {
            ((DictApp) obj).setColumn19((String) value);
        } else if ("column20".equals(column)) {
            ((DictApp) obj).setColumn20((String) value);
        } else if ("column21".equals(column)) {
            ((DictApp) obj).setColumn21((String) value);
        } else if ("column22".equals(column)) {
            ((DictApp) obj).setColumn22((String) value);
        } else if ("column23".equals(column)) {
            ((DictApp) obj).setColumn23((String) value);
        } else if ("column24".equals(column)) {
            ((DictApp) obj).setColumn24((String) value);
        } else if ("column25".equals(column)) {
            ((DictApp) obj).setColumn25((String) value);
        } else if ("column26".equals(column)) {
            ((DictApp) obj).setColumn26((String) value);
        } else if ("column27".equals(column)) {
            ((DictApp) obj).setColumn27((String) value);
        } else if ("column28".equals(column)) {
            ((DictApp) obj).setColumn28((String) value);
        } else if ("column29".equals(column)) {
            ((DictApp) obj).setColumn29((String) value);
        } else {
            // Rejects any name not listed above, including one just past the end such as column30,
            // instead of ignoring it.
            throw new UtilException("property " + column + " does not exist");
        }
    }

    /**
     * Reports the boxed class that setField casts to for each name: String for timestamp and every
     * numbered column, Long for dataType and id. It does not touch any record, so it can be called
     * before newInstance.
     */
    @Override
    public Class<?> loadClass(String column) {
        if ("timestamp".equals(column)) {
            // This must stay String to match the String cast in setField; if a different type were
            // reported here, callers would build values that setField rejects.
            return String.class;
        } else if ("dataType".equals(column)) {
            // dataType and id are both Long and must stay in line with their Long casts in
            // setField.
            return Long.class;
        } else if ("id".equals(column)) {
            return Long.class;
        } else if ("column0".equals(column)) {
            // All thirty numbered columns, column0 to column29, take String; only the three named
            // columns before them have other types.
            return String.class;
        } else if ("column1".equals(column)) {
            return String.class;
        } else if ("column2".equals(column)) {
            return String.class;
        } else if ("column3".equals(column)) {
            return String.class;
        } else if ("column4".equals(column)) {
            return String.class;
        } else if ("column5".equals(column)) {
            return String.class;
        } else if ("column6".equals(column)) {
            return String.class;
        } else if ("column7".equals(column)) {
            return String.class;
        } else if ("column8".equals(column)) {
            return String.class;
        } else if ("column9".equals(column)) {
            return String.class;
        } else if ("column10".equals(column)) {
            return String.class;
        } else if ("column11".equals(column)) {
            return String.class;
        } else if ("column12".equals(column)) {
            return String.class;
        } else if ("column13".equals(column)) {
            return String.class;
        } else if ("column14".equals(column)) {
            return String.class;
        } else if ("column15".equals(column)) {
            return String.class;
        } else if ("column16".equals(column)) {
            return String.class;
        } else if ("column17".equals(column)) {
            return String.class;
        } else if ("column18".equals(column)) {
            return String.class;
        } else if ("column19".equals(column)) {
            return String.class;
        } else if ("column20".equals(column)) {
            return String.class;
        } else if ("column21".equals(column)) {
            return String.class;
        } else if ("column22".equals(column)) {
            return String.class;
        } else if ("column23".equals(column)) {
            return String.class;
        } else if ("column24".equals(column)) {
            return String.class;
        } else if ("column25".equals(column)) {
            return String.class;
        } else if ("column26".equals(column)) {
            return String.class;
        } else if ("column27".equals(column)) {
            return String.class;
        } else if ("column28".equals(column)) {
            return String.class;
        } else if ("column29".equals(column)) {
            return String.class;
        } else {
            // The message is the same as in setField and getField, so a name that fails here also
            // fails in the other two methods.
            throw new UtilException("property " + column + " does not exist");
        }
    }

    /**
     * Calls the getter that pairs with the setter used for the same name in setField, and returns
     * its result as an Object for the caller to cast, guided by loadClass. obj must be a DictApp,
     * otherwise the cast throws ClassCastException, and a null obj throws NullPointerException
     * when the getter is invoked.
     */
    @Override
    public Object getField(Object obj, String column) {
        if ("timestamp".equals(column)) {
            return ((DictApp) obj).getTimestamp();
        } else if ("dataType".equals(column)) {
            return ((DictApp) obj).getDataType();
        } else if ("id".equals(column)) {
            // The id column reads the record id through getRecordId; no DictApp property named id
            // is used.
            return ((DictApp) obj).getRecordId();
        } else if ("column0".equals(column)) {
            return ((DictApp) obj).getColumn0();
        } else if ("column1".equals(column)) {
            return ((DictApp) obj).getColumn1();
        } else if ("column2".equals(column)) {
            return ((DictApp) obj).getColumn2();
        } else if ("column3".equals(column)) {
            return ((DictApp) obj).getColumn3();
        } else if ("column4".equals(column)) {
            return ((DictApp) obj).getColumn4();
        } else if ("column5".equals(column)) {
            return ((DictApp) obj).getColumn5();
        } else if ("column6".equals(column)) {
            return ((DictApp) obj).getColumn6();
        } else if ("column7".equals(column)) {
            return ((DictApp) obj).getColumn7();
        } else if ("column8".equals(column)) {
            return ((DictApp) obj).getColumn8();
        } else if ("column9".equals(column)) {
            return ((DictApp) obj).getColumn9();
        } else if ("column10".equals(column)) {
            return ((DictApp) obj).getColumn10();
        } else if ("column11".equals(column)) {
            return ((DictApp) obj).getColumn11();
        } else if ("column12".equals(column)) {
            return ((DictApp) obj).getColumn12();
        } else if ("column13".equals(column)) {
            return ((DictApp) obj).getColumn13();
        } else if ("column14".equals(column)) {
            return ((DictApp) obj).getColumn14();
        } else if ("column15".equals(column)) {
            return ((DictApp) obj).getColumn15();
        } else if ("column16".equals(column)) {
            return ((DictApp) obj).getColumn16();
        } else if ("column17".equals(column)) {
            return ((DictApp) obj).getColumn17();
        } else if ("column18".equals(column)) {
            return ((DictApp) obj).getColumn18();
        } else if ("column19".equals(column)) {
            return ((DictApp) obj).getColumn19();
        } else if ("column20".equals(column)) {
            return ((DictApp) obj).getColumn20();
        } else if ("column21".equals(column)) {
            return ((DictApp) obj).getColumn21();
        } else if ("column22".equals(column)) {
            return ((DictApp) obj).getColumn22();
        } else if ("column23".equals(column)) {
            return ((DictApp) obj).getColumn23();
        } else if ("column24".equals(column)) {
            return ((DictApp) obj).getColumn24();
        } else if ("column25".equals(column)) {
            return ((DictApp) obj).getColumn25();
        } else if ("column26".equals(column)) {
            return ((DictApp) obj).getColumn26();
        } else if ("column27".equals(column)) {
            return ((DictApp) obj).getColumn27();
        } else if ("column28".equals(column)) {
            return ((DictApp) obj).getColumn28();
        } else if ("column29".equals(column)) {
            return ((DictApp) obj).getColumn29();
        } else {
            // Reached for any other name or a null name; no default value is returned.
            throw new UtilException("property " + column + " does not exist");
        }
    }

    /**
     * Creates a new DictApp with its no-argument constructor on each call. The result is typed as
     * Object, so callers cast it or pass it straight back into setField.
     */
    @Override
    public Object newInstance() {
        return new DictApp();
    }
}
