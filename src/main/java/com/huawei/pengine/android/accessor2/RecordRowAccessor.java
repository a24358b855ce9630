/*
 * Lets generic code create, type, write and read PhoneStateLogsCache2 records by string property
 * name instead of calling their accessors directly. newInstance supplies a blank record, loadClass
 * reports the Java type a name maps to, and setField and getField cast the untyped target and
 * value and forward to the matching setter or getter. All three name-based methods accept the same
 * 33 names (timestamp, dataType, id and column0 to column29) and throw UtilException for anything
 * else. setField casts without converting, so a raw value must already have the type loadClass
 * reports. The class has no fields.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.entity.PhoneStateLogsCache2;
import com.huawei.pengine.util2.UtilException;

/**
 * reflective accessor for the properties of PhoneStateLogsCache2
 *
 */
public final class RecordRowAccessor implements Reflector {
    /**
     * new Instance of class
     *
     * @return object of class
     */
    @Override
    public Object newInstance() {
        // Only constructs the record; no property is set here, so callers fill it afterwards
        // through setField.
        return new PhoneStateLogsCache2();
    }

    /**
     * get class of a attribute
     * @param propertyName name of attribute
     * @return class of this attribute
     */
    @Override
    public Class loadClass(String propertyName) {
        // Names are compared exactly and case-sensitively in a fixed order, so cost grows with
        // position: column7 matches on the eleventh test (timestamp, dataType, id, then column0 to
        // column7). Calling equals on the literal means a null name matches nothing rather than
        // throwing NullPointerException.
        if ("timestamp".equals(propertyName)) {
            // timestamp is typed as text, not as a number, so setField expects a String for it.
            return String.class;
        }
        if ("dataType".equals(propertyName)) {
            // dataType reports Long, and setField casts to Long, so an Integer such as 3 fails
            // with ClassCastException instead of widening.
            return Long.class;
        }
        // The property is called id here, but setField and getField route it to setRecordId and
        // getRecordId, so renaming it means changing all three methods together.
        if ("id".equals(propertyName)) {
            return Long.class;
        }
        // column0 to column29 give 30 String slots; every one needs a matching branch in setField
        // and getField, or the methods disagree about which names exist.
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
            // column9 is the thirteenth comparison; a name like Column9 with a capital letter
            // falls through every branch to the exception.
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
        // Two-digit names are separate literals, so column2 never matches column20 by prefix.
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
        // column29 is the last accepted name and takes all 33 comparisons to reach.
        if ("column29".equals(propertyName)) {
            return String.class;
        }
        // Reached for any unknown, misspelled, differently cased or null name; column30 gives the
        // message property column30 does not exist, and null gives property null does not exist.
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
        // target must be a PhoneStateLogsCache2, or the cast throws ClassCastException before
        // anything is written.
        if ("timestamp".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setTimestamp((String) value);
            // Each branch returns at once after its setter, so a matched name never falls through
            // to the exception at the end.
            return;
        }
        // A null value passes the Long cast unchanged and goes straight to the setter.
        if ("dataType".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setDataType((Long) value);
            return;
        }
        // id is written through setRecordId, matching the getRecordId call in getField.
        if ("id".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setRecordId((Long) value);
            return;
        }
        // The value is cast, not converted: a Long 5 for a column throws ClassCastException
        // instead of being stored as the text 5.
        if ("column0".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn0((String) value);
            return;
        }
        if ("column1".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn1((String) value);
            return;
        }
        if ("column2".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn2((String) value);
            return;
        }
        if ("column3".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn3((String) value);
            return;
        }
        if ("column4".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn4((String) value);
            return;
        }
        if ("column5".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn5((String) value);
            return;
        }
        if ("column6".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn6((String) value);
            return;
        }
        if ("column7".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn7((String) value);
            return;
        }
        if ("column8".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn8((String) value);
            // column8 is the twelfth name tested, the same position as in loadClass, since both
            // methods keep one order.
            return;
        }
        if ("column9".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn9((String) value);
            return;
        }
        if ("column10".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn10((String) value);
            return;
        }
        if ("column11".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn11((String) value);
            return;
        }
        if ("column12".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn12((String) value);
            return;
        }
        if ("column13".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn13((String) value);
            return;
        }
        if ("column14".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn14((String) value);
            return;
        }
        if ("column15".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn15((String) value);
            return;
        }
        if ("column16".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn16((String) value);
            return;
        }
        if ("column17".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn17((String) value);
            return;
        }
        if ("column18".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn18((String) value);
            return;
        }
        if ("column19".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn19((String) value);
            return;
        }
        // column20 to column29 follow the same cast-and-return pattern as the lower columns; only
        // the setter name changes.
        if ("column20".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn20((String) value);
            return;
        }
        if ("column21".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn21((String) value);
            return;
        }
        if ("column22".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn22((String) value);
            return;
        }
        if ("column23".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn23((String) value);
            return;
        }
        if ("column24".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn24((String) value);
            return;
        }
        if ("column25".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn25((String) value);
            return;
        }
        if ("column26".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn26((String) value);
            return;
        }
        if ("column27".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn27((String) value);
            return;
        }
        if ("column28".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn28((String) value);
            return;
        }
        // The last branch; a new column added after column29 must go above the throw below.
        if ("column29".equals(propertyName)) {
            ((PhoneStateLogsCache2) target).setColumn29((String) value);
            return;
        }
        // Thrown when no branch matched; the target is then left unchanged.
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
        // Uses the same names in the same order as loadClass and setField; the value comes
        // straight from the getter, with no copying or conversion added here.
        if ("timestamp".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getTimestamp();
        }
        if ("dataType".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getDataType();
        }
        if ("id".equals(propertyName)) {
            // id is read through getRecordId, mirroring setField.
            return ((PhoneStateLogsCache2) target).getRecordId();
        }
        if ("column0".equals(propertyName)) {
            // The result is returned as Object, so callers cast it to the type loadClass gives for
            // column0, String.
            return ((PhoneStateLogsCache2) target).getColumn0();
        }
        if ("column1".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn1();
        }
        if ("column2".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn2();
        }
        if ("column3".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn3();
        }
        if ("column4".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn4();
        }
        if ("column5".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn5();
        }
        if ("column6".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn6();
        }
        if ("column7".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn7();
        }
        if ("column8".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn8();
        }
        if ("column9".equals(propertyName)) {
            // A wrong target type fails at this cast with ClassCastException, as in setField.
            return ((PhoneStateLogsCache2) target).getColumn9();
        }
        if ("column10".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn10();
        }
        if ("column11".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn11();
        }
        if ("column12".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn12();
        }
        if ("column13".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn13();
        }
        if ("column14".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn14();
        }
        if ("column15".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn15();
        }
        if ("column16".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn16();
        }
        if ("column17".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn17();
        }
        if ("column18".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn18();
        }
        if ("column19".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn19();
        }
        // column20 is the 24th test: three named properties plus column0 to column20.
        if ("column20".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn20();
        }
        if ("column21".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn21();
        }
        if ("column22".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn22();
        }
        if ("column23".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn23();
        }
        if ("column24".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn24();
        }
        if ("column25".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn25();
        }
        if ("column26".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn26();
        }
        if ("column27".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn27();
        }
        if ("column28".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn28();
        }
        // Final accepted name; getField("column29") performs all 33 comparisons before returning.
        if ("column29".equals(propertyName)) {
            return ((PhoneStateLogsCache2) target).getColumn29();
        }
        // Unknown or null names throw here as in the other two methods, so callers must catch
        // UtilException or keep to the 33 names above.
        throw new UtilException("property " + propertyName + " does not exist");
    }
}
