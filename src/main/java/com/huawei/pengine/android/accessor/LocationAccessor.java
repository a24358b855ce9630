/*
 * Binds string property names to the accessors of CapLocation, so callers can create, read and
 * write its fields by name alone. A lookup starts in getField or setField, which cover id,
 * timestamp, dataType and column0 to column9. Unmatched names then fall through to the Base
 * helpers for column10 to column19 and to the Ext helpers for column20 to column29. Only the Ext
 * helpers reject a name, with UtilException, so the read path and the write path accept an
 * identical, case-sensitive set of 33 names.
 */
package com.huawei.pengine.android.accessor;

import com.huawei.nb.model.pengine.CapLocation;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.UtilException;

import java.util.Locale;

/**
 * Reads and writes the named properties of a {@link CapLocation}.
 *
 * @see CapLocation
 */
public class LocationAccessor extends AbstractNbAdapter {

    /**
     * Final read switch, covering column20 to column29. Any name that reaches the default has
     * already missed both earlier switches; for example "column_1" or "column30" ends here with an
     * exception.
     */
    private String getExtColumn(CapLocation capLocation, String column) {
        switch (column) {
            case "column20":
                return capLocation.getColumn20();
            case "column21":
                return capLocation.getColumn21();
            case "column22":
                return capLocation.getColumn22();
            case "column23":
                return capLocation.getColumn23();
            case "column24":
                return capLocation.getColumn24();
            case "column25":
                return capLocation.getColumn25();
            case "column26":
                return capLocation.getColumn26();
            case "column27":
                return capLocation.getColumn27();
            case "column28":
                return capLocation.getColumn28();
            case "column29":
                return capLocation.getColumn29();
            default:
                // The message is formatted under Locale.ENGLISH so its text does not vary with the
                // default locale. On the read path this throw is the single point of failure for
                // unknown names.
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", column));
        }
    }

    /**
     * Covers column10 to column19 and otherwise defers to getExtColumn without checking the name
     * further.
     */
    private String getBaseColumn(CapLocation capLocation, String column) {
        switch (column) {
            case "column10":
                return capLocation.getColumn10();
            case "column11":
                return capLocation.getColumn11();
            case "column12":
                return capLocation.getColumn12();
            case "column13":
                return capLocation.getColumn13();
            case "column14":
                return capLocation.getColumn14();
            case "column15":
                return capLocation.getColumn15();
            case "column16":
                return capLocation.getColumn16();
            case "column17":
                return capLocation.getColumn17();
            case "column18":
                return capLocation.getColumn18();
            case "column19":
                return capLocation.getColumn19();
            default:
                // This default is not an error path. Removing the delegation would make every
                // column from column20 upward unreadable even though setExtColumn could still
                // write it.
                return getExtColumn(capLocation, column);
        }
    }

    /**
     * Stores a String into column20 to column29, or throws for any other name. Its case list must
     * match getExtColumn's so that whatever can be written can also be read back.
     */
    private void setExtColumn(CapLocation capLocation, String column, String value) {
        switch (column) {
            case "column20":
                capLocation.setColumn20(value);
                break;
            case "column21":
                capLocation.setColumn21(value);
                break;
            case "column22":
                capLocation.setColumn22(value);
                break;
            case "column23":
                capLocation.setColumn23(value);
                break;
            case "column24":
                capLocation.setColumn24(value);
                break;
            case "column25":
                capLocation.setColumn25(value);
                break;
            case "column26":
                capLocation.setColumn26(value);
                break;
            case "column27":
                capLocation.setColumn27(value);
                break;
            case "column28":
                capLocation.setColumn28(value);
                break;
            case "column29":
                capLocation.setColumn29(value);
                break;
            default:
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", column));
        }
    }

