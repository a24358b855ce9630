/*
 * Provides name-based access to the properties of CapMotionInfo, so generic callers can create
 * instances and get or set fields by string. getField and setField resolve id, timestamp, dataType
 * and column0 to column9 directly. Anything else flows into getBaseColumn or setBaseColumn for
 * column10 to column19, and from there into getExtColumn or setExtColumn for column20 to column29.
 * A name that all three switches miss produces UtilException, which makes the readable and
 * writable names the same 33 exact, case-sensitive strings.
 */
package com.huawei.pengine.android.accessor;

import com.huawei.nb.model.pengine.CapMotionInfo;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.UtilException;

import java.util.Locale;

/**
 * Reads and writes the named properties of a {@link CapMotionInfo}.
 *
 * @see CapMotionInfo
 */
public class MotionInfoAccessor extends AbstractNbAdapter {
    /**
     * Tail of the read chain, serving column20 to column29. A name arriving here has failed both
     * earlier switches; for example "column9 " with a trailing space matches nothing and throws.
     */
    private String getExtColumn(CapMotionInfo capMotionInfo, String column) {

        switch (column) {
            case "column20":
                return capMotionInfo.getColumn20();
            case "column21":
                return capMotionInfo.getColumn21();
            case "column22":
                return capMotionInfo.getColumn22();
            case "column23":
                return capMotionInfo.getColumn23();
            case "column24":
                return capMotionInfo.getColumn24();
            case "column25":
                return capMotionInfo.getColumn25();
            case "column26":
                return capMotionInfo.getColumn26();
            case "column27":
                return capMotionInfo.getColumn27();
            case "column28":
                return capMotionInfo.getColumn28();
            case "column29":
                return capMotionInfo.getColumn29();
            default:
                // Formatting with Locale.ENGLISH keeps the message the same under any default
                // locale. On reads, unknown names fail only at this point.
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", column));
        }
    }

    /**
     * Returns column10 to column19 and otherwise defers to getExtColumn, never throwing on its
     * own.
     */
    private String getBaseColumn(CapMotionInfo capMotionInfo, String column) {
        switch (column) {
            case "column10":
                return capMotionInfo.getColumn10();
            case "column11":
                return capMotionInfo.getColumn11();
            case "column12":
                return capMotionInfo.getColumn12();
            case "column13":
                return capMotionInfo.getColumn13();
            case "column14":
                return capMotionInfo.getColumn14();
            case "column15":
                return capMotionInfo.getColumn15();
            case "column16":
                return capMotionInfo.getColumn16();
            case "column17":
                return capMotionInfo.getColumn17();
            case "column18":
                return capMotionInfo.getColumn18();
            case "column19":
                return capMotionInfo.getColumn19();
            default:
                // Without this delegation, column20 to column29 could be written through
                // setExtColumn yet not read. The two Ext switches must list the same names.
                return getExtColumn(capMotionInfo, column);
        }
    }

    /**
     * Last write stage, for column20 to column29. For example "column26" calls setColumn26, and an
     * unknown name throws before anything on the object changes.
     */
    private void setExtColumn(CapMotionInfo capMotionInfo, String column, String value) {
        switch (column) {
            case "column20":
                capMotionInfo.setColumn20(value);
                break;
            case "column21":
                capMotionInfo.setColumn21(value);
                break;
            case "column22":
                capMotionInfo.setColumn22(value);
                break;
            case "column23":
                capMotionInfo.setColumn23(value);
                break;
            case "column24":
                capMotionInfo.setColumn24(value);
                break;
            case "column25":
                capMotionInfo.setColumn25(value);
                break;
            case "column26":
                capMotionInfo.setColumn26(value);
                break;
            case "column27":
                capMotionInfo.setColumn27(value);
                break;
            case "column28":
                capMotionInfo.setColumn28(value);
                break;
            case "column29":
                capMotionInfo.setColumn29(value);
                break;
            default:
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", column));
        }
    }

