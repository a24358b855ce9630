/*
 * Gives name-based access to the eight properties of IndividualInfoBean, so generic code can
 * create the bean, ask for a property's type, and read or write it without typed calls.
 * packageName, standName, birthday, gender and birthYear hold String values and timestamp,
 * dataType and id hold Long values. setField, loadClass and getField test the same names in the
 * same order and return or act on the first match. A name outside this set throws UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.service.bean.cap.IndividualInfoBean;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

public final class IndividualInfoAccessor implements Reflector {
    @Override
    public void setField(Object bean, String name, Object value) {
        // birthday and birthYear are cast to String like the other text fields, so a number passed
        // for either, such as Integer 1990 for birthYear, fails with ClassCastException instead of
        // being converted. A null value is handed to the setter unchanged.
        if ("packageName".equals(name)) {
            ((IndividualInfoBean) bean).setPackageName((String) value);
            return;
        }
        if ("standName".equals(name)) {
            ((IndividualInfoBean) bean).setStandName((String) value);
            return;
        }
        if ("birthday".equals(name)) {
            ((IndividualInfoBean) bean).setBirthday((String) value);
            return;
        }
        if ("gender".equals(name)) {
            ((IndividualInfoBean) bean).setGender((String) value);
            return;
        }
        if ("birthYear".equals(name)) {
            ((IndividualInfoBean) bean).setBirthYear((String) value);
            return;
        }
        if ("timestamp".equals(name)) {
            ((IndividualInfoBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((IndividualInfoBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((IndividualInfoBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#loadClass(String)
     */
    @Override
    public Class loadClass(String name) {
        // Must stay in step with setField: every name accepted there needs an entry here with the
        // class it is cast to, or a caller that looks up the type first will get UtilException.
        if ("packageName".equals(name)) {
            return String.class;
        }
        if ("standName".equals(name)) {
            return String.class;
        }
        if ("birthday".equals(name)) {
            return String.class;
        }
        if ("gender".equals(name)) {
            return String.class;
        }
        if ("birthYear".equals(name)) {
            return String.class;
        }
        if ("timestamp".equals(name)) {
            return Long.class;
        }
        if ("dataType".equals(name)) {
            return Long.class;
        }
        if ("id".equals(name)) {
            return Long.class;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    @Override
    public Object getField(Object bean, String name) {
        // Returns whatever the getter returns, which may be null for a bean that has not been
        // filled in. The bean must be an IndividualInfoBean or the cast fails.
        if ("packageName".equals(name)) {
            return ((IndividualInfoBean) bean).getPackageName();
        }
        if ("standName".equals(name)) {
            return ((IndividualInfoBean) bean).getStandName();
        }
        if ("birthday".equals(name)) {
            return ((IndividualInfoBean) bean).getBirthday();
        }
        if ("gender".equals(name)) {
            return ((IndividualInfoBean) bean).getGender();
        }
        if ("birthYear".equals(name)) {
            return ((IndividualInfoBean) bean).getBirthYear();
        }
        if ("timestamp".equals(name)) {
            return ((IndividualInfoBean) bean).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((IndividualInfoBean) bean).getDataType();
        }
        if ("id".equals(name)) {
            return ((IndividualInfoBean) bean).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * @see Reflector#newInstance()
     */
    @Override
    public Object newInstance() {
        // Each call gives a fresh bean, so beans built through this accessor share no state.
        return new IndividualInfoBean();
    }
}
