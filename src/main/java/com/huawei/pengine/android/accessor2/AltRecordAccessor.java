/*
 * Maps a fixed set of string property names onto the typed getters and setters of CapMotionInfo2,
 * so generic code can read, write and create these records without runtime reflection. The three
 * lookups, setField, loadClass and getField, each walk the same chain of 33 names: timestamp,
 * dataType, id and column0 through column29. loadClass reports the class that setField will cast a
 * value to, so a caller can convert a raw value first and then store it. newInstance supplies the
 * empty target that setField fills. The class holds no fields, so one instance can serve any
 * number of targets.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.entity.CapMotionInfo2;
import com.huawei.pengine.util2.UtilException;

/**
 * Implementation of Reflector
 */
public final class AltRecordAccessor
     implements Reflector {
    /**
     * Writes one property. The name picks a branch, then the target is cast to CapMotionInfo2 and
     * the value to that property's class before the matching setter runs. Both casts sit inside
     * the branch, so a wrong target class or value class raises ClassCastException only after the
     * name has matched. Casts never widen: setField(info, "dataType", 5) passes an Integer and
     * fails, while 5L succeeds.
     */
    @Override
    public void setField(Object target, String name, Object value) {
        // Names are compared with equals, so matching is exact and case-sensitive: "Timestamp" or
        // "column 3" fall through to the exception. Branches are tested top to bottom.
        // setField(info, "column3", "abc") misses six names before it calls setColumn3("abc"), and
        // column29 needs all 33 comparisons.
        if ("timestamp".equals(name)) {
            ((CapMotionInfo2) target).setTimestamp((String) value);
        } else if ("dataType".equals(name)) {
            ((CapMotionInfo2) target).setDataType((Long) value);
        } else if ("id".equals(name)) {
            ((CapMotionInfo2) target).setRecordId((Long) value);
        } else if ("column0".equals(name)) {
            ((CapMotionInfo2) target).setColumn0((String) value);
        } else if ("column1".equals(name)) {
            ((CapMotionInfo2) target).setColumn1((String) value);
        } else if ("column2".equals(name)) {
            ((CapMotionInfo2) target).setColumn2((String) value);
        } else if ("column3".equals(name)) {
            ((CapMotionInfo2) target).setColumn3((String) value);
        } else if ("column4".equals(name)) {
            ((CapMotionInfo2) target).setColumn4((String) value);
        } else if ("column5".equals(name)) {
            ((CapMotionInfo2) target).setColumn5((String) value);
        } else if ("column6".equals(name)) {
            ((CapMotionInfo2) target).setColumn6((String) value);
        } else if ("column7".equals(name)) {
            ((CapMotionInfo2) target).setColumn7((String) value);
        } else if ("column8".equals(name)) {
            ((CapMotionInfo2) target).setColumn8((String) value);
        } else if ("column9".equals(name)) {
            ((CapMotionInfo2) target).setColumn9((String) value);
        } else if ("column10".equals(name)) {
            ((CapMotionInfo2) target).setColumn10((String) value);
        } else if ("column11".equals(name)) {
            ((CapMotionInfo2) target).setColumn11((String) value);
        } else if ("column12".equals(name)) {
            ((CapMotionInfo2) target).setColumn12((String) value);
        } else if ("column13".equals(name)) {
            ((CapMotionInfo2) target).setColumn13((String) value);
        } else if ("column14".equals(name)) {
            ((CapMotionInfo2) target).setColumn14((String) value);
        } else if ("column15".equals(name)) {
            ((CapMotionInfo2) target).setColumn15((String) value);
        } else if ("column16".equals(name)) {
            ((CapMotionInfo2) target).setColumn16((String) value);
        } else if ("column17".equals(name)) {
            ((CapMotionInfo2) target).setColumn17((String) value);
        } else if ("column18".equals(name)) {
            ((CapMotionInfo2) target).setColumn18((String) value);
        } else if ("column19".equals(name)) {
            ((CapMotionInfo2) target).setColumn19((String) value);
        } else if ("column20".equals(name)) {
            ((CapMotionInfo2) target).setColumn20((String) value);
        } else if ("column21".equals(name)) {
            ((CapMotionInfo2) target).setColumn21((String) value);
        } else if ("column22".equals(name)) {
            ((CapMotionInfo2) target).setColumn22((String) value);
        } else if ("column23".equals(name)) {
            ((CapMotionInfo2) target).setColumn23((String) value);
        } else if ("column24".equals(name)) {
            ((CapMotionInfo2) target).setColumn24((String) value);
        } else if ("column25".equals(name)) {
            ((CapMotionInfo2) target).setColumn25((String) value);
        } else if ("column26".equals(name)) {
            ((CapMotionInfo2) target).setColumn26((String) value);
        } else if ("column27".equals(name)) {
            ((CapMotionInfo2) target).setColumn27((String) value);
        } else if ("column28".equals(name)) {
            ((CapMotionInfo2) target).setColumn28((String) value);
        } else if ("column29".equals(name)) {
            ((CapMotionInfo2) target).setColumn29((String) value);
        } else {
            // Reached for any other name, including null, because "timestamp".equals(null) and
            // every later test are false. In that case the message reads "property null does not
            // exist". No setter has run at this point, so the target is left unchanged.
            throw new UtilException("property " + name + " does not exist");
        }
    }
    /**
     * Returns the class a property holds, with no target needed. The result matches the cast in
     * setField for the same name, so a caller can convert input to this class before storing it.
     * Changing one method's class for a name without changing the other makes conversion and
     * storage disagree.
     */
    @Override
    public Class loadClass(String name) {
        // timestamp is text here, not a number, matching the String cast used for setTimestamp.
        if ("timestamp".equals(name)) {
            return String.class;
        } else if ("dataType".equals(name)) {
            // dataType and id are the two Long properties, so a converted value for them must be a
            // Long, not an Integer or a String.
            return Long.class;
        } else if ("id".equals(name)) {
            // The property is named id, although the entity accessors it reaches are setRecordId
            // and getRecordId.
            return Long.class;
        } else if ("column0".equals(name)) {
            // Every column property from column0 through column29 is reported as String.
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
            // Unknown or null names throw the same UtilException as in setField and getField, so
            // all three methods agree on which names exist.
            throw new UtilException("property " + name + " does not exist");
        }
    }
    /**
     * Reads one property by returning the matching getter's result as an Object, which the caller
     * must cast to the class loadClass gives. The target is cast to CapMotionInfo2 only inside a
     * matched branch.
     */
    @Override
    public Object getField(Object target, String name) {
        if ("timestamp".equals(name)) {
            return ((CapMotionInfo2) target).getTimestamp();
        } else if ("dataType".equals(name)) {
            return ((CapMotionInfo2) target).getDataType();
        } else if ("id".equals(name)) {
            // As in setField, id is read through getRecordId rather than through a getter named
            // after the property.
            return ((CapMotionInfo2) target).getRecordId();
        } else if ("column0".equals(name)) {
            return ((CapMotionInfo2) target).getColumn0();
        } else if ("column1".equals(name)) {
            return ((CapMotionInfo2) target).getColumn1();
        } else if ("column2".equals(name)) {
            return ((CapMotionInfo2) target).getColumn2();
        } else if ("column3".equals(name)) {
            return ((CapMotionInfo2) target).getColumn3();
        } else if ("column4".equals(name)) {
            return ((CapMotionInfo2) target).getColumn4();
        } else if ("column5".equals(name)) {
            return ((CapMotionInfo2) target).getColumn5();
        } else if ("column6".equals(name)) {
            return ((CapMotionInfo2) target).getColumn6();
        } else if ("column7".equals(name)) {
            return ((CapMotionInfo2) target).getColumn7();
        } else if ("column8".equals(name)) {
            return ((CapMotionInfo2) target).getColumn8();
        } else if ("column9".equals(name)) {
            return ((CapMotionInfo2) target).getColumn9();
        } else if ("column10".equals(name)) {
            return ((CapMotionInfo2) target).getColumn10();
        } else if ("column11".equals(name)) {
            return ((CapMotionInfo2) target).getColumn11();
        } else if ("column12".equals(name)) {
            return ((CapMotionInfo2) target).getColumn12();
        } else if ("column13".equals(name)) {
            return ((CapMotionInfo2) target).getColumn13();
        } else if ("column14".equals(name)) {
            return ((CapMotionInfo2) target).getColumn14();
        } else if ("column15".equals(name)) {
            return ((CapMotionInfo2) target).getColumn15();
        } else if ("column16".equals(name)) {
            return ((CapMotionInfo2) target).getColumn16();
        } else if ("column17".equals(name)) {
            return ((CapMotionInfo2) target).getColumn17();
        } else if ("column18".equals(name)) {
            return ((CapMotionInfo2) target).getColumn18();
        } else if ("column19".equals(name)) {
            return ((CapMotionInfo2) target).getColumn19();
        } else if ("column20".equals(name)) {
            return ((CapMotionInfo2) target).getColumn20();
        } else if ("column21".equals(name)) {
            return ((CapMotionInfo2) target).getColumn21();
        } else if ("column22".equals(name)) {
            return ((CapMotionInfo2) target).getColumn22();
        } else if ("column23".equals(name)) {
            return ((CapMotionInfo2) target).getColumn23();
        } else if ("column24".equals(name)) {
            return ((CapMotionInfo2) target).getColumn24();
        } else if ("column25".equals(name)) {
            return ((CapMotionInfo2) target).getColumn25();
        } else if ("column26".equals(name)) {
            return ((CapMotionInfo2) target).getColumn26();
        } else if ("column27".equals(name)) {
            return ((CapMotionInfo2) target).getColumn27();
        } else if ("column28".equals(name)) {
            return ((CapMotionInfo2) target).getColumn28();
        } else if ("column29".equals(name)) {
            return ((CapMotionInfo2) target).getColumn29();
        } else {
            // An unknown name throws before the target is touched. In that case even a null or
            // wrongly typed target yields UtilException rather than NullPointerException or
            // ClassCastException.
            throw new UtilException("property " + name + " does not exist");
        }
    }
    /**
     * Creates a blank CapMotionInfo2 through its no-argument constructor. A loader can pair this
     * with setField to build a record one name at a time. The other methods accept any Object
     * target but work only on this class.
     */
    @Override
    public Object newInstance() {
        return new CapMotionInfo2();
    }
}
