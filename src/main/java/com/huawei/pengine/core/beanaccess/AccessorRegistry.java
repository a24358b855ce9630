/*
 * Maps each bean class to a Reflector that creates that bean, reports its property types and reads
 * or writes its properties by string name through plain getter and setter calls rather than
 * java.lang.reflect. The table is filled once in the static initializer, when the class is first
 * initialised, and afterwards it is only handed out through getAccessors. A caller looks up the
 * bean's exact Class, creates a bean with the returned Reflector's newInstance, then uses
 * loadClass, setField and getField with the property names that the accessor's own if-else chains
 * recognise.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.AlarmBean;
import com.huawei.pengine.core.bean.PowerConnectStatusBean;
import com.huawei.pengine.core.bean.ScreenStateBean;
import com.huawei.pengine.core.bean.WifiStateBean;
import com.huawei.pengine.core.bean.cap.AppUsageStateBean;
import com.huawei.pengine.core.bean.cap.CapHomeOrCompanyBean;
import com.huawei.pengine.core.bean.cap.CellInfoBean;
import com.huawei.pengine.core.bean.cap.CommutingDurationBean;
import com.huawei.pengine.core.bean.cap.DeepSleepEventBean;
import com.huawei.pengine.core.bean.cap.DeliveryAddressBean;
import com.huawei.pengine.core.bean.cap.FaUsageStateBean;
import com.huawei.pengine.core.bean.cap.MakeCallInfoBean;
import com.huawei.pengine.core.bean.cap.MediaAppBean;
import com.huawei.pengine.core.bean.cap.MotionStateBean;
import com.huawei.pengine.core.bean.cap.PickCallInfoBean;
import com.huawei.pengine.core.bean.cap.PositionBean;
import com.huawei.pengine.core.bean.cap.SceneRecognitionBean;
import com.huawei.pengine.core.bean.cap.SmoothArBean;
import com.huawei.pengine.core.bean.cap.TakeAwayOrderInfoBean;
import com.huawei.pengine.core.bean.cap.WifiSwitchBean;
import com.huawei.pengine.core.bean.dict.CommuteAppTypeDicBean;
import com.huawei.pengine.core.bean.preanalyze.CellClusterBean;
import com.huawei.pengine.core.bean.preanalyze.ChargeStateLogsBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.core.bean.preanalyze.MotionStateLogsBean;
import com.huawei.pengine.core.bean.preanalyze.ScreenStateLogsBean;
import com.huawei.pengine.core.bean.preanalyze.WifiClusterBean;
import com.huawei.pengine.core.bean.shorttermprofiling.ClusterChangeHisBean;
import com.huawei.pengine.core.bean.shorttermprofiling.DividedClusterDetailBean;
import com.huawei.pengine.core.bean.shorttermprofiling.LastCellInfoBean;
import com.huawei.pengine.core.bean.shorttermprofiling.LongTermReverseBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidCellLocBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidCommutingDurationBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageCallingMinuteBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageCellphoneUsingHourBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageHomeHourBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDailyAverageWorkingHourBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDeliveryAddressBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidFrequentLocationBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeAndCompanyBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeBssidPreferenceBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidLeaveResidenceFrequencyBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidLeaveResidenceLogBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidLocationBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidOverseasRatioBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidWorkCommutingModeBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidWorkTimeBean;
import com.huawei.pengine.core.location.AppRoutineRecord;
import com.huawei.pengine.core.location.RoutineCoreData2;
import com.huawei.pengine.core.location.UserProfileBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Accessor registration file
 *
 */
