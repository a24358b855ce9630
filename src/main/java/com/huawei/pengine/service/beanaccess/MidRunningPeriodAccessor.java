/*
 * Provides string-keyed access to a MidRunningPeriodBean, whose properties are timeFrame,
 * dataTime, pkgDetailsList, timestamp, dataType and id. The three lookup methods share one ordered
 * chain of exact name checks. A match casts the target to the bean and delegates to its accessor,
 * and a miss throws UtilException naming the property.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRunningPeriodBean;

public final class MidRunningPeriodAccessor implements Reflector {
    @Override
    public void setField(Object target, String attributeName, Object attributeValue) {
		// pkgDetailsList is stored as a single String, so a caller holding a collection must turn
		// it into one string before calling setField. Passing a List fails the String cast.
		if ("timeFrame".equals(attributeName)) {
			((MidRunningPeriodBean) target).setTimeFrame((String) attributeValue);
		} else if ("dataTime".equals(attributeName)) {
			((MidRunningPeriodBean) target).setDataTime((Long) attributeValue);
		} else if ("pkgDetailsList".equals(attributeName)) {
			((MidRunningPeriodBean) target).setPkgDetailsList((String) attributeValue);
		} else if ("timestamp".equals(attributeName)) {
			((MidRunningPeriodBean) target).setTimestamp((Long) attributeValue);
		} else if ("dataType".equals(attributeName)) {
			((MidRunningPeriodBean) target).setDataType((Long) attributeValue);
		} else if ("id".equals(attributeName)) {
			((MidRunningPeriodBean) target).setId((Long) attributeValue);
		} else {
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Class loadClass(String attributeName) {
		if ( "timeFrame".equals(attributeName) ) {
			Class clazz = String.class;
			return clazz;
		} else if ( "dataTime".equals(attributeName) ) {
			// dataTime is a separate property from timestamp, yet both report Long, so both need a
			// Long object such as 1000L, not the int 1000.
			Class clazz = Long.class;
			return clazz;
		} else if ( "pkgDetailsList".equals(attributeName) ) {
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
		if ( "timeFrame".equals(attributeName) ) {
			return ((MidRunningPeriodBean) target).getTimeFrame();
		} else if ( "dataTime".equals(attributeName) ) {
			return ((MidRunningPeriodBean) target).getDataTime();
		} else if ( "pkgDetailsList".equals(attributeName) ) {
			return ((MidRunningPeriodBean) target).getPkgDetailsList();
		} else if ( "timestamp".equals(attributeName) ) {
			return ((MidRunningPeriodBean) target).getTimestamp();
		} else if ( "dataType".equals(attributeName) ) {
			return ((MidRunningPeriodBean) target).getDataType();
		} else if ( "id".equals(attributeName) ) {
			return ((MidRunningPeriodBean) target).getId();
		} else {
			// This branch is reached when the name matches none of the six literals, including
			// when it is null.
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	/**
	 * Returns an unfilled bean whose properties are set afterwards through setField, one name per
	 * call.
	 */
	@Override
    public Object newInstance() {
		return new MidRunningPeriodBean();
	}
}
