/*
 * Exposes CapSystemEvent records to generic code through field names: one method reads a field,
 * one writes it and one creates a new record. Name resolution falls through three switches. The
 * first, in setField or getField, handles id, timestamp, column0 to column9 and dataType. The
 * second handles column10 to column19 and the third column20 to column29. Only the third throws
 * UtilException, so a name is rejected only when none of the 33 cases match. No state is kept on
 * the accessor.
 */
package com.huawei.pengine.android.accessor;

import com.huawei.nb.model.pengine.CapSystemEvent;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.UtilException;

import java.util.Locale;

/**
 * Reads, writes and creates CapSystemEvent records by field name.
 */
public class SystemEventAccessor extends AbstractNbAdapter {
    /**
     * Tail of the read chain, entered only after getField and getColumn10To19 both missed. Names
     * are compared with String equals, so "Column23" does not match "column23".
     */
    private String getColumn20To29(CapSystemEvent capSystemEvent, String fieldName) {
        switch (fieldName) {
            case "column20":
                return capSystemEvent.getColumn20();
            case "column21":
                return capSystemEvent.getColumn21();
            case "column22":
                return capSystemEvent.getColumn22();
            case "column23":
                return capSystemEvent.getColumn23();
            case "column24":
                return capSystemEvent.getColumn24();
            case "column25":
                return capSystemEvent.getColumn25();
            case "column26":
                return capSystemEvent.getColumn26();
            case "column27":
                return capSystemEvent.getColumn27();
            case "column28":
                return capSystemEvent.getColumn28();
            case "column29":
                return capSystemEvent.getColumn29();
            default:
                // Every name outside the 33 supported ones ends here; "column30" produces
                // "property column30 does not exist", formatted with the English locale regardless
                // of device settings.
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", fieldName));
        }
    }

    /**
     * Middle of the read chain: returns column10 to column19 and forwards any other name as-is to
     * getColumn20To29.
     */
    private String getColumn10To19(CapSystemEvent capSystemEvent, String fieldName) {
        switch (fieldName) {
            case "column10":
                return capSystemEvent.getColumn10();
            case "column11":
                return capSystemEvent.getColumn11();
            case "column12":
                return capSystemEvent.getColumn12();
            case "column13":
                return capSystemEvent.getColumn13();
            case "column14":
                return capSystemEvent.getColumn14();
            case "column15":
                return capSystemEvent.getColumn15();
            case "column16":
                return capSystemEvent.getColumn16();
            case "column17":
                return capSystemEvent.getColumn17();
            case "column18":
                return capSystemEvent.getColumn18();
            case "column19":
                return capSystemEvent.getColumn19();
            default:
                return getColumn20To29(capSystemEvent, fieldName);
        }
    }

    /**
     * Tail of the write chain. setField already cast the value to String, so only the name is
     * validated; an unknown name throws and leaves the record as it was.
     */
    private void setColumn20To29(CapSystemEvent capSystemEvent, String fieldName, String value) {
        switch (fieldName) {
            case "column20":
                capSystemEvent.setColumn20(value);
                break;
            case "column21":
                capSystemEvent.setColumn21(value);
                break;
            case "column22":
                capSystemEvent.setColumn22(value);
                break;
            case "column23":
                capSystemEvent.setColumn23(value);
                break;
            case "column24":
                capSystemEvent.setColumn24(value);
                break;
            case "column25":
                capSystemEvent.setColumn25(value);
                break;
            case "column26":
                capSystemEvent.setColumn26(value);
                break;
            case "column27":
                capSystemEvent.setColumn27(value);
                break;
            case "column28":
                capSystemEvent.setColumn28(value);
                break;
            case "column29":
                capSystemEvent.setColumn29(value);
                break;
            default:
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", fieldName));
        }
    }

    /**
     * Middle of the write chain, matching getColumn10To19: writes column10 to column19 and passes
     * any other name and value on to setColumn20To29.
     */
    private void setColumn10To19(CapSystemEvent capSystemEvent, String fieldName, String value) {
        switch (fieldName) {
            case "column10":
                capSystemEvent.setColumn10(value);
                break;
            case "column11":
                capSystemEvent.setColumn11(value);
                break;
            case "column12":
                capSystemEvent.setColumn12(value);
                break;
            case "column13":
                capSystemEvent.setColumn13(value);
                break;
            case "column14":
                capSystemEvent.setColumn14(value);
                break;
            case "column15":
                capSystemEvent.setColumn15(value);
                break;
            case "column16":
                capSystemEvent.setColumn16(value);
                break;
            case "column17":
                capSystemEvent.setColumn17(value);
                break;
            case "column18":
                capSystemEvent.setColumn18(value);
                break;
            case "column19":
                capSystemEvent.setColumn19(value);
                break;
            default:
                setColumn20To29(capSystemEvent, fieldName, value);
                break;
        }
    }

