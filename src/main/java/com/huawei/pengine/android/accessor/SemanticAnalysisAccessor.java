/*
 * Lets generic code read, write and create CapSemanticAnalysis records by field name instead of
 * calling their typed methods. Each field name goes through up to three switches. The switch in
 * setField or getField knows id, timestamp, column0 to column9 and dataType. The column10 to
 * column19 helper comes next, then the column20 to column29 helper. A UtilException is thrown only
 * from that final helper, after all 33 names have failed to match. The accessor has no fields, so
 * calls on different records do not affect each other.
 */
package com.huawei.pengine.android.accessor;

import com.huawei.nb.model.pengine.CapSemanticAnalysis;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.UtilException;

import java.util.Locale;

/**
 * Reads, writes and creates CapSemanticAnalysis records by field name.
 */
public class SemanticAnalysisAccessor extends AbstractNbAdapter {
    /**
     * Last switch of the read path, entered only when the name matched nothing in getField or
     * getColumn10To19. Comparison is by String equals, so names must match exactly, including
     * case.
     */
    private String getColumn20To29(CapSemanticAnalysis capSemanticAnalysis, String fieldName) {
        switch (fieldName) {
            case "column20":
                return capSemanticAnalysis.getColumn20();
            case "column21":
                return capSemanticAnalysis.getColumn21();
            case "column22":
                return capSemanticAnalysis.getColumn22();
            case "column23":
                return capSemanticAnalysis.getColumn23();
            case "column24":
                return capSemanticAnalysis.getColumn24();
            case "column25":
                return capSemanticAnalysis.getColumn25();
            case "column26":
                return capSemanticAnalysis.getColumn26();
            case "column27":
                return capSemanticAnalysis.getColumn27();
            case "column28":
                return capSemanticAnalysis.getColumn28();
            case "column29":
                return capSemanticAnalysis.getColumn29();
            default:
                // Any name outside the known 33 lands here; "column30" gives "property column30
                // does not exist". Locale.ENGLISH fixes the formatting instead of using the device
                // default locale.
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", fieldName));
        }
    }

    /**
     * Middle switch of the read path: column10 to column19 are answered here, and anything else is
     * sent on unchanged to getColumn20To29.
     */
    private String getColumn10To19(CapSemanticAnalysis capSemanticAnalysis, String fieldName) {
        switch (fieldName) {
            case "column10":
                return capSemanticAnalysis.getColumn10();
            case "column11":
                return capSemanticAnalysis.getColumn11();
            case "column12":
                return capSemanticAnalysis.getColumn12();
            case "column13":
                return capSemanticAnalysis.getColumn13();
            case "column14":
                return capSemanticAnalysis.getColumn14();
            case "column15":
                return capSemanticAnalysis.getColumn15();
            case "column16":
                return capSemanticAnalysis.getColumn16();
            case "column17":
                return capSemanticAnalysis.getColumn17();
            case "column18":
                return capSemanticAnalysis.getColumn18();
            case "column19":
                return capSemanticAnalysis.getColumn19();
            default:
                return getColumn20To29(capSemanticAnalysis, fieldName);
        }
    }

    /**
     * Last switch of the write path. The value was cast to String in setField, so only the name is
     * checked; an unrecognised name throws and the record is left unchanged.
     */
    private void setColumn20To29(CapSemanticAnalysis capSemanticAnalysis, String fieldName, String value) {
        switch (fieldName) {
            case "column20":
                capSemanticAnalysis.setColumn20(value);
                break;
            case "column21":
                capSemanticAnalysis.setColumn21(value);
                break;
            case "column22":
                capSemanticAnalysis.setColumn22(value);
                break;
            case "column23":
                capSemanticAnalysis.setColumn23(value);
                break;
            case "column24":
                capSemanticAnalysis.setColumn24(value);
                break;
            case "column25":
                capSemanticAnalysis.setColumn25(value);
                break;
            case "column26":
                capSemanticAnalysis.setColumn26(value);
                break;
            case "column27":
                capSemanticAnalysis.setColumn27(value);
                break;
            case "column28":
                capSemanticAnalysis.setColumn28(value);
                break;
            case "column29":
                capSemanticAnalysis.setColumn29(value);
                break;
            default:
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", fieldName));
        }
    }

    /**
     * Middle switch of the write path, paired with getColumn10To19: writes column10 to column19
     * and forwards any other name and its value to setColumn20To29.
     */
    private void setColumn10To19(CapSemanticAnalysis capSemanticAnalysis, String fieldName, String value) {
        switch (fieldName) {
            case "column10":
                capSemanticAnalysis.setColumn10(value);
                break;
            case "column11":
                capSemanticAnalysis.setColumn11(value);
                break;
            case "column12":
                capSemanticAnalysis.setColumn12(value);
                break;
            case "column13":
                capSemanticAnalysis.setColumn13(value);
                break;
            case "column14":
                capSemanticAnalysis.setColumn14(value);
                break;
            case "column15":
                capSemanticAnalysis.setColumn15(value);
                break;
            case "column16":
                capSemanticAnalysis.setColumn16(value);
                break;
            case "column17":
                capSemanticAnalysis.setColumn17(value);
                break;
            case "column18":
                capSemanticAnalysis.setColumn18(value);
                break;
            case "column19":
                capSemanticAnalysis.setColumn19(value);
                break;
            default:
                setColumn20To29(capSemanticAnalysis, fieldName, value);
                break;
        }
    }

