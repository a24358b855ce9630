/*
 * Implements Reflector for MidUserProfiling2, a record with a timestamp, a dataType, an id and
 * thirty string columns named column0 through column29. setField, getField and loadClass each walk
 * their own if-else chain over the same 33 names in the same order. One lookup therefore costs up
 * to 33 string comparisons, and a name late in the list is found only after every earlier test
 * fails. Names outside the list raise UtilException, and newInstance gives a bean to fill through
 * setField.
 */
package com.huawei.pengine.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.profiling.MidUserProfiling2;
import com.huawei.pengine.util2.UtilException;

/**
 * Static reflector giving access to the declared properties of
 * {@link MidUserProfiling2} by property name.
 *
 */
public final class ColumnRecordAccessor implements Reflector {

    /**
     * Casts the value by name before calling the setter: timestamp and every columnN take a
     * String, and dataType and id take a Long. A Long passed as timestamp therefore fails with
     * ClassCastException, as does an Integer passed as id.
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        // Matching is exact and case-sensitive, so Timestamp or COLUMN1 fall through to the
        // exception. The name id is routed to setRecordId rather than to a setter named after it,
        // and getField reads it back through getRecordId, so those two branches must change
        // together.
        if ("timestamp".equals(name)) {
            ((MidUserProfiling2) obj).setTimestamp((String) value);
        } else if ("dataType".equals(name)) {
            ((MidUserProfiling2) obj).setDataType((Long) value);
        } else if ("id".equals(name)) {
            ((MidUserProfiling2) obj).setRecordId((Long) value);
        } else if ("column0".equals(name)) {
            ((MidUserProfiling2) obj).setColumn0((String) value);
        } else if ("column1".equals(name)) {
            ((MidUserProfiling2) obj).setColumn1((String) value);
        } else if ("column2".equals(name)) {
            ((MidUserProfiling2) obj).setColumn2((String) value);
        } else if ("column3".equals(name)) {
            ((MidUserProfiling2) obj).setColumn3((String) value);
        } else if ("column4".equals(name)) {
            ((MidUserProfiling2) obj).setColumn4((String) value);
        } else if ("column5".equals(name)) {
            ((MidUserProfiling2) obj).setColumn5((String) value);
        } else if ("column6".equals(name)) {
            ((MidUserProfiling2) obj).setColumn6((String) value);
        } else if ("column7".equals(name)) {
            ((MidUserProfiling2) obj).setColumn7((String) value);
        } else if ("column8".equals(name)) {
            ((MidUserProfiling2) obj).setColumn8((String) value);
        } else if ("column9".equals(name)) {
            ((MidUserProfiling2) obj).setColumn9((String) value);
        } else if ("column10".equals(name)) {
            ((MidUserProfiling2) obj).setColumn10((String) value);
        } else if ("column11".equals(name)) {
            ((MidUserProfiling2) obj).setColumn11((String) value);
        } else if ("column12".equals(name)) {
            ((MidUserProfiling2) obj).setColumn12((String) value);
        } else if ("column13".equals(name)) {
            ((MidUserProfiling2) obj).setColumn13((String) value);
        } else if ("column14".equals(name)) {
            ((MidUserProfiling2) obj).setColumn14((String) value);
        } else if ("column15".equals(name)) {
            ((MidUserProfiling2) obj).setColumn15((String) value);
        } else if ("column16".equals(name)) {
            ((MidUserProfiling2) obj).setColumn16((String) value);
        } else if ("column17".equals(name)) {
            ((MidUserProfiling2) obj).setColumn17((String) value);
        } else if ("column18".equals(name)) {
            ((MidUserProfiling2) obj).setColumn18((String) value);
        } else if ("column19".equals(name)) {
            ((MidUserProfiling2) obj).setColumn19((String) value);
        } else if ("column20".equals(name)) {
            ((MidUserProfiling2) obj).setColumn20((String) value);
        } else if ("column21".equals(name)) {
            ((MidUserProfiling2) obj).setColumn21((String) value);
        } else if ("column22".equals(name)) {
            ((MidUserProfiling2) obj).setColumn22((String) value);
        } else if ("column23".equals(name)) {
            ((MidUserProfiling2) obj).setColumn23((String) value);
        } else if ("column24".equals(name)) {
            ((MidUserProfiling2) obj).setColumn24((String) value);
        } else if ("column25".equals(name)) {
            ((MidUserProfiling2) obj).setColumn25((String) value);
        } else if ("column26".equals(name)) {
            ((MidUserProfiling2) obj).setColumn26((String) value);
        } else if ("column27".equals(name)) {
            ((MidUserProfiling2) obj).setColumn27((String) value);
        } else if ("column28".equals(name)) {
            ((MidUserProfiling2) obj).setColumn28((String) value);
        } else if ("column29".equals(name)) {
            ((MidUserProfiling2) obj).setColumn29((String) value);
        } else {
            // Reached for null, an empty name, column30 and above, or a padded form such as
            // column05. The message embeds the name as given, so a null name reads property null
            // does not exist.
            throw new UtilException("property " + name + " does not exist");
        }

    }

    /**
     * Returns String.class for timestamp and each of the thirty columns, and boxed Long.class for
     * dataType and id, matching the casts in setField. An unknown name raises the same
     * UtilException as the other two methods rather than returning null, so probing for a name
     * requires catching it.
     */
    @Override
    public Class loadClass(String name) {
        if ("timestamp".equals(name)) {
            // timestamp is typed String here, unlike the Long timestamp in the other accessors of
            // this package, so a value for it must already be text.
            return String.class;
        } else if ("dataType".equals(name)) {
            // dataType is Long.class, the same boxed type that setField casts it to.
            return Long.class;
        } else if ("id".equals(name)) {
            // id is reported as Long.class, the type setField casts to before handing it to
            // setRecordId.
            return Long.class;
        } else if ("column0".equals(name)) {
            // All thirty columnN entries share String.class. Adding a column means adding a branch
            // here, in setField and in getField, plus a matching bean accessor.
            return String.class;
        } else if ("column1".equals(name)) {
            return String.class;
        } else if ("column2".equals(name)) {
            return String.class;
        } else if ("column3".equals(name)) {
            return String.class;
        } else if ("column4".equals(name)) {
            return String.class;
        } else if ("column5".equals(name)) {
            return String.class;
        } else if ("column6".equals(name)) {
            return String.class;
        } else if ("column7".equals(name)) {
            return String.class;
        } else if ("column8".equals(name)) {
            return String.class;
        } else if ("column9".equals(name)) {
            return String.class;
        } else if ("column10".equals(name)) {
            return String.class;
        } else if ("column11".equals(name)) {
            return String.class;
        } else if ("column12".equals(name)) {
            return String.class;
        } else if ("column13".equals(name)) {
            return String.class;
        } else if ("column14".equals(name)) {
            return String.class;
        } else if ("column15".equals(name)) {
            return String.class;
        } else if ("column16".equals(name)) {
            return String.class;
        } else if ("column17".equals(name)) {
            return String.class;
        } else if ("column18".equals(name)) {
            return String.class;
        } else if ("column19".equals(name)) {
            return String.class;
        } else if ("column20".equals(name)) {
            return String.class;
        } else if ("column21".equals(name)) {
            return String.class;
        } else if ("column22".equals(name)) {
            return String.class;
        } else if ("column23".equals(name)) {
            return String.class;
        } else if ("column24".equals(name)) {
            return String.class;
        } else if ("column25".equals(name)) {
            return String.class;
        } else if ("column26".equals(name)) {
            return String.class;
        } else if ("column27".equals(name)) {
            return String.class;
        } else if ("column28".equals(name)) {
            return String.class;
        } else if ("column29".equals(name)) {
            // column29 is the last name tested, so it is reached only after 32 failed comparisons.
            return String.class;
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    /**
     * Returns whatever the matched getter returns, as Object. A known name never yields
     * UtilException, and the cast to MidUserProfiling2 happens only after a name matches, so a
     * wrong obj type combined with an unknown name still reports the missing property.
     */
    @Override
    public Object getField(Object obj, String name) {
        if ("timestamp".equals(name)) {
            return ((MidUserProfiling2) obj).getTimestamp();
        } else if ("dataType".equals(name)) {
            return ((MidUserProfiling2) obj).getDataType();
        } else if ("id".equals(name)) {
            // Reads id through getRecordId, mirroring setField's use of setRecordId.
            return ((MidUserProfiling2) obj).getRecordId();
        } else if ("column0".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn0();
        } else if ("column1".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn1();
        } else if ("column2".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn2();
        } else if ("column3".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn3();
        } else if ("column4".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn4();
        } else if ("column5".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn5();
        } else if ("column6".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn6();
        } else if ("column7".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn7();
        } else if ("column8".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn8();
        } else if ("column9".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn9();
        } else if ("column10".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn10();
        } else if ("column11".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn11();
        } else if ("column12".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn12();
        } else if ("column13".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn13();
        } else if ("column14".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn14();
        } else if ("column15".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn15();
        } else if ("column16".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn16();
        } else if ("column17".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn17();
        } else if ("column18".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn18();
        } else if ("column19".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn19();
        } else if ("column20".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn20();
        } else if ("column21".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn21();
        } else if ("column22".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn22();
        } else if ("column23".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn23();
        } else if ("column24".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn24();
        } else if ("column25".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn25();
        } else if ("column26".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn26();
        } else if ("column27".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn27();
        } else if ("column28".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn28();
        } else if ("column29".equals(name)) {
            return ((MidUserProfiling2) obj).getColumn29();
        } else {
            // Same failure rule as setField and loadClass: any name outside timestamp, dataType,
            // id and column0 to column29 ends here.
            throw new UtilException("property " + name + " does not exist");
        }
    }

    /**
     * Creates a bean through its no-argument constructor; callers can then call setField once per
     * name.
     */
    @Override
    public Object newInstance() {
        return new MidUserProfiling2();
    }

}
