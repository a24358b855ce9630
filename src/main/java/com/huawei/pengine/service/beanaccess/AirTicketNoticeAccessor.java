/*
 * Maps string property names onto the getters and setters of AirTicketNoticeBean, so generic code
 * can read, write and create these beans without Java reflection. Each of the three lookup methods
 * checks the name against the same fourteen names: column0 to column10, plus timestamp, dataType
 * and id. The check is a chain of exact, case-sensitive equals tests, and any other name ends in a
 * UtilException. A caller can get an empty bean from newInstance, ask loadClass what type a
 * property holds, then fill it through setField and read it back through getField. Adding a
 * property means adding the same name to all three chains.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.notice.AirTicketNoticeBean;

/**
 * Holds no state, so one instance can serve any number of beans; the class is final, so the name
 * table cannot be widened by subclassing.
 */
public final class AirTicketNoticeAccessor implements Reflector {

    /**
     * The object must be an AirTicketNoticeBean and the value must match the property's type:
     * String for the columns and Long for the rest. Otherwise a cast throws ClassCastException
     * before any setter runs. A null value passes the cast unchanged to the setter.
     */
    @Override
    public void setField(Object object, String fieldName, Object value) {
        // The name literal is the receiver of equals, so a null fieldName matches no branch and
        // reaches the UtilException instead of throwing NullPointerException. For example,
        // setField(bean, "column3", "A") calls setColumn3("A"), while "Column3" matches nothing
        // because the test is case-sensitive.
        if ("column0".equals(fieldName)) {
            ((AirTicketNoticeBean) object).setColumn0((String) value);
        } else if ("column1".equals(fieldName)) {
            ((AirTicketNoticeBean) object).setColumn1((String) value);
        } else if ("column2".equals(fieldName)) {
            ((AirTicketNoticeBean) object).setColumn2((String) value);
        } else if ("column3".equals(fieldName)) {
            ((AirTicketNoticeBean) object).setColumn3((String) value);
        } else if ("column4".equals(fieldName)) {
            ((AirTicketNoticeBean) object).setColumn4((String) value);
        } else if ("column5".equals(fieldName)) {
            ((AirTicketNoticeBean) object).setColumn5((String) value);
        } else if ("column6".equals(fieldName)) {
            ((AirTicketNoticeBean) object).setColumn6((String) value);
        } else if ("column7".equals(fieldName)) {
            ((AirTicketNoticeBean) object).setColumn7((String) value);
        } else if ("column8".equals(fieldName)) {
            ((AirTicketNoticeBean) object).setColumn8((String) value);
        } else if ("column9".equals(fieldName)) {
            ((AirTicketNoticeBean) object).setColumn9((String) value);
        } else if ("column10".equals(fieldName)) {
            ((AirTicketNoticeBean) object).setColumn10((String) value);
        } else if ("timestamp".equals(fieldName)) {
            ((AirTicketNoticeBean) object).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((AirTicketNoticeBean) object).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((AirTicketNoticeBean) object).setId((Long) value);
        } else {
            // Reached for any unlisted name, e.g. "column11", which gives the message "property
            // column11 does not exist"; the bean is left untouched.
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    // Returns the declared type of the named property.
    @Override
    public Class loadClass(String fieldName) {
        // Uses the same name table as setField, so for every name it accepts, the returned class
        // is the type setField casts the value to.
        if ("column0".equals(fieldName)) {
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
        } else if ("timestamp".equals(fieldName)) {
            return Long.class;
        } else if ("dataType".equals(fieldName)) {
            return Long.class;
        } else if ("id".equals(fieldName)) {
            return Long.class;
        }
        // Unknown names fail the same way here as in setField, so callers can use loadClass to
        // check a name before writing.
        throw new UtilException("property " + fieldName + " does not exist");
    }

    /**
     * Returns the getter's result without conversion; the object must be an AirTicketNoticeBean,
     * or the cast throws ClassCastException.
     */
    @Override
    public Object getField(Object object, String fieldName) {
        if ("column0".equals(fieldName)) {
            return ((AirTicketNoticeBean) object).getColumn0();
        } else if ("column1".equals(fieldName)) {
            return ((AirTicketNoticeBean) object).getColumn1();
        } else if ("column2".equals(fieldName)) {
            return ((AirTicketNoticeBean) object).getColumn2();
        } else if ("column3".equals(fieldName)) {
            return ((AirTicketNoticeBean) object).getColumn3();
        } else if ("column4".equals(fieldName)) {
            return ((AirTicketNoticeBean) object).getColumn4();
        } else if ("column5".equals(fieldName)) {
            return ((AirTicketNoticeBean) object).getColumn5();
        } else if ("column6".equals(fieldName)) {
            return ((AirTicketNoticeBean) object).getColumn6();
        } else if ("column7".equals(fieldName)) {
            return ((AirTicketNoticeBean) object).getColumn7();
        } else if ("column8".equals(fieldName)) {
            return ((AirTicketNoticeBean) object).getColumn8();
        } else if ("column9".equals(fieldName)) {
            return ((AirTicketNoticeBean) object).getColumn9();
        } else if ("column10".equals(fieldName)) {
            return ((AirTicketNoticeBean) object).getColumn10();
        } else if ("timestamp".equals(fieldName)) {
            return ((AirTicketNoticeBean) object).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((AirTicketNoticeBean) object).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((AirTicketNoticeBean) object).getId();
        }
        // An unknown name is compared with all fourteen names before this throw, and "id", tested
        // last, also takes fourteen comparisons to match.
        throw new UtilException("property " + fieldName + " does not exist");
    }

    /**
     * Creates a new bean on each call through its no-argument constructor, so fields hold whatever
     * that constructor sets until setField fills them.
     */
    @Override
    public Object newInstance() {
        return new AirTicketNoticeBean();
    }

}
