/*
 * Maps a fixed set of 33 string property names onto the typed getters and setters of
 * CellAggClusterCache2, so that generic code holding only an Object and a name can create, read
 * and write these records. The names are timestamp, dataType, id and column0 through column29, and
 * id is routed to the record's RecordId accessors. setField, loadClass and getField each walk the
 * same if/else chain in the same order, and loadClass reports the Java type that setField casts
 * the incoming value to. Any name outside the set, including null, ends in a UtilException
 * carrying that name. No state is held, so one instance can serve any number of records.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.entity.CellAggClusterCache2;
import com.huawei.pengine.util2.UtilException;

/**
 * Implements the Reflector contract for one entity type only: for any recognised name, every
 * method casts its object argument to CellAggClusterCache2, so passing any other record type fails
 * with ClassCastException before a value is read or written.
 */
public final class ExtendedRecordAccessor implements Reflector {
  @Override
  public void setField(Object object, String property, Object value) {
    // Names are compared with String.equals, so matching is exact and case sensitive: "ID" or
    // "Column0" fall through to the exception, and "column1" does not match "column10". The value
    // cast happens before the setter runs, so a Long passed for a column, or a String such as "5"
    // passed for dataType, throws ClassCastException and leaves the record unchanged. A null value
    // passes the cast and reaches the setter as null.
    if ("timestamp".equals(property)) {
      ((CellAggClusterCache2) object).setTimestamp(
          (java.lang.String) value);
    } else if ("dataType".equals(property)) {
      ((CellAggClusterCache2) object).setDataType(
          (java.lang.Long) value);
    } else if ("id".equals(property)) {
      ((CellAggClusterCache2) object).setRecordId(
          (java.lang.Long) value);
    } else if ("column0".equals(property)) {
      ((CellAggClusterCache2) object).setColumn0(
          (java.lang.String) value);
    } else if ("column1".equals(property)) {
      ((CellAggClusterCache2) object).setColumn1(
          (java.lang.String) value);
    } else if ("column2".equals(property)) {
      ((CellAggClusterCache2) object).setColumn2(
          (java.lang.String) value);
    } else if ("column3".equals(property)) {
      ((CellAggClusterCache2) object).setColumn3(
          (java.lang.String) value);
    } else if ("column4".equals(property)) {
      ((CellAggClusterCache2) object).setColumn4(
          (java.lang.String) value);
    } else if ("column5".equals(property)) {
      ((CellAggClusterCache2) object).setColumn5(
          (java.lang.String) value);
    } else if ("column6".equals(property)) {
      ((CellAggClusterCache2) object).setColumn6(
          (java.lang.String) value);
    } else if ("column7".equals(property)) {
      ((CellAggClusterCache2) object).setColumn7(
          (java.lang.String) value);
    } else if ("column8".equals(property)) {
      ((CellAggClusterCache2) object).setColumn8(
          (java.lang.String) value);
    } else if ("column9".equals(property)) {
      ((CellAggClusterCache2) object).setColumn9(
          (java.lang.String) value);
    } else if ("column10".equals(property)) {
      ((CellAggClusterCache2) object).setColumn10(
          (java.lang.String) value);
    } else if ("column11".equals(property)) {
      ((CellAggClusterCache2) object).setColumn11(
          (java.lang.String) value);
    } else if ("column12".equals(property)) {
      ((CellAggClusterCache2) object).setColumn12(
          (java.lang.String) value);
    } else if ("column13".equals(property)) {
      ((CellAggClusterCache2) object).setColumn13(
          (java.lang.String) value);
    } else if ("column14".equals(property)) {
      ((CellAggClusterCache2) object).setColumn14(
          (java.lang.String) value);
    } else if ("column15".equals(property)) {
      ((CellAggClusterCache2) object).setColumn15(
          (java.lang.String) value);
    } else if ("column16".equals(property)) {
      ((CellAggClusterCache2) object).setColumn16(
          (java.lang.String) value);
    } else if ("column17".equals(property)) {
      ((CellAggClusterCache2) object).setColumn17(
          (java.lang.String) value);
    } else if ("column18".equals(property)) {
      ((CellAggClusterCache2) object).setColumn18(
          (java.lang.String) value);
    } else if ("column19".equals(property)) {
      ((CellAggClusterCache2) object).setColumn19(
          (java.lang.String) value);
    } else if ("column20".equals(property)) {
      ((CellAggClusterCache2) object).setColumn20(
          (java.lang.String) value);
    } else if ("column21".equals(property)) {
      ((CellAggClusterCache2) object).setColumn21(
          (java.lang.String) value);
    } else if ("column22".equals(property)) {
      ((CellAggClusterCache2) object).setColumn22(
          (java.lang.String) value);
    } else if ("column23".equals(property)) {
      ((CellAggClusterCache2) object).setColumn23(
          (java.lang.String) value);
    } else if ("column24".equals(property)) {
      ((CellAggClusterCache2) object).setColumn24(
          (java.lang.String) value);
    } else if ("column25".equals(property)) {
      ((CellAggClusterCache2) object).setColumn25(
          (java.lang.String) value);
    } else if ("column26".equals(property)) {
      ((CellAggClusterCache2) object).setColumn26(
          (java.lang.String) value);
    } else if ("column27".equals(property)) {
      ((CellAggClusterCache2) object).setColumn27(
          (java.lang.String) value);
    } else if ("column28".equals(property)) {
      ((CellAggClusterCache2) object).setColumn28(
          (java.lang.String) value);
    } else if ("column29".equals(property)) {
      ((CellAggClusterCache2) object).setColumn29(
          (java.lang.String) value);
    } else {
      // Reached only after all 33 names miss, for example setField(r, "column30", v). A null
      // property gives the message "property null does not exist", and on this path the object is
      // neither cast nor modified.
      throw new UtilException("property " + property + " does not exist");
    }
  }

