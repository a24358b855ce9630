/*
 * Reads and writes CapAppUsageStats bean fields by property name, so generic code can move values
 * in and out of the bean without calling its getters and setters directly. getField and setField
 * handle id, timestamp, dataType and column0 to column9 themselves. They pass any other name to
 * the string helpers for column10 to column19, which in turn pass it on to the extra helpers for
 * column20 to column29. A name that no stage knows ends in a UtilException from the extra helpers.
 * newInstance supplies an empty bean to fill, and the inherited loadClass takes property types
 * from TableMapping.getPropertyType.
 */
package com.huawei.pengine.android.accessor;

import com.huawei.nb.model.pengine.CapAppUsageStats;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.UtilException;

import java.util.Locale;

public class CapAppUsageStatsAdapter extends AbstractNbAdapter {
    /**
     * Last stage of the read chain, reached only when the name matched none of id, timestamp,
     * dataType or column0 to column19. For example "column30" falls through every switch and
     * throws UtilException with the message "property column30 does not exist".
     */
    private String getExtraStringColumn(CapAppUsageStats nbBean, String property) {
        switch (property) {
            case "column20":
                return nbBean.getColumn20();
            case "column21":
                return nbBean.getColumn21();
            case "column22":
                return nbBean.getColumn22();
            case "column23":
                return nbBean.getColumn23();
            case "column24":
                return nbBean.getColumn24();
            case "column25":
                return nbBean.getColumn25();
            case "column26":
                return nbBean.getColumn26();
            case "column27":
                return nbBean.getColumn27();
            case "column28":
                return nbBean.getColumn28();
            case "column29":
                return nbBean.getColumn29();
            default:
                throw new UtilException(String.format(Locale.ENGLISH,
                    "property %s does not exist", property));
        }
    }

    /**
     * Second stage of the read chain, covering the string columns column10 to column19; any other
     * name goes on to getExtraStringColumn instead of failing here.
     */
    private String getStringColumn(CapAppUsageStats nbBean, String property) {
        switch (property) {
            case "column10":
                return nbBean.getColumn10();
            case "column11":
                return nbBean.getColumn11();
            case "column12":
                return nbBean.getColumn12();
            case "column13":
                return nbBean.getColumn13();
            case "column14":
                return nbBean.getColumn14();
            case "column15":
                return nbBean.getColumn15();
            case "column16":
                return nbBean.getColumn16();
            case "column17":
                return nbBean.getColumn17();
            case "column18":
                return nbBean.getColumn18();
            case "column19":
                return nbBean.getColumn19();
            default:
                return getExtraStringColumn(nbBean, property);
        }
    }

    /**
     * Write counterpart of getExtraStringColumn and the stage that rejects unknown names on a
     * write, so the bean is left unchanged when it throws.
     */
    private void setExtraStringColumn(CapAppUsageStats nbBean, String property, String value) {
        switch (property) {
            case "column20":
                nbBean.setColumn20(value);
                break;
            case "column21":
                nbBean.setColumn21(value);
                break;
            case "column22":
                nbBean.setColumn22(value);
                break;
            case "column23":
                nbBean.setColumn23(value);
                break;
            case "column24":
                nbBean.setColumn24(value);
                break;
            case "column25":
                nbBean.setColumn25(value);
                break;
            case "column26":
                nbBean.setColumn26(value);
                break;
            case "column27":
                nbBean.setColumn27(value);
                break;
            case "column28":
                nbBean.setColumn28(value);
                break;
            case "column29":
                nbBean.setColumn29(value);
                break;
            default:
                throw new UtilException(String.format(Locale.ENGLISH,
                    "property %s does not exist", property));
        }
    }