    /**
     * Handles column10 to column19 on writes and hands other names to setExtColumn unchanged.
     */
    private void setBaseColumn(CapMotionInfo capMotionInfo, String column, String value) {
        switch (column) {
            case "column10":
                capMotionInfo.setColumn10(value);
                break;
            case "column11":
                capMotionInfo.setColumn11(value);
                break;
            case "column12":
                capMotionInfo.setColumn12(value);
                break;
            case "column13":
                capMotionInfo.setColumn13(value);
                break;
            case "column14":
                capMotionInfo.setColumn14(value);
                break;
            case "column15":
                capMotionInfo.setColumn15(value);
                break;
            case "column16":
                capMotionInfo.setColumn16(value);
                break;
            case "column17":
                capMotionInfo.setColumn17(value);
                break;
            case "column18":
                capMotionInfo.setColumn18(value);
                break;
            case "column19":
                capMotionInfo.setColumn19(value);
                break;
            default:
                setExtColumn(capMotionInfo, column, value);
                break;
        }
    }

    /**
     * Sets the named property of a CapMotionInfo. Each ClassUtil.cast call takes its result type
     * from the setter it is passed to, so the supplied value must fit that setter.
     */
    @Override
    public void setField(Object object, String property, Object value) {
        // The target object and the property name are both handed to this check before the cast
        // and the switch run. A null name must be stopped before the switch, since a switch on a
        // null String throws NullPointerException.
        Assert.assertNotNull2(object, property);
        CapMotionInfo capMotionInfo = ClassUtil.cast(object);
        switch (property) {
            case "id":
                capMotionInfo.setId(ClassUtil.cast(value));
                break;
            case "timestamp":
                capMotionInfo.setTimestamp(ClassUtil.cast(value));
                break;
            case "dataType":
                capMotionInfo.setDataType(ClassUtil.cast(value));
                break;
            case "column0":
                capMotionInfo.setColumn0(ClassUtil.cast(value));
                break;
            case "column1":
                capMotionInfo.setColumn1(ClassUtil.cast(value));
                break;
            case "column2":
                capMotionInfo.setColumn2(ClassUtil.cast(value));
                break;
            case "column3":
                capMotionInfo.setColumn3(ClassUtil.cast(value));
                break;
            case "column4":
                capMotionInfo.setColumn4(ClassUtil.cast(value));
                break;
            case "column5":
                capMotionInfo.setColumn5(ClassUtil.cast(value));
                break;
            case "column6":
                capMotionInfo.setColumn6(ClassUtil.cast(value));
                break;
            case "column7":
                capMotionInfo.setColumn7(ClassUtil.cast(value));
                break;
            case "column8":
                capMotionInfo.setColumn8(ClassUtil.cast(value));
                break;
            case "column9":
                capMotionInfo.setColumn9(ClassUtil.cast(value));
                break;
            default:
                // Because arguments are evaluated first, this String cast runs for every name past
                // column9, even one that setExtColumn later rejects.
                setBaseColumn(capMotionInfo, property, ClassUtil.cast(value));
                break;
        }
    }

    /**
     * Gives a fresh, unpopulated CapMotionInfo, the class getField and setField cast to, so
     * callers can create one and fill it through setField.
     */
    @Override
    public Object newInstance() {
        return new CapMotionInfo();
    }

    /**
     * Fetches the named property of a CapMotionInfo as Object. The header fields and column0 to
     * column9 are read directly, and column10 to column29 are read as String through the helpers.
     */
    @Override
    public Object getField(Object object, String property) {
        Assert.assertNotNull2(object, property);
        CapMotionInfo capMotionInfo = ClassUtil.cast(object);
        switch (property) {
            case "id":
                return capMotionInfo.getId();
            case "timestamp":
                return capMotionInfo.getTimestamp();
            case "dataType":
                return capMotionInfo.getDataType();
            case "column0":
                return capMotionInfo.getColumn0();
            case "column1":
                return capMotionInfo.getColumn1();
            case "column2":
                return capMotionInfo.getColumn2();
            case "column3":
                return capMotionInfo.getColumn3();
            case "column4":
                return capMotionInfo.getColumn4();
            case "column5":
                return capMotionInfo.getColumn5();
            case "column6":
                return capMotionInfo.getColumn6();
            case "column7":
                return capMotionInfo.getColumn7();
            case "column8":
                return capMotionInfo.getColumn8();
            case "column9":
                return capMotionInfo.getColumn9();
            default:
                // An unmatched name is passed on rather than refused. For example "column13" is
                // answered by getBaseColumn, and "column28" only after a further step into
                // getExtColumn.
                return getBaseColumn(capMotionInfo, property);
        }
    }
}
