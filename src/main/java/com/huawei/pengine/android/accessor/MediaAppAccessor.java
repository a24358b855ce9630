/*
 * Lets callers read, write and instantiate CapMediaApp objects through property names instead of
 * typed calls. The entry points getField and setField resolve id, timestamp, dataType and column0
 * to column9. Every other name cascades through getBaseColumn or setBaseColumn, which cover
 * column10 to column19, into getExtColumn or setExtColumn, which cover column20 to column29. A
 * name unmatched at the end of that cascade raises UtilException. Reading and writing therefore
 * recognise exactly the same 33 case-sensitive names.
 */
package com.huawei.pengine.android.accessor;

import com.huawei.nb.model.pengine.CapMediaApp;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.UtilException;

import java.util.Locale;

/**
 * Reads and writes the named properties of a {@link CapMediaApp}.
 *
 * @see CapMediaApp
 */
public class MediaAppAccessor extends AbstractNbAdapter {
    /**
     * Resolves column20 to column29 on a read. For example "column21" returns getColumn21(), while
     * "COLUMN21" differs in case, matches nothing and throws.
     */
    private String getExtColumn(CapMediaApp capMediaApp, String column) {
        switch (column) {
            case "column20":
                return capMediaApp.getColumn20();
            case "column21":
                return capMediaApp.getColumn21();
            case "column22":
                return capMediaApp.getColumn22();
            case "column23":
                return capMediaApp.getColumn23();
            case "column24":
                return capMediaApp.getColumn24();
            case "column25":
                return capMediaApp.getColumn25();
            case "column26":
                return capMediaApp.getColumn26();
            case "column27":
                return capMediaApp.getColumn27();
            case "column28":
                return capMediaApp.getColumn28();
            case "column29":
                return capMediaApp.getColumn29();
            default:
                // Locale.ENGLISH fixes the formatting of the message regardless of the default
                // locale. No earlier read stage throws for an unknown name, so this is where a
                // misspelled property surfaces.
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", column));
        }
    }

    /**
     * Handles column10 to column19 and sends everything else to the last read switch.
     */
    private String getBaseColumn(CapMediaApp capMediaApp, String column) {
        switch (column) {
            case "column10":
                return capMediaApp.getColumn10();
            case "column11":
                return capMediaApp.getColumn11();
            case "column12":
                return capMediaApp.getColumn12();
            case "column13":
                return capMediaApp.getColumn13();
            case "column14":
                return capMediaApp.getColumn14();
            case "column15":
                return capMediaApp.getColumn15();
            case "column16":
                return capMediaApp.getColumn16();
            case "column17":
                return capMediaApp.getColumn17();
            case "column18":
                return capMediaApp.getColumn18();
            case "column19":
                return capMediaApp.getColumn19();
            default:
                // Delegation keeps column20 to column29 readable. Any column added in that range
                // needs matching cases in getExtColumn and setExtColumn, or access to it throws.
                return getExtColumn(capMediaApp, column);
        }
    }

    /**
     * Writes column20 to column29. Because its default throws before any setter is called, a bad
     * name leaves the CapMediaApp unchanged.
     */
    private void setExtColumn(CapMediaApp capMediaApp, String column, String value) {
        switch (column) {
            case "column20":
                capMediaApp.setColumn20(value);
                break;
            case "column21":
                capMediaApp.setColumn21(value);
                break;
            case "column22":
                capMediaApp.setColumn22(value);
                break;
            case "column23":
                capMediaApp.setColumn23(value);
                break;
            case "column24":
                capMediaApp.setColumn24(value);
                break;
            case "column25":
                capMediaApp.setColumn25(value);
                break;
            case "column26":
                capMediaApp.setColumn26(value);
                break;
            case "column27":
                capMediaApp.setColumn27(value);
                break;
            case "column28":
                capMediaApp.setColumn28(value);
                break;
            case "column29":
                capMediaApp.setColumn29(value);
                break;
            default:
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", column));
        }
    }

