/*
 * Lets generic Reflector-based code treat a CapSystemAppData record as a set of named properties:
 * setField writes one, getField reads one, loadClass gives the Java type a name holds, and
 * newInstance creates the record to fill. The accepted names and their types are exactly those of
 * RecordPropertyAccessor2, namely timestamp, dataType, id and column0 to column29; only the entity
 * class differs. Each method resolves a name by testing it against every literal in order and
 * throws UtilException when none matches. Nothing is cached or stored, so instances share no
 * state.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.entity.CapSystemAppData;
import com.huawei.pengine.util2.UtilException;

/**
 * 按属性名读写 CapSystemAppData 的字段
 *
 */
public final class SecondRecordPropertyAccessor implements Reflector {
	/**
	 * owner must be a CapSystemAppData, and value must already have the property's type, String or
	 * Long. The casts perform no conversion, so a numeric string such as "42" given for id throws
	 * ClassCastException instead of becoming 42L. A mismatched owner type throws the same way. In
	 * both cases the exception occurs before the setter runs, so the owner's previous value is
	 * left untouched.
	 */
	@Override
	public void setField(Object owner, String fieldName, Object value) {
		// Putting the literal first keeps a null fieldName from throwing NullPointerException; it
		// misses every branch and ends in the UtilException below.
		if ("timestamp".equals(fieldName)) {
			((CapSystemAppData)owner).setTimestamp((String)value);
		} else if ("dataType".equals(fieldName)) {
			((CapSystemAppData)owner).setDataType((Long)value);
		} else if ("id".equals(fieldName)) {
			((CapSystemAppData)owner).setRecordId((Long)value);
		} else if ("column0".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn0((String)value);
		} else if ("column1".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn1((String)value);
		} else if ("column2".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn2((String)value);
		} else if ("column3".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn3((String)value);
		} else if ("column4".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn4((String)value);
		} else if ("column5".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn5((String)value);
		} else if ("column6".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn6((String)value);
		} else if ("column7".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn7((String)value);
		} else if ("column8".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn8((String)value);
		} else if ("column9".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn9((String)value);
		} else if ("column10".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn10((String)value);
		} else if ("column11".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn11((String)value);
		} else if ("column12".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn12((String)value);
		} else if ("column13".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn13((String)value);
		} else if ("column14".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn14((String)value);
		} else if ("column15".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn15((String)value);
		} else if ("column16".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn16((String)value);
		} else if ("column17".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn17((String)value);
		} else if ("column18".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn18((String)value);
		} else if ("column19".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn19((String)value);
		} else if ("column20".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn20((String)value);
		} else if ("column21".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn21((String)value);
		} else if ("column22".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn22((String)value);
		} else if ("column23".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn23((String)value);
		} else if ("column24".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn24((String)value);
		} else if ("column25".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn25((String)value);
		} else if ("column26".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn26((String)value);
		} else if ("column27".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn27((String)value);
		} else if ("column28".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn28((String)value);
		} else if ("column29".equals(fieldName)) {
			((CapSystemAppData)owner).setColumn29((String)value);
		} else {
			// No partial write happens on this path, since no setter is reached for an
			// unrecognised name.
			throw new UtilException("property " + fieldName + " does not exist");
		}
	}

