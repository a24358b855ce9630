/*
 * Null and emptiness checks used as preconditions, for example by BluetoothUtil and ReflectUtil.
 * The assertNotNull variants throw UtilException naming the first null argument by its position.
 * assertNotEmpty throws when any argument is null or is an empty Collection. anyNull and
 * anyNullOrEmpty run the same tests but return a boolean instead of throwing.
 */
package com.huawei.pengine.util2;

import java.util.Arrays;
import java.util.Collection;

/**
 * 判断是否为空
 */
public abstract class Assert {
    /**
     * Every variant shares these messages, so a null second argument always reports object2,
     * whichever method threw.
     */
    private static final String object1NullMessage = "assert failed, object1 is null";
    private static final String object2NullMessage = "assert failed, object2 is null";
    private static final String object3NullMessage = "assert failed, object3 is null";
    private static final String object4NullMessage = "assert failed, object4 is null";
    private static final String object5NullMessage = "assert failed, object5 is null";

    /**
     * 判断object不为空
     *
     * @param object object
     */
    public static void assertNotNull(Object object) {
        if (object != null) {
            return;
        }

        throw new UtilException(object1NullMessage);
    }

    /**
     * 判断object1、object2满足不为空
     *
     * @param object1 object1
     * @param object2 object2
     */
    public static void assertNotNull2(Object object1, Object object2) {
        // Arguments are checked left to right and the first null one decides the message: if
        // object1 and object2 are both null, only object1NullMessage is thrown.
        if (object1 == null) {
            throw new UtilException(object1NullMessage);
        }

        if (object2 == null) {
            throw new UtilException(object2NullMessage);
        }
    }

    /**
     * 判断object1、object2、object3满足不为空
     *
     * @param object1 object1
     * @param object2 object2
     * @param object3 object3
     */
    public static void assertNotNull3(Object object1, Object object2, Object object3) {
        if (object1 == null) {
            throw new UtilException(object1NullMessage);
        } else if (object2 == null) {
            throw new UtilException(object2NullMessage);
        } else if (object3 == null) {
            throw new UtilException(object3NullMessage);
        }
    }

    /**
     * 判断object1、object2、object3、object4满足不为空
     *
     * @param object1 object1
     * @param object2 object2
     * @param object3 object3
     * @param object4 object4
     */
    public static void assertNotNull4(Object object1, Object object2, Object object3, Object object4) {
        if (object1 == null) {
            throw new UtilException(object1NullMessage);
        } else if (object2 == null) {
            throw new UtilException(object2NullMessage);
        } else if (object3 == null) {
            throw new UtilException(object3NullMessage);
        } else if (object4 == null) {
            throw new UtilException(object4NullMessage);
        }
    }

    /**
     * 判断object1、object2、object3、object4、object5满足不为空
     *
     * @param object1 object1
     * @param object2 object2
     * @param object3 object3
     * @param object4 object4
     * @param object5 object5
     */
    public static void assertNotNull5(Object object1, Object object2, Object object3, Object object4, Object object5) {
        if (object1 == null) {
            throw new UtilException(object1NullMessage);
        } else if (object2 == null) {
            throw new UtilException(object2NullMessage);
        } else if (object3 == null) {
            throw new UtilException(object3NullMessage);
        } else if (object4 == null) {
            throw new UtilException(object4NullMessage);
        } else if (object5 == null) {
            throw new UtilException(object5NullMessage);
        }
    }

    /**
     * 判断是否全部不为空
     *
     * @param objects objects
     */
    public static void assertNotEmpty(Object... objects) {
        // Only Collection instances count as empty here, so empty strings, arrays and maps pass
        // this check.
        if (anyNullOrEmpty(objects)) {
            throw new UtilException("assert failed, object is null or empty");
        }
    }

    /**
     * anyNull
     *
     * @param objects objects
     * @return 判断是否存在为空的元素
     */
    public static boolean anyNull(Object... objects) {
        // If the varargs array itself is null rather than one of its elements, Arrays.asList
        // throws NullPointerException before any item is tested.
        return Arrays.asList(objects).stream().anyMatch(item -> isNull(item));
    }

    /**
     * 判断是否存在空或者为空的集合
     *
     * @param objects objects
     * @return 判断是否存在空或者为空的集合
     */
    public static boolean anyNullOrEmpty(Object... objects) {
        // Example: anyNullOrEmpty("a", new ArrayList<>()) is true because the second item is an
        // empty list, while anyNullOrEmpty("", 0) is false.
        return Arrays.asList(objects).stream().anyMatch(item -> isNullOrEmpty(item));
    }

    /**
     * 判断对象是否为空或者为空的集合
     *
     * @param object 对象
     * @return 判断对象是否为空或者为空的集合
     */
    private static boolean isNullOrEmpty(Object object) {
        // The explicit null test comes first and is what makes null count as empty, since
        // instanceof alone would just answer false for null.
        return object == null ? true : (object instanceof Collection<?> ? ((Collection<?>) object).isEmpty() : false);
    }

    /**
     * 判断对象是否为空
     *
     * @param object 对象
     * @return 判断对象是否为空
     */
    private static boolean isNull(Object object) {
        return object == null ? true : false;
    }
}
