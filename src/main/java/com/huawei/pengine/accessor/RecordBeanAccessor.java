/*
 * Maps string property names onto the typed getters and setters of a PengineSwitch, so generic
 * code can build, fill and read these beans without reflection. newInstance supplies an empty
 * bean, setField writes one named property, getField reads it back, and loadClass reports the Java
 * type a caller should supply for that name. All three name-based methods accept the same twelve
 * names and test them in the same order with exact, case-sensitive String.equals. Any other name,
 * null included, ends in a UtilException. The class holds no fields, so one instance can serve any
 * number of beans.
 */
package com.huawei.pengine.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.profiling.PengineSwitch;
import com.huawei.pengine.util2.UtilException;

/**
 * The reflector of PengineSwitch.
 *
 */
public final class RecordBeanAccessor implements Reflector {
    /**
     * Both obj and value are cast without checks. A bean of another class, or a value of the wrong
     * boxed type, fails with ClassCastException before the setter runs. A null value passes the
     * cast and reaches the setter unchanged.
     */
    @Override
    public void setField(Object obj, String property, Object value) {
        if ("timestamp".equals(property)) {
            ((PengineSwitch) obj).setTimestamp((String) value);
            return;
        }
        if ("dataType".equals(property)) {
            ((PengineSwitch) obj).setDataType((Long) value);
            return;
        }
        // The external name id is routed to setRecordId, so the property name and the bean method
        // name differ here and in getField.
        if ("id".equals(property)) {
            ((PengineSwitch) obj).setRecordId((Long) value);
            return;
        }
        if ("upProperty".equals(property)) {
            ((PengineSwitch) obj).setUpProperty((String) value);
            return;
        }
        if ("column0".equals(property)) {
            ((PengineSwitch) obj).setColumn0((String) value);
            return;
        }
        if ("column1".equals(property)) {
            ((PengineSwitch) obj).setColumn1((String) value);
            return;
        }
        if ("column2".equals(property)) {
            ((PengineSwitch) obj).setColumn2((String) value);
            return;
        }
        if ("column3".equals(property)) {
            ((PengineSwitch) obj).setColumn3((String) value);
            return;
        }
        if ("column4".equals(property)) {
            ((PengineSwitch) obj).setColumn4((String) value);
            return;
        }
        if ("column5".equals(property)) {
            ((PengineSwitch) obj).setColumn5((String) value);
            return;
        }
        if ("column6".equals(property)) {
            ((PengineSwitch) obj).setColumn6((String) value);
            return;
        }
        if ("column7".equals(property)) {
            ((PengineSwitch) obj).setColumn7((String) value);
            return;
        }
        // Reached only when no name matched. The method declares no throws clause, so
        // UtilException is unchecked and propagates straight to the caller.
        throw new UtilException("property " + property + " does not exist");
    }

    @Override
    public Class loadClass(String property) {
        if ("timestamp".equals(property)) {
            return String.class;
        }
        if ("dataType".equals(property)) {
            // dataType is reported as primitive long while setField casts the value to Long. A
            // caller must still pass a boxed Long, which autoboxing supplies: a long 5 handed to
            // setField(Object) arrives as Long.valueOf(5).
            return long.class;
        }
        if ("id".equals(property)) {
            // id, by contrast, is reported as the wrapper Long.
            return Long.class;
        }
        if ("upProperty".equals(property)) {
            return String.class;
        }
        if ("column0".equals(property)) {
            return String.class;
        }
        if ("column1".equals(property)) {
            return String.class;
        }
        if ("column2".equals(property)) {
            return String.class;
        }
        if ("column3".equals(property)) {
            return String.class;
        }
        if ("column4".equals(property)) {
            return String.class;
        }
        if ("column5".equals(property)) {
            return String.class;
        }
        if ("column6".equals(property)) {
            return String.class;
        }
        if ("column7".equals(property)) {
            return String.class;
        }
        throw new UtilException("property " + property + " does not exist");
    }

    /**
     * Any primitive a getter returns is autoboxed into the returned Object. An unknown name throws
     * the same UtilException as the other lookups.
     */
    @Override
    public Object getField(Object obj, String property) {
        if ("timestamp".equals(property)) {
            return ((PengineSwitch) obj).getTimestamp();
        }
        if ("dataType".equals(property)) {
            return ((PengineSwitch) obj).getDataType();
        }
        if ("id".equals(property)) {
            return ((PengineSwitch) obj).getRecordId();
        }
        if ("upProperty".equals(property)) {
            return ((PengineSwitch) obj).getUpProperty();
        }
        if ("column0".equals(property)) {
            return ((PengineSwitch) obj).getColumn0();
        }
        if ("column1".equals(property)) {
            return ((PengineSwitch) obj).getColumn1();
        }
        if ("column2".equals(property)) {
            return ((PengineSwitch) obj).getColumn2();
        }
        if ("column3".equals(property)) {
            return ((PengineSwitch) obj).getColumn3();
        }
        if ("column4".equals(property)) {
            return ((PengineSwitch) obj).getColumn4();
        }
        if ("column5".equals(property)) {
            return ((PengineSwitch) obj).getColumn5();
        }
        if ("column6".equals(property)) {
            return ((PengineSwitch) obj).getColumn6();
        }
        if ("column7".equals(property)) {
            return ((PengineSwitch) obj).getColumn7();
        }
        throw new UtilException("property " + property + " does not exist");
    }

    @Override
    public Object newInstance() {
        // Each call constructs a new, empty PengineSwitch with its no-argument constructor, which
        // callers then fill through setField.
        return new PengineSwitch();
    }
}
