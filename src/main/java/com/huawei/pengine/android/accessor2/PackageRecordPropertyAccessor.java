/*
 * Maps string column names onto the getters and setters of a FilterList record, so code that works
 * through the Reflector interface can create, fill, read and type-check these records. Each of the
 * three lookup methods runs the same if-else chain over 24 names: id, dataSerialNumber,
 * packageName, timestamp and column0 through column19. newInstance supplies the empty FilterList
 * that setField and getField cast their obj argument to. loadClass reports the type setField
 * expects for each name. Any name outside the set, null included, ends in a UtilException, so the
 * three chains must list exactly the same names.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.android.entity.FilterList;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

/**
 * Keeps no fields, so all per-record state lives in the FilterList passed in and one instance can
 * serve any number of records.
 */
public final class PackageRecordPropertyAccessor implements Reflector {
    /**
     * Finds the column by exact, case-sensitive comparison in declaration order, then casts value
     * to the type loadClass gives for it. A value of another type, such as an Integer for id,
     * fails with ClassCastException before the setter runs. The name id writes the row id through
     * setRowId, not a property called id. For column19 the chain tests all 24 names before it
     * matches.
     */
    @Override
    public void setField(Object obj, String column, Object value) {
        // The literal is the receiver of equals, so a null column makes every test false and falls
        // through to the exception instead of throwing NullPointerException here.
        if ("id".equals(column)) {
            ((FilterList) obj).setRowId((Long) value);
        } else if ("dataSerialNumber".equals(column)) {
            ((FilterList) obj).setDataSerialNumber((Long) value);
        } else if ("packageName".equals(column)) {
            ((FilterList) obj).setPackageName((String) value);
        } else if ("timestamp".equals(column)) {
            ((FilterList) obj).setTimestamp((Integer) value);
        } else if ("column0".equals(column)) {
            ((FilterList) obj).setColumn0((String) value);
        } else if ("column1".equals(column)) {
            ((FilterList) obj).setColumn1((String) value);
        } else if ("column2".equals(column)) {
            ((FilterList) obj).setColumn2((String) value);
        } else if ("column3".equals(column)) {
            ((FilterList) obj).setColumn3((String) value);
        } else if ("column4".equals(column)) {
            ((FilterList) obj).setColumn4((String) value);
        } else if ("column5".equals(column)) {
            ((FilterList) obj).setColumn5((String) value);
        } else if ("column6".equals(column)) {
            ((FilterList) obj).setColumn6((String) value);
        } else if ("column7".equals(column)) {
            ((FilterList) obj).setColumn7((String) value);
        } else if ("column8".equals(column)) {
            ((FilterList) obj).setColumn8((String) value);
        } else if ("column9".equals(column)) {
            ((FilterList) obj).setColumn9((String) value);
        } else if ("column10".equals(column)) {
            ((FilterList) obj).setColumn10((String) value);
        } else if ("column11".equals(column)) {
            ((FilterList) obj).setColumn11((String) value);
        } else if ("column12".equals(column)) {
            ((FilterList) obj).setColumn12((String) value);
        } else if ("column13".equals(column)) {
            ((FilterList) obj).setColumn13((String) value);
        } else if ("column14".equals(column)) {
            ((FilterList) obj).setColumn14((String) value);
        } else if ("column15".equals(column)) {
            ((FilterList) obj).setColumn15((String) value);
        } else if ("column16".equals(column)) {
            ((FilterList) obj).setColumn16((String) value);
        } else if ("column17".equals(column)) {
            ((FilterList) obj).setColumn17((String) value);
        } else if ("column18".equals(column)) {
            ((FilterList) obj).setColumn18((String) value);
        } else if ("column19".equals(column)) {
            ((FilterList) obj).setColumn19((String) value);
        } else {
            // Unknown names are rejected rather than ignored, and the message carries the name as
            // given; a wrong-case name such as Column0 gives "property Column0 does not exist".
            throw new UtilException("property " + column + " does not exist");
        }
    }