  @Override
  public Class loadClass(String property) {
    // Resolves a name to a type without needing a record instance. The result is the exact class
    // that setField casts to: String for timestamp and every column, Long for dataType and id. A
    // caller converting raw input must therefore produce those boxed types; an Integer, for
    // example, fails the Long cast.
    if ("timestamp".equals(property)) {
      return java.lang.String.class;
    } else if ("dataType".equals(property)) {
      return java.lang.Long.class;
    } else if ("id".equals(property)) {
      // id is reported as Long because setField casts the id value to Long for setRecordId,
      // matching the getRecordId branch in getField.
      return java.lang.Long.class;
    } else if ("column0".equals(property)) {
      // The 30 names column0 to column29 are all String. Lookup is linear, so column12 is found on
      // the 16th comparison, after timestamp, dataType, id and column0 to column11 miss, and
      // column29 is found on the 33rd.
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
      // This chain must stay in step with the setField and getField chains. A name added to one
      // method but not the others would be accepted there yet throw here.
      throw new UtilException("property " + property + " does not exist");
    }
  }

  @Override
  public Object getField(Object object, String property) {
    // Returns the getter's result unchanged as an Object. The record is cast first, so a
    // non-CellAggClusterCache2 argument throws ClassCastException for a known name, while an
    // unknown name throws UtilException without any cast.
    if ("timestamp".equals(property)) {
      return ((CellAggClusterCache2) object).getTimestamp();
    } else if ("dataType".equals(property)) {
      return ((CellAggClusterCache2) object).getDataType();
    } else if ("id".equals(property)) {
      // The external name id reads the record's RecordId, the same field that setField writes for
      // id.
      return ((CellAggClusterCache2) object).getRecordId();
    } else if ("column0".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn0();
    } else if ("column1".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn1();
    } else if ("column2".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn2();
    } else if ("column3".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn3();
    } else if ("column4".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn4();
    } else if ("column5".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn5();
    } else if ("column6".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn6();
    } else if ("column7".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn7();
    } else if ("column8".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn8();
    } else if ("column9".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn9();
    } else if ("column10".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn10();
    } else if ("column11".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn11();
    } else if ("column12".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn12();
    } else if ("column13".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn13();
    } else if ("column14".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn14();
    } else if ("column15".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn15();
    } else if ("column16".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn16();
    } else if ("column17".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn17();
    } else if ("column18".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn18();
    } else if ("column19".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn19();
    } else if ("column20".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn20();
    } else if ("column21".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn21();
    } else if ("column22".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn22();
    } else if ("column23".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn23();
    } else if ("column24".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn24();
    } else if ("column25".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn25();
    } else if ("column26".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn26();
    } else if ("column27".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn27();
    } else if ("column28".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn28();
    } else if ("column29".equals(property)) {
      return ((CellAggClusterCache2) object).getColumn29();
    } else {
      // Uses the same message format as setField and loadClass, so all three failures for a bad
      // name read alike.
      throw new UtilException("property " + property + " does not exist");
    }
  }

  @Override
  public Object newInstance() {
    // Constructs a new CellAggClusterCache2 on each call, with no shared instance. Generic code
    // can pair it with setField to build a record from name/value pairs.
    return new CellAggClusterCache2();
  }
}
