/*
 * Maps property names to direct getter and setter calls on a CapLocation2, so generic code can
 * create, type-check, read and write these records by name. setField, loadClass and getField
 * accept the same 33 names: "timestamp", "dataType", "id" and "column0" through "column29". Each
 * of the three throws UtilException for any other name. The type loadClass reports for a name
 * agrees with the cast setField applies to that name, so a value of the reported type passes
 * setField. newInstance supplies an empty target object, and the class keeps no fields, so one
 * accessor can serve any number of records.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.entity.CapLocation2;
import com.huawei.pengine.util2.UtilException;

/**
 * CapLocation2字段属性访问类，只用作字段的get和set
 */
public final class RecordPropertyAccessor implements Reflector
{
    /**
     * 给CapLocation2的字段赋值，如果字段不存在抛出UtilException
     *
     * @param obj 输入参数，对象
     * @param field 输入参数，字段
     * @param fieldValue 输入参数，值
     */
    @Override
    public void setField(Object obj, String field, Object fieldValue)
    {
        // The literal is the receiver of equals, so matching is case-sensitive and a null field
        // falls through every branch to the UtilException below without a NullPointerException.
        // For a matched name, obj must be a CapLocation2 or the cast throws ClassCastException.
        // fieldValue must be a Long for "dataType" and "id" and a String for the other 31 names. A
        // null fieldValue survives either cast and is passed on to the setter as null.
        if ("timestamp".equals(field))
        {
            ((CapLocation2)obj).setTimestamp((String)fieldValue);
        }
        else if ("dataType".equals(field))
        {
            ((CapLocation2)obj).setDataType((Long)fieldValue);
        }
        else if ("id".equals(field))
        {
            ((CapLocation2)obj).setRecordId((Long)fieldValue);
        }
        else if ("column0".equals(field))
        {
            ((CapLocation2)obj).setColumn0((String)fieldValue);
        }
        else if ("column1".equals(field))
        {
            ((CapLocation2)obj).setColumn1((String)fieldValue);
        }
        else if ("column2".equals(field))
        {
            ((CapLocation2)obj).setColumn2((String)fieldValue);
        }
        else if ("column3".equals(field))
        {
            ((CapLocation2)obj).setColumn3((String)fieldValue);
        }
        else if ("column4".equals(field))
        {
            ((CapLocation2)obj).setColumn4((String)fieldValue);
        }
        else if ("column5".equals(field))
        {
            ((CapLocation2)obj).setColumn5((String)fieldValue);
        }
        else if ("column6".equals(field))
        {
            ((CapLocation2)obj).setColumn6((String)fieldValue);
        }
        else if ("column7".equals(field))
        {
            ((CapLocation2)obj).setColumn7((String)fieldValue);
        }
        else if ("column8".equals(field))
        {
            ((CapLocation2)obj).setColumn8((String)fieldValue);
        }
        else if ("column9".equals(field))
        {
            ((CapLocation2)obj).setColumn9((String)fieldValue);
        }
        else if ("column10".equals(field))
        {
            ((CapLocation2)obj).setColumn10((String)fieldValue);
        }
        else if ("column11".equals(field))
        {
            ((CapLocation2)obj).setColumn11((String)fieldValue);
        }
        else if ("column12".equals(field))
        {
            ((CapLocation2)obj).setColumn12((String)fieldValue);
        }
        else if ("column13".equals(field))
        {
            ((CapLocation2)obj).setColumn13((String)fieldValue);
        }
        else if ("column14".equals(field))
        {
            ((CapLocation2)obj).setColumn14((String)fieldValue);
        }
        else if ("column15".equals(field))
        {
            ((CapLocation2)obj).setColumn15((String)fieldValue);
        }
        else if ("column16".equals(field))
        {
            ((CapLocation2)obj).setColumn16((String)fieldValue);
        }
        else if ("column17".equals(field))
        {
            ((CapLocation2)obj).setColumn17((String)fieldValue);
        }
        else if ("column18".equals(field))
        {
            ((CapLocation2)obj).setColumn18((String)fieldValue);
        }
        else if ("column19".equals(field))
        {
            ((CapLocation2)obj).setColumn19((String)fieldValue);
        }
        else if ("column20".equals(field))
        {
            ((CapLocation2)obj).setColumn20((String)fieldValue);
        }
        else if ("column21".equals(field))
        {
            ((CapLocation2)obj).setColumn21((String)fieldValue);
        }
        else if ("column22".equals(field))
        {
            ((CapLocation2)obj).setColumn22((String)fieldValue);
        }
        else if ("column23".equals(field))
        {
            ((CapLocation2)obj).setColumn23((String)fieldValue);
        }
        else if ("column24".equals(field))
        {
            ((CapLocation2)obj).setColumn24((String)fieldValue);
        }
        else if ("column25".equals(field))
        {
            ((CapLocation2)obj).setColumn25((String)fieldValue);
        }
        else if ("column26".equals(field))
        {
            ((CapLocation2)obj).setColumn26((String)fieldValue);
        }
        else if ("column27".equals(field))
        {
            ((CapLocation2)obj).setColumn27((String)fieldValue);
        }
        else if ("column28".equals(field))
        {
            ((CapLocation2)obj).setColumn28((String)fieldValue);
        }
        else if ("column29".equals(field))
        {
            ((CapLocation2)obj).setColumn29((String)fieldValue);
        }
        else
        {
            // Reached for every name outside the 33 handled ones, such as "Column0", "recordId",
            // "column30" or null, giving messages like "property column30 does not exist". obj is
            // never cast on this path, so an unknown name throws UtilException even for a null or
            // foreign obj, and nothing is written.
            throw new UtilException("property " + field + " does not exist");
        }
    }

