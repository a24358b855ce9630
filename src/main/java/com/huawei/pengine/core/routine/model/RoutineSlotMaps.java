package com.huawei.pengine.core.routine.model;

import com.huawei.pengine.util2.Assert;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Routine slot map tool class.
 *
 */
public final class RoutineSlotMaps {
    private RoutineSlotMaps() {
    }

    private static RoutineSlot newSlot() {
        return new RoutineSlot();
    }


    /**
     * create RoutineSlotMap.
     *
     * @param startTime start time
     * @param endTime   end time
     * @return Map
     */
    public static Map<Long, RoutineSlot> createSlotMap(long startTime, long endTime) {
        return createMap(startTime, endTime, RoutineSlotMaps::newSlot);
    }


    /**
     * create RoutineSlotMap.
     *
     * @param startTime     start time
     * @param endTime       end time
     * @param valueSupplier Supplier
     * @param <T>           T
     * @return Map
     */
    public static <T> Map<Long, T> createMap(long startTime, long endTime, Supplier<T> valueSupplier) {
        Assert.assertNotNull(valueSupplier);
        Map<Long, T> newMap = new HashMap<>(RoutineConstants.MINUTES_PER_DAY);
        long start = startTime;
        // Keys step by one minute from startTime and exclude endTime. For example, 0 to 180000
        // gives 0, 60000 and 120000. If endTime is less than or equal to startTime, the map is
        // empty.
        while (start < endTime) {
            // The supplier is called once per key, so every minute gets the result of its own
            // call.
            T tmp = valueSupplier.get();
            newMap.put(start, tmp);
            start += RoutineConstants.MILLIS_PER_MINUTE;
        }
        return newMap;
    }


}
