/*
 * Lets generic code build, fill and read CapSystemEvent2 records by property name instead of
 * calling the entity's typed accessors directly. Thirty-three names are recognised: timestamp,
 * dataType, id and column0 to column29, with id bound to the entity's RecordId getter and setter.
 * Every name is resolved by a chain of exact string comparisons, repeated in one fixed order in
 * setField, loadClass and getField, and loadClass gives the type that setField's cast requires. An
 * unrecognised name, null included, raises UtilException naming it. The accessor keeps no fields,
 * so calls on it need no particular order.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.entity.CapSystemEvent2;
import com.huawei.pengine.util2.UtilException;

/**
 * Bound to CapSystemEvent2 alone: record arguments are cast to that class. A CellAggClusterCache2
 * or any other object given here throws ClassCastException on a known name, even though the
 * property names are identical to ExtendedRecordAccessor's.
 */
public final class RecordAccessor implements Reflector {
  @Override
  public void setField(Object object, String property, Object value) {
    // Both casts precede the setter call, so a type mismatch, such as an Integer for dataType or a
    // Long for column3, throws ClassCastException without changing the event. A null value passes
    // its cast and is handed to the setter. Matching uses equals, so it is case sensitive and
    // covers the whole string: "timestamp " with a trailing space is rejected.
    if ("timestamp".equals(property)) {
      ((CapSystemEvent2) object).setTimestamp(
          (java.lang.String) value);
    } else if ("dataType".equals(property)) {
      ((CapSystemEvent2) object).setDataType(
          (java.lang.Long) value);
    } else if ("id".equals(property)) {
      ((CapSystemEvent2) object).setRecordId(
          (java.lang.Long) value);
    } else if ("column0".equals(property)) {
      ((CapSystemEvent2) object).setColumn0(
          (java.lang.String) value);
    } else if ("column1".equals(property)) {
      ((CapSystemEvent2) object).setColumn1(
          (java.lang.String) value);
    } else if ("column2".equals(property)) {
      ((CapSystemEvent2) object).setColumn2(
          (java.lang.String) value);
    } else if ("column3".equals(property)) {
      ((CapSystemEvent2) object).setColumn3(
          (java.lang.String) value);
    } else if ("column4".equals(property)) {
      ((CapSystemEvent2) object).setColumn4(
          (java.lang.String) value);
    } else if ("column5".equals(property)) {
      ((CapSystemEvent2) object).setColumn5(
          (java.lang.String) value);
    } else if ("column6".equals(property)) {
      ((CapSystemEvent2) object).setColumn6(
          (java.lang.String) value);
    } else if ("column7".equals(property)) {
      ((CapSystemEvent2) object).setColumn7(
          (java.lang.String) value);
    } else if ("column8".equals(property)) {
      ((CapSystemEvent2) object).setColumn8(
          (java.lang.String) value);
    } else if ("column9".equals(property)) {
      ((CapSystemEvent2) object).setColumn9(
          (java.lang.String) value);
    } else if ("column10".equals(property)) {
      ((CapSystemEvent2) object).setColumn10(
          (java.lang.String) value);
    } else if ("column11".equals(property)) {
      ((CapSystemEvent2) object).setColumn11(
          (java.lang.String) value);
    } else if ("column12".equals(property)) {
      ((CapSystemEvent2) object).setColumn12(
          (java.lang.String) value);
    } else if ("column13".equals(property)) {
      ((CapSystemEvent2) object).setColumn13(
          (java.lang.String) value);
    } else if ("column14".equals(property)) {
      ((CapSystemEvent2) object).setColumn14(
          (java.lang.String) value);
    } else if ("column15".equals(property)) {
      ((CapSystemEvent2) object).setColumn15(
          (java.lang.String) value);
    } else if ("column16".equals(property)) {
      ((CapSystemEvent2) object).setColumn16(
          (java.lang.String) value);
    } else if ("column17".equals(property)) {
      ((CapSystemEvent2) object).setColumn17(
          (java.lang.String) value);
    } else if ("column18".equals(property)) {
      ((CapSystemEvent2) object).setColumn18(
          (java.lang.String) value);
    } else if ("column19".equals(property)) {
      ((CapSystemEvent2) object).setColumn19(
          (java.lang.String) value);
    } else if ("column20".equals(property)) {
      ((CapSystemEvent2) object).setColumn20(
          (java.lang.String) value);
    } else if ("column21".equals(property)) {
      ((CapSystemEvent2) object).setColumn21(
          (java.lang.String) value);
    } else if ("column22".equals(property)) {
      ((CapSystemEvent2) object).setColumn22(
          (java.lang.String) value);
    } else if ("column23".equals(property)) {
      ((CapSystemEvent2) object).setColumn23(
          (java.lang.String) value);
    } else if ("column24".equals(property)) {
      ((CapSystemEvent2) object).setColumn24(
          (java.lang.String) value);
    } else if ("column25".equals(property)) {
      ((CapSystemEvent2) object).setColumn25(
          (java.lang.String) value);
    } else if ("column26".equals(property)) {
      ((CapSystemEvent2) object).setColumn26(
          (java.lang.String) value);
    } else if ("column27".equals(property)) {
      ((CapSystemEvent2) object).setColumn27(
          (java.lang.String) value);
    } else if ("column28".equals(property)) {
      ((CapSystemEvent2) object).setColumn28(
          (java.lang.String) value);
    } else if ("column29".equals(property)) {
      ((CapSystemEvent2) object).setColumn29(
          (java.lang.String) value);
    } else {
      // Thrown once all 33 comparisons miss. For a null name the concatenation prints "property
      // null does not exist", and no cast of the object is attempted.
      throw new UtilException("property " + property + " does not exist");
    }
  }

