/*
 * Lets generic code create an AutoInsuranceSmsBean and read, write or type-check its five
 * properties by string name instead of calling the getters and setters directly. Each of setField,
 * loadClass and getField walks the same chain of exact, case-sensitive name comparisons. Each of
 * them throws UtilException for any name outside packageName, numberPlate, timestamp, dataType and
 * id. The class holds no fields, so one instance can serve any number of beans.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.AutoInsuranceSmsBean;

public final class AutoInsuranceSmsAccessor implements Reflector {
    /**
     * The target must be an AutoInsuranceSmsBean, and the value must already be the wrapper type
     * that loadClass reports. For example, setField(bean, "timestamp", 5) with an Integer fails
     * with ClassCastException rather than UtilException. A null value passes the cast and reaches
     * the setter.
     */
    @Override
    public void setField(Object target, String attributeName, Object attributeValue) {
		if ("packageName".equals(attributeName)) {
			((AutoInsuranceSmsBean) target).setPackageName((String) attributeValue);
		} else if ("numberPlate".equals(attributeName)) {
			((AutoInsuranceSmsBean) target).setNumberPlate((String) attributeValue);
		} else if ("timestamp".equals(attributeName)) {
			((AutoInsuranceSmsBean) target).setTimestamp((Long) attributeValue);
		} else if ("dataType".equals(attributeName)) {
			((AutoInsuranceSmsBean) target).setDataType((Long) attributeValue);
		} else if ("id".equals(attributeName)) {
			((AutoInsuranceSmsBean) target).setId((Long) attributeValue);
		} else {
			// A null name also ends here, because equals on a string literal returns false for
			// null.
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Class loadClass(String attributeName) {
		if ( "packageName".equals(attributeName) ) {
			Class clazz = String.class;
			return clazz;
		} else if ( "numberPlate".equals(attributeName) ) {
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
			return ((AutoInsuranceSmsBean) target).getPackageName();
		} else if ( "numberPlate".equals(attributeName) ) {
			return ((AutoInsuranceSmsBean) target).getNumberPlate();
		} else if ( "timestamp".equals(attributeName) ) {
			return ((AutoInsuranceSmsBean) target).getTimestamp();
		} else if ( "dataType".equals(attributeName) ) {
			return ((AutoInsuranceSmsBean) target).getDataType();
		} else if ( "id".equals(attributeName) ) {
			return ((AutoInsuranceSmsBean) target).getId();
		} else {
			throw new UtilException("property " + attributeName + " does not exist");
		}
	}

	@Override
    public Object newInstance() {
		return new AutoInsuranceSmsBean();
	}
}
