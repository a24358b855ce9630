/*
 * Builds, once at class initialization, one shared table from bean classes to Reflector objects,
 * and hands that table to callers. Each entry pairs a bean class with an accessor whose setField,
 * getField, loadClass and newInstance work on that class by property name. The three adapters in
 * this document do this for HotelNoticeBean, MidHistoryBean and MiniProgramsBean. Callers look a
 * class up in the returned map, then create, fill and read beans of that class through its
 * Reflector. The static block fills the whole table before getAdapters can return it, and nothing
 * in this class changes it afterwards.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.automotive.bean.cap.CarDriveTimeOriginBean;
import com.huawei.pengine.service.automotive.bean.cap.CarGpsLocationOriginBean;
import com.huawei.pengine.service.automotive.bean.shorttermprofiling.MidCarHomeAndCompanyBean;
import com.huawei.pengine.service.automotive.bean.shorttermprofiling.MidCarLeaveHomeOrCompanyTimeBean;
import com.huawei.pengine.service.bean.BootBean;
import com.huawei.pengine.service.bean.EarPlugBean;
import com.huawei.pengine.service.bean.HiPlayInfoBean;
import com.huawei.pengine.service.bean.PackageOperationBean;
import com.huawei.pengine.service.bean.cap.AppFaUsageStateBean;
import com.huawei.pengine.service.bean.cap.AppTypeBean;
import com.huawei.pengine.service.bean.cap.AppUsageStateBean;
import com.huawei.pengine.service.bean.cap.AutoInsuranceSmsBean;
import com.huawei.pengine.service.bean.cap.CapHomeOrCompanyBean;
import com.huawei.pengine.service.bean.cap.CellPhoneNumberBean;
import com.huawei.pengine.service.bean.cap.ChargeInfoBean;
import com.huawei.pengine.service.bean.cap.ContactProfileBean;
import com.huawei.pengine.service.bean.cap.EmailAddressBean;
import com.huawei.pengine.service.bean.cap.FullyChargedRecordBean;
import com.huawei.pengine.service.bean.cap.HuaweiCloudAccountBean;
import com.huawei.pengine.service.bean.cap.HuaweiHealthAccountBean;
import com.huawei.pengine.service.bean.cap.IndividualInfoBean;
import com.huawei.pengine.service.bean.cap.MakeCallInfoBean;
import com.huawei.pengine.service.bean.cap.MiniProgramsBean;
import com.huawei.pengine.service.bean.cap.MotionStateBean;
import com.huawei.pengine.service.bean.cap.NameEntitySmsBean;
import com.huawei.pengine.service.bean.cap.PhotoTagInfoBean;
import com.huawei.pengine.service.bean.cap.SmoothArBean;
import com.huawei.pengine.service.bean.cap.SportEventRecordBean;
import com.huawei.pengine.service.bean.cap.SystemAccountBean;
import com.huawei.pengine.service.bean.cap.TakeAwayOrderInfoBean;
import com.huawei.pengine.service.bean.cap.TopCameraModeBean;
import com.huawei.pengine.service.bean.cap.TrafficOffencesSmsBean;
import com.huawei.pengine.service.bean.dict.AppCategoryDictBean;
import com.huawei.pengine.service.bean.dict.AppDictBaseBean;
import com.huawei.pengine.service.bean.dict.AppDictBean;
import com.huawei.pengine.service.bean.dict.AppRelationDictBean;
import com.huawei.pengine.service.bean.dict.AppTagDictBean;
import com.huawei.pengine.service.bean.multidevice.MultiDeviceDataStatusBean;
import com.huawei.pengine.service.bean.multidevice.MultiHiPlayUserAction2Bean;
import com.huawei.pengine.service.bean.multidevice.MultiUserProfilingBean;
import com.huawei.pengine.service.bean.multidevice.PositionDockingBean;
import com.huawei.pengine.service.bean.notice.AirTicketNoticeBean;
import com.huawei.pengine.service.bean.notice.HotelNoticeBean;
import com.huawei.pengine.service.bean.notice.TrainTicketNoticeBean;
import com.huawei.pengine.service.bean.preanalyze.ClusterEnterExitBean;
import com.huawei.pengine.service.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.service.bean.scenario.AppUsageStateOriginBean;
import com.huawei.pengine.service.bean.scenario.MidScenarioAppBean;
import com.huawei.pengine.service.bean.scenario.SceneOriginBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidActivatedAppsBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidAppUsageFrequencyBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidBirthDateBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidBodyBuildingPartBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidBodyBuildingTypeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidCellPhoneNumberBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingConvenienceJsonBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidChargingHabitBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidContactsInfoBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidContextualRoutineBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidDailyAverageWorkingHourBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidDeliveryAddressBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidEmailAddressBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidFreshSettingUserBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHealthyAppUsageBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHiPlayFavoriteDeviceBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHistoryBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHomeAndCompanyBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidIndoorSwimmingHeartRate;
import com.huawei.pengine.service.bean.shorttermprofiling.MidJsonBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidLicensePlateNumberBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidMorningAppBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidOwnCarFromBluetoothHistoryBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidOwnCarFromLicenseHistoryBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRealNameFromBookingContextBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRecommendAppBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRunnerLocationBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRunningPeriodBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidScheduleTimeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSexBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSingleRunDurationBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSleepTimeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportDurationBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportFrequencyBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportPaceBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportsHeartRate;
import com.huawei.pengine.service.bean.shorttermprofiling.MidTravelModeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidUserNameBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidWorkCommutingModeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidWorkTimeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.birthyear.MidBirthYearFromTextHistoryBean;
import com.huawei.pengine.service.bean.shorttermprofiling.gender.MidGenderFromTextHistoryBean;
import com.huawei.pengine.service.bean.time.TimeWindowBean;
import com.huawei.pengine.service.bean.userprofiling.app.AppRoutineBean;
import com.huawei.pengine.service.bean.userprofiling.app.MidPageUsageFrequencyBean;

import java.util.HashMap;
import java.util.Map;

// Maps each bean class to the accessor that reads and writes its properties by name.
public final class BeanAdapterRegistry {
    /**
     * Keyed by the exact Class object with raw types, so the compiler does not check that a
     * Reflector belongs to its key's class. A wrong pairing shows up only at run time, when the
     * accessor casts the bean it is given to its own bean class and throws ClassCastException.
     * HashMap lookup uses Class equality, so a subclass or superclass of a registered bean finds
     * nothing unless it has its own entry, and get returns null for any unregistered class.
     */
    private static final Map<Class, Reflector> adapters = new HashMap<>();

    static {
        // Scenario beans come first. Every accessor here is created once and shared by every
        // caller that looks up its class, so an accessor must not keep per-call state; the
        // adapters shown in this document have no fields at all.
        adapters.put(AppUsageStateOriginBean.class, new AppUsageStateOriginAccessor());
        adapters.put(MidScenarioAppBean.class, new ScenarioAppAccessor());
        adapters.put(SceneOriginBean.class, new SceneOriginAccessor());
        // Dictionary beans. AppDictBaseBean has an entry of its own beside AppDictBean and the
        // other dict beans because lookup never walks the class hierarchy, so each class that is
        // looked up needs its own line.
        adapters.put(AppDictBaseBean.class, new AppDictBaseAccessor());
        adapters.put(AppTagDictBean.class, new AppTagDictBeanAccessor());
        adapters.put(AppDictBean.class, new AppDictAccessor());
        adapters.put(AppRelationDictBean.class, new AppRelationDictBeanAccessor());
        adapters.put(AppCategoryDictBean.class, new AppCategoryDictAccessor());
        // EarPlugBean and, just below, the three notice beans. The order of puts has no effect on
        // lookup, and HashMap iteration does not follow insertion order, so code that iterates the
        // returned map must not rely on the order written here.
        adapters.put(EarPlugBean.class, new EarPlugBeanAccessor());
        adapters.put(AirTicketNoticeBean.class, new AirTicketNoticeAccessor());
        // Named Adapter rather than Accessor, which makes no difference because it is used only
        // through the Reflector interface. It accepts the eleven names column0 to column7,
        // timestamp, dataType and id, and throws UtilException for any other.
        adapters.put(HotelNoticeBean.class, new HotelNoticeBeanAdapter());
        adapters.put(TrainTicketNoticeBean.class, new TrainTicketNoticeAccessor());
        // The two beans from the userprofiling.app package.
        adapters.put(AppRoutineBean.class, new AppRoutineBeanAccessor());
        adapters.put(MidPageUsageFrequencyBean.class, new MidPageUsageFrequencyBeanAccessor());
        adapters.put(PackageOperationBean.class, new PackageOperationBeanAccessor());
        adapters.put(HiPlayInfoBean.class, new HiPlayInfoPropertyAccessor());
        // Multi-device beans. Each key appears once in this block; a second put for the same class
        // would replace the first accessor without any error, because HashMap.put overwrites and
        // its returned old value is ignored here.
        adapters.put(PositionDockingBean.class, new PositionDockingBeanAccessor());
        adapters.put(MultiHiPlayUserAction2Bean.class, new MultiHiPlayUserAction2Accessor());
        adapters.put(MultiDeviceDataStatusBean.class, new MultiDeviceDataStatusAccessor());
        adapters.put(MultiUserProfilingBean.class, new MultiUserProfilingBeanAccessor());
        adapters.put(BootBean.class, new BootAccessor());
        // From here down to MakeCallInfoBean are the beans of the cap package, in no particular
        // order; order would matter only if a class were put twice, in which case the later line
        // wins.
        adapters.put(AutoInsuranceSmsBean.class, new AutoInsuranceSmsAccessor());
        adapters.put(SportEventRecordBean.class, new SportEventRecordAccessor());
        adapters.put(EmailAddressBean.class, new EmailAddressBeanAccessor());
        adapters.put(TakeAwayOrderInfoBean.class, new TakeAwayOrderInfoAccessor());
        // Handles five names: packageName, cardPackageName, timestamp, dataType and id. Any other
        // name throws UtilException rather than returning null, so a caller must ask only for
        // properties this accessor lists.
        adapters.put(MiniProgramsBean.class, new MiniProgramsBeanAdapter());
        // CellPhoneNumberBean here and MidCellPhoneNumberBean further down are different classes
        // with different accessors, CellPhoneNumberBeanAccessor and CellPhoneNumberAccessor.
        // Swapping the two similar names would make each accessor's cast of the bean fail.
        adapters.put(CellPhoneNumberBean.class, new CellPhoneNumberBeanAccessor());
        adapters.put(TrafficOffencesSmsBean.class, new TrafficOffencesSmsBeanAccessor());
        adapters.put(SmoothArBean.class, new SmoothArAccessor());
        adapters.put(AppTypeBean.class, new AppTypeBeanAccessor());
        adapters.put(SystemAccountBean.class, new SystemAccountAccessor());
        adapters.put(IndividualInfoBean.class, new IndividualInfoAccessor());
        adapters.put(AppUsageStateBean.class, new AppUsageStateAccessor());
        adapters.put(HuaweiCloudAccountBean.class, new HuaweiCloudAccountAccessor());
        adapters.put(TopCameraModeBean.class, new TopCameraModeBeanAccessor());
        adapters.put(ChargeInfoBean.class, new ChargeInfoAccessor());
        adapters.put(CapHomeOrCompanyBean.class, new CapHomeOrCompanyAccessor());
        adapters.put(NameEntitySmsBean.class, new NameEntitySmsBeanAccessor());
        adapters.put(AppFaUsageStateBean.class, new AppFaUsageStateBeanAccessor());
        adapters.put(FullyChargedRecordBean.class, new FullyChargedRecordBeanAccessor());
        adapters.put(ContactProfileBean.class, new ContactProfileBeanAccessor());
        adapters.put(HuaweiHealthAccountBean.class, new HuaweiHealthAccountAccessor());
        adapters.put(MotionStateBean.class, new MotionStateAccessor());
        adapters.put(PhotoTagInfoBean.class, new PhotoTagInfoBeanAccessor());
        adapters.put(MakeCallInfoBean.class, new MakeCallInfoAccessor());
        // Short-term profiling beans start here and run to MidSexBean, including the birthyear and
        // gender subpackages. Among the adapters shown in this document, MidHistoryBeanAdapter is
        // the one whose loadClass reports a primitive type: long for dataTime.
        adapters.put(MidHistoryBean.class, new MidHistoryBeanAdapter());
        // Several keys in this group are paired with accessors whose names drop the Mid prefix or
        // the Bean suffix, as here. The key class, not the accessor's name, is what the accessor
        // must cast to.
        adapters.put(MidSportsHeartRate.class, new SportsHeartRateBeanAccessor());
        adapters.put(MidDeliveryAddressBean.class, new MidDeliveryAddressAccessor());
        adapters.put(MidHomeAndCompanyBean.class, new MidHomeAndCompanyAccessor());
        adapters.put(MidBirthYearFromTextHistoryBean.class, new MidBirthYearFromTextHistoryAccessor());
        adapters.put(MidRealNameFromBookingContextBean.class, new MidRealNameFromBookingContextAccessor());
        adapters.put(MidChargingHabitBean.class, new MidChargingHabitBeanAccessor());
        adapters.put(MidOwnCarFromLicenseHistoryBean.class, new MidOwnCarFromLicenseHistoryBeanAccessor());
        adapters.put(MidWorkTimeBean.class, new MidWorkTimePropertyAccessor());
        adapters.put(MidAppUsageFrequencyBean.class, new MidAppUsageFrequencyBeanAccessor());
        adapters.put(MidDailyAverageWorkingHourBean.class, new MidDailyAverageWorkingHourAccessor());
        adapters.put(MidLicensePlateNumberBean.class, new MidLicensePlateNumberAccessor());
        adapters.put(MidIndoorSwimmingHeartRate.class, new MidIndoorSwimmingHeartRateAccessor());
        adapters.put(MidHealthyAppUsageBean.class, new MidHealthyAppUsagePropertyAccessor());
        adapters.put(MidScheduleTimeBean.class, new ScheduleTimeAccessor());
        adapters.put(MidSingleRunDurationBean.class, new MidSingleRunDurationBeanAccessor());
        adapters.put(MidRecommendAppBean.class, new MidRecommendAppAccessor());
        adapters.put(MidOwnCarFromBluetoothHistoryBean.class, new MidOwnCarFromBluetoothHistoryBeanAccessor());
        adapters.put(MidSportPaceBean.class, new SportPaceBeanAccessor());
        adapters.put(MidUserNameBean.class, new UserNameBeanAccessor());
        adapters.put(MidRunnerLocationBean.class, new MidRunnerLocationAccessor());
        adapters.put(MidBodyBuildingTypeBean.class, new MidBodyBuildingTypeAccessor());
        adapters.put(MidMorningAppBean.class, new MidMorningAppBeanAccessor());
        adapters.put(MidSleepTimeBean.class, new MidSleepTimeBeanAccessor());
        adapters.put(MidCellPhoneNumberBean.class, new CellPhoneNumberAccessor());
        adapters.put(MidFreshSettingUserBean.class, new FreshSettingUserBeanAccessor());
        adapters.put(MidChargingConvenienceJsonBean.class, new ChargingConvenienceJsonAccessor());
        adapters.put(MidContextualRoutineBean.class, new MidContextualRoutineAccessor());
        adapters.put(MidRunningPeriodBean.class, new MidRunningPeriodAccessor());
        adapters.put(MidGenderFromTextHistoryBean.class, new GenderFromTextHistoryBeanAccessor());
        adapters.put(MidActivatedAppsBean.class, new MidActivatedAppsBeanAccessor());
        adapters.put(MidWorkCommutingModeBean.class, new MidWorkCommutingModePropertyAccessor());
        adapters.put(MidJsonBean.class, new MidJsonAccessor());
        adapters.put(MidSportFrequencyBean.class, new MidSportFrequencyAccessor());
        adapters.put(MidHiPlayFavoriteDeviceBean.class, new MidHiPlayFavoriteDevicePropertyAccessor());
        adapters.put(MidBodyBuildingPartBean.class, new MidBodyBuildingPartAccessor());
        adapters.put(MidSportDurationBean.class, new MidSportDurationAccessor());
        adapters.put(MidBirthDateBean.class, new MidBirthDateBeanAccessor());
        adapters.put(MidContactsInfoBean.class, new MidContactsInfoBeanAccessor());
        adapters.put(MidTravelModeBean.class, new TravelModeBeanAccessor());
        adapters.put(MidEmailAddressBean.class, new MidEmailAddressBeanAccessor());
        adapters.put(MidAppUsageBean.class, new MidAppUsageBeanAccessor());
        adapters.put(MidSexBean.class, new MidSexBeanAccessor());
        // The one bean from the bean.time package.
        adapters.put(TimeWindowBean.class, new TimeWindowAccessor());
        // Pre-analysis cluster beans.
        adapters.put(ClusterEnterExitBean.class, new ClusterEnterExitAccessor());
        adapters.put(ClusterLocBean.class, new ClusterLocAccessor());
        // Automotive beans close the table: two origin beans from the automotive cap package and
        // two short-term profiling beans. MidCarHomeAndCompanyBean and MidHomeAndCompanyBean above
        // are separate keys, each with its own accessor.
        adapters.put(CarGpsLocationOriginBean.class, new CarGpsLocationOriginBeanAccessor());
        adapters.put(CarDriveTimeOriginBean.class, new CarDriveTimeOriginAccessor());
        adapters.put(MidCarLeaveHomeOrCompanyTimeBean.class, new CarLeaveHomeOrCompanyTimeAccessor());
        adapters.put(MidCarHomeAndCompanyBean.class, new MidCarHomeAndCompanyAccessor());
    }

    /**
     * Returns the same map object the static block filled, not a copy. Every caller therefore
     * shares one table, and any put or remove done through the result changes lookups for all
     * callers. Class initialization runs the static block before this method is first called, so
     * callers see all the entries listed above.
     */
    public static final Map<Class, Reflector> getAdapters() {
        return adapters;
    }
}
