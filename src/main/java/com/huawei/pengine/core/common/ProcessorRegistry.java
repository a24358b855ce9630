package com.huawei.pengine.core.common;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.location.RoutineCoreData2;
import com.huawei.pengine.core.location.RoutineCoreDataAccessor;
import java.util.HashMap;
import java.util.Map;

/**
 * DataProcessor registry. To add a new processor, simply add a new registry to
 * this table.
 *
 */
public abstract class ProcessorRegistry {
    private static final Map<Class, Reflector> PROCESSORS = new HashMap<>();

    /*
     * register processors here
     */
    static {
        // Processors are looked up by data class. RoutineCoreData2 is served by
        // RoutineCoreDataAccessor, and that is the only entry.
        PROCESSORS.put(RoutineCoreData2.class, new RoutineCoreDataAccessor());
    }

    /**
     * Get the processor registry table.
     *
     * @return processor registry table
     */
    public static final Map<Class, Reflector> getProcessors() {
        // This returns the static map itself, so any change a caller makes is seen by every later
        // lookup.
        return PROCESSORS;
    }
}