	/**
	 * Gives the class a property value must have for setField, taken from the same name list. For
	 * instance, "column7" yields String.class and "id" yields Long.class. An unknown name throws
	 * instead of returning null, so callers never receive a missing type.
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public Class loadClass(String fieldName) {
		if ("timestamp".equals(fieldName)) {
			return String.class;
		} else if ("dataType".equals(fieldName)) {
			// Only dataType and id map to Long; the timestamp is a String, like all the numbered
			// columns.
			return Long.class;
		} else if ("id".equals(fieldName)) {
			// The external name id corresponds to the entity's record id accessors, getRecordId
			// and setRecordId.
			return Long.class;
		} else if ("column0".equals(fieldName)) {
			return String.class;
		} else if ("column1".equals(fieldName)) {
			return String.class;
		} else if ("column2".equals(fieldName)) {
			return String.class;
		} else if ("column3".equals(fieldName)) {
			return String.class;
		} else if ("column4".equals(fieldName)) {
			return String.class;
		} else if ("column5".equals(fieldName)) {
			return String.class;
		} else if ("column6".equals(fieldName)) {
			return String.class;
		} else if ("column7".equals(fieldName)) {
			return String.class;
		} else if ("column8".equals(fieldName)) {
			return String.class;
		} else if ("column9".equals(fieldName)) {
			return String.class;
		} else if ("column10".equals(fieldName)) {
			return String.class;
		} else if ("column11".equals(fieldName)) {
			return String.class;
		} else if ("column12".equals(fieldName)) {
			return String.class;
		} else if ("column13".equals(fieldName)) {
			return String.class;
		} else if ("column14".equals(fieldName)) {
			return String.class;
		} else if ("column15".equals(fieldName)) {
			return String.class;
		} else if ("column16".equals(fieldName)) {
			return String.class;
		} else if ("column17".equals(fieldName)) {
			return String.class;
		} else if ("column18".equals(fieldName)) {
			return String.class;
		} else if ("column19".equals(fieldName)) {
			return String.class;
		} else if ("column20".equals(fieldName)) {
			return String.class;
		} else if ("column21".equals(fieldName)) {
			return String.class;
		} else if ("column22".equals(fieldName)) {
			return String.class;
		} else if ("column23".equals(fieldName)) {
			return String.class;
		} else if ("column24".equals(fieldName)) {
			return String.class;
		} else if ("column25".equals(fieldName)) {
			return String.class;
		} else if ("column26".equals(fieldName)) {
			return String.class;
		} else if ("column27".equals(fieldName)) {
			return String.class;
		} else if ("column28".equals(fieldName)) {
			return String.class;
		} else if ("column29".equals(fieldName)) {
			return String.class;
		} else {
			// Keeping this rejection identical to the other two methods means every name this
			// method types can also be read and written.
			throw new UtilException("property " + fieldName + " does not exist");
		}
	}

	/**
	 * Fetches the named value through the matching CapSystemAppData getter and returns it as an
	 * Object, so the caller casts it back to the type loadClass reports. Lookup time grows with a
	 * name's position in the chain: timestamp matches on the first test, column29 on the
	 * thirty-third.
	 */
	@Override
	public Object getField(Object owner, String fieldName) {
		if ("timestamp".equals(fieldName)) {
			return ((CapSystemAppData)owner).getTimestamp();
		} else if ("dataType".equals(fieldName)) {
			return ((CapSystemAppData)owner).getDataType();
		} else if ("id".equals(fieldName)) {
			// Reading id returns the record id, the same value setField stores under id.
			return ((CapSystemAppData)owner).getRecordId();
		} else if ("column0".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn0();
		} else if ("column1".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn1();
		} else if ("column2".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn2();
		} else if ("column3".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn3();
		} else if ("column4".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn4();
		} else if ("column5".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn5();
		} else if ("column6".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn6();
		} else if ("column7".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn7();
		} else if ("column8".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn8();
		} else if ("column9".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn9();
		} else if ("column10".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn10();
		} else if ("column11".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn11();
		} else if ("column12".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn12();
		} else if ("column13".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn13();
		} else if ("column14".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn14();
		} else if ("column15".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn15();
		} else if ("column16".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn16();
		} else if ("column17".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn17();
		} else if ("column18".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn18();
		} else if ("column19".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn19();
		} else if ("column20".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn20();
		} else if ("column21".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn21();
		} else if ("column22".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn22();
		} else if ("column23".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn23();
		} else if ("column24".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn24();
		} else if ("column25".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn25();
		} else if ("column26".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn26();
		} else if ("column27".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn27();
		} else if ("column28".equals(fieldName)) {
			return ((CapSystemAppData)owner).getColumn28();
		} else if ("column29".equals(fieldName)) {
			// A new column needs a branch here, one in setField and one in loadClass, all with the
			// same spelling, or the three methods disagree about which names exist.
			return ((CapSystemAppData)owner).getColumn29();
		} else {
			// Also reached for a null name, before owner is ever cast, so a null or wrong-type
			// owner goes unnoticed when the name is unknown.
			throw new UtilException("property " + fieldName + " does not exist");
		}
	}

	/**
	 * Each call builds a new CapSystemAppData, the only type that this accessor's setField and
	 * getField can work on.
	 */
	@Override
	public Object newInstance() {
		return new CapSystemAppData();
	}
}