  @Override
  public Class loadClass(String property) {
    // Answers from the name alone, without a record. Only two classes are returned, String and
    // Long, and they match the casts in setField exactly. A caller should convert input to these
    // boxed types first, because a primitive int would box to Integer and fail.
    if ("timestamp".equals(property)) {
      return java.lang.String.class;
    } else if ("dataType".equals(property)) {
      // dataType and id are the only Long-typed names; every other recognised name is String.
      return java.lang.Long.class;
    } else if ("id".equals(property)) {
      return java.lang.Long.class;
    } else if ("column0".equals(property)) {
      // The search is linear. A lookup of column5 makes nine comparisons: timestamp, dataType, id
      // and column0 to column4 miss, and column5 matches. column29 needs all 33.
      return java.lang.String.class;
    } else if ("column1".equals(property)) {
      return java.lang.String.class;
    } else if ("column2".equals(property)) {
      return java.lang.String.class;
    } else if ("column3".equals(property)) {
      return java.lang.String.class;
    } else if ("column4".equals(property)) {
      return java.lang.String.class;
    } else if ("column5".equals(property)) {
      return java.lang.String.class;
    } else if ("column6".equals(property)) {
      return java.lang.String.class;
    } else if ("column7".equals(property)) {
      return java.lang.String.class;
    } else if ("column8".equals(property)) {
      return java.lang.String.class;
    } else if ("column9".equals(property)) {
      return java.lang.String.class;
    } else if ("column10".equals(property)) {
      return java.lang.String.class;
    } else if ("column11".equals(property)) {
      return java.lang.String.class;
    } else if ("column12".equals(property)) {
      return java.lang.String.class;
    } else if ("column13".equals(property)) {
      return java.lang.String.class;
    } else if ("column14".equals(property)) {
      return java.lang.String.class;
    } else if ("column15".equals(property)) {
      return java.lang.String.class;
    } else if ("column16".equals(property)) {
      return java.lang.String.class;
    } else if ("column17".equals(property)) {
      return java.lang.String.class;
    } else if ("column18".equals(property)) {
      return java.lang.String.class;
    } else if ("column19".equals(property)) {
      return java.lang.String.class;
    } else if ("column20".equals(property)) {
      return java.lang.String.class;
    } else if ("column21".equals(property)) {
      return java.lang.String.class;
    } else if ("column22".equals(property)) {
      return java.lang.String.class;
    } else if ("column23".equals(property)) {
      return java.lang.String.class;
    } else if ("column24".equals(property)) {
      return java.lang.String.class;
    } else if ("column25".equals(property)) {
      return java.lang.String.class;
    } else if ("column26".equals(property)) {
      return java.lang.String.class;
    } else if ("column27".equals(property)) {
      return java.lang.String.class;
    } else if ("column28".equals(property)) {
      return java.lang.String.class;
    } else if ("column29".equals(property)) {
      return java.lang.String.class;
    } else {
      // Any new property must be added to this chain and to setField and getField together, or the
      // three methods will disagree about which names exist.
      throw new UtilException("property " + property + " does not exist");
    }
  }