    /**
     * 根据CapLocation2字段获取对应的类型
     *
     * @param field CapLocation2中字段
     * @return {@link Class}
     */
    @Override
    public Class loadClass(String field)
    {
        // Needs no object, only the name. Names and branch order match setField and getField, so
        // adding a column means adding a branch to all three, with the type here matching
        // setField's cast.
        if ("timestamp".equals(field))
        {
            // String, the same type setField casts "timestamp" values to.
            return String.class;
        }
        else if ("dataType".equals(field))
        {
            // "dataType" and "id" are the only Long-typed names. All others are String.
            return Long.class;
        }
        else if ("id".equals(field))
        {
            // The external name is "id", while the accessors are setRecordId and getRecordId.
            // "recordId" is rejected with UtilException by every method here.
            return Long.class;
        }
        else if ("column0".equals(field))
        {
            // Every name from "column0" to "column29" reports String. For example,
            // loadClass("column5") returns only after 8 failed comparisons: timestamp, dataType,
            // id and column0 to column4.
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
            // "column29" is the last accepted column, so "column30" goes on to the exception.
            return String.class;
        }
        else
        {
            // Matches setField's exception and message, so an unknown name fails identically
            // whether its type, value or assignment is requested.
            throw new UtilException("property " + field + " does not exist");
        }
    }
    
