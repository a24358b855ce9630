/*
 * Process-wide logger that forwards messages to the RecordStore backend obtained from
 * ServiceLocator. When the class loads, the static block runs initLevels once: it fetches the
 * backend and turns debug and info on only if the backend reports open, while error, warn and
 * trace are always on. Each level method finds the first stack frame outside Thread and Logger,
 * builds a tag from that frame's file name, and passes tag and message to a different backend
 * method per level.
 */
package com.huawei.pengine.util2;

import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.provider.RecordStore;

import java.util.Optional;

/**
 * 日志记录器
 */
public class Logger {
    private static final String LOG_TAG = "pengine";
    private static boolean debugEnabled;
    private static boolean infoEnabled;
    private static boolean errorEnabled;
    private static boolean warnEnabled;
    private static boolean traceEnabled;
    private static RecordStore backend;
    private static final Logger INSTANCE = new Logger();

    /**
     * 获取单例
     *
     * @return 日志记录器
     */
    public static Logger getInstance() {
        return INSTANCE;
    }

    static {
        // The level flags are read only here, so later changes to the backend's open state never
        // switch debug or info on or off.
        initLevels();
    }

    private String getFileTag(StackTraceElement frame) {
        if (frame == null) {
            return LOG_TAG;
        } else {
            // Example: a frame from HistoryUtil.java gives the tag HistoryUtil. The tag comes from
            // the file name, not the class name, so nested classes share their file's tag.
            return frame.getFileName().replace(".java", "");
        }
    }

    /**
     * WARNING: 在使用该方法后需要检查调用栈变化，并更正
     * 由于该方法内部又调用了多个方法，所有严格来说，调用堆栈会因方法内部实现的变化而变。
     * 所以，该方法的调用堆栈需要做定制说明。
     *
     * @return 当前调用方的栈顶
     */
    private Optional<StackTraceElement> findCallerFrame() {
        StackTraceElement[] frames = Thread.currentThread().getStackTrace();
        if (frames == null) {
            return Optional.empty();
        } else {
            // Frames run from innermost outward: Thread.getStackTrace first, then the Logger
            // methods. Skipping both leaves the caller, for example HistoryUtil.daysSinceSwitch
            // when it calls warn.
            for (StackTraceElement frame : frames) {
                // 过滤原生的、Thread类的和当前类的
                if (!frame.isNativeMethod()
                        && !frame.getClassName().equals(Thread.class.getName())
                        && !frame.getClassName().equals(getClass().getName())) {
                    return Optional.ofNullable(frame);
                }
            }
            return Optional.empty();
        }
    }

    private String withLocation(String content, StackTraceElement frame) {
        String tag = formatLocation(frame);
        boolean existed = tag != null;
        return existed ? tag + " - " + content : content;
    }

    private String formatLocation(StackTraceElement frame) {
        if (frame != null) {
            StringBuilder builder = CollectionUtil.newStringBuilder();
            builder.append('[').
                    append(Thread.currentThread().getName()).
                    append('(').
                    append(Thread.currentThread().getId()).
                    append("): ").
                    append(frame.getFileName()).
                    append(':').
                    append(frame.getLineNumber()).
                    append(']');
            return builder.toString();
        } else {
            return null;
        }
    }

    /**
     * 初始化debug、info、error、warn和trace的开关，目前前两者绑定，后三者默认打开。
     */
    private static void initLevels() {
        backend = ServiceLocator.get(RecordStore.class);
        debugEnabled = Logger.backend.isOpen();
        infoEnabled = debugEnabled;
        errorEnabled = true;
        warnEnabled = true;
        traceEnabled = true;
    }

    /**
     * 检查debug是否开启
     *
     * @return 检查debug
     */
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * 记录debug日志
     *
     * @param content 日志内容
     */
    public void debug(String content) {
        // The null check makes each level method do nothing, rather than fail, when no backend is
        // set.
        if (debugEnabled && backend != null) {
            StackTraceElement frame = findCallerFrame().orElse(null);
            // Levels map to distinct backend calls (debug to put, trace to insert, error to
            // upsert, info to update, warn to delete), so the backend tells levels apart only by
            // which method is called.
            backend.put(getFileTag(frame), content);
        }
    }

    /**
     * 记录trace日志
     *
     * @param content 日志内容
     */
    public void trace(String content) {
        if (traceEnabled && backend != null) {
            StackTraceElement frame = findCallerFrame().orElse(null);
            backend.insert(getFileTag(frame), content);
        }
    }

    /**
     * 记录error日志
     *
     * @param content 日志内容
     */
    public void error(String content) {
        if (errorEnabled && backend != null) {
            StackTraceElement frame = findCallerFrame().orElse(null);
            backend.upsert(getFileTag(frame), content);
        }
    }

    /**
     * 记录info日志
     *
     * @param content 日志内容
     */
    public void info(String content) {
        if (infoEnabled && backend != null) {
            StackTraceElement frame = findCallerFrame().orElse(null);
            backend.update(getFileTag(frame), content);
        }
    }

    /**
     * 记录warn日志
     *
     * @param content 日志内容
     */
    public void warn(String content) {
        if (warnEnabled && backend != null) {
            StackTraceElement frame = findCallerFrame().orElse(null);
            backend.delete(getFileTag(frame), content);
        }
    }
}
