/*
 * Reads and writes properties of a WifiAggClusterCache by property name, for generic callers that
 * hold only an Object entity and a string key. getField and setField handle id, timestamp, column0
 * to column9 and dataType directly. Every other name falls through to readColumn or writeColumn,
 * which handle column10 to column19. Anything left after that goes to the extended helpers, which
 * handle column20 to column29 and throw UtilException for any name outside these sets. newInstance
 * supplies the empty entity that callers then fill through setField.
 */
package com.huawei.pengine.android.accessor;

import com.huawei.nb.model.pengine.WifiAggClusterCache;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.UtilException;

import java.util.Locale;

/**
 * WifiAggClusterCache accessor
 *
 */
public class ClusterCacheAccessor extends AbstractNbAdapter {
    /**
     * Last step of the read chain, reached only after getField and readColumn found no match. For
     * example, getField(vo, "column25") misses both earlier switches and ends here at getColumn25.
     */
    private String readExtendedColumn(WifiAggClusterCache vo, String key) {
        switch (key) {
            case "column20":
                return vo.getColumn20();
            case "column21":
                return vo.getColumn21();
            case "column22":
                return vo.getColumn22();
            case "column23":
                return vo.getColumn23();
            case "column24":
                return vo.getColumn24();
            case "column25":
                return vo.getColumn25();
            case "column26":
                return vo.getColumn26();
            case "column27":
                return vo.getColumn27();
            case "column28":
                return vo.getColumn28();
            case "column29":
                return vo.getColumn29();
            default:
                // Names are matched exactly and are case-sensitive. So "column30", or "Column5"
                // from either entry point, ends here with the message "property column30 does not
                // exist".
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", key));
        }
    }

    /**
     * Middle step of the read chain. It covers column10 to column19 and passes every other name on
     * unchanged.
     */
    private String readColumn(WifiAggClusterCache vo, String key) {
        switch (key) {
            case "column10":
                return vo.getColumn10();
            case "column11":
                return vo.getColumn11();
            case "column12":
                return vo.getColumn12();
            case "column13":
                return vo.getColumn13();
            case "column14":
                return vo.getColumn14();
            case "column15":
                return vo.getColumn15();
            case "column16":
                return vo.getColumn16();
            case "column17":
                return vo.getColumn17();
            case "column18":
                return vo.getColumn18();
            case "column19":
                return vo.getColumn19();
            default:
                return readExtendedColumn(vo, key);
        }
    }

    /**
     * Mirror of readExtendedColumn for writes. It sets one of column20 to column29 to the given
     * string, or throws for an unknown name.
     */
    private void writeExtendedColumn(WifiAggClusterCache vo, String key, String value) {
        switch (key) {
            case "column20":
                vo.setColumn20(value);
                break;
            case "column21":
                vo.setColumn21(value);
                break;
            case "column22":
                vo.setColumn22(value);
                break;
            case "column23":
                vo.setColumn23(value);
                break;
            case "column24":
                vo.setColumn24(value);
                break;
            case "column25":
                vo.setColumn25(value);
                break;
            case "column26":
                vo.setColumn26(value);
                break;
            case "column27":
                vo.setColumn27(value);
                break;
            case "column28":
                vo.setColumn28(value);
                break;
            case "column29":
                vo.setColumn29(value);
                break;
            default:
                throw new UtilException(String.format(Locale.ENGLISH, "property %s does not exist", key));
        }
    }

    /**
     * Middle step of the write chain for column10 to column19. The value arrives here already cast
     * to String by setField.
     */
    private void writeColumn(WifiAggClusterCache vo, String key, String value) {
        switch (key) {
            case "column10":
                vo.setColumn10(value);
                break;
            case "column11":
                vo.setColumn11(value);
                break;
            case "column12":
                vo.setColumn12(value);
                break;
            case "column13":
                vo.setColumn13(value);
                break;
            case "column14":
                vo.setColumn14(value);
                break;
            case "column15":
                vo.setColumn15(value);
                break;
            case "column16":
                vo.setColumn16(value);
                break;
            case "column17":
                vo.setColumn17(value);
                break;
            case "column18":
                vo.setColumn18(value);
                break;
            case "column19":
                vo.setColumn19(value);
                break;
            default:
                writeExtendedColumn(vo, key, value);
                break;
        }
    }

    /**
     * Entity and property go through Assert.assertNotNull2 before the entity cast and the string
     * switch. The value is converted through ClassUtil.cast, so its runtime type must suit the
     * setter that is picked.
     */
    @Override
    public void setField(Object entity, String property, Object value) {
        Assert.assertNotNull2(entity, property);
        WifiAggClusterCache cast = ClassUtil.cast(entity);
        switch (property) {
            case "id":
                cast.setId(ClassUtil.cast(value));
                break;
            case "timestamp":
                cast.setTimestamp(ClassUtil.cast(value));
                break;
            case "column0":
                cast.setColumn0(ClassUtil.cast(value));
                break;
            case "column1":
                cast.setColumn1(ClassUtil.cast(value));
                break;
            case "column2":
                cast.setColumn2(ClassUtil.cast(value));
                break;
            case "column3":
                cast.setColumn3(ClassUtil.cast(value));
                break;
            case "column4":
                cast.setColumn4(ClassUtil.cast(value));
                break;
            case "column5":
                cast.setColumn5(ClassUtil.cast(value));
                break;
            case "column6":
                cast.setColumn6(ClassUtil.cast(value));
                break;
            case "column7":
                cast.setColumn7(ClassUtil.cast(value));
                break;
            case "column8":
                cast.setColumn8(ClassUtil.cast(value));
                break;
            case "column9":
                cast.setColumn9(ClassUtil.cast(value));
                break;
            case "dataType":
                cast.setDataType(ClassUtil.cast(value));
                break;
            default:
                // The explicit String cast runs before the name is checked. A non-String value
                // with an unknown name therefore fails with ClassCastException here, before the
                // UtilException is reached. A null value passes the cast and is stored.
                writeColumn(cast, property, ((String) ClassUtil.cast(value)));
                break;
        }
    }

    /**
     * Returns the raw getter result as an Object. For the named fields handled here, a field that
     * was never set yields whatever the entity's getter returns.
     */
    @Override
    public Object getField(Object entity, String property) {
        Assert.assertNotNull2(entity, property);
        WifiAggClusterCache castVo = ClassUtil.cast(entity);
        switch (property) {
            case "id":
                return castVo.getId();
            case "timestamp":
                return castVo.getTimestamp();
            case "column0":
                return castVo.getColumn0();
            case "column1":
                return castVo.getColumn1();
            case "column2":
                return castVo.getColumn2();
            case "column3":
                return castVo.getColumn3();
            case "column4":
                return castVo.getColumn4();
            case "column5":
                return castVo.getColumn5();
            case "column6":
                return castVo.getColumn6();
            case "column7":
                return castVo.getColumn7();
            case "column8":
                return castVo.getColumn8();
            case "column9":
                return castVo.getColumn9();
            case "dataType":
                return castVo.getDataType();
            default:
                // Column names that are not handled directly are resolved through readColumn and
                // then readExtendedColumn.
                return readColumn(castVo, property);
        }
    }

    /**
     * Each call returns a new, unpopulated entity. Nothing is cached or shared.
     */
    @Override
    public Object newInstance() {
        return new WifiAggClusterCache();
    }
}
