/*
 * Maps property names to direct getter and setter calls on a CapCellInfo2, so generic code can
 * create, type-check, read and write these records by name. setField, loadClass and getField
 * accept the same 33 names: "timestamp", "dataType", "id" and "column0" through "column29". Each
 * of the three throws UtilException for any other name. The type loadClass reports for a name
 * agrees with the cast setField applies to that name, so a value of the reported type passes
 * setField. newInstance supplies an empty target object, and the class keeps no fields, so one
 * accessor can serve any number of records.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.entity.CapCellInfo2;
import com.huawei.pengine.util2.UtilException;

/**
 * CapCellInfo2字段属性访问类，只用作字段的get和set
 */
public final class ItemPropertyAccessor implements Reflector
{
    /**
     * 给CapCellInfo2的字段赋值，如果字段不存在抛出UtilException
     *
     * @param obj 输入参数，对象
     * @param field 输入参数，字段
     * @param fieldValue 输入参数，值
     */
    @Override
    public void setField(Object obj, String field, Object fieldValue)
    {
        // Matching is exact and case-sensitive because the literal is the receiver of equals. A
        // null field therefore matches no branch and reaches the UtilException below instead of
        // throwing NullPointerException. For a matched name, obj must be a CapCellInfo2 or the
        // cast throws ClassCastException. fieldValue must be a Long for "dataType" and "id" and a
        // String for every other name. A null fieldValue passes either cast and reaches the setter
        // as null.
        if ("timestamp".equals(field))
        {
            ((CapCellInfo2)obj).setTimestamp((String)fieldValue);
        }
        else if ("dataType".equals(field))
        {
            ((CapCellInfo2)obj).setDataType((Long)fieldValue);
        }
        else if ("id".equals(field))
        {
            ((CapCellInfo2)obj).setRecordId((Long)fieldValue);
        }
        else if ("column0".equals(field))
        {
            ((CapCellInfo2)obj).setColumn0((String)fieldValue);
        }
        else if ("column1".equals(field))
        {
            ((CapCellInfo2)obj).setColumn1((String)fieldValue);
        }
        else if ("column2".equals(field))
        {
            ((CapCellInfo2)obj).setColumn2((String)fieldValue);
        }
        else if ("column3".equals(field))
        {
            ((CapCellInfo2)obj).setColumn3((String)fieldValue);
        }
        else if ("column4".equals(field))
        {
            ((CapCellInfo2)obj).setColumn4((String)fieldValue);
        }
        else if ("column5".equals(field))
        {
            ((CapCellInfo2)obj).setColumn5((String)fieldValue);
        }
        else if ("column6".equals(field))
        {
            ((CapCellInfo2)obj).setColumn6((String)fieldValue);
        }
        else if ("column7".equals(field))
        {
            ((CapCellInfo2)obj).setColumn7((String)fieldValue);
        }
        else if ("column8".equals(field))
        {
            ((CapCellInfo2)obj).setColumn8((String)fieldValue);
        }
        else if ("column9".equals(field))
        {
            ((CapCellInfo2)obj).setColumn9((String)fieldValue);
        }
        else if ("column10".equals(field))
        {
            ((CapCellInfo2)obj).setColumn10((String)fieldValue);
        }
        else if ("column11".equals(field))
        {
            ((CapCellInfo2)obj).setColumn11((String)fieldValue);
        }
        else if ("column12".equals(field))
        {
            ((CapCellInfo2)obj).setColumn12((String)fieldValue);
        }
        else if ("column13".equals(field))
        {
            ((CapCellInfo2)obj).setColumn13((String)fieldValue);
        }
        else if ("column14".equals(field))
        {
            ((CapCellInfo2)obj).setColumn14((String)fieldValue);
        }
        else if ("column15".equals(field))
        {
            ((CapCellInfo2)obj).setColumn15((String)fieldValue);
        }
        else if ("column16".equals(field))
        {
            ((CapCellInfo2)obj).setColumn16((String)fieldValue);
        }
        else if ("column17".equals(field))
        {
            ((CapCellInfo2)obj).setColumn17((String)fieldValue);
        }
        else if ("column18".equals(field))
        {
            ((CapCellInfo2)obj).setColumn18((String)fieldValue);
        }
        else if ("column19".equals(field))
        {
            ((CapCellInfo2)obj).setColumn19((String)fieldValue);
        }
        else if ("column20".equals(field))
        {
            ((CapCellInfo2)obj).setColumn20((String)fieldValue);
        }
        else if ("column21".equals(field))
        {
            ((CapCellInfo2)obj).setColumn21((String)fieldValue);
        }
        else if ("column22".equals(field))
        {
            ((CapCellInfo2)obj).setColumn22((String)fieldValue);
        }
        else if ("column23".equals(field))
        {
            ((CapCellInfo2)obj).setColumn23((String)fieldValue);
        }
        else if ("column24".equals(field))
        {
            ((CapCellInfo2)obj).setColumn24((String)fieldValue);
        }
        else if ("column25".equals(field))
        {
            ((CapCellInfo2)obj).setColumn25((String)fieldValue);
        }
        else if ("column26".equals(field))
        {
            ((CapCellInfo2)obj).setColumn26((String)fieldValue);
        }
        else if ("column27".equals(field))
        {
            ((CapCellInfo2)obj).setColumn27((String)fieldValue);
        }
        else if ("column28".equals(field))
        {
            ((CapCellInfo2)obj).setColumn28((String)fieldValue);
        }
        else if ("column29".equals(field))
        {
            ((CapCellInfo2)obj).setColumn29((String)fieldValue);
        }
        else
        {
            // Reached for any name outside the 33 handled ones, such as "Timestamp", "recordId",
            // "column30" or null, giving messages like "property null does not exist". No cast of
            // obj happens on this path, so an unknown name throws UtilException even when obj is
            // null or of another type, and the object is left unchanged.
            throw new UtilException("property " + field + " does not exist");
        }
    }

