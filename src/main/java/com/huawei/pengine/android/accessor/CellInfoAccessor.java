/*
 * Maps property names given as strings onto the getters and setters of CapCellInfo, so generic
 * code can create, read and write these records without naming the class. getField and setField
 * handle id, timestamp, dataType and column0 to column9 themselves. Any other name goes to
 * getBaseColumn or setBaseColumn for column10 to column19, then to getExtColumn or setExtColumn
 * for column20 to column29. A name none of the three switches matches ends in a UtilException, so
 * reads and writes accept the same 33 names, each matched exactly and case-sensitively.
 */
package com.huawei.pengine.android.accessor;

import com.huawei.nb.model.pengine.CapCellInfo;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.UtilException;

import java.util.Locale;

/**
 * Reads and writes the named properties of a {@link CapCellInfo}.
 *
 * @see CapCellInfo
 */
public class CellInfoAccessor extends AbstractNbAdapter {
    /**
     * Last stage of the read chain, reached only for names getField and getBaseColumn did not
     * match. For example "column25" returns getColumn25(), while "column30" or "Column20" falls to
     * the default and throws.
     */
    private String getExtColumn(CapCellInfo capCellInfo, String column) {
        switch (column) {
            case "column20":
                return capCellInfo.getColumn20();
            case "column21":
                return capCellInfo.getColumn21();
            case "column22":
                return capCellInfo.getColumn22();
            case "column23":
                return capCellInfo.getColumn23();
            case "column24":
                return capCellInfo.getColumn24();
            case "column25":
                return capCellInfo.getColumn25();
            case "column26":
                return capCellInfo.getColumn26();
            case "column27":
                return capCellInfo.getColumn27();
            case "column28":
                return capCellInfo.getColumn28();
            case "column29":
                return capCellInfo.getColumn29();
            default:
                // Locale.ENGLISH keeps the message independent of the device's default locale.
                // This is the only place a read rejects an unknown name, because the two earlier
                // switches forward instead of failing.
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", column));
        }
    }

    /**
     * Middle stage of the read chain: answers column10 to column19 itself and forwards every other
     * name to getExtColumn.
     */
    private String getBaseColumn(CapCellInfo capCellInfo, String column) {
        switch (column) {
            case "column10":
                return capCellInfo.getColumn10();
            case "column11":
                return capCellInfo.getColumn11();
            case "column12":
                return capCellInfo.getColumn12();
            case "column13":
                return capCellInfo.getColumn13();
            case "column14":
                return capCellInfo.getColumn14();
            case "column15":
                return capCellInfo.getColumn15();
            case "column16":
                return capCellInfo.getColumn16();
            case "column17":
                return capCellInfo.getColumn17();
            case "column18":
                return capCellInfo.getColumn18();
            case "column19":
                return capCellInfo.getColumn19();
            default:
                // Forwarding rather than throwing is what makes column20 to column29 reachable. A
                // new column in that range needs a case in both getExtColumn and setExtColumn, or
                // reads and writes of it will throw.
                return getExtColumn(capCellInfo, column);
        }
    }

    /**
     * Write counterpart of getExtColumn for column20 to column29. An unmatched name throws before
     * any setter runs, so nothing is stored for it.
     */
    private void setExtColumn(CapCellInfo capCellInfo, String column, String value) {
        switch (column) {
            case "column20":
                capCellInfo.setColumn20(value);
                break;
            case "column21":
                capCellInfo.setColumn21(value);
                break;
            case "column22":
                capCellInfo.setColumn22(value);
                break;
            case "column23":
                capCellInfo.setColumn23(value);
                break;
            case "column24":
                capCellInfo.setColumn24(value);
                break;
            case "column25":
                capCellInfo.setColumn25(value);
                break;
            case "column26":
                capCellInfo.setColumn26(value);
                break;
            case "column27":
                capCellInfo.setColumn27(value);
                break;
            case "column28":
                capCellInfo.setColumn28(value);
                break;
            case "column29":
                capCellInfo.setColumn29(value);
                break;
            default:
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", column));
        }
    }

