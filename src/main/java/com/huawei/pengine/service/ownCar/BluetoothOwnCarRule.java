/*
 * Once per event, this job turns one day of car Bluetooth connections into a single stored own-car
 * record. onEvent takes the window from DateUtils' start of day at offsets -1 and 0 and reads the
 * newest record of this kind. If that record already covers the window, it logs and stops.
 * Otherwise it updates the record or inserts a first one. Both paths filter connections through
 * the whitelist and blacklist and set confidence by comparing the connection count with a
 * configured threshold. OwnCarRule reads the stored record through the package-visible
 * findLatestOwnCar.
 */
package com.huawei.pengine.service.ownCar;

import app.stream.collect.LazyStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.common.bean.BluetoothBean;
import com.huawei.pengine.common.bean.BluetoothDicBean;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BluetoothUtil;
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.bean.shorttermprofiling.MidOwnCarFromBluetoothHistoryBean;
import com.huawei.pengine.service.columns.TimestampTriSchema;

import java.util.List;
import java.util.Optional;

@JobInfo(group = "OwnCar", name = "OwnCarFromBluetoothHistoryStRule")
public class BluetoothOwnCarRule implements CommitListener {
    private static final String THRESHOLD_KEY = "bluetoothConnectionThreshold";

    private static final double LOW_CONFIDENCE = 0.7;

    private static final double HIGH_CONFIDENCE = 0.88;

    /**
     * Read once at class load from the "OwnCar" config group; only counts strictly above it earn
     * HIGH_CONFIDENCE.
     */
    private static final int threshold = ConfigUtil.getInt("OwnCar", THRESHOLD_KEY);

    /**
     * When the window has no car connections nothing is stored, so the next event takes the insert
     * path again.
     */
    private void insertOwnCar(long startTime, long endTime) {
        List<BluetoothBean> bluetoothBeans = loadBluetoothRecords(startTime, endTime);
        if (bluetoothBeans.isEmpty()) {
            return;
        }
        MidOwnCarFromBluetoothHistoryBean ownCarBluetoothBean = new MidOwnCarFromBluetoothHistoryBean();
        fillConfidenceAndCount(ownCarBluetoothBean, bluetoothBeans.size());
        // Both fields hold the window start, and onEvent compares dataTime against the next window
        // to detect a repeated run.
        ownCarBluetoothBean.setTimestamp(startTime);
        ownCarBluetoothBean.setDataTime(startTime);
        DataAccess.insert(ownCarBluetoothBean);
    }

    /**
     * Blacklist and whitelist are queried again on every call, and each connection in the range is
     * kept only if isCarBluetooth accepts it against both lists.
     */
    private List<BluetoothBean> loadBluetoothRecords(long startTime, long endTime) {
        List<BluetoothBean> bluetoothBeans = BluetoothUtil.queryBluetoothByTime(startTime, endTime);
        List<BluetoothDicBean> ownCarBlacklist = BluetoothUtil.queryBlacklist();
        List<BluetoothDicBean> ownCarWhiteList = BluetoothUtil.queryWhitelist();
        return LazyStream.of(bluetoothBeans)
            .filter(bean -> BluetoothUtil.isCarBluetooth(bean, ownCarWhiteList, ownCarBlacklist))
            .toList();
    }

    static Optional<MidOwnCarFromBluetoothHistoryBean> findLatestOwnCar() {
        // dataType 20035 selects this rule's rows; selectOne over a timestamp-descending query
        // yields the newest, or an empty Optional when there is none.
        Comparison isDuplicated = TimestampTriSchema.dataType.eq(20035L);
        return Optional.ofNullable(DataAccess.selectOne(
            QueryBuilder.from(MidOwnCarFromBluetoothHistoryBean.class).where(isDuplicated)
                .orderBy(TimestampTriSchema.timestamp, "DESC")));
    }

    private void fillConfidenceAndCount(MidOwnCarFromBluetoothHistoryBean ownCarBluetoothBean, long carBluetoothCount){
        // Example with threshold 5: a count of 6 gives 0.88 and a count of 5 gives 0.7; ownCar is
        // set true in either case.
        if (carBluetoothCount > threshold) {
            ownCarBluetoothBean.setConfidence(HIGH_CONFIDENCE);
        } else {
            ownCarBluetoothBean.setConfidence(LOW_CONFIDENCE);
        }
        ownCarBluetoothBean.setCount(carBluetoothCount);
        ownCarBluetoothBean.setOwnCar(true);
    }
    private void updateOwnCar(MidOwnCarFromBluetoothHistoryBean ownCarBluetoothBean, long startTime, long endTime) {
        // to avoid reduplicated data, figure out analyse period (starts one day after the stored data time)
        List<BluetoothBean> bluetoothBeans = loadBluetoothRecords(ownCarBluetoothBean.getDataTime() + 86400000L, endTime);
        if (!bluetoothBeans.isEmpty()) {
            // Counts accumulate: 4 stored plus 3 new gives 7, and confidence is recomputed on that
            // total. With no new connections, count and confidence stay as they were.
            fillConfidenceAndCount(ownCarBluetoothBean , ownCarBluetoothBean.getCount() + bluetoothBeans.size());
        }
        // Timestamps advance even when nothing new was found, so the same window is not processed
        // twice.
        ownCarBluetoothBean.setTimestamp(startTime);
        ownCarBluetoothBean.setDataTime(startTime);
        DataAccess.update(ownCarBluetoothBean);
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        long startTime = DateUtils.startOfDayOf(timestamp, -1);
        long endTime = DateUtils.startOfDayOf(timestamp, 0);
        Optional<MidOwnCarFromBluetoothHistoryBean> existOwnCarBluetooth = findLatestOwnCar();
        // A stored dataTime at or after startTime means this window was already analysed; return
        // without writing.
        if (existOwnCarBluetooth.isPresent() && (existOwnCarBluetooth.get().getDataTime() >= startTime)) {
            Logger.getInstance().error("duplicate own car from bluetooth analyzing");
            return;
        }
        if (existOwnCarBluetooth.isPresent()) {
            updateOwnCar(existOwnCarBluetooth.get(), startTime, endTime);
        } else {
            insertOwnCar(startTime, endTime);
        }
    }

}
