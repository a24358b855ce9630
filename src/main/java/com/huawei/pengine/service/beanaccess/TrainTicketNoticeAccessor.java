/*
 * Maps thirteen property names onto a TrainTicketNoticeBean: ten String slots named column0
 * through column9 plus timestamp, dataType and id. setField, getField and loadClass each test the
 * names one by one and return on the first match, and newInstance supplies the empty bean that
 * setField fills. The columns are tested in the order 1, 0, 2, 3, 5, 4, 6, 7, 8, 9, which changes
 * only how many comparisons a lookup takes, since every name is distinct. Anything else ends in
 * UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.notice.TrainTicketNoticeBean;

public final class TrainTicketNoticeAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // Each column setter takes the value cast to String; a numeric value such as a Long fails
        // with ClassCastException, and null is passed through unchanged.
        if ("column1".equals(field)) {
            ((TrainTicketNoticeBean) bean).setColumn1((String) value);
            return;
        }
        if ("column0".equals(field)) {
            ((TrainTicketNoticeBean) bean).setColumn0((String) value);
            return;
        }
        if ("column2".equals(field)) {
            ((TrainTicketNoticeBean) bean).setColumn2((String) value);
            return;
        }
        if ("column3".equals(field)) {
            ((TrainTicketNoticeBean) bean).setColumn3((String) value);
            return;
        }
        if ("column5".equals(field)) {
            ((TrainTicketNoticeBean) bean).setColumn5((String) value);
            return;
        }
        if ("column4".equals(field)) {
            ((TrainTicketNoticeBean) bean).setColumn4((String) value);
            return;
        }
        if ("column6".equals(field)) {
            ((TrainTicketNoticeBean) bean).setColumn6((String) value);
            return;
        }
        if ("column7".equals(field)) {
            ((TrainTicketNoticeBean) bean).setColumn7((String) value);
            return;
        }
        if ("column8".equals(field)) {
            ((TrainTicketNoticeBean) bean).setColumn8((String) value);
            return;
        }
        if ("column9".equals(field)) {
            ((TrainTicketNoticeBean) bean).setColumn9((String) value);
            return;
        }
        if ("timestamp".equals(field)) {
            ((TrainTicketNoticeBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(field)) {
            ((TrainTicketNoticeBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(field)) {
            ((TrainTicketNoticeBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + field + " does not exist");
    }

    /**
     * The ten columns all report String.class and the last three report Long.class; no property
     * here uses a primitive type.
     */
    @Override
    public Class loadClass(String field) {
        if ("column1".equals(field)) {
            return String.class;
        }
        if ("column0".equals(field)) {
            return String.class;
        }
        if ("column2".equals(field)) {
            return String.class;
        }
        if ("column3".equals(field)) {
            return String.class;
        }
        if ("column5".equals(field)) {
            return String.class;
        }
        if ("column4".equals(field)) {
            return String.class;
        }
        if ("column6".equals(field)) {
            return String.class;
        }
        if ("column7".equals(field)) {
            return String.class;
        }
        if ("column8".equals(field)) {
            return String.class;
        }
        if ("column9".equals(field)) {
            return String.class;
        }
        if ("timestamp".equals(field)) {
            return Long.class;
        }
        if ("dataType".equals(field)) {
            return Long.class;
        }
        // id is the thirteenth and last test, so resolving it costs thirteen string comparisons,
        // the most of any name here.
        if ("id".equals(field)) {
            return Long.class;
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object getField(Object bean, String field) {
        if ("column1".equals(field)) {
            return ((TrainTicketNoticeBean) bean).getColumn1();
        }
        if ("column0".equals(field)) {
            return ((TrainTicketNoticeBean) bean).getColumn0();
        }
        if ("column2".equals(field)) {
            return ((TrainTicketNoticeBean) bean).getColumn2();
        }
        if ("column3".equals(field)) {
            return ((TrainTicketNoticeBean) bean).getColumn3();
        }
        if ("column5".equals(field)) {
            return ((TrainTicketNoticeBean) bean).getColumn5();
        }
        if ("column4".equals(field)) {
            return ((TrainTicketNoticeBean) bean).getColumn4();
        }
        if ("column6".equals(field)) {
            return ((TrainTicketNoticeBean) bean).getColumn6();
        }
        if ("column7".equals(field)) {
            return ((TrainTicketNoticeBean) bean).getColumn7();
        }
        if ("column8".equals(field)) {
            return ((TrainTicketNoticeBean) bean).getColumn8();
        }
        if ("column9".equals(field)) {
            return ((TrainTicketNoticeBean) bean).getColumn9();
        }
        if ("timestamp".equals(field)) {
            return ((TrainTicketNoticeBean) bean).getTimestamp();
        }
        if ("dataType".equals(field)) {
            return ((TrainTicketNoticeBean) bean).getDataType();
        }
        if ("id".equals(field)) {
            return ((TrainTicketNoticeBean) bean).getId();
        }
        // The message repeats the requested name, so an out-of-range column such as column10
        // yields "property column10 does not exist".
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        // Returns a new bean on each call; the accessor has no fields of its own, so one accessor
        // can serve any number of beans.
        return new TrainTicketNoticeBean();
    }

}