    /**
     * Writes column10 to column19 and passes any other name on unchanged. For example, a write to
     * "column22" passes through here and is stored by setColumn22 in setExtColumn.
     */
    private void setBaseColumn(CapCellInfo capCellInfo, String column, String value) {
        switch (column) {
            case "column10":
                capCellInfo.setColumn10(value);
                break;
            case "column11":
                capCellInfo.setColumn11(value);
                break;
            case "column12":
                capCellInfo.setColumn12(value);
                break;
            case "column13":
                capCellInfo.setColumn13(value);
                break;
            case "column14":
                capCellInfo.setColumn14(value);
                break;
            case "column15":
                capCellInfo.setColumn15(value);
                break;
            case "column16":
                capCellInfo.setColumn16(value);
                break;
            case "column17":
                capCellInfo.setColumn17(value);
                break;
            case "column18":
                capCellInfo.setColumn18(value);
                break;
            case "column19":
                capCellInfo.setColumn19(value);
                break;
            default:
                setExtColumn(capCellInfo, column, value);
                break;
        }
    }

    /**
     * Writes value into the named property of object, which must be a CapCellInfo. Each
     * ClassUtil.cast call takes its target type from the setter it feeds, so the value must fit
     * that setter's parameter.
     */
    @Override
    public void setField(Object object, String property, Object value) {
        // Both the target and the name are passed to this check before the cast and the switch.
        // The property must be non-null by the switch, because a switch on a null String throws
        // NullPointerException.
        Assert.assertNotNull2(object, property);
        CapCellInfo capCellInfo = ClassUtil.cast(object);
        switch (property) {
            case "id":
                capCellInfo.setId(ClassUtil.cast(value));
                break;
            case "timestamp":
                capCellInfo.setTimestamp(ClassUtil.cast(value));
                break;
            case "dataType":
                capCellInfo.setDataType(ClassUtil.cast(value));
                break;
            case "column0":
                capCellInfo.setColumn0(ClassUtil.cast(value));
                break;
            case "column1":
                capCellInfo.setColumn1(ClassUtil.cast(value));
                break;
            case "column2":
                capCellInfo.setColumn2(ClassUtil.cast(value));
                break;
            case "column3":
                capCellInfo.setColumn3(ClassUtil.cast(value));
                break;
            case "column4":
                capCellInfo.setColumn4(ClassUtil.cast(value));
                break;
            case "column5":
                capCellInfo.setColumn5(ClassUtil.cast(value));
                break;
            case "column6":
                capCellInfo.setColumn6(ClassUtil.cast(value));
                break;
            case "column7":
                capCellInfo.setColumn7(ClassUtil.cast(value));
                break;
            case "column8":
                capCellInfo.setColumn8(ClassUtil.cast(value));
                break;
            case "column9":
                capCellInfo.setColumn9(ClassUtil.cast(value));
                break;
            default:
                // The value is cast to String before the name is matched, because argument
                // evaluation comes first. So an unknown name still goes through this cast before
                // the UtilException further down.
                setBaseColumn(capCellInfo, property, ClassUtil.cast(value));
                break;
        }
    }

    /**
     * Returns an empty CapCellInfo, the same type getField and setField cast their target to, so
     * it can be filled one property at a time through setField.
     */
    @Override
    public Object newInstance() {
        return new CapCellInfo();
    }

    /**
     * Returns the named property as Object. The header fields and column0 to column9 are read
     * here, while column10 to column29 come back as String from the two helper switches.
     */
    @Override
    public Object getField(Object object, String property) {
        Assert.assertNotNull2(object, property);
        CapCellInfo capCellInfo = ClassUtil.cast(object);
        switch (property) {
            case "id":
                return capCellInfo.getId();
            case "timestamp":
                return capCellInfo.getTimestamp();
            case "dataType":
                return capCellInfo.getDataType();
            case "column0":
                return capCellInfo.getColumn0();
            case "column1":
                return capCellInfo.getColumn1();
            case "column2":
                return capCellInfo.getColumn2();
            case "column3":
                return capCellInfo.getColumn3();
            case "column4":
                return capCellInfo.getColumn4();
            case "column5":
                return capCellInfo.getColumn5();
            case "column6":
                return capCellInfo.getColumn6();
            case "column7":
                return capCellInfo.getColumn7();
            case "column8":
                return capCellInfo.getColumn8();
            case "column9":
                return capCellInfo.getColumn9();
            default:
                // Unknown names are not rejected at this level. For example "timestamp2" passes to
                // getBaseColumn, then getExtColumn, and only there raises UtilException.
                return getBaseColumn(capCellInfo, property);
        }
    }
}
