/*
 * Gives by-name access to the fields of a MidUserProfiling record and is the adapter
 * AccessorRegistry returns for MidUserProfiling.class. Reads and writes each pass through three
 * switches in turn. The public method handles id, dataType, timestamp and column0 to column9, a
 * lower helper handles column10 to column19, and an upper helper handles column20 to column29. In
 * this class UtilException is thrown only by the upper helpers, for a name that all three stages
 * miss. newInstance returns an empty MidUserProfiling for callers to fill through setField.
 */
package com.huawei.pengine.android.accessor;

import com.huawei.nb.model.pengine.MidUserProfiling;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.UtilException;

import java.util.Locale;

public class MidUserProfilingAccessor extends AbstractNbAdapter {

    /**
     * 按字段名读取字段值
     *
     * @param target   字段所在类对象
     * @param property 字段名
     * @return 字段值
     */
    @Override
    public Object getField(Object target, String property) {
        // Checked first, because switching on a null String would fail before any case is tried.
        Assert.assertNotNull2(target, property);

        // Unchecked cast; callers must pass a MidUserProfiling.
        MidUserProfiling typed = ClassUtil.cast(target);

        // Matching is exact: upper case or surrounding spaces make a name unknown.
        switch (property) {
            case "id":
                return typed.getId();
            case "column0":
                return typed.getColumn0();
            case "column1":
                return typed.getColumn1();
            case "column2":
                return typed.getColumn2();
            case "column3":
                return typed.getColumn3();
            case "column4":
                return typed.getColumn4();
            case "column5":
                return typed.getColumn5();
            case "column6":
                return typed.getColumn6();
            case "column7":
                return typed.getColumn7();
            case "column8":
                return typed.getColumn8();
            case "column9":
                return typed.getColumn9();
            case "dataType":
                return typed.getDataType();
            case "timestamp":
                return typed.getTimestamp();
            // Unmatched names continue to the next stage. For example, "column14" is not a case
            // here and is answered by readLowerColumn.
            default: return readLowerColumn(typed, property);
        }
    }

    /**
     * Handles column10 to column19 and hands anything else to readUpperColumn, so a lookup checks
     * at most three switches.
     */
    private String readLowerColumn(MidUserProfiling typed, String property) {
        switch(property) {
            case "column10":
                return typed.getColumn10();
            case "column11":
                return typed.getColumn11();
            case "column12":
                return typed.getColumn12();
            case "column13":
                return typed.getColumn13();
            case "column14":
                return typed.getColumn14();
            case "column15":
                return typed.getColumn15();
            case "column16":
                return typed.getColumn16();
            case "column17":
                return typed.getColumn17();
            case "column18":
                return typed.getColumn18();
            case "column19":
                return typed.getColumn19();
            default: return readUpperColumn(typed, property);
        }
    }

    /**
     * Final read stage with no further fallback after column29.
     */
    private String readUpperColumn(MidUserProfiling typed, String property) {
        switch(property) {
            case "column20":
                return typed.getColumn20();
            case "column21":
                return typed.getColumn21();
            case "column22":
                return typed.getColumn22();
            case "column23":
                return typed.getColumn23();
            case "column24":
                return typed.getColumn24();
            case "column25":
                return typed.getColumn25();
            case "column26":
                return typed.getColumn26();
            case "column27":
                return typed.getColumn27();
            case "column28":
                return typed.getColumn28();
            case "column29":
                return typed.getColumn29();
            default:
                // Gives "property abc does not exist" for the name "abc". Locale.ENGLISH fixes the
                // formatting regardless of the device setting.
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", property));
        }
    }

    /**
     * 按字段名设置字段值
     *
     * @param target   字段所在类对象
     * @param property 字段名
     * @param value    字段值
     */
    @Override
    public void setField(Object target, String property, Object value) {
        // Same checks as getField, run before the target is touched.
        Assert.assertNotNull2(target, property);

        MidUserProfiling typed = ClassUtil.cast(target);

        switch (property) {
            case "id":
                // id and dataType must be Integer and timestamp must be Long. A value of another
                // type fails this cast rather than being widened or parsed.
                typed.setId((Integer)ClassUtil.cast(value));
                break;
            case "column0":
                typed.setColumn0(ClassUtil.<String>cast(value));
                break;
            case "column1":
                typed.setColumn1(ClassUtil.<String>cast(value));
                break;
            case "column2":
                typed.setColumn2(ClassUtil.<String>cast(value));
                break;
            case "column3":
                typed.setColumn3(ClassUtil.<String>cast(value));
                break;
            case "column4":
                typed.setColumn4(ClassUtil.<String>cast(value));
                break;
            case "column5":
                typed.setColumn5(ClassUtil.<String>cast(value));
                break;
            case "column6":
                typed.setColumn6(ClassUtil.<String>cast(value));
                break;
            case "column7":
                typed.setColumn7(ClassUtil.<String>cast(value));
                break;
            case "column8":
                typed.setColumn8(ClassUtil.<String>cast(value));
                break;
            case "column9":
                typed.setColumn9(ClassUtil.<String>cast(value));
                break;
            case "dataType":
                typed.setDataType((Integer)ClassUtil.cast(value));
                break;
            case "timestamp":
                typed.setTimestamp((Long)ClassUtil.cast(value));
                break;
            // The cast to String happens before the lower and upper stages look at the name.
            // Columns 10 to 29 accept only String values, and an unknown name with, say, an
            // Integer value fails at this cast before the UtilException is reached.
            default: writeLowerColumn(typed, property, ClassUtil.<String>cast(value));
        }
    }

    /**
     * Writes column10 to column19. Each case breaks after its single setter call.
     */
    private void writeLowerColumn(MidUserProfiling typed, String property, String value) {
        switch(property) {
            case "column10":
                typed.setColumn10(value);
                break;
            case "column11":
                typed.setColumn11(value);
                break;
            case "column12":
                typed.setColumn12(value);
                break;
            case "column13":
                typed.setColumn13(value);
                break;
            case "column14":
                typed.setColumn14(value);
                break;
            case "column15":
                typed.setColumn15(value);
                break;
            case "column16":
                typed.setColumn16(value);
                break;
            case "column17":
                typed.setColumn17(value);
                break;
            case "column18":
                typed.setColumn18(value);
                break;
            case "column19":
                typed.setColumn19(value);
                break;
            default:
                writeUpperColumn(typed, property, value);
        }
    }

    /**
     * Final write stage. An unknown name throws here and leaves the record unchanged.
     */
    private void writeUpperColumn(MidUserProfiling typed, String property, String value) {
        switch(property) {
            case "column20":
                typed.setColumn20(value);
                break;
            case "column21":
                typed.setColumn21(value);
                break;
            case "column22":
                typed.setColumn22(value);
                break;
            case "column23":
                typed.setColumn23(value);
                break;
            case "column24":
                typed.setColumn24(value);
                break;
            case "column25":
                typed.setColumn25(value);
                break;
            case "column26":
                typed.setColumn26(value);
                break;
            case "column27":
                typed.setColumn27(value);
                break;
            case "column28":
                typed.setColumn28(value);
                break;
            case "column29":
                typed.setColumn29(value);
                break;
            default: throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", property));
        }
    }

    /**
     * Returns a fresh, empty MidUserProfiling for setField to populate.
     */
    @Override
    public Object newInstance() {
        return new MidUserProfiling();
    }
}
