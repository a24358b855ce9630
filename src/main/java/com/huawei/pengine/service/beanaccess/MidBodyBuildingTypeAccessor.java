/*
 * Gives name-based access to a MidBodyBuildingTypeBean, which has a String frequency plus
 * timestamp, dataType and id values. setField and getField cast the target to that bean and
 * dispatch on the exact property name. loadClass reports String or Long for the same names, and
 * newInstance returns a new bean on each call.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidBodyBuildingTypeBean;

public final class MidBodyBuildingTypeAccessor implements Reflector {
    @Override
    public void setField(Object target, String attributeName, Object attributeValue) {
		if ("frequency".equals(attributeName)) {
			((MidBodyBuildingTypeBean) target).setFrequency((String) attributeValue);
		} else if ("timestamp".equals(attributeName)) {
			((MidBodyBuildingTypeBean) target).setTimestamp((Long) attributeValue);
		} else if ("dataType".equals(attributeName)) {
			((MidBodyBuildingTypeBean) target).setDataType((Long) attributeValue);
		} else if ("id".equals(attributeName)) {
			((MidBodyBuildingTypeBean) target).setId((Long) attributeValue);
		} else {
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Class loadClass(String attributeName) {
		// These branches list the same names as setField and getField. A name added to only one
		// method would be accepted there and rejected with UtilException by the others.
		if ( "frequency".equals(attributeName) ) {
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
		if ( "frequency".equals(attributeName) ) {
			// The getter's result comes back typed only as Object, so a caller needs loadClass or
			// its own cast to know its class.
			return ((MidBodyBuildingTypeBean) target).getFrequency();
		} else if ( "timestamp".equals(attributeName) ) {
			return ((MidBodyBuildingTypeBean) target).getTimestamp();
		} else if ( "dataType".equals(attributeName) ) {
			return ((MidBodyBuildingTypeBean) target).getDataType();
		} else if ( "id".equals(attributeName) ) {
			return ((MidBodyBuildingTypeBean) target).getId();
		} else {
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Object newInstance() {
		return new MidBodyBuildingTypeBean();
	}
}
