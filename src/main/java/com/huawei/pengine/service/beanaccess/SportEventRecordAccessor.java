/*
 * Lets generic code create a SportEventRecordBean and move its sixteen properties in and out by
 * name. setField, loadClass and getField each compare the name against the same sequence of
 * literals, from packageName through originTimestamp and then timestamp, dataType and id. On a
 * match they cast the target to the bean and forward to its setter or getter, and any other name
 * raises UtilException. Several values are carried as Strings, among them sportStartTime,
 * sportStartGps, heartDistribution and sportSpeedDistribution.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;

public final class SportEventRecordAccessor implements Reflector {
    /**
     * The casts fix each value's class: Long for sportType, sportDuration, heatQuantity,
     * originTimestamp, timestamp, dataType and id; Boolean for isValid; and String for the rest.
     * For instance, setField(bean, "sportStartTime", 1000L) throws ClassCastException because that
     * property takes a String, whereas sportDuration accepts the same Long.
     */
    @Override
    public void setField(Object target, String attributeName, Object attributeValue) {
		if ("packageName".equals(attributeName)) {
			((SportEventRecordBean) target).setPackageName((String) attributeValue);
		} else if ("sportType".equals(attributeName)) {
			((SportEventRecordBean) target).setSportType((Long) attributeValue);
		} else if ("sportStartTime".equals(attributeName)) {
			((SportEventRecordBean) target).setSportStartTime((String) attributeValue);
		} else if ("deviceId".equals(attributeName)) {
			((SportEventRecordBean) target).setDeviceId((String) attributeValue);
		} else if ("sportStartGps".equals(attributeName)) {
			((SportEventRecordBean) target).setSportStartGps((String) attributeValue);
		} else if ("sportDuration".equals(attributeName)) {
			((SportEventRecordBean) target).setSportDuration((Long) attributeValue);
		} else if ("heartDistribution".equals(attributeName)) {
			((SportEventRecordBean) target).setHeartDistribution((String) attributeValue);
		} else if ("sportSpeedDistribution".equals(attributeName)) {
			((SportEventRecordBean) target).setSportSpeedDistribution((String) attributeValue);
		} else if ("heatQuantity".equals(attributeName)) {
			((SportEventRecordBean) target).setHeatQuantity((Long) attributeValue);
		} else if ("bodyBuildingType".equals(attributeName)) {
			((SportEventRecordBean) target).setBodyBuildingType((String) attributeValue);
		} else if ("bodyBuildingPart".equals(attributeName)) {
			((SportEventRecordBean) target).setBodyBuildingPart((String) attributeValue);
		} else if ("isValid".equals(attributeName)) {
			((SportEventRecordBean) target).setIsValid((Boolean) attributeValue);
		} else if ("originTimestamp".equals(attributeName)) {
			((SportEventRecordBean) target).setOriginTimestamp((Long) attributeValue);
		} else if ("timestamp".equals(attributeName)) {
			((SportEventRecordBean) target).setTimestamp((Long) attributeValue);
		} else if ("dataType".equals(attributeName)) {
			((SportEventRecordBean) target).setDataType((Long) attributeValue);
		} else if ("id".equals(attributeName)) {
			((SportEventRecordBean) target).setId((Long) attributeValue);
		} else {
			// The chain compares with equals on literals, so the lower-case name "isvalid" lands
			// here rather than in the isValid branch.
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Class loadClass(String attributeName) {
		if ( "packageName".equals(attributeName) ) {
			Class clazz = String.class;
			return clazz;
		} else if ( "sportType".equals(attributeName) ) {
			// sportType, sportDuration, heatQuantity and originTimestamp report primitive
			// long.class, while the trailing timestamp, dataType and id report Long.class.
			// setField casts all seven to Long either way, so a value converted by the reported
			// class must be boxed before it is passed.
			Class clazz = long.class;
			return clazz;
		} else if ( "sportStartTime".equals(attributeName) ) {
			Class clazz = String.class;
			return clazz;
		} else if ( "deviceId".equals(attributeName) ) {
			Class clazz = String.class;
			return clazz;
		} else if ( "sportStartGps".equals(attributeName) ) {
			Class clazz = String.class;
			return clazz;
		} else if ( "sportDuration".equals(attributeName) ) {
			Class clazz = long.class;
			return clazz;
		} else if ( "heartDistribution".equals(attributeName) ) {
			Class clazz = String.class;
			return clazz;
		} else if ( "sportSpeedDistribution".equals(attributeName) ) {
			Class clazz = String.class;
			return clazz;
		} else if ( "heatQuantity".equals(attributeName) ) {
			Class clazz = long.class;
			return clazz;
		} else if ( "bodyBuildingType".equals(attributeName) ) {
			Class clazz = String.class;
			return clazz;
		} else if ( "bodyBuildingPart".equals(attributeName) ) {
			Class clazz = String.class;
			return clazz;
		} else if ( "isValid".equals(attributeName) ) {
			// isValid is the only Boolean property and is reported as the wrapper class. Either
			// Boolean.TRUE or null passes the cast in setField.
			Class clazz = Boolean.class;
			return clazz;
		} else if ( "originTimestamp".equals(attributeName) ) {
			Class clazz = long.class;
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
		// getField returns the getter's result as an Object, boxed if the getter returns a
		// primitive. The caller learns the expected class from loadClass, e.g. String for deviceId
		// and long for sportDuration.
		if ( "packageName".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getPackageName();
		} else if ( "sportType".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getSportType();
		} else if ( "sportStartTime".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getSportStartTime();
		} else if ( "deviceId".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getDeviceId();
		} else if ( "sportStartGps".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getSportStartGps();
		} else if ( "sportDuration".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getSportDuration();
		} else if ( "heartDistribution".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getHeartDistribution();
		} else if ( "sportSpeedDistribution".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getSportSpeedDistribution();
		} else if ( "heatQuantity".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getHeatQuantity();
		} else if ( "bodyBuildingType".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getBodyBuildingType();
		} else if ( "bodyBuildingPart".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getBodyBuildingPart();
		} else if ( "isValid".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getIsValid();
		} else if ( "originTimestamp".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getOriginTimestamp();
		} else if ( "timestamp".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getTimestamp();
		} else if ( "dataType".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getDataType();
		} else if ( "id".equals(attributeName) ) {
			return ((SportEventRecordBean) target).getId();
		} else {
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Object newInstance() {
		// Creates a new bean on every call, and the accessor keeps no reference to it afterwards.
		return new SportEventRecordBean();
	}
}