    /**
     * 根据CapCellInfo2字段获取对应的类型
     *
     * @param field CapCellInfo2中字段
     * @return {@link Class}
     */
    @Override
    public Class loadClass(String field)
    {
        // Answers purely from the name, with no object involved. Its branches list the same names
        // in the same order as setField and getField. A new column therefore needs a branch in all
        // three methods, and the type returned here must match the cast used in setField.
        if ("timestamp".equals(field))
        {
            // String, the same type setField casts a "timestamp" value to.
            return String.class;
        }
        else if ("dataType".equals(field))
        {
            // "dataType" and "id" are the only names typed Long. Every other accepted name is
            // String.
            return Long.class;
        }
        else if ("id".equals(field))
        {
            // The name is "id" even though the accessors behind it are setRecordId and
            // getRecordId. Passing "recordId" to any of the three methods throws UtilException.
            return Long.class;
        }
        else if ("column0".equals(field))
        {
            // All thirty names from "column0" to "column29" report String. For example,
            // loadClass("column17") is reached only after 20 earlier comparisons fail: timestamp,
            // dataType, id and column0 to column16.
            return String.class;
        }
        else if ("column1".equals(field))
        {
            return String.class;
        }
        else if ("column2".equals(field))
        {
            return String.class;
        }
        else if ("column3".equals(field))
        {
            return String.class;
        }
        else if ("column4".equals(field))
        {
            return String.class;
        }
        else if ("column5".equals(field))
        {
            return String.class;
        }
        else if ("column6".equals(field))
        {
            return String.class;
        }
        else if ("column7".equals(field))
        {
            return String.class;
        }
        else if ("column8".equals(field))
        {
            return String.class;
        }
        else if ("column9".equals(field))
        {
            return String.class;
        }
        else if ("column10".equals(field))
        {
            return String.class;
        }
        else if ("column11".equals(field))
        {
            return String.class;
        }
        else if ("column12".equals(field))
        {
            return String.class;
        }
        else if ("column13".equals(field))
        {
            return String.class;
        }
        else if ("column14".equals(field))
        {
            return String.class;
        }
        else if ("column15".equals(field))
        {
            return String.class;
        }
        else if ("column16".equals(field))
        {
            return String.class;
        }
        else if ("column17".equals(field))
        {
            return String.class;
        }
        else if ("column18".equals(field))
        {
            return String.class;
        }
        else if ("column19".equals(field))
        {
            return String.class;
        }
        else if ("column20".equals(field))
        {
            return String.class;
        }
        else if ("column21".equals(field))
        {
            return String.class;
        }
        else if ("column22".equals(field))
        {
            return String.class;
        }
        else if ("column23".equals(field))
        {
            return String.class;
        }
        else if ("column24".equals(field))
        {
            return String.class;
        }
        else if ("column25".equals(field))
        {
            return String.class;
        }
        else if ("column26".equals(field))
        {
            return String.class;
        }
        else if ("column27".equals(field))
        {
            return String.class;
        }
        else if ("column28".equals(field))
        {
            return String.class;
        }
        else if ("column29".equals(field))
        {
            // "column29" is the last accepted column, so "column30" goes on to the exception
            // below.
            return String.class;
        }
        else
        {
            // Same exception type and message format as setField, so an unknown name fails the
            // same way whether its type, its value or an assignment is requested.
            throw new UtilException("property " + field + " does not exist");
        }
    }
    
