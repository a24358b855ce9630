/*
 * Reads and writes a MidRunnerLocationBean by property name: runStartTime, longitude, latitude,
 * timestamp, dataType and id. setField casts the incoming Object to Long or Double per name and
 * calls the matching setter, and getField calls the matching getter. loadClass names the wrapper
 * class each setter cast expects, and newInstance yields a blank bean. Any other name makes all
 * three lookup methods throw UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRunnerLocationBean;

public final class MidRunnerLocationAccessor implements Reflector {
    @Override
    public void setField(Object target, String attributeName, Object attributeValue) {
		// Coordinates must be Double objects. An Integer longitude such as 116 is refused by the
		// cast with ClassCastException, while 116.0 boxed as a Double is accepted.
		if ("runStartTime".equals(attributeName)) {
			((MidRunnerLocationBean) target).setRunStartTime((Long) attributeValue);
		} else if ("longitude".equals(attributeName)) {
			((MidRunnerLocationBean) target).setLongitude((Double) attributeValue);
		} else if ("latitude".equals(attributeName)) {
			((MidRunnerLocationBean) target).setLatitude((Double) attributeValue);
		} else if ("timestamp".equals(attributeName)) {
			((MidRunnerLocationBean) target).setTimestamp((Long) attributeValue);
		} else if ("dataType".equals(attributeName)) {
			((MidRunnerLocationBean) target).setDataType((Long) attributeValue);
		} else if ("id".equals(attributeName)) {
			((MidRunnerLocationBean) target).setId((Long) attributeValue);
		} else {
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Class loadClass(String attributeName) {
		// Every class reported here is a wrapper that matches the cast setField applies to the
		// same name. A caller can therefore convert input with the reported class and pass it
		// straight in.
		if ( "runStartTime".equals(attributeName) ) {
			Class clazz = Long.class;
			return clazz;
		} else if ( "longitude".equals(attributeName) ) {
			Class clazz = Double.class;
			return clazz;
		} else if ( "latitude".equals(attributeName) ) {
			Class clazz = Double.class;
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
		if ( "runStartTime".equals(attributeName) ) {
			return ((MidRunnerLocationBean) target).getRunStartTime();
		} else if ( "longitude".equals(attributeName) ) {
			return ((MidRunnerLocationBean) target).getLongitude();
		} else if ( "latitude".equals(attributeName) ) {
			return ((MidRunnerLocationBean) target).getLatitude();
		} else if ( "timestamp".equals(attributeName) ) {
			return ((MidRunnerLocationBean) target).getTimestamp();
		} else if ( "dataType".equals(attributeName) ) {
			return ((MidRunnerLocationBean) target).getDataType();
		} else if ( "id".equals(attributeName) ) {
			return ((MidRunnerLocationBean) target).getId();
		} else {
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Object newInstance() {
		// No property is set here, so each one keeps whatever the bean's own constructor leaves
		// until setField is called for it.
		return new MidRunnerLocationBean();
	}
}
