/*
 * Maps each bean class to a Reflector that reads, writes, reports the type of and creates that
 * bean's properties by name, so a caller holding a bean class can fetch the matching accessor. The
 * static block fills the map once, when the class is first initialized, and getAccessors hands out
 * that same map.
 */
package com.huawei.pengine.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.common.bean.BluetoothBean;
import com.huawei.pengine.common.bean.BluetoothDicBean;
import com.huawei.pengine.common.bean.SwitchHistoryBean;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.profiling.MidUserProfiling2;
import com.huawei.pengine.profiling.PengineSwitch;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.analyze.JobInstance;
import com.huawei.pengine.analyze.SwitchBean;
import com.huawei.pengine.analyze.TaskInstance;
import com.huawei.pengine.analyze.UpOnceTaskHistory;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the static accessors, keyed by the bean class they handle.
 *
 */
public final class AccessorRegistry {
    
    /**
     * Lookups use Class equality, so a subclass of a registered bean gets null rather than its
     * parent's accessor.
     */
    private static final Map<Class, Reflector> accessors = new HashMap<Class, Reflector>();
    
    static {
        accessors.put(BluetoothDicBean.class, new BluetoothDicBeanAccessor());
        accessors.put(BluetoothBean.class, new BluetoothBeanAccessor());
        accessors.put(SwitchHistoryBean.class, new SwitchHistoryAccessor());
        accessors.put(UserProfiling.class, new UriRecordAccessor2());
        accessors.put(PengineSwitch.class, new RecordBeanAccessor());
        accessors.put(MidUserProfiling2.class, new ColumnRecordAccessor());
        accessors.put(CustomUserProfiling.class, new UriRecordAccessor());
        accessors.put(TaskInstance.class, new TaskAccessor());
        accessors.put(JobInstance.class, new TaskBeanAccessor());
        accessors.put(UpOnceTaskHistory.class, new HistoryBeanAccessor());
        accessors.put(SwitchBean.class, new SimpleRecordAccessor());
    }
    
    /**
     * Returns the accessors collected by the registry
     * 
     * @return the accessors keyed by bean class
     */
    public static final Map<Class, Reflector> getAccessors() {
        // Returns the live map, not a copy, so any put or remove by a caller changes what every
        // later caller sees.
        return accessors;
    }
    
}
