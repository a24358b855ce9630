/*
 * Maps a fixed set of string property names onto the typed getters and setters of CapMediaApp2, so
 * generic code can create, fill and read these records by name. setField, loadClass and getField
 * each test the same 33 names in the same order: timestamp, dataType, id and column0 through
 * column29. loadClass tells a caller which class setField will cast a value to, so input can be
 * converted before it is stored. newInstance provides the empty object those calls work on. No
 * state is kept between calls, so one instance can serve any number of records.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.entity.CapMediaApp2;
import com.huawei.pengine.util2.UtilException;

/**
 * Implementation of Reflector
 */
public final class DataRecordAccessor
     implements Reflector {
    /**
     * Stores one value. The matched branch casts the target to CapMediaApp2 and the value to the
     * property's class, then calls that property's setter. The casts are exact, with no
     * conversion: a String such as "7" for dataType, or an Integer for id, throws
     * ClassCastException, and only a Long is accepted.
     */
    @Override
    public void setField(Object target, String name, Object value) {
        // Each test is an exact, case-sensitive equals, checked in order. setField(app, "column0",
        // "x") fails three tests before it calls setColumn0("x"), while column29 is only found
        // after 32 misses.
        if ("timestamp".equals(name)) {
            ((CapMediaApp2) target).setTimestamp((String) value);
        } else if ("dataType".equals(name)) {
            ((CapMediaApp2) target).setDataType((Long) value);
        } else if ("id".equals(name)) {
            ((CapMediaApp2) target).setRecordId((Long) value);
        } else if ("column0".equals(name)) {
            ((CapMediaApp2) target).setColumn0((String) value);
        } else if ("column1".equals(name)) {
            ((CapMediaApp2) target).setColumn1((String) value);
        } else if ("column2".equals(name)) {
            ((CapMediaApp2) target).setColumn2((String) value);
        } else if ("column3".equals(name)) {
            ((CapMediaApp2) target).setColumn3((String) value);
        } else if ("column4".equals(name)) {
            ((CapMediaApp2) target).setColumn4((String) value);
        } else if ("column5".equals(name)) {
            ((CapMediaApp2) target).setColumn5((String) value);
        } else if ("column6".equals(name)) {
            ((CapMediaApp2) target).setColumn6((String) value);
        } else if ("column7".equals(name)) {
            ((CapMediaApp2) target).setColumn7((String) value);
        } else if ("column8".equals(name)) {
            ((CapMediaApp2) target).setColumn8((String) value);
        } else if ("column9".equals(name)) {
            ((CapMediaApp2) target).setColumn9((String) value);
        } else if ("column10".equals(name)) {
            ((CapMediaApp2) target).setColumn10((String) value);
        } else if ("column11".equals(name)) {
            ((CapMediaApp2) target).setColumn11((String) value);
        } else if ("column12".equals(name)) {
            ((CapMediaApp2) target).setColumn12((String) value);
        } else if ("column13".equals(name)) {
            ((CapMediaApp2) target).setColumn13((String) value);
        } else if ("column14".equals(name)) {
            ((CapMediaApp2) target).setColumn14((String) value);
        } else if ("column15".equals(name)) {
            ((CapMediaApp2) target).setColumn15((String) value);
        } else if ("column16".equals(name)) {
            ((CapMediaApp2) target).setColumn16((String) value);
        } else if ("column17".equals(name)) {
            ((CapMediaApp2) target).setColumn17((String) value);
        } else if ("column18".equals(name)) {
            ((CapMediaApp2) target).setColumn18((String) value);
        } else if ("column19".equals(name)) {
            ((CapMediaApp2) target).setColumn19((String) value);
        } else if ("column20".equals(name)) {
            ((CapMediaApp2) target).setColumn20((String) value);
        } else if ("column21".equals(name)) {
            ((CapMediaApp2) target).setColumn21((String) value);
        } else if ("column22".equals(name)) {
            ((CapMediaApp2) target).setColumn22((String) value);
        } else if ("column23".equals(name)) {
            ((CapMediaApp2) target).setColumn23((String) value);
        } else if ("column24".equals(name)) {
            ((CapMediaApp2) target).setColumn24((String) value);
        } else if ("column25".equals(name)) {
            ((CapMediaApp2) target).setColumn25((String) value);
        } else if ("column26".equals(name)) {
            ((CapMediaApp2) target).setColumn26((String) value);
        } else if ("column27".equals(name)) {
            ((CapMediaApp2) target).setColumn27((String) value);
        } else if ("column28".equals(name)) {
            ((CapMediaApp2) target).setColumn28((String) value);
        } else if ("column29".equals(name)) {
            ((CapMediaApp2) target).setColumn29((String) value);
        } else {
            // Any name outside the 33, including null, ends here, because equals on a literal is
            // false for null. The exception text embeds the name, so a null name reads "property
            // null does not exist". The target has not been modified.
            throw new UtilException("property " + name + " does not exist");
        }
    }
    /**
     * Gives the class of a named property without needing an object. For each name it matches the
     * cast setField applies, which lets a caller convert input to the right class first. The two
     * methods must be kept in step when a name's class changes.
     */
    @Override
    public Class loadClass(String name) {
        if ("timestamp".equals(name)) {
            // timestamp is held as a String, not a numeric or date class, consistent with the cast
            // in setField.
            return String.class;
        } else if ("dataType".equals(name)) {
            // dataType and id are the only Long properties; values for them must be converted to
            // Long before setField.
            return Long.class;
        } else if ("id".equals(name)) {
            // The external name id corresponds to the entity's setRecordId and getRecordId, not to
            // accessors named after id.
            return Long.class;
        } else if ("column0".equals(name)) {
            // column0 through column29 are all reported as String.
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
            return String.class;
        } else {
            // Throws the same UtilException as the other two lookups, so the set of valid names is
            // the same across all three methods.
            throw new UtilException("property " + name + " does not exist");
        }
    }
    /**
     * Returns a property's current value through the matching getter, typed as Object; loadClass
     * tells the caller what to cast it to. The target cast happens only inside a matched branch.
     */
    @Override
    public Object getField(Object target, String name) {
        if ("timestamp".equals(name)) {
            return ((CapMediaApp2) target).getTimestamp();
        } else if ("dataType".equals(name)) {
            return ((CapMediaApp2) target).getDataType();
        } else if ("id".equals(name)) {
            // The id property is read from getRecordId, mirroring the setRecordId mapping in
            // setField.
            return ((CapMediaApp2) target).getRecordId();
        } else if ("column0".equals(name)) {
            return ((CapMediaApp2) target).getColumn0();
        } else if ("column1".equals(name)) {
            return ((CapMediaApp2) target).getColumn1();
        } else if ("column2".equals(name)) {
            return ((CapMediaApp2) target).getColumn2();
        } else if ("column3".equals(name)) {
            return ((CapMediaApp2) target).getColumn3();
        } else if ("column4".equals(name)) {
            return ((CapMediaApp2) target).getColumn4();
        } else if ("column5".equals(name)) {
            return ((CapMediaApp2) target).getColumn5();
        } else if ("column6".equals(name)) {
            return ((CapMediaApp2) target).getColumn6();
        } else if ("column7".equals(name)) {
            return ((CapMediaApp2) target).getColumn7();
        } else if ("column8".equals(name)) {
            return ((CapMediaApp2) target).getColumn8();
        } else if ("column9".equals(name)) {
            return ((CapMediaApp2) target).getColumn9();
        } else if ("column10".equals(name)) {
            return ((CapMediaApp2) target).getColumn10();
        } else if ("column11".equals(name)) {
            return ((CapMediaApp2) target).getColumn11();
        } else if ("column12".equals(name)) {
            return ((CapMediaApp2) target).getColumn12();
        } else if ("column13".equals(name)) {
            return ((CapMediaApp2) target).getColumn13();
        } else if ("column14".equals(name)) {
            return ((CapMediaApp2) target).getColumn14();
        } else if ("column15".equals(name)) {
            return ((CapMediaApp2) target).getColumn15();
        } else if ("column16".equals(name)) {
            return ((CapMediaApp2) target).getColumn16();
        } else if ("column17".equals(name)) {
            return ((CapMediaApp2) target).getColumn17();
        } else if ("column18".equals(name)) {
            return ((CapMediaApp2) target).getColumn18();
        } else if ("column19".equals(name)) {
            return ((CapMediaApp2) target).getColumn19();
        } else if ("column20".equals(name)) {
            return ((CapMediaApp2) target).getColumn20();
        } else if ("column21".equals(name)) {
            return ((CapMediaApp2) target).getColumn21();
        } else if ("column22".equals(name)) {
            return ((CapMediaApp2) target).getColumn22();
        } else if ("column23".equals(name)) {
            return ((CapMediaApp2) target).getColumn23();
        } else if ("column24".equals(name)) {
            return ((CapMediaApp2) target).getColumn24();
        } else if ("column25".equals(name)) {
            return ((CapMediaApp2) target).getColumn25();
        } else if ("column26".equals(name)) {
            return ((CapMediaApp2) target).getColumn26();
        } else if ("column27".equals(name)) {
            return ((CapMediaApp2) target).getColumn27();
        } else if ("column28".equals(name)) {
            return ((CapMediaApp2) target).getColumn28();
        } else if ("column29".equals(name)) {
            return ((CapMediaApp2) target).getColumn29();
        } else {
            // An unrecognised name throws here before any cast or call on the target. A null or
            // wrongly typed target therefore gives UtilException for such a name, but
            // NullPointerException or ClassCastException for a valid one.
            throw new UtilException("property " + name + " does not exist");
        }
    }
    /**
     * Builds a fresh CapMediaApp2 with its no-argument constructor. This is the object setField
     * can then populate name by name, since the accessor methods cast every target to this class.
     */
    @Override
    public Object newInstance() {
        return new CapMediaApp2();
    }
}