    /**
     * Returns the boxed type that matches each cast in setField: Long for id and dataSerialNumber,
     * Integer for timestamp, and String for packageName and all twenty numbered columns. It needs
     * no record instance, so it can be called before newInstance.
     */
    @Override
    public Class<?> loadClass(String column) {
        if ("id".equals(column)) {
            return Long.class;
        } else if ("dataSerialNumber".equals(column)) {
            return Long.class;
        } else if ("packageName".equals(column)) {
            return String.class;
        } else if ("timestamp".equals(column)) {
            // timestamp is an Integer for this record, so a caller converting stored values must
            // produce an Integer object; a Long would be rejected by the cast in setField.
            return Integer.class;
        } else if ("column0".equals(column)) {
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
        } else {
            // This is the same rejection and message as in setField and getField, so a name that
            // passes here passes in the other two methods as well.
            throw new UtilException("property " + column + " does not exist");
        }
    }

    /**
     * Reads through the getter paired by name with the setter that setField uses, and returns its
     * result as a plain Object for the caller to cast, guided by loadClass. obj must be a
     * FilterList, otherwise the cast throws ClassCastException.
     */
    @Override
    public Object getField(Object obj, String column) {
        if ("id".equals(column)) {
            // The id column reads the row id through getRowId, matching setRowId in setField.
            return ((FilterList) obj).getRowId();
        } else if ("dataSerialNumber".equals(column)) {
            return ((FilterList) obj).getDataSerialNumber();
        } else if ("packageName".equals(column)) {
            return ((FilterList) obj).getPackageName();
        } else if ("timestamp".equals(column)) {
            return ((FilterList) obj).getTimestamp();
        } else if ("column0".equals(column)) {
            return ((FilterList) obj).getColumn0();
        } else if ("column1".equals(column)) {
            return ((FilterList) obj).getColumn1();
        } else if ("column2".equals(column)) {
            return ((FilterList) obj).getColumn2();
        } else if ("column3".equals(column)) {
            return ((FilterList) obj).getColumn3();
        } else if ("column4".equals(column)) {
            return ((FilterList) obj).getColumn4();
        } else if ("column5".equals(column)) {
            return ((FilterList) obj).getColumn5();
        } else if ("column6".equals(column)) {
            return ((FilterList) obj).getColumn6();
        } else if ("column7".equals(column)) {
            return ((FilterList) obj).getColumn7();
        } else if ("column8".equals(column)) {
            return ((FilterList) obj).getColumn8();
        } else if ("column9".equals(column)) {
            return ((FilterList) obj).getColumn9();
        } else if ("column10".equals(column)) {
            return ((FilterList) obj).getColumn10();
        } else if ("column11".equals(column)) {
            return ((FilterList) obj).getColumn11();
        } else if ("column12".equals(column)) {
            return ((FilterList) obj).getColumn12();
        } else if ("column13".equals(column)) {
            return ((FilterList) obj).getColumn13();
        } else if ("column14".equals(column)) {
            return ((FilterList) obj).getColumn14();
        } else if ("column15".equals(column)) {
            return ((FilterList) obj).getColumn15();
        } else if ("column16".equals(column)) {
            return ((FilterList) obj).getColumn16();
        } else if ("column17".equals(column)) {
            return ((FilterList) obj).getColumn17();
        } else if ("column18".equals(column)) {
            return ((FilterList) obj).getColumn18();
        } else if ("column19".equals(column)) {
            return ((FilterList) obj).getColumn19();
        } else {
            throw new UtilException("property " + column + " does not exist");
        }
    }

    /**
     * Each call returns a new FilterList made by its no-argument constructor; its fields hold
     * whatever that constructor leaves, so a caller fills them with setField.
     */
    @Override
    public Object newInstance() {
        return new FilterList();
    }
}