    /**
     * 返回CapLocation2字段的值
     *
     * @param obj 输入参数，CapLocation2对象
     * @param field 输入参数，字段
     * @return 字段属性值
     */
    @Override
    public Object getField(Object obj, String field)
    {
        
        // Returns the getter's result as a plain Object, and the caller casts it to the type
        // loadClass reports for that name. Branches run in the same order as setField, so
        // "column29" costs 33 equals calls before its getter is reached.
        if ("timestamp".equals(field))
        {
            return ((CapLocation2)obj).getTimestamp();
        }
        else if ("dataType".equals(field))
        {
            // Read through getDataType, the counterpart of the setDataType call setField makes for
            // this name.
            return ((CapLocation2)obj).getDataType();
        }
        else if ("id".equals(field))
        {
            // "id" reads getRecordId, pairing with setRecordId in setField under the same external
            // name.
            return ((CapLocation2)obj).getRecordId();
        }
        else if ("column0".equals(field))
        {
            return ((CapLocation2)obj).getColumn0();
        }
        else if ("column1".equals(field))
        {
            return ((CapLocation2)obj).getColumn1();
        }
        else if ("column2".equals(field))
        {
            return ((CapLocation2)obj).getColumn2();
        }
        else if ("column3".equals(field))
        {
            return ((CapLocation2)obj).getColumn3();
        }
        else if ("column4".equals(field))
        {
            return ((CapLocation2)obj).getColumn4();
        }
        else if ("column5".equals(field))
        {
            return ((CapLocation2)obj).getColumn5();
        }
        else if ("column6".equals(field))
        {
            return ((CapLocation2)obj).getColumn6();
        }
        else if ("column7".equals(field))
        {
            return ((CapLocation2)obj).getColumn7();
        }
        else if ("column8".equals(field))
        {
            return ((CapLocation2)obj).getColumn8();
        }
        else if ("column9".equals(field))
        {
            return ((CapLocation2)obj).getColumn9();
        }
        else if ("column10".equals(field))
        {
            return ((CapLocation2)obj).getColumn10();
        }
        else if ("column11".equals(field))
        {
            return ((CapLocation2)obj).getColumn11();
        }
        else if ("column12".equals(field))
        {
            return ((CapLocation2)obj).getColumn12();
        }
        else if ("column13".equals(field))
        {
            return ((CapLocation2)obj).getColumn13();
        }
        else if ("column14".equals(field))
        {
            return ((CapLocation2)obj).getColumn14();
        }
        else if ("column15".equals(field))
        {
            return ((CapLocation2)obj).getColumn15();
        }
        else if ("column16".equals(field))
        {
            return ((CapLocation2)obj).getColumn16();
        }
        else if ("column17".equals(field))
        {
            return ((CapLocation2)obj).getColumn17();
        }
        else if ("column18".equals(field))
        {
            return ((CapLocation2)obj).getColumn18();
        }
        else if ("column19".equals(field))
        {
            return ((CapLocation2)obj).getColumn19();
        }
        else if ("column20".equals(field))
        {
            return ((CapLocation2)obj).getColumn20();
        }
        else if ("column21".equals(field))
        {
            return ((CapLocation2)obj).getColumn21();
        }
        else if ("column22".equals(field))
        {
            return ((CapLocation2)obj).getColumn22();
        }
        else if ("column23".equals(field))
        {
            return ((CapLocation2)obj).getColumn23();
        }
        else if ("column24".equals(field))
        {
            return ((CapLocation2)obj).getColumn24();
        }
        else if ("column25".equals(field))
        {
            return ((CapLocation2)obj).getColumn25();
        }
        else if ("column26".equals(field))
        {
            return ((CapLocation2)obj).getColumn26();
        }
        else if ("column27".equals(field))
        {
            return ((CapLocation2)obj).getColumn27();
        }
        else if ("column28".equals(field))
        {
            return ((CapLocation2)obj).getColumn28();
        }
        else if ("column29".equals(field))
        {
            // Last accepted name. Any later column number goes on to the exception.
            return ((CapLocation2)obj).getColumn29();
        }
        else
        {
            // This throw comes before any cast of obj, so an unknown name gives UtilException
            // rather than ClassCastException or NullPointerException, whatever obj is.
            throw new UtilException("property " + field + " does not exist");
        }
    }

    /**
     * 实例化一个CapLocation2
     *
     * @return {@link Object}
     */
    @Override
    public Object newInstance()
    {
        // Constructs a fresh CapLocation2 with its no-argument constructor on each call. Nothing
        // is cached or shared, so every call returns a distinct object for setField to fill.
        return new CapLocation2();
    }
}
