/*
 * This job keeps one own-car record derived from the "LicensePlateNumber" user profile. It
 * declares a dependency on licensePlateNumberRule. On each event it reads the newest record of
 * this kind. If that record's timestamp already reaches the start of the window, it logs and
 * stops. Otherwise it updates the existing record or inserts a first one. Confidence is copied
 * from the first plate in the parsed profile JSON. OwnCarRule reads the result through
 * findLatestOwnCar.
 */
package com.huawei.pengine.service.ownCar;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.bean.shorttermprofiling.MidOwnCarFromLicenseHistoryBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.LicensePlateNumberUp;
import com.huawei.pengine.service.columns.ColumnDoubleSchema;

import java.util.Optional;

@JobInfo(depends = "licensePlateNumberRule",  group = "OwnCar", name = "OwnCarFromLicenseHistoryStRule")
public class LicenseOwnCarRule implements CommitListener {

    /**
     * Nothing is inserted when the profile is absent or lists no plates, so later events keep
     * taking the insert path.
     */
    private void insertOwnCar(long startTime) {
        Optional<LicensePlateNumberUp> licensePlateNumberUp = loadLicensePlates();
        if (!licensePlateNumberUp.isPresent() || licensePlateNumberUp.get().getLicensePlateNumbers().isEmpty()) {
            return;
        }
        MidOwnCarFromLicenseHistoryBean ownCarLicenseBean = new MidOwnCarFromLicenseHistoryBean();
        applyLicenseConfidence(ownCarLicenseBean, licensePlateNumberUp.get());
        // Only timestamp is set here, and onEvent's repeat check reads timestamp rather than
        // dataTime.
        ownCarLicenseBean.setTimestamp(startTime);
        DataAccess.insert(ownCarLicenseBean);
    }

    /**
     * Update path entry point; it delegates directly to applyLicenseConfidence.
     */
    private void applyLicensePlate(MidOwnCarFromLicenseHistoryBean ownCarLicenseBean, LicensePlateNumberUp licensePlateNumberUp) {
        applyLicenseConfidence(ownCarLicenseBean, licensePlateNumberUp);
    }

    static Optional<MidOwnCarFromLicenseHistoryBean> findLatestOwnCar() {
        // dataType 20034 selects this rule's rows; ordering by timestamp descending makes
        // selectOne return the newest.
        Comparison isDuplicated = ColumnDoubleSchema.dataType.eq(20034L);
        return Optional.ofNullable(DataAccess.selectOne(
            QueryBuilder.from(MidOwnCarFromLicenseHistoryBean.class).where(isDuplicated)
                .orderBy(ColumnDoubleSchema.timestamp, "DESC")));
    }

    private Optional<LicensePlateNumberUp> loadLicensePlates() {
        // A missing profile row or a null value gives an empty Optional; otherwise the JSON value
        // is parsed into LicensePlateNumberUp.
        UserProfiling licensePlateNumberUserProfiling = DataAccess.selectOne(
            QueryBuilder.from(UserProfiling.class).where(UriColumns.uriKey.eq("LicensePlateNumber")));
        if (licensePlateNumberUserProfiling != null && licensePlateNumberUserProfiling.getUriValue() != null) {
            return Optional.of(JsonOps.fromJson(licensePlateNumberUserProfiling.getUriValue(), LicensePlateNumberUp.class));
        }
        return Optional.empty();
    }

    private void applyLicenseConfidence(MidOwnCarFromLicenseHistoryBean ownCarLicenseBean, LicensePlateNumberUp licensePlateNumber) {
        // A null or empty plate list leaves the bean untouched, so on update the stored confidence
        // and ownCar flag survive.
        if (licensePlateNumber.getLicensePlateNumbers() == null || licensePlateNumber.getLicensePlateNumbers().size() < 1) {
            return;
        }
        // Only the first plate counts, so the list order in the profile decides the confidence.
        ownCarLicenseBean.setConfidence(licensePlateNumber.getLicensePlateNumbers().get(0).getConfidence());
        ownCarLicenseBean.setOwnCar(true);
    }

    private void updateOwnCar(MidOwnCarFromLicenseHistoryBean ownCarLicenseBean, long startTime) {
        // If the profile is missing the stored values are kept, but the timestamp below still
        // advances.
        loadLicensePlates().ifPresent(licensePlateNumber -> {
            applyLicensePlate(ownCarLicenseBean, licensePlateNumber);
        });
        ownCarLicenseBean.setTimestamp(startTime);
        DataAccess.update(ownCarLicenseBean);
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        long startTime = DateUtils.startOfDayOf(timestamp, -1);
        Optional<MidOwnCarFromLicenseHistoryBean> existOwnCarLicense =  findLatestOwnCar();
        // Repeat-run guard: a stored timestamp at or after startTime means this window was already
        // handled.
        if (existOwnCarLicense.isPresent() && existOwnCarLicense.get().getTimestamp() >= startTime) {
            Logger.getInstance().error("duplicate own car from license analyzing");
            return;
        }
        if (existOwnCarLicense.isPresent()) {
            updateOwnCar(existOwnCarLicense.get(), startTime);
        } else {
            insertOwnCar(startTime);
        }
    }
}
