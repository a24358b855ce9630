/*
 * Maps business classes to NB bean classes, and NB property names to their Java types.
 * toNbBeanClass goes from the business class to a table name through the TableInfoProvider
 * registered with ServiceLocator. It then goes from that table name to a bean class through
 * TableClassResolver. getPropertyType supplies the fixed column types that the NB adapters read
 * through loadClass.
 */
package com.huawei.pengine.android.nb;

import com.huawei.pengine.provider.TableInfoProvider;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.database.TableInfo;

import java.util.Locale;

/**
 * Provides mapping between application domain and NB,
 * it leverage an external component named TableInfoProvider.
 */
public abstract class TableMapping {

    /**
     * Returns the NB bean class corresponding to the given business class.
     *
     * @param businessClass business class.
     * @return the NB bean class corresponding to the business class.
     */
    public static Class toNbBeanClass(Class businessClass) {
        TableInfoProvider infoProvider = ServiceLocator.get(TableInfoProvider.class);
        TableInfo tableInfo = infoProvider.getTableInfo(businessClass);
        // The detailed message, including the class, goes only to the debug log; the thrown
        // exception carries a generic message.
        if (tableInfo == null) {
            Logger.getInstance().debug("no table mapping for business class:" + businessClass);
            throw new UtilException("no table mapping for business class");
        }

        Class nbClass = TableClassResolver.resolveClass(tableInfo.getTableName()).orElse(null);
        // An empty result from the resolver means the table has no NB bean. The table name is
        // logged at debug level, and the exception leaves it out.
        if (nbClass == null) {
            Logger.getInstance().debug("no NB bean for table:" + tableInfo.getTableName());
            throw new UtilException("no NB bean for table");
        }

        return nbClass;
    }

    /**
     * Second stage of getPropertyType, returning String for column10 to column19; any other name,
     * such as column20, throws UtilException.
     */
    private static Class<?> fallbackColumnType(String property) {
        switch (property) {
            case "column10":
            case "column11":
            case "column12":
            case "column13":
            case "column14":
            case "column15":
            case "column16":
            case "column17":
            case "column18":
            case "column19":
                return String.class;
            default:
                throw new UtilException(String.format(
                    Locale.ENGLISH, "property %s does not exist", property));
        }
    }

    /**
     * Returns the business property type.
     *
     * @param property property name.
     * @return business property type.
     */
    public static Class<?> getPropertyType(String property) {
        Assert.assertNotNull(property);
        // id and dataType map to Integer, timestamp maps to Long, and column0 to column9 map to
        // String; every other name goes to fallbackColumnType.
        switch (property) {
            case "id":
            case "dataType":
                return Integer.class;
            case "timestamp":
                return Long.class;
            case "column0":
            case "column1":
            case "column2":
            case "column3":
            case "column4":
            case "column5":
            case "column6":
            case "column7":
            case "column8":
            case "column9":
                return String.class;
            default:
                return fallbackColumnType(property);
        }
    }
}
