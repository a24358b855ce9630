/*
 * Gives name-based get, set, type lookup and construction for AuthorityBean over four properties,
 * using explicit branches rather than reflection. Each method matches id, type, entity and right
 * in that order and throws UtilException for any other name.
 */
package com.huawei.pengine.beans.accessor;

import com.huawei.pengine.beans.bean.userprofiling.AuthorityBean;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for {@link AuthorityBean}.
 *
 */
public final class AuthorityAccessor implements Reflector {

    @Override
    public void setField(Object obj, String property, Object value) {
        // Each value is cast to the exact boxed type, so type must arrive as an Integer: passing 3
        // autoboxes and works, while passing 3L throws ClassCastException.
        if ("id".equals(property)) {
            ((AuthorityBean) obj).setId((Long) value);
        } else if ("type".equals(property)) {
            ((AuthorityBean) obj).setType((Integer) value);
        } else if ("entity".equals(property)) {
            ((AuthorityBean) obj).setEntity((String) value);
        } else if ("right".equals(property)) {
            ((AuthorityBean) obj).setRight((String) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * As in PpsAppBlackListAccessor, every reported type is a boxed class, matching the casts in
     * setField.
     */
    @Override
    public Class loadClass(String property) {
        if ("id".equals(property)) {
            return Long.class;
        } else if ("type".equals(property)) {
            return Integer.class;
        } else if ("entity".equals(property)) {
            return String.class;
        } else if ("right".equals(property)) {
            return String.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * Returns the getter result as Object; an unknown name throws UtilException before obj is
     * cast.
     */
    @Override
    public Object getField(Object obj, String property) {
        if ("id".equals(property)) {
            return ((AuthorityBean) obj).getId();
        } else if ("type".equals(property)) {
            return ((AuthorityBean) obj).getType();
        } else if ("entity".equals(property)) {
            return ((AuthorityBean) obj).getEntity();
        } else if ("right".equals(property)) {
            return ((AuthorityBean) obj).getRight();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new AuthorityBean();
    }


}
