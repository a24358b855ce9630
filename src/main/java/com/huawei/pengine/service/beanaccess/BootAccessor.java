/*
 * Maps the four property names of BootBean (status, timestamp, dataType, id) onto its getters and
 * setters so callers can build and fill the bean by name. newInstance supplies an empty bean,
 * setField fills it and getField reads it back, while loadClass tells the caller which value class
 * each name expects.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.BootBean;

public final class BootAccessor implements Reflector {
    @Override
    public void setField(Object target, String attributeName, Object attributeValue) {
		if ("status".equals(attributeName)) {
			((BootBean) target).setStatus((String) attributeValue);
		} else if ("timestamp".equals(attributeName)) {
			((BootBean) target).setTimestamp((Long) attributeValue);
		} else if ("dataType".equals(attributeName)) {
			((BootBean) target).setDataType((Long) attributeValue);
		} else if ("id".equals(attributeName)) {
			((BootBean) target).setId((Long) attributeValue);
		} else {
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Class loadClass(String attributeName) {
		// Only status is textual. The other three names report Long, so numeric input must arrive
		// as a Long object, not an Integer, to pass setField's casts.
		if ( "status".equals(attributeName) ) {
			Class clazz = String.class;
			return clazz;
		} else if ( "timestamp".equals(attributeName) ) {
			Class clazz = Long.class;
			return clazz;
		} else if ( "dataType".equals(attributeName) ) {
			Class clazz = Long.class;
			return clazz;
		} else if ( "id".equals(attributeName) ) {
			Class clazz = Long.class;
			return clazz;
		} else {
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Object getField(Object target, String attributeName) {
		if ( "status".equals(attributeName) ) {
			return ((BootBean) target).getStatus();
		} else if ( "timestamp".equals(attributeName) ) {
			return ((BootBean) target).getTimestamp();
		} else if ( "dataType".equals(attributeName) ) {
			return ((BootBean) target).getDataType();
		} else if ( "id".equals(attributeName) ) {
			return ((BootBean) target).getId();
		} else {
			// An unknown name fails with an exception instead of returning null, so a misspelt
			// name cannot be confused with an unset property.
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Object newInstance() {
		return new BootBean();
	}
}