    /**
     * Writes one field selected by name. It expects Integer for id and dataType, Long for
     * timestamp and String for each column; another runtime type throws ClassCastException at the
     * cast, and the setter does not run.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        // Comes before the cast and the switch; a switch on a null fieldName would throw
        // NullPointerException.
        Assert.assertNotNull2(target, fieldName);
        // Each branch uses CapSystemEvent setters on this reference, so the target must be a
        // CapSystemEvent.
        CapSystemEvent capSystemEvent = ClassUtil.cast(target);

        switch (fieldName) {
            case "id":
                capSystemEvent.setId((Integer) ClassUtil.cast(value));
                break;
            case "timestamp":
                capSystemEvent.setTimestamp((Long) ClassUtil.cast(value));
                break;
            case "column0":
                capSystemEvent.setColumn0((String) ClassUtil.cast(value));
                break;
            case "column1":
                capSystemEvent.setColumn1((String) ClassUtil.cast(value));
                break;
            case "column2":
                capSystemEvent.setColumn2((String) ClassUtil.cast(value));
                break;
            case "column3":
                capSystemEvent.setColumn3((String) ClassUtil.cast(value));
                break;
            case "column4":
                capSystemEvent.setColumn4((String) ClassUtil.cast(value));
                break;
            case "column5":
                capSystemEvent.setColumn5((String) ClassUtil.cast(value));
                break;
            case "column6":
                capSystemEvent.setColumn6((String) ClassUtil.cast(value));
                break;
            case "column7":
                capSystemEvent.setColumn7((String) ClassUtil.cast(value));
                break;
            case "column8":
                capSystemEvent.setColumn8((String) ClassUtil.cast(value));
                break;
            case "column9":
                capSystemEvent.setColumn9((String) ClassUtil.cast(value));
                break;
            case "dataType":
                capSystemEvent.setDataType((Integer) ClassUtil.cast(value));
                break;
            default:
                // The String cast precedes the name lookup, so an unknown name with a non-String
                // value fails with ClassCastException here rather than with the helpers'
                // UtilException; "column24" goes through setColumn10To19 unmatched and is set by
                // setColumn20To29.
                setColumn10To19(capSystemEvent, fieldName, (String) ClassUtil.cast(value));
                break;
        }
    }

    /**
     * Returns one field's value by name, exactly as the record's getter gives it, typed as Object
     * for the caller to cast back.
     */
    @Override
    public Object getField(Object target, String fieldName) {
        // Runs before the switch; a switch on a null name would throw NullPointerException.
        Assert.assertNotNull2(target, fieldName);
        CapSystemEvent capSystemEvent = ClassUtil.cast(target);

        switch (fieldName) {
            case "id":
                return capSystemEvent.getId();
            case "timestamp":
                return capSystemEvent.getTimestamp();
            case "column0":
                return capSystemEvent.getColumn0();
            case "column1":
                return capSystemEvent.getColumn1();
            case "column2":
                return capSystemEvent.getColumn2();
            case "column3":
                return capSystemEvent.getColumn3();
            case "column4":
                return capSystemEvent.getColumn4();
            case "column5":
                return capSystemEvent.getColumn5();
            case "column6":
                return capSystemEvent.getColumn6();
            case "column7":
                return capSystemEvent.getColumn7();
            case "column8":
                return capSystemEvent.getColumn8();
            case "column9":
                return capSystemEvent.getColumn9();
            case "dataType":
                return capSystemEvent.getDataType();
            default:
                // Example: "column15" finds no case here and is returned by getColumn15() in
                // getColumn10To19; "column26" falls one level further, to getColumn20To29.
                return getColumn10To19(capSystemEvent, fieldName);
        }
    }

    /**
     * Every call constructs a separate CapSystemEvent, so no instance is shared between callers.
     */
    @Override
    public Object newInstance() {
        return new CapSystemEvent();
    }
}