    /**
     * Sets one field by name. The value must be an Integer for id and dataType, a Long for
     * timestamp and a String for the columns; a mismatched type throws ClassCastException at the
     * cast, before the setter is called.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        // Placed before the cast and the switch; a switch on a null fieldName would throw
        // NullPointerException.
        Assert.assertNotNull2(target, fieldName);
        // The branches call CapSemanticAnalysis setters through this reference, so the target must
        // be of that class.
        CapSemanticAnalysis capSemanticAnalysis = ClassUtil.cast(target);

        // The names resolved here are id, timestamp, column0 to column9 and dataType; others go to
        // the helpers through the default branch.
        switch (fieldName) {
            case "id":
                capSemanticAnalysis.setId((Integer) ClassUtil.cast(value));
                break;
            case "timestamp":
                capSemanticAnalysis.setTimestamp((Long) ClassUtil.cast(value));
                break;
            case "column0":
                capSemanticAnalysis.setColumn0((String) ClassUtil.cast(value));
                break;
            case "column1":
                capSemanticAnalysis.setColumn1((String) ClassUtil.cast(value));
                break;
            case "column2":
                capSemanticAnalysis.setColumn2((String) ClassUtil.cast(value));
                break;
            case "column3":
                capSemanticAnalysis.setColumn3((String) ClassUtil.cast(value));
                break;
            case "column4":
                capSemanticAnalysis.setColumn4((String) ClassUtil.cast(value));
                break;
            case "column5":
                capSemanticAnalysis.setColumn5((String) ClassUtil.cast(value));
                break;
            case "column6":
                capSemanticAnalysis.setColumn6((String) ClassUtil.cast(value));
                break;
            case "column7":
                capSemanticAnalysis.setColumn7((String) ClassUtil.cast(value));
                break;
            case "column8":
                capSemanticAnalysis.setColumn8((String) ClassUtil.cast(value));
                break;
            case "column9":
                capSemanticAnalysis.setColumn9((String) ClassUtil.cast(value));
                break;
            case "dataType":
                capSemanticAnalysis.setDataType((Integer) ClassUtil.cast(value));
                break;
            default:
                // Casting to String comes before any name check, so an unknown name carrying a
                // non-String value fails on this cast, not with UtilException; "column18", for
                // instance, is set by setColumn10To19, while "column28" passes on to
                // setColumn20To29.
                setColumn10To19(capSemanticAnalysis, fieldName, (String) ClassUtil.cast(value));
                break;
        }
    }

    /**
     * Returns the value of one named field, as given by the record's getter, typed as Object;
     * unknown names end in UtilException from getColumn20To29.
     */
    @Override
    public Object getField(Object target, String fieldName) {
        // Runs before the switch, which would throw NullPointerException if handed a null name.
        Assert.assertNotNull2(target, fieldName);
        CapSemanticAnalysis capSemanticAnalysis = ClassUtil.cast(target);

        switch (fieldName) {
            case "id":
                return capSemanticAnalysis.getId();
            case "timestamp":
                return capSemanticAnalysis.getTimestamp();
            case "column0":
                return capSemanticAnalysis.getColumn0();
            case "column1":
                return capSemanticAnalysis.getColumn1();
            case "column2":
                return capSemanticAnalysis.getColumn2();
            case "column3":
                return capSemanticAnalysis.getColumn3();
            case "column4":
                return capSemanticAnalysis.getColumn4();
            case "column5":
                return capSemanticAnalysis.getColumn5();
            case "column6":
                return capSemanticAnalysis.getColumn6();
            case "column7":
                return capSemanticAnalysis.getColumn7();
            case "column8":
                return capSemanticAnalysis.getColumn8();
            case "column9":
                return capSemanticAnalysis.getColumn9();
            case "dataType":
                return capSemanticAnalysis.getDataType();
            default:
                // Example: "column29" passes this switch and getColumn10To19 without a match, and
                // getColumn20To29 returns getColumn29(); a typo such as "colum29" runs through all
                // three switches and throws.
                return getColumn10To19(capSemanticAnalysis, fieldName);
        }
    }

    /**
     * Each call returns a newly constructed CapSemanticAnalysis; none is cached or shared.
     */
    @Override
    public Object newInstance() {
        return new CapSemanticAnalysis();
    }
}