    /**
     * Middle write switch: stores column10 to column19 and forwards other names, so "column24"
     * passes here untouched.
     */
    private void setBaseColumn(CapMediaApp capMediaApp, String column, String value) {
        switch (column) {
            case "column10":
                capMediaApp.setColumn10(value);
                break;
            case "column11":
                capMediaApp.setColumn11(value);
                break;
            case "column12":
                capMediaApp.setColumn12(value);
                break;
            case "column13":
                capMediaApp.setColumn13(value);
                break;
            case "column14":
                capMediaApp.setColumn14(value);
                break;
            case "column15":
                capMediaApp.setColumn15(value);
                break;
            case "column16":
                capMediaApp.setColumn16(value);
                break;
            case "column17":
                capMediaApp.setColumn17(value);
                break;
            case "column18":
                capMediaApp.setColumn18(value);
                break;
            case "column19":
                capMediaApp.setColumn19(value);
                break;
            default:
                setExtColumn(capMediaApp, column, value);
                break;
        }
    }

    /**
     * Writes value into the named field of object, which must be a CapMediaApp. Each setter's
     * parameter type sets the target of its ClassUtil.cast, so the value must fit that type.
     */
    @Override
    public void setField(Object object, String property, Object value) {
        // The target and the name are checked together before anything is cast or matched. The
        // name cannot be null at the switch, because a null String switch throws
        // NullPointerException.
        Assert.assertNotNull2(object, property);
        CapMediaApp capMediaApp = ClassUtil.cast(object);
        switch (property) {
            case "id":
                capMediaApp.setId(ClassUtil.cast(value));
                break;
            case "timestamp":
                capMediaApp.setTimestamp(ClassUtil.cast(value));
                break;
            case "dataType":
                capMediaApp.setDataType(ClassUtil.cast(value));
                break;
            case "column0":
                capMediaApp.setColumn0(ClassUtil.cast(value));
                break;
            case "column1":
                capMediaApp.setColumn1(ClassUtil.cast(value));
                break;
            case "column2":
                capMediaApp.setColumn2(ClassUtil.cast(value));
                break;
            case "column3":
                capMediaApp.setColumn3(ClassUtil.cast(value));
                break;
            case "column4":
                capMediaApp.setColumn4(ClassUtil.cast(value));
                break;
            case "column5":
                capMediaApp.setColumn5(ClassUtil.cast(value));
                break;
            case "column6":
                capMediaApp.setColumn6(ClassUtil.cast(value));
                break;
            case "column7":
                capMediaApp.setColumn7(ClassUtil.cast(value));
                break;
            case "column8":
                capMediaApp.setColumn8(ClassUtil.cast(value));
                break;
            case "column9":
                capMediaApp.setColumn9(ClassUtil.cast(value));
                break;
            default:
                // The cast to String is evaluated before setBaseColumn runs. So for an unknown
                // name the cast still takes place before the eventual UtilException.
                setBaseColumn(capMediaApp, property, ClassUtil.cast(value));
                break;
        }
    }

    /**
     * Produces a new empty CapMediaApp of the type getField and setField operate on, ready to be
     * filled through setField.
     */
    @Override
    public Object newInstance() {
        return new CapMediaApp();
    }

    /**
     * Reads one named property of a CapMediaApp as Object. The first thirteen names resolve here
     * and the rest through the two helper switches.
     */
    @Override
    public Object getField(Object object, String property) {
        Assert.assertNotNull2(object, property);
        CapMediaApp capMediaApp = ClassUtil.cast(object);
        switch (property) {
            case "id":
                return capMediaApp.getId();
            case "timestamp":
                return capMediaApp.getTimestamp();
            case "dataType":
                return capMediaApp.getDataType();
            case "column0":
                return capMediaApp.getColumn0();
            case "column1":
                return capMediaApp.getColumn1();
            case "column2":
                return capMediaApp.getColumn2();
            case "column3":
                return capMediaApp.getColumn3();
            case "column4":
                return capMediaApp.getColumn4();
            case "column5":
                return capMediaApp.getColumn5();
            case "column6":
                return capMediaApp.getColumn6();
            case "column7":
                return capMediaApp.getColumn7();
            case "column8":
                return capMediaApp.getColumn8();
            case "column9":
                return capMediaApp.getColumn9();
            default:
                // Does not reject names itself. For example "dataTypes" misses here, in
                // getBaseColumn and in getExtColumn, and only the last of these throws.
                return getBaseColumn(capMediaApp, property);
        }
    }
}
