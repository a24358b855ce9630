/*
 * Works out, for the day before the commit time, when the car left home and when it left the
 * company, and stores each result as an intermediate record. onEvent resolves the user id, clears
 * that day's existing records of both types, sets the workday flag, and loads the stored home and
 * company coordinates and the day's GPS fixes. It then calls processHomeCompanyTime once per type.
 * That method keeps the fixes near the place and in the right time window and passes the sorted
 * list to saveMidRecord, which writes one record with or without a leave time.
 */
package com.huawei.pengine.service.carleavetime;

import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.text.TextSupplier;
import com.huawei.pengine.service.automotive.bean.cap.CarGpsLocationOriginBean;
import com.huawei.pengine.service.automotive.bean.shorttermprofiling.MidCarLeaveHomeOrCompanyTimeBean;
import com.huawei.pengine.service.carhomecompany.rule.GpsCoordinate;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

@JobInfo(depends = {"CarCompanyRule" , "CarHomeRule"}
        , group = "carLeaveHomeCompanyTime" , name = "carLeaveCompanyTimeStRule" , resumeDays = 14)
public class CarLeaveCompanyTimeStRule implements CommitListener {

    // Workday flag of the day being processed. onEvent sets it before either
    // processHomeCompanyTime call, and saveMidRecord copies it into every record, so it must be
    // assigned first.
    private  boolean isWeekDay;


    // Removes both intermediate record types (40003 home, 40004 company) for the given day window,
    // so a rerun does not leave a second record per type. Returns false if a delete throws; if the
    // first delete throws, the second is not attempted.
    private boolean deleteUncompletedData(long workDayStart , long workDayEnd) {
        try {
            BeanDbUtils.deleteUncompletedData(MidCarLeaveHomeOrCompanyTimeBean.class ,
                    40003L , workDayStart , workDayEnd);
            BeanDbUtils.deleteUncompletedData(MidCarLeaveHomeOrCompanyTimeBean.class ,
                    40004L , workDayStart , workDayEnd);
            return true;
        } catch (UtilException e) {
            Logger.getInstance().trace("delete uncompleted mid carHomeAndCompany data failed");
            return false;
        }
    }
    
    // Keeps the fixes closer than 500 to the place, as measured by calculateDistance:
    // early-morning fixes for 40003 and evening fixes for 40004. A missing coordinate or an
    // unknown type still saves a record, just without a leave time.
    private void processHomeCompanyTime(final Optional<GpsCoordinate> data , final List<CarGpsLocationOriginBean> locationLogData ,
            long dataType , String uid , long triggerTimestamp) {
        if (!data.isPresent()) {
            Logger.getInstance().warn("processHomeCompanyTime home or company gps optional is not present dataType " + dataType);
            saveMidRecord(dataType , uid , null , triggerTimestamp);
            return;
        }
        List<CarGpsLocationOriginBean> gpsList = null;
        if (dataType == 40003L) {
            // Ascending order puts the earliest early-morning fix near home first, and that is the
            // fix saveMidRecord uses.
            gpsList = SeqStream.ofIterable(locationLogData)
                    .filter(it -> CarScenarioUtils.calculateDistance(it.getLongitude() ,
                            it.getLatitude() ,
                            data.get().getLongitude() ,
                            data.get().getLatitude()) < 500.0F)
                    .filter(it -> CarScenarioUtils.isEarlyMorning(it.getTimestamp()))
                    .sorted(Comparator.comparing(BaseBean::getTimestamp))
                    .collect(Collectors.toList());
        } else if (dataType == 40004L) {
            // Descending order puts the latest evening fix near the company first, so it becomes
            // the leave time.
            gpsList = SeqStream.ofIterable(locationLogData)
                    .filter(it -> CarScenarioUtils.calculateDistance(it.getLongitude() ,
                            it.getLatitude() ,
                            data.get().getLongitude() ,
                            data.get().getLatitude()) < 500.0F)
                    .filter(it -> CarScenarioUtils.isEveningHour(it.getTimestamp()))
                    .sorted(Comparator.comparing(BaseBean::getTimestamp).reversed())
                    .collect(Collectors.toList());
        } else {
            Logger.getInstance().error("processHomeCompanyTime unknown data type");
        }
        saveMidRecord(dataType , uid , gpsList , triggerTimestamp);
    }

    private void saveMidRecord(long dataType , String uid ,
            List<CarGpsLocationOriginBean> gpsList, long triggerTimestamp) {
        MidCarLeaveHomeOrCompanyTimeBean midBean = new MidCarLeaveHomeOrCompanyTimeBean();
        // The record carries the processed day's start rather than the wall clock.
        // queryLeaveRecords in CarLeaveHomeCompanyTimeRule selects by this timestamp and keeps
        // only records with the weekday flag set and a leave time above zero.
        midBean.setTimestamp(triggerTimestamp);
        midBean.setDataType(dataType);
        midBean.setHwid(uid);
        midBean.setIsWeekDay(isWeekDay);
        // 取排序后的第一条定位时间作为离开时间
        if (gpsList != null && gpsList.size() > 0) {
            midBean.setLeaveTime(gpsList.get(0).getTimestamp());
        }
        DataAccess.insert(midBean);
    }


    @Override
    public void onEvent(Session2 session, long commitTime) {
        //step0 获取用户id
        String uid = ServiceLocator.get(TextSupplier.class).getText();
        if (StringUtils.isNullOrBlank(uid)) {
            Logger.getInstance().warn("CarLeaveCompanyTimeStRule uid is null return");
            return;
        }
        // The window is the whole previous day. A commit at 09:00 on day D gives a start of D-1
        // 00:00 and, after the fixed 86,400,000 ms span, an end of D 00:00.
        long workDayStart = DateUtils.startOfDayOf(commitTime, -1);
        long workDayEnd = 86400000L + workDayStart;
        //step1 删除当天已有的中间数据，防止重复插入
        if (!deleteUncompletedData(workDayStart , workDayEnd)) {
            // Stop here when the old records could not be removed, because inserting now would
            // store two records for the same day and type.
            return;
        }
        //step2 判断是否是工作日
        isWeekDay = CarScenarioUtils.isWorkDay(CarScenarioUtils.queryPlaceName("WorkDay", uid, 0), workDayStart);
        //step3 查询公司和家的位置信息
        Optional<GpsCoordinate> companyGpsLocation = CarScenarioUtils.getHomeCompanyGps(CarScenarioUtils.queryLocationAddress("CarCompanyGPS", uid), "CarCompanyGPS");
        Optional<GpsCoordinate> homeGpsLocation = CarScenarioUtils.getHomeCompanyGps(CarScenarioUtils.queryLocationAddress("CarHomeGPS", uid), "CarHomeGPS");
        // step4 查询原始的GPS数据
        List<CarGpsLocationOriginBean> gpsDataList = CarScenarioUtils.queryGpsLocations(
                CarScenarioUtils.queryDriveTimes(workDayStart, workDayEnd, uid), uid);
        // step5 分别处理家和公司的中间数据
        processHomeCompanyTime(companyGpsLocation, gpsDataList, 40004L, uid, workDayStart);
        processHomeCompanyTime(homeGpsLocation, gpsDataList, 40003L, uid, workDayStart);

    }
}