    /**
     * Second write stage. A name such as "column15" is stored here, while "column27" is passed
     * untouched to setExtColumn.
     */
    private void setBaseColumn(CapLocation capLocation, String column, String value) {
        switch (column) {
            case "column10":
                capLocation.setColumn10(value);
                break;
            case "column11":
                capLocation.setColumn11(value);
                break;
            case "column12":
                capLocation.setColumn12(value);
                break;
            case "column13":
                capLocation.setColumn13(value);
                break;
            case "column14":
                capLocation.setColumn14(value);
                break;
            case "column15":
                capLocation.setColumn15(value);
                break;
            case "column16":
                capLocation.setColumn16(value);
                break;
            case "column17":
                capLocation.setColumn17(value);
                break;
            case "column18":
                capLocation.setColumn18(value);
                break;
            case "column19":
                capLocation.setColumn19(value);
                break;
            default:
                setExtColumn(capLocation, column, value);
                break;
        }
    }

    /**
     * Assigns value to the named property of a CapLocation. For each setter, ClassUtil.cast is
     * inferred to that setter's parameter type, so the caller must supply a value of that type.
     */
    @Override
    public void setField(Object object, String property, Object value) {
        // Runs on both the target object and the property name before any cast or lookup. A null
        // name must not reach the switch, since switching on a null String throws
        // NullPointerException.
        Assert.assertNotNull2(object, property);
        CapLocation capLocation = ClassUtil.cast(object);
        switch (property) {
            case "id":
                capLocation.setId(ClassUtil.cast(value));
                break;
            case "timestamp":
                capLocation.setTimestamp(ClassUtil.cast(value));
                break;
            case "dataType":
                capLocation.setDataType(ClassUtil.cast(value));
                break;
            case "column0":
                capLocation.setColumn0(ClassUtil.cast(value));
                break;
            case "column1":
                capLocation.setColumn1(ClassUtil.cast(value));
                break;
            case "column2":
                capLocation.setColumn2(ClassUtil.cast(value));
                break;
            case "column3":
                capLocation.setColumn3(ClassUtil.cast(value));
                break;
            case "column4":
                capLocation.setColumn4(ClassUtil.cast(value));
                break;
            case "column5":
                capLocation.setColumn5(ClassUtil.cast(value));
                break;
            case "column6":
                capLocation.setColumn6(ClassUtil.cast(value));
                break;
            case "column7":
                capLocation.setColumn7(ClassUtil.cast(value));
                break;
            case "column8":
                capLocation.setColumn8(ClassUtil.cast(value));
                break;
            case "column9":
                capLocation.setColumn9(ClassUtil.cast(value));
                break;
            default:
                // The String cast happens here for every name outside the first thirteen,
                // including names that setExtColumn will reject, because it is evaluated before
                // setBaseColumn is entered.
                setBaseColumn(capLocation, property, ClassUtil.cast(value));
                break;
        }

    }

    /**
     * Creates a blank CapLocation, matching the type getField and setField expect, so callers can
     * build one and populate it field by field.
     */
    @Override
    public Object newInstance() {
        return new CapLocation();
    }

    /**
     * Looks up a property of a CapLocation by name and returns it boxed as Object. Only the first
     * thirteen names are handled directly.
     */
    @Override
    public Object getField(Object object, String property) {
        Assert.assertNotNull2(object, property);
        CapLocation capLocation = ClassUtil.cast(object);
        switch (property) {
            case "id":
                return capLocation.getId();
            case "timestamp":
                return capLocation.getTimestamp();
            case "dataType":
                return capLocation.getDataType();
            case "column0":
                return capLocation.getColumn0();
            case "column1":
                return capLocation.getColumn1();
            case "column2":
                return capLocation.getColumn2();
            case "column3":
                return capLocation.getColumn3();
            case "column4":
                return capLocation.getColumn4();
            case "column5":
                return capLocation.getColumn5();
            case "column6":
                return capLocation.getColumn6();
            case "column7":
                return capLocation.getColumn7();
            case "column8":
                return capLocation.getColumn8();
            case "column9":
                return capLocation.getColumn9();
            default:
                // Names beyond column9 take one or two extra switch lookups. For example
                // "column18" resolves in getBaseColumn, and "column29" resolves only in
                // getExtColumn.
                return getBaseColumn(capLocation, property);
        }
    }
}
