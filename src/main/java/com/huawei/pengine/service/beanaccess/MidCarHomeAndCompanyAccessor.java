/*
 * Exposes the thirteen properties of MidCarHomeAndCompanyBean through name-keyed calls. These are
 * a String uid, start and end timestamps and coordinates, a score, drive duration and distance,
 * plus timestamp, dataType and id. setField, loadClass and getField each test the name against the
 * same ordered list of literals and throw UtilException when none matches. newInstance produces an
 * empty bean for a caller to fill, and the methods share no state between calls.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.automotive.bean.shorttermprofiling.MidCarHomeAndCompanyBean;

public final class MidCarHomeAndCompanyAccessor implements Reflector {
    /**
     * Values are cast to boxed Long, Double or Integer, so a caller holding another numeric type
     * must convert it first. Passing 12.5f for driveDistanceMeters throws ClassCastException,
     * because a Float is not a Double.
     */
    @Override
    public void setField(Object target, String attributeName, Object attributeValue) {
		if ("uid".equals(attributeName)) {
			((MidCarHomeAndCompanyBean) target).setUid((String) attributeValue);
		} else if ("carStartTimestamp".equals(attributeName)) {
			((MidCarHomeAndCompanyBean) target).setCarStartTimestamp((Long) attributeValue);
		} else if ("carEndTimestamp".equals(attributeName)) {
			((MidCarHomeAndCompanyBean) target).setCarEndTimestamp((Long) attributeValue);
		} else if ("carStartLongitude".equals(attributeName)) {
			((MidCarHomeAndCompanyBean) target).setCarStartLongitude((Double) attributeValue);
		} else if ("carStartLatitude".equals(attributeName)) {
			((MidCarHomeAndCompanyBean) target).setCarStartLatitude((Double) attributeValue);
		} else if ("carEndLongitude".equals(attributeName)) {
			((MidCarHomeAndCompanyBean) target).setCarEndLongitude((Double) attributeValue);
		} else if ("carEndLatitude".equals(attributeName)) {
			((MidCarHomeAndCompanyBean) target).setCarEndLatitude((Double) attributeValue);
		} else if ("score".equals(attributeName)) {
			((MidCarHomeAndCompanyBean) target).setScore((Integer) attributeValue);
		} else if ("driveTimeMillis".equals(attributeName)) {
			((MidCarHomeAndCompanyBean) target).setDriveTimeMillis((Long) attributeValue);
		} else if ("driveDistanceMeters".equals(attributeName)) {
			((MidCarHomeAndCompanyBean) target).setDriveDistanceMeters((Double) attributeValue);
		} else if ("timestamp".equals(attributeName)) {
			((MidCarHomeAndCompanyBean) target).setTimestamp((Long) attributeValue);
		} else if ("dataType".equals(attributeName)) {
			((MidCarHomeAndCompanyBean) target).setDataType((Long) attributeValue);
		} else if ("id".equals(attributeName)) {
			((MidCarHomeAndCompanyBean) target).setId((Long) attributeValue);
		} else {
			// The message carries the rejected name, e.g. "property carStart does not exist" for a
			// shortened name, since matching is exact and no prefix is accepted.
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Class loadClass(String attributeName) {
		if ( "uid".equals(attributeName) ) {
			Class clazz = String.class;
			return clazz;
		} else if ( "carStartTimestamp".equals(attributeName) ) {
			// For the trip fields, loadClass returns primitive classes such as long.class and
			// double.class, while timestamp, dataType and id report Long.class. Whichever is
			// reported, setField casts to the wrapper, so code that converts input by the reported
			// class must box the result before calling setField.
			Class clazz = long.class;
			return clazz;
		} else if ( "carEndTimestamp".equals(attributeName) ) {
			Class clazz = long.class;
			return clazz;
		} else if ( "carStartLongitude".equals(attributeName) ) {
			Class clazz = double.class;
			return clazz;
		} else if ( "carStartLatitude".equals(attributeName) ) {
			Class clazz = double.class;
			return clazz;
		} else if ( "carEndLongitude".equals(attributeName) ) {
			Class clazz = double.class;
			return clazz;
		} else if ( "carEndLatitude".equals(attributeName) ) {
			Class clazz = double.class;
			return clazz;
		} else if ( "score".equals(attributeName) ) {
			// score is the only int-typed property here. Its setField branch casts to Integer, so
			// a Long such as 80L is refused with ClassCastException.
			Class clazz = int.class;
			return clazz;
		} else if ( "driveTimeMillis".equals(attributeName) ) {
			Class clazz = long.class;
			return clazz;
		} else if ( "driveDistanceMeters".equals(attributeName) ) {
			Class clazz = double.class;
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
		// Each branch hands back the getter's result as an Object, boxed if the getter returns a
		// primitive. The caller must cast it to the class loadClass gives for the same name.
		if ( "uid".equals(attributeName) ) {
			return ((MidCarHomeAndCompanyBean) target).getUid();
		} else if ( "carStartTimestamp".equals(attributeName) ) {
			return ((MidCarHomeAndCompanyBean) target).getCarStartTimestamp();
		} else if ( "carEndTimestamp".equals(attributeName) ) {
			return ((MidCarHomeAndCompanyBean) target).getCarEndTimestamp();
		} else if ( "carStartLongitude".equals(attributeName) ) {
			return ((MidCarHomeAndCompanyBean) target).getCarStartLongitude();
		} else if ( "carStartLatitude".equals(attributeName) ) {
			return ((MidCarHomeAndCompanyBean) target).getCarStartLatitude();
		} else if ( "carEndLongitude".equals(attributeName) ) {
			return ((MidCarHomeAndCompanyBean) target).getCarEndLongitude();
		} else if ( "carEndLatitude".equals(attributeName) ) {
			return ((MidCarHomeAndCompanyBean) target).getCarEndLatitude();
		} else if ( "score".equals(attributeName) ) {
			return ((MidCarHomeAndCompanyBean) target).getScore();
		} else if ( "driveTimeMillis".equals(attributeName) ) {
			return ((MidCarHomeAndCompanyBean) target).getDriveTimeMillis();
		} else if ( "driveDistanceMeters".equals(attributeName) ) {
			return ((MidCarHomeAndCompanyBean) target).getDriveDistanceMeters();
		} else if ( "timestamp".equals(attributeName) ) {
			return ((MidCarHomeAndCompanyBean) target).getTimestamp();
		} else if ( "dataType".equals(attributeName) ) {
			return ((MidCarHomeAndCompanyBean) target).getDataType();
		} else if ( "id".equals(attributeName) ) {
			return ((MidCarHomeAndCompanyBean) target).getId();
		} else {
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Object newInstance() {
		// Each call returns a distinct bean, so values written through setField on one never reach
		// another.
		return new MidCarHomeAndCompanyBean();
	}
}
