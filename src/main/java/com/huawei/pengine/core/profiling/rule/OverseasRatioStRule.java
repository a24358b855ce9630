/*
 * Records, for the previous day, whether the device saw a non-"460" MCC, as one
 * MidOverseasRatioBean of data type 20108. Existing rows for that day are deleted first. The run
 * stops if the delete fails or if no cell records (data type 1102) fall in the day, so a day
 * without cell data ends with no row at all. Otherwise the flag is "1" when any cell record, or
 * any position record (data type 1100), has a non-empty column1 other than "460", and "0" when
 * none does.
 */
package com.huawei.pengine.core.profiling.rule;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.core.bean.cap.CellInfoBean;
import com.huawei.pengine.core.bean.cap.PositionBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidOverseasRatioBean;
import com.huawei.pengine.core.column.DoubleTableColumns;
import com.huawei.pengine.core.column.StreamColumns;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.util.List;

@JobInfo(group = "overseasRatio", name = "overseasRatioStRule")
public class OverseasRatioStRule implements CommitListener {
    private static final int ONE = 1;
    private static final String OVERSEAS_FLAG_YES = "1";
    private static final String OVERSEAS_FLAG_NO = "0";
    private static final String EMPTY = "";
    private static final String CHINA_MCC = "460";

    @Override
    public void onEvent(Session2 session, long time) {
        // The day examined is the one before the event time, covering [startOfDay, startOfDay +
        // 86400000).
        final long startOfDay = DateUtils.startOfDayOf(time, -ONE);
        final long endOfDay = startOfDay + 86400000L;
        if (!deleteUncompletedData(startOfDay, endOfDay)) {
            return;
        }
        if (hasNoCellData(startOfDay, endOfDay)) {
            return;
        }
        // The flag is "1" when a cell or position record with a non-empty code other than "460"
        // exists, and "0" otherwise.
        String flag = hasChinaCellOrPosition(startOfDay, endOfDay) ? OVERSEAS_FLAG_YES : OVERSEAS_FLAG_NO;
        saveOverseasRatio(flag, startOfDay);
    }

    private void saveOverseasRatio(String flag, long startOfDay) {
        MidOverseasRatioBean bean = new MidOverseasRatioBean();
        bean.setIsOverseas(flag);
        bean.setTimestamp(startOfDay);
        // This data type matches the one used by deleteUncompletedData, so the next run for the
        // same day removes this row before writing a new one.
        bean.setDataType(20108L);
        DataAccess.insert(bean);
    }

    /**
     * Removes existing results for the day; the new result is not saved if this fails.
     */
    private boolean deleteUncompletedData(long startOfDay, long endOfDay) {
        try {
            BeanDbUtils.deleteUncompletedData(MidOverseasRatioBean.class, 20108L, startOfDay, endOfDay);
            return true;
        } catch (UtilException e) {
            Logger.getInstance().trace("Delete Uncompleted data failed");
            return false;
        }
    }

    private boolean hasNoCellData(long startOfDay, long endOfDay) {
        LogicalExpression cond1 = StreamColumns.TIMESTAMP.lt(endOfDay).and(StreamColumns.TIMESTAMP.ge(startOfDay))
                .and(StreamColumns.DATA_TYPE.eq(1102L));
        List<CellInfoBean> cellsAtTimestamp = BeanDbUtils.queryList(QueryBuilder.from(CellInfoBean.class)
                .where(cond1));

        LogicalExpression cond2 = StreamColumns.TIMESTAMP.lt(endOfDay).and(DoubleTableColumns.timestamp.ge(startOfDay))
                .and(DoubleTableColumns.dataType.eq(1102L));
        List<CellInfoBean> cellsInDoubleTable = BeanDbUtils.queryList(QueryBuilder.from(CellInfoBean.class)
                .where(cond2));
        // Both lookups must come back empty for the day to count as having no cell data. A single
        // row found by either query lets processing continue.
        return cellsAtTimestamp.isEmpty() && cellsInDoubleTable.isEmpty();
    }

    private boolean hasChinaCellOrPosition(long startOfDay, long endOfDay) {
        return hasChinaCellInfo(startOfDay, endOfDay) || hasChinaPosition(startOfDay, endOfDay);
    }

    private boolean hasChinaPosition(long startOfDay, long endOfDay) {
        LogicalExpression cond2 = DoubleTableColumns.timestamp.lt(endOfDay).and(DoubleTableColumns.timestamp.ge(startOfDay))
                .and(DoubleTableColumns.dataType.eq(1100L))
                .and(DoubleTableColumns.column1.ne(CHINA_MCC)).and(StreamColumns.COLUMN1.ne(EMPTY));
        PositionBean position = DataAccess.selectOne(QueryBuilder.from(PositionBean.class)
                .where(cond2));
        // Only existence matters: selectOne is asked for a single matching position, and any
        // non-null result counts.
        return position != null;
    }

    /**
     * China mcc “460”
     */
    private boolean hasChinaCellInfo(long startOfDay, long endOfDay) {
        // Rows with an empty column1 are excluded, so records without a code never count as a
        // non-"460" match.
        LogicalExpression cond = StreamColumns.TIMESTAMP.lt(endOfDay).and(StreamColumns.TIMESTAMP.ge(startOfDay))
                .and(StreamColumns.DATA_TYPE.eq(1102L))
                .and(StreamColumns.COLUMN1.ne(CHINA_MCC)).and(StreamColumns.COLUMN1.ne(EMPTY));
        CellInfoBean cell = DataAccess.selectOne(QueryBuilder.from(CellInfoBean.class)
                .where(cond));
        return cell != null;
    }
}
