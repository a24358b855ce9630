/*
 * Maps a fixed set of 33 property names onto the getters and setters of CapSemanticAnalysis2, so
 * generic code can read, write, type-check and create these records through the Reflector
 * interface without Java reflection. setField, loadClass and getField each walk their own chain of
 * case-sensitive string comparisons over the same names: timestamp, dataType, id and column0
 * through column29. The three chains must list identical names with matching types, because
 * loadClass reports the type that setField casts to and getField reads back. The class keeps no
 * fields, so one instance can serve any number of records.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.entity.CapSemanticAnalysis2;
import com.huawei.pengine.util2.UtilException;

/**
 * 按属性名读写 CapSemanticAnalysis2 的字段
 *
 */
public final class RecordPropertyAccessor2  implements Reflector {
	/**
	 * Writes value into the named property of owner, which must be a CapSemanticAnalysis2; any
	 * other owner type fails with ClassCastException at the cast in the matching branch. The value
	 * is cast to String for timestamp and the columns and to Long for dataType and id. Passing an
	 * Integer such as 5 for dataType therefore throws ClassCastException rather than being
	 * converted, while a null value passes every cast unchanged and reaches the setter.
	 */
	@Override
	public void setField(Object owner, String fieldName, Object value) {
		// Each comparison calls equals on the literal, so a null fieldName matches no branch and
		// falls through to the exception instead of throwing NullPointerException here. Matching
		// is exact and case-sensitive, so "Column0" or " id" is rejected.
		if ("timestamp".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setTimestamp((String)value);
		} else if ("dataType".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setDataType((Long)value);
		} else if ("id".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setRecordId((Long)value);
		} else if ("column0".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn0((String)value);
		} else if ("column1".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn1((String)value);
		} else if ("column2".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn2((String)value);
		} else if ("column3".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn3((String)value);
		} else if ("column4".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn4((String)value);
		} else if ("column5".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn5((String)value);
		} else if ("column6".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn6((String)value);
		} else if ("column7".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn7((String)value);
		} else if ("column8".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn8((String)value);
		} else if ("column9".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn9((String)value);
		} else if ("column10".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn10((String)value);
		} else if ("column11".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn11((String)value);
		} else if ("column12".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn12((String)value);
		} else if ("column13".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn13((String)value);
		} else if ("column14".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn14((String)value);
		} else if ("column15".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn15((String)value);
		} else if ("column16".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn16((String)value);
		} else if ("column17".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn17((String)value);
		} else if ("column18".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn18((String)value);
		} else if ("column19".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn19((String)value);
		} else if ("column20".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn20((String)value);
		} else if ("column21".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn21((String)value);
		} else if ("column22".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn22((String)value);
		} else if ("column23".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn23((String)value);
		} else if ("column24".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn24((String)value);
		} else if ("column25".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn25((String)value);
		} else if ("column26".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn26((String)value);
		} else if ("column27".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn27((String)value);
		} else if ("column28".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn28((String)value);
		} else if ("column29".equals(fieldName)) {
			((CapSemanticAnalysis2)owner).setColumn29((String)value);
		} else {
			// Unknown names fail loudly rather than being ignored; with a null fieldName the
			// message reads "property null does not exist".
			throw new UtilException("property " + fieldName + " does not exist");
		}
	}

	/**
	 * Reports the Java type a property holds, which is the same type setField casts its value to,
	 * so a caller can prepare a value of the right class before writing it. For example,
	 * loadClass("dataType") returns Long.class, and setField then accepts a Long for dataType but
	 * not an Integer.
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public Class loadClass(String fieldName) {
		if ("timestamp".equals(fieldName)) {
			return String.class;
		} else if ("dataType".equals(fieldName)) {
			// dataType and id are the only properties typed Long; every other accepted name
			// resolves to String.
			return Long.class;
		} else if ("id".equals(fieldName)) {
			// The property is called id here but is stored through setRecordId and read through
			// getRecordId on the entity.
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
			// The rejection matches setField's, so any name loadClass accepts is exactly a name
			// that setField and getField accept.
			throw new UtilException("property " + fieldName + " does not exist");
		}
	}

	/**
	 * Returns the current value of the named property, taken directly from the matching entity
	 * getter as an Object. The scan is linear: timestamp matches on the first comparison, while a
	 * late name such as column29 is found only after 33 comparisons.
	 */
	@Override
	public Object getField(Object owner, String fieldName) {
		if ("timestamp".equals(fieldName)) {
			// The timestamp is held as a String, consistent with the String.class that loadClass
			// reports for it.
			return ((CapSemanticAnalysis2)owner).getTimestamp();
		} else if ("dataType".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getDataType();
		} else if ("id".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getRecordId();
		} else if ("column0".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn0();
		} else if ("column1".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn1();
		} else if ("column2".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn2();
		} else if ("column3".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn3();
		} else if ("column4".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn4();
		} else if ("column5".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn5();
		} else if ("column6".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn6();
		} else if ("column7".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn7();
		} else if ("column8".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn8();
		} else if ("column9".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn9();
		} else if ("column10".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn10();
		} else if ("column11".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn11();
		} else if ("column12".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn12();
		} else if ("column13".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn13();
		} else if ("column14".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn14();
		} else if ("column15".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn15();
		} else if ("column16".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn16();
		} else if ("column17".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn17();
		} else if ("column18".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn18();
		} else if ("column19".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn19();
		} else if ("column20".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn20();
		} else if ("column21".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn21();
		} else if ("column22".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn22();
		} else if ("column23".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn23();
		} else if ("column24".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn24();
		} else if ("column25".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn25();
		} else if ("column26".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn26();
		} else if ("column27".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn27();
		} else if ("column28".equals(fieldName)) {
			return ((CapSemanticAnalysis2)owner).getColumn28();
		} else if ("column29".equals(fieldName)) {
			// column29 is the last name in every chain; adding a column30 needs a new branch here,
			// in setField and in loadClass, or the three methods disagree.
			return ((CapSemanticAnalysis2)owner).getColumn29();
		} else {
			// Reached for any name not listed above, including null, in which case owner is never
			// cast.
			throw new UtilException("property " + fieldName + " does not exist");
		}
	}

	/**
	 * Supplies a new CapSemanticAnalysis2 on each call, which a caller can then fill property by
	 * property through setField.
	 */
	@Override
	public Object newInstance() {
		return new CapSemanticAnalysis2();
	}
}