  @Override
  public Object getField(Object object, String property) {
    // Casts the record before reading, so only CapSystemEvent2 works for known names. Unknown
    // names throw UtilException without touching the object. The getter's value is returned
    // unchanged as an Object.
    if ("timestamp".equals(property)) {
      return ((CapSystemEvent2) object).getTimestamp();
    } else if ("dataType".equals(property)) {
      return ((CapSystemEvent2) object).getDataType();
    } else if ("id".equals(property)) {
      // The public name id reads RecordId, mirroring setField's id branch.
      return ((CapSystemEvent2) object).getRecordId();
    } else if ("column0".equals(property)) {
      return ((CapSystemEvent2) object).getColumn0();
    } else if ("column1".equals(property)) {
      return ((CapSystemEvent2) object).getColumn1();
    } else if ("column2".equals(property)) {
      return ((CapSystemEvent2) object).getColumn2();
    } else if ("column3".equals(property)) {
      return ((CapSystemEvent2) object).getColumn3();
    } else if ("column4".equals(property)) {
      return ((CapSystemEvent2) object).getColumn4();
    } else if ("column5".equals(property)) {
      return ((CapSystemEvent2) object).getColumn5();
    } else if ("column6".equals(property)) {
      return ((CapSystemEvent2) object).getColumn6();
    } else if ("column7".equals(property)) {
      return ((CapSystemEvent2) object).getColumn7();
    } else if ("column8".equals(property)) {
      return ((CapSystemEvent2) object).getColumn8();
    } else if ("column9".equals(property)) {
      return ((CapSystemEvent2) object).getColumn9();
    } else if ("column10".equals(property)) {
      return ((CapSystemEvent2) object).getColumn10();
    } else if ("column11".equals(property)) {
      return ((CapSystemEvent2) object).getColumn11();
    } else if ("column12".equals(property)) {
      return ((CapSystemEvent2) object).getColumn12();
    } else if ("column13".equals(property)) {
      return ((CapSystemEvent2) object).getColumn13();
    } else if ("column14".equals(property)) {
      return ((CapSystemEvent2) object).getColumn14();
    } else if ("column15".equals(property)) {
      return ((CapSystemEvent2) object).getColumn15();
    } else if ("column16".equals(property)) {
      return ((CapSystemEvent2) object).getColumn16();
    } else if ("column17".equals(property)) {
      return ((CapSystemEvent2) object).getColumn17();
    } else if ("column18".equals(property)) {
      return ((CapSystemEvent2) object).getColumn18();
    } else if ("column19".equals(property)) {
      return ((CapSystemEvent2) object).getColumn19();
    } else if ("column20".equals(property)) {
      return ((CapSystemEvent2) object).getColumn20();
    } else if ("column21".equals(property)) {
      return ((CapSystemEvent2) object).getColumn21();
    } else if ("column22".equals(property)) {
      return ((CapSystemEvent2) object).getColumn22();
    } else if ("column23".equals(property)) {
      return ((CapSystemEvent2) object).getColumn23();
    } else if ("column24".equals(property)) {
      return ((CapSystemEvent2) object).getColumn24();
    } else if ("column25".equals(property)) {
      return ((CapSystemEvent2) object).getColumn25();
    } else if ("column26".equals(property)) {
      return ((CapSystemEvent2) object).getColumn26();
    } else if ("column27".equals(property)) {
      return ((CapSystemEvent2) object).getColumn27();
    } else if ("column28".equals(property)) {
      return ((CapSystemEvent2) object).getColumn28();
    } else if ("column29".equals(property)) {
      return ((CapSystemEvent2) object).getColumn29();
    } else {
      // The message matches the other two methods for the same bad name.
      throw new UtilException("property " + property + " does not exist");
    }
  }

  @Override
  public Object newInstance() {
    // Each call constructs a new CapSystemEvent2, so records produced here share no state. Pairing
    // this with setField lets a caller assemble an event from name/value pairs.
    return new CapSystemEvent2();
  }
}
