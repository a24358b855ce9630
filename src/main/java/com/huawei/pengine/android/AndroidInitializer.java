/*
 * Populates the ServiceLocator with this module's Android implementations when initialize is
 * called through the Initializer interface. Each put binds an interface class object to one new
 * instance, so later lookups by that class receive the object created here. The last three calls
 * use register instead of put, and build default providers from what the accessor, table and task
 * registries return at this point.
 */
package com.huawei.pengine.android;

import com.huawei.pengine.android.adapter.ContextHolder;
import com.huawei.pengine.android.adapter.LogAdapter;
import com.huawei.pengine.android.adapter.MathAdapter;
import com.huawei.pengine.android.adapter.NetworkAdapter;
import com.huawei.pengine.android.adapter.PengineEntityBase;
import com.huawei.pengine.android.adapter.StringUtilAdapter;
import com.huawei.pengine.android.adapter.SystemStatusAdapter;
import com.huawei.pengine.android.nb.TableNameResolver;
import com.huawei.pengine.android.schema.TableRegistry;
import com.huawei.pengine.android.schema.TaskRegistry;
import com.huawei.pengine.android.accessor2.AccessorRegistry;
import com.huawei.pengine.android.util.DeviceInfoProvider;
import com.huawei.pengine.android.util.ForegroundPriorityController;
import com.huawei.pengine.android.util.HiPlayInfoLoader;
import com.huawei.pengine.android.util.HiSuggestionReporter;
import com.huawei.pengine.android.util.IdsDataCloner;
import com.huawei.pengine.android.util.LocalDataAccess;
import com.huawei.pengine.android.util.MessageBusImpl;
import com.huawei.pengine.android.util.PhoneTagSyncService;
import com.huawei.pengine.android.util.PlatformInfoProvider;
import com.huawei.pengine.common.ioc.Initializer;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.provider.AccessorProvider;
import com.huawei.pengine.provider.Availability;
import com.huawei.pengine.provider.ConfigFlags;
import com.huawei.pengine.provider.ConfigReader;
import com.huawei.pengine.provider.DistanceCalculator;
import com.huawei.pengine.provider.Enablable;
import com.huawei.pengine.provider.IntPair;
import com.huawei.pengine.provider.Marker;
import com.huawei.pengine.provider.NameResolver;
import com.huawei.pengine.provider.RecordStore;
import com.huawei.pengine.provider.Switchable;
import com.huawei.pengine.provider.TableInfoProvider;
import com.huawei.pengine.provider.TaskInfoProvider;
import com.huawei.pengine.provider.Timestamped;
import com.huawei.pengine.base.DefaultAccessorProvider;
import com.huawei.pengine.base.DefaultTableInfoProvider;
import com.huawei.pengine.base.DefaultTaskInfoProvider;
import com.huawei.pengine.service.errors.HiPlayInfoProvider;
import com.huawei.pengine.service.errors.RecordRepository;
import com.huawei.pengine.service.ids.clone.CloneResultIdsProvider;
import com.huawei.pengine.service.ids.sync.SyncIdsProvider;
import com.huawei.pengine.service.text.TextSupplier;
import com.huawei.pengine.service.report.ReportProvider;

public class AndroidInitializer implements Initializer {
    @Override
    public void initialize() {
        // Keys and instances are paired by these calls, not by name. A lookup for RecordStore
        // yields the LogAdapter, ConfigReader yields the StringUtilAdapter, DistanceCalculator
        // yields the MathAdapter, and so on down the list. To change an implementation, change the
        // instance on the matching line.
        ServiceLocator.put(RecordStore.class, new LogAdapter());
        ServiceLocator.put(ConfigReader.class, new StringUtilAdapter());
        ServiceLocator.put(DistanceCalculator.class, new MathAdapter());

        ServiceLocator.put(NameResolver.class, new TableNameResolver());
        // The ContextHolder bound to Marker is built with a null argument here, whereas
        // AnalyzeContentProvider builds its own ContextHolder from the provider's context for each
        // analysis run.
        ServiceLocator.put(Marker.class, new ContextHolder(null));
        ServiceLocator.put(Timestamped.class, new SystemStatusAdapter());
        ServiceLocator.put(Availability.class, new NetworkAdapter());
        ServiceLocator.put(IntPair.class, new PengineEntityBase());
        ServiceLocator.put(HiPlayInfoProvider.class, new HiPlayInfoLoader());
        // The diamond lets the compiler infer LocalDataAccess's type argument from this call.
        ServiceLocator.put(RecordRepository.class, new LocalDataAccess<>());
        ServiceLocator.put(ConfigFlags.class, new DeviceInfoProvider());
        ServiceLocator.put(ReportProvider.class, new HiSuggestionReporter());
        ServiceLocator.put(SyncIdsProvider.class, new PhoneTagSyncService());
        ServiceLocator.put(CloneResultIdsProvider.class, new IdsDataCloner());
        ServiceLocator.put(TextSupplier.class, new PlatformInfoProvider());
        ServiceLocator.put(Enablable.class, new MessageBusImpl());
        ServiceLocator.put(Switchable.class, new ForegroundPriorityController());

        // AccessorRegistry.getAccessors, TableRegistry.getTables and TaskRegistry.getTasks are
        // each called once here. The default providers are built from whatever those registries
        // return at initialization time.
        ServiceLocator.register(AccessorProvider.class, new DefaultAccessorProvider(AccessorRegistry.getAccessors()));
        ServiceLocator.register(TableInfoProvider.class, new DefaultTableInfoProvider(TableRegistry.getTables()));
        ServiceLocator.register(TaskInfoProvider.class, new DefaultTaskInfoProvider(TaskRegistry.getTasks()));
    }
}