public final class AccessorRegistry {
    /**
     * Keyed by the raw Class object, so a lookup matches only the exact registered class: a
     * subclass or proxy of a bean has no entry of its own, and get returns null for it. A plain
     * HashMap is enough here because JVM class initialisation finishes every put in the static
     * block before other threads can reach the map through this class; entries written later would
     * not have that guarantee.
     */
    private static final Map<Class, Reflector> accessors = new HashMap<>();
    static {
        // Each bean class is put exactly once; putting the same class twice would keep only the
        // last accessor, and the order of the puts has no other effect on lookups. One accessor
        // instance serves every caller for its bean, so accessors must not keep per-call state;
        // the accessor classes shown here have no fields.
        accessors.put(AlarmBean.class, new AlarmAccessor());
        accessors.put(PositionBean.class, new PositionAccessor());
        accessors.put(TakeAwayOrderInfoBean.class, new TakeAwayOrderInfoBeanAccessor());
        accessors.put(CapHomeOrCompanyBean.class, new CapHomeOrCompanyAccessor());
        accessors.put(WifiSwitchBean.class, new WifiSwitchAccessor());
        accessors.put(MediaAppBean.class, new MediaAppBeanAccessor());
        accessors.put(MotionStateBean.class, new MotionStateAccessor());
        accessors.put(MakeCallInfoBean.class, new MakeCallInfoBeanAccessor());
        accessors.put(SceneRecognitionBean.class, new SceneRecognitionBeanAccessor());
        accessors.put(PickCallInfoBean.class, new PickCallInfoAccessor());
        accessors.put(DeepSleepEventBean.class, new DeepSleepEventAccessor());
        accessors.put(AppUsageStateBean.class, new AppUsageStateAccessor());
        accessors.put(CellInfoBean.class, new CellInfoAccessor());
        accessors.put(FaUsageStateBean.class, new FaUsageStateBeanAccessor());
        accessors.put(DeliveryAddressBean.class, new DeliveryAddressAccessor());
        accessors.put(CommutingDurationBean.class, new CommutingDurationAccessor());
        accessors.put(SmoothArBean.class, new SmoothArBeanAccessor());
        // From here the keys are the short-term profiling beans; each needs its own accessor,
        // because the shown accessors cast the target to exactly one bean type, and passing them a
        // different bean throws ClassCastException.
        accessors.put(MidDailyAverageHomeHourBean.class, new MidDailyAverageHomeHourBeanAccessor());
        accessors.put(MidFrequentLocationBean.class, new MidFrequentLocationAccessor());
        accessors.put(MidLeaveResidenceLogBean.class, new MidLeaveResidenceLogAccessor());
        accessors.put(MidCommutingDurationBean.class, new MidCommutingDurationBeanAccessor());
        accessors.put(LongTermReverseBean.class, new LongTermReverseBeanAccessor());
        accessors.put(DividedClusterDetailBean.class, new DividedClusterDetailAccessor());
        accessors.put(LastCellInfoBean.class, new LastCellInfoBeanAccessor());
        accessors.put(MidDailyAverageWorkingHourBean.class, new MidDailyAverageWorkingHourAccessor());
        accessors.put(MidLeaveResidenceFrequencyBean.class, new MidLeaveResidenceFrequencyAccessor());
        accessors.put(MidCellLocBean.class, new MidCellLocBeanAccessor());
        accessors.put(MidDeliveryAddressBean.class, new MidDeliveryAddressAccessor());
        accessors.put(MidWorkCommutingModeBean.class, new MidWorkCommutingModeBeanAccessor());
        accessors.put(MidWorkTimeBean.class, new MidWorkTimeBeanAccessor());
        accessors.put(MidDailyAverageCallingMinuteBean.class, new MidDailyAverageCallingMinuteBeanAccessor());
        accessors.put(MidHomeAndCompanyBean.class, new MidHomeAndCompanyAccessor());
        accessors.put(MidDailyAverageCellphoneUsingHourBean.class, new MidDailyAverageCellphoneUsingHourBeanAccessor());
        accessors.put(MidHomeBssidPreferenceBean.class, new MidHomeBssidPreferenceAccessor());
        accessors.put(MidLocationBean.class, new MidLocationBeanAccessor());
        accessors.put(MidOverseasRatioBean.class, new MidOverseasRatioBeanAccessor());
        accessors.put(ClusterChangeHisBean.class, new ClusterChangeHisBeanAccessor());
        accessors.put(CommuteAppTypeDicBean.class, new CommuteAppTypeDicBeanAccessor());
        accessors.put(PowerConnectStatusBean.class, new PowerConnectStatusAccessor());
        accessors.put(WifiStateBean.class, new WifiStateBeanAccessor());
        accessors.put(ScreenStateBean.class, new ScreenStateBeanAccessor());
        // The pre-analysis beans follow; MotionStateLogsBean and ScreenStateLogsBean are keys
        // separate from MotionStateBean and ScreenStateBean above, each with its own accessor, so
        // check which family a new entry belongs to.
        accessors.put(ClusterLocBean.class, new ClusterLocBeanAccessor());
        accessors.put(ClusterEnterExitBean.class, new ClusterEnterExitBeanAccessor());
        accessors.put(MotionStateLogsBean.class, new MotionStateLogsAccessor());
        accessors.put(WifiClusterBean.class, new WifiClusterBeanAccessor());
        accessors.put(CellClusterBean.class, new CellClusterAccessor());
        accessors.put(ScreenStateLogsBean.class, new ScreenStateLogsBeanAccessor());
        accessors.put(ChargeStateLogsBean.class, new ChargeStateLogsBeanAccessor());
        // For the last three keys the accessor name does not follow the bean name: UserProfileBean
        // uses TimeWindowBeanAccessor, AppRoutineRecord uses AppUsageRecordAccessor and
        // RoutineCoreData2 uses CoreInfoBeanAccessor, so search by key class rather than by
        // accessor name when changing one of them.
        accessors.put(UserProfileBean.class, new TimeWindowBeanAccessor());
        accessors.put(AppRoutineRecord.class, new AppUsageRecordAccessor());
        accessors.put(RoutineCoreData2.class, new CoreInfoBeanAccessor());
    }

    /**
     * Returns the map held in the static field itself, not a copy, so anything a caller puts or
     * removes is seen by every later caller; an unregistered class gives null from get rather than
     * an exception.
     */
    public static final Map<Class, Reflector> getAccessors() {
        return accessors;
    }
}
