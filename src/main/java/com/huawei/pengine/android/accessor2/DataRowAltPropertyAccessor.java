/*
 * Maps 33 property names (timestamp, dataType, id and column0 through column29) onto the getters
 * and setters of a ClusterLocCache2 row, so generic code can fill and read a row without knowing
 * its class. setField and getField cast the target to ClusterLocCache2 and call the accessor
 * matched by name. loadClass reports the type each setter expects. newInstance supplies an empty
 * row. A caller can create a row with newInstance, ask loadClass what type to convert a value to,
 * and then store it with setField. No state is kept between calls.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.entity.ClusterLocCache2;
import com.huawei.pengine.util2.UtilException;

/**
 * Reads, writes and creates {@link ClusterLocCache2} rows by property name.
 */
public final class DataRowAltPropertyAccessor implements Reflector {

    /**
     * Finds the setter through a chain of exact, case-sensitive string comparisons, so "Column0"
     * or "ID" match nothing and reach the final throw. The target must be a ClusterLocCache2, or
     * the cast throws ClassCastException. The value must already have the type loadClass gives for
     * that name. For example, setField(row, "dataType", 5L) calls setDataType, but passing an
     * Integer 5 fails the Long cast. A null value passes any cast and is handed to the setter as
     * null.
     */
    @Override
    public void setField(Object obj, String prop, Object value) {
        // The constant is written on the left of equals, so a null prop raises no
        // NullPointerException here. It fails every test and reaches the UtilException below.
        if ("timestamp".equals(prop)) {
            ((ClusterLocCache2) obj).setTimestamp((java.lang.String) value);
        } else if ("dataType".equals(prop)) {
            ((ClusterLocCache2) obj).setDataType((java.lang.Long) value);
        } else if ("id".equals(prop)) {
            ((ClusterLocCache2) obj).setRecordId((java.lang.Long) value);
        } else if ("column0".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn0((java.lang.String) value);
        } else if ("column1".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn1((java.lang.String) value);
        } else if ("column2".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn2((java.lang.String) value);
        } else if ("column3".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn3((java.lang.String) value);
        } else if ("column4".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn4((java.lang.String) value);
        } else if ("column5".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn5((java.lang.String) value);
        } else if ("column6".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn6((java.lang.String) value);
        } else if ("column7".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn7((java.lang.String) value);
        } else if ("column8".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn8((java.lang.String) value);
        } else if ("column9".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn9((java.lang.String) value);
        } else if ("column10".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn10((java.lang.String) value);
        } else if ("column11".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn11((java.lang.String) value);
        } else if ("column12".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn12((java.lang.String) value);
        } else if ("column13".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn13((java.lang.String) value);
        } else if ("column14".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn14((java.lang.String) value);
        } else if ("column15".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn15((java.lang.String) value);
        } else if ("column16".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn16((java.lang.String) value);
        } else if ("column17".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn17((java.lang.String) value);
        } else if ("column18".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn18((java.lang.String) value);
        } else if ("column19".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn19((java.lang.String) value);
        } else if ("column20".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn20((java.lang.String) value);
        } else if ("column21".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn21((java.lang.String) value);
        } else if ("column22".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn22((java.lang.String) value);
        } else if ("column23".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn23((java.lang.String) value);
        } else if ("column24".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn24((java.lang.String) value);
        } else if ("column25".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn25((java.lang.String) value);
        } else if ("column26".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn26((java.lang.String) value);
        } else if ("column27".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn27((java.lang.String) value);
        } else if ("column28".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn28((java.lang.String) value);
        } else if ("column29".equals(prop)) {
            ((ClusterLocCache2) obj).setColumn29((java.lang.String) value);
        } else {
            // Unknown names, including null, end here and leave the row unchanged. The message
            // embeds the name, so a null prop reads as "property null does not exist".
            throw new UtilException("property " + prop + " does not exist");
        }
    }

    /**
     * Returns the class that setField casts the value to for the same property name. Only dataType
     * and id are Long; timestamp and all thirty column names are String. The names and their order
     * match the chains in setField and getField. Adding a property means adding a branch to all
     * three, or the methods disagree about which names exist.
     */
    @Override
    public Class loadClass(String prop) {
        if ("timestamp".equals(prop)) {
            return java.lang.String.class;
        } else if ("dataType".equals(prop)) {
            // dataType is one of the two Long-typed properties, matching the Long cast in
            // setField.
            return java.lang.Long.class;
        } else if ("id".equals(prop)) {
            // The property is named "id", but setField and getField reach it through setRecordId
            // and getRecordId. The accessor names do not follow the property name.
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
            // column29 is the last of the 33 branches, so looking it up costs 33 string
            // comparisons. timestamp needs only one.
            return java.lang.String.class;
        } else {
            // The same failure as in setField, so an unknown name is rejected before any value
            // conversion is attempted.
            throw new UtilException("property " + prop + " does not exist");
        }
    }

    /**
     * Reads one property through the getter chosen by the same name chain as setField. The result
     * is returned as Object, so the caller casts it using the class from loadClass. A
     * non-ClusterLocCache2 target throws ClassCastException, and an unknown or null name throws
     * UtilException.
     */
    @Override
    public Object getField(Object obj, String prop) {
        if ("timestamp".equals(prop)) {
            return ((ClusterLocCache2) obj).getTimestamp();
        } else if ("dataType".equals(prop)) {
            return ((ClusterLocCache2) obj).getDataType();
        } else if ("id".equals(prop)) {
            // "id" reads from getRecordId, mirroring the setRecordId branch in setField.
            return ((ClusterLocCache2) obj).getRecordId();
        } else if ("column0".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn0();
        } else if ("column1".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn1();
        } else if ("column2".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn2();
        } else if ("column3".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn3();
        } else if ("column4".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn4();
        } else if ("column5".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn5();
        } else if ("column6".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn6();
        } else if ("column7".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn7();
        } else if ("column8".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn8();
        } else if ("column9".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn9();
        } else if ("column10".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn10();
        } else if ("column11".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn11();
        } else if ("column12".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn12();
        } else if ("column13".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn13();
        } else if ("column14".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn14();
        } else if ("column15".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn15();
        } else if ("column16".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn16();
        } else if ("column17".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn17();
        } else if ("column18".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn18();
        } else if ("column19".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn19();
        } else if ("column20".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn20();
        } else if ("column21".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn21();
        } else if ("column22".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn22();
        } else if ("column23".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn23();
        } else if ("column24".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn24();
        } else if ("column25".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn25();
        } else if ("column26".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn26();
        } else if ("column27".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn27();
        } else if ("column28".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn28();
        } else if ("column29".equals(prop)) {
            return ((ClusterLocCache2) obj).getColumn29();
        } else {
            // Reached for any name outside the 33 listed, with the same message as the other two
            // methods.
            throw new UtilException("property " + prop + " does not exist");
        }
    }

    /**
     * Each call builds a separate, newly constructed row with the no-argument constructor. Nothing
     * is cached or shared between calls.
     */
    @Override
    public Object newInstance() {
        return new ClusterLocCache2();
    }

}