    /**
     * Takes a value that setField has already cast to String, so only string columns are reached
     * through this chain.
     */
    private void setStringColumn(CapAppUsageStats nbBean, String property, String value) {
        switch (property) {
            case "column10":
                nbBean.setColumn10(value);
                break;
            case "column11":
                nbBean.setColumn11(value);
                break;
            case "column12":
                nbBean.setColumn12(value);
                break;
            case "column13":
                nbBean.setColumn13(value);
                break;
            case "column14":
                nbBean.setColumn14(value);
                break;
            case "column15":
                nbBean.setColumn15(value);
                break;
            case "column16":
                nbBean.setColumn16(value);
                break;
            case "column17":
                nbBean.setColumn17(value);
                break;
            case "column18":
                nbBean.setColumn18(value);
                break;
            case "column19":
                nbBean.setColumn19(value);
                break;
            default:
                setExtraStringColumn(nbBean, property, value);
                break;
        }
    }

    /**
     * Writes fieldValue into the named property of obj, which must be a CapAppUsageStats.
     * ClassUtil.cast is used so the value fits whatever the matching setter takes, which means the
     * caller must pass a value of that column's type. Trace for "column25": no case here matches,
     * setStringColumn finds no match among column10 to column19, and setExtraStringColumn calls
     * setColumn25.
     */
    @Override
    public void setField(Object obj, String property, Object fieldValue) {
        // Runs before obj is cast and before the switch on property; a switch on a null String
        // would otherwise fail with NullPointerException.
        Assert.assertNotNull2(obj, property);
        CapAppUsageStats nbBean = ClassUtil.cast(obj);
        switch (property) {
            case "id":
                nbBean.setId(ClassUtil.cast(fieldValue));
                break;
            case "timestamp":
                nbBean.setTimestamp(ClassUtil.cast(fieldValue));
                break;
            case "column0":
                nbBean.setColumn0(ClassUtil.cast(fieldValue));
                break;
            case "column1":
                nbBean.setColumn1(ClassUtil.cast(fieldValue));
                break;
            case "column2":
                nbBean.setColumn2(ClassUtil.cast(fieldValue));
                break;
            case "column3":
                nbBean.setColumn3(ClassUtil.cast(fieldValue));
                break;
            case "column4":
                nbBean.setColumn4(ClassUtil.cast(fieldValue));
                break;
            case "column5":
                nbBean.setColumn5(ClassUtil.cast(fieldValue));
                break;
            case "column6":
                nbBean.setColumn6(ClassUtil.cast(fieldValue));
                break;
            case "column7":
                nbBean.setColumn7(ClassUtil.cast(fieldValue));
                break;
            case "column8":
                nbBean.setColumn8(ClassUtil.cast(fieldValue));
                break;
            case "column9":
                nbBean.setColumn9(ClassUtil.cast(fieldValue));
                break;
            case "dataType":
                nbBean.setDataType(ClassUtil.cast(fieldValue));
                break;
            default:
                // Every name not handled above goes down the string chain, so the value is cast to
                // String here.
                setStringColumn(nbBean, property, ClassUtil.cast(fieldValue));
                break;
        }
    }

    /**
     * Reads the named property of obj, which must be a CapAppUsageStats. Names not handled here go
     * down the string chain, so an unknown name throws instead of returning null.
     */
    @Override
    public Object getField(Object obj, String property) {
        Assert.assertNotNull2(obj, property);
        CapAppUsageStats nbBean = ClassUtil.cast(obj);
        switch (property) {
            case "id":
                return nbBean.getId();
            case "timestamp":
                return nbBean.getTimestamp();
            case "column0":
                return nbBean.getColumn0();
            case "column1":
                return nbBean.getColumn1();
            case "column2":
                return nbBean.getColumn2();
            case "column3":
                return nbBean.getColumn3();
            case "column4":
                return nbBean.getColumn4();
            case "column5":
                return nbBean.getColumn5();
            case "column6":
                return nbBean.getColumn6();
            case "column7":
                return nbBean.getColumn7();
            case "column8":
                return nbBean.getColumn8();
            case "column9":
                return nbBean.getColumn9();
            case "dataType":
                return nbBean.getDataType();
            default:
                return getStringColumn(nbBean, property);
        }
    }

    /**
     * Returns a fresh bean with no fields set, for callers that fill it through setField.
     */
    @Override
    public Object newInstance() {
        return new CapAppUsageStats();
    }
}
