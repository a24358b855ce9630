/*
 * Maps the names packageName, accountType, accountName, timestamp, dataType and id onto
 * SystemAccountBean, so a caller can fill or read one without compile-time knowledge of the class.
 * newInstance creates the bean, loadClass reports String or Long for a name, setField casts and
 * stores a value, and getField returns one. All three lookups throw UtilException for any other
 * name.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.SystemAccountBean;

public final class SystemAccountAccessor implements Reflector {
    @Override
    public void setField(Object target, String attributeName, Object attributeValue) {
		// packageName, accountType and accountName all take Strings, so a value supplied as a
		// number must be converted first. A Long passed for accountType fails the cast with
		// ClassCastException.
		if ("packageName".equals(attributeName)) {
			((SystemAccountBean) target).setPackageName((String) attributeValue);
		} else if ("accountType".equals(attributeName)) {
			((SystemAccountBean) target).setAccountType((String) attributeValue);
		} else if ("accountName".equals(attributeName)) {
			((SystemAccountBean) target).setAccountName((String) attributeValue);
		} else if ("timestamp".equals(attributeName)) {
			((SystemAccountBean) target).setTimestamp((Long) attributeValue);
		} else if ("dataType".equals(attributeName)) {
			((SystemAccountBean) target).setDataType((Long) attributeValue);
		} else if ("id".equals(attributeName)) {
			((SystemAccountBean) target).setId((Long) attributeValue);
		} else {
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Class loadClass(String attributeName) {
		// Every class reported here is either String or Long and matches the cast setField applies
		// to the same name, so values converted by this result can be passed in directly.
		if ( "packageName".equals(attributeName) ) {
			Class clazz = String.class;
			return clazz;
		} else if ( "accountType".equals(attributeName) ) {
			Class clazz = String.class;
			return clazz;
		} else if ( "accountName".equals(attributeName) ) {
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
		if ( "packageName".equals(attributeName) ) {
			return ((SystemAccountBean) target).getPackageName();
		} else if ( "accountType".equals(attributeName) ) {
			return ((SystemAccountBean) target).getAccountType();
		} else if ( "accountName".equals(attributeName) ) {
			return ((SystemAccountBean) target).getAccountName();
		} else if ( "timestamp".equals(attributeName) ) {
			return ((SystemAccountBean) target).getTimestamp();
		} else if ( "dataType".equals(attributeName) ) {
			return ((SystemAccountBean) target).getDataType();
		} else if ( "id".equals(attributeName) ) {
			return ((SystemAccountBean) target).getId();
		} else {
			// A name in another case, such as "AccountName", fails here because every comparison
			// is exact.
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Object newInstance() {
		return new SystemAccountBean();
	}
}
