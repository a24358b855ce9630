package com.huawei.pengine.android.cleanup;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.common.bean.SwitchHistoryBean;
import com.huawei.pengine.callback.RollbackListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.storage.columns.SwitchColumns;
import com.huawei.pengine.util2.Logger;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * Keeps the newest switch history records and removes the ones beyond the limit.
 */
@JobInfo(name = "cleanSwitchHistory")
public class SwitchHistoryCleaner implements RollbackListener {
    /**
     * Number of newest records left untouched.
     */
    private static final int MAX_HISTORY_COUNT = 2000;

    @Override
    public void onEvent(Session2 session, long currentTs) {
        // Atomic holders let the lambda update counts, since captured locals cannot be reassigned.
        AtomicInteger limit = new AtomicInteger(0);
        AtomicInteger deleteCount = new AtomicInteger(0);
        // Ordered newest first, so the first 2000 rows are skipped and every later row is passed
        // to delete. For example, 2500 rows gives 500. try-with-resources closes the stream even
        // if forEach throws.
        try (Stream stream = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(SwitchHistoryBean.class)
                        .orderBy(SwitchColumns.timeStamp, "desc")
                ))) {
            stream.forEach((Consumer<SwitchHistoryBean>) bean -> {
                if (limit.incrementAndGet() > MAX_HISTORY_COUNT) {
                    DataAccess.delete(bean);
                    deleteCount.incrementAndGet();
                }
            });
        }
        // Logged on every run, including when the count is zero.
        Logger.getInstance().error("the number of deleted switch history is " + deleteCount.get());
    }
}