    /**
     * 返回CapCellInfo2字段的值
     *
     * @param obj 输入参数，CapCellInfo2对象
     * @param field 输入参数，字段
     * @return 字段属性值
     */
    @Override
    public Object getField(Object obj, String field)
    {
        
        // Returns the getter's result as a plain Object. The caller must cast it to the type
        // loadClass reports for the same name, for example Long for "dataType". Branch order
        // matches setField and loadClass, so a late name such as "column29" costs 33 equals calls
        // before its getter runs.
        if ("timestamp".equals(field))
        {
            return ((CapCellInfo2)obj).getTimestamp();
        }
        else if ("dataType".equals(field))
        {
            // Read through getDataType. This is the same property setField writes through
            // setDataType for this name.
            return ((CapCellInfo2)obj).getDataType();
        }
        else if ("id".equals(field))
        {
            // "id" reads getRecordId, the counterpart of setRecordId in setField, keeping the
            // external name and the accessor pair linked.
            return ((CapCellInfo2)obj).getRecordId();
        }
        else if ("column0".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn0();
        }
        else if ("column1".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn1();
        }
        else if ("column2".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn2();
        }
        else if ("column3".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn3();
        }
        else if ("column4".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn4();
        }
        else if ("column5".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn5();
        }
        else if ("column6".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn6();
        }
        else if ("column7".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn7();
        }
        else if ("column8".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn8();
        }
        else if ("column9".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn9();
        }
        else if ("column10".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn10();
        }
        else if ("column11".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn11();
        }
        else if ("column12".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn12();
        }
        else if ("column13".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn13();
        }
        else if ("column14".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn14();
        }
        else if ("column15".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn15();
        }
        else if ("column16".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn16();
        }
        else if ("column17".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn17();
        }
        else if ("column18".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn18();
        }
        else if ("column19".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn19();
        }
        else if ("column20".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn20();
        }
        else if ("column21".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn21();
        }
        else if ("column22".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn22();
        }
        else if ("column23".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn23();
        }
        else if ("column24".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn24();
        }
        else if ("column25".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn25();
        }
        else if ("column26".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn26();
        }
        else if ("column27".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn27();
        }
        else if ("column28".equals(field))
        {
            return ((CapCellInfo2)obj).getColumn28();
        }
        else if ("column29".equals(field))
        {
            // Last accepted name. Anything after "column29" in the numbering goes on to the
            // exception.
            return ((CapCellInfo2)obj).getColumn29();
        }
        else
        {
            // As in setField, this throw comes before any cast of obj, so an unknown name yields
            // UtilException rather than ClassCastException or NullPointerException, whatever obj
            // is.
            throw new UtilException("property " + field + " does not exist");
        }
    }

    /**
     * 实例化一个CapCellInfo2
     *
     * @return {@link Object}
     */
    @Override
    public Object newInstance()
    {
        // Builds a new CapCellInfo2 with its no-argument constructor on every call. Nothing is
        // cached, so each call returns a separate object for setField to populate.
        return new CapCellInfo2();
    }
}
